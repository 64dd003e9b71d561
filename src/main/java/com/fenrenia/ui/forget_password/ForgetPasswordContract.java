/*
 * Pairs the password-reset view, which passes the entered username to send, with a presenter that
 * reports through displayProgress and showMessage.
 */
package com.fenrenia.ui.forget_password;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;

public class ForgetPasswordContract {


    interface View extends BaseView<Presenter> {


        void displayProgress(boolean show);

        void showMessage(String message);
    }

    interface Presenter extends BasePresenter{

        void send(String username);

    }
}
