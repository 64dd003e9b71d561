/*
 * Declares the pair of interfaces through which the forgot-username screen and its presenter talk:
 * the view shows countries, hints, messages and progress, and the presenter sends the request.
 */
package com.fenrenia.ui.forget_username;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;

import java.util.List;

public class ForgetUsernameContract {
    interface View extends BaseView<Presenter> {

        void displayProgress(boolean enabled);

        boolean isActive();

        void setHintForInputNumber(String number);

        void showCountries(List<String> countryNames);

        void showMessage(String msg);
    }

    interface Presenter extends BasePresenter {

        void sendLink(int type, String value);

        void getCountries();

        void onCountrySelected(int position);
    }
}
