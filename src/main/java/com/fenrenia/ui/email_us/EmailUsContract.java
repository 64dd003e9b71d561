/*
 * Pairs the support-message view, which forwards the form fields to send, with a presenter that
 * reports back through showProgress and showMessage.
 */
package com.fenrenia.ui.email_us;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;

public class EmailUsContract {


  interface Presenter extends BasePresenter {

    void send(String name, String email, String subject, String id, String body);


  }

  interface View extends BaseView<Presenter> {

    void showProgress(boolean active);

    void showMessage(String message);


  }


}
