/*
 * Declares both sides of the timezone picker. The view shows timezones, the current choice,
 * messages and progress, and the presenter loads and filters the list.
 */
package com.fenrenia.ui.settings.select_timezone;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;

import java.util.List;

public class SelectTimezonesContract {
  interface View extends BaseView<Presenter> {

    void setSelectedTimezone(String timezone);

    void showTimezones(List<String> items);

    void showMessage(String message);

    void showProgressBar(boolean show);
  }

  interface Presenter extends BasePresenter {
    void getTimezones();
    void searchTimezone(String timezone);
  }
}
