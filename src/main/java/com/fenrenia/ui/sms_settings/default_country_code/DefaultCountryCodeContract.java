/*
 * Pairs the view that the default-country-code fragment implements with the presenter that drives
 * it; the two are linked through setPresenter from BaseView.
 */
package com.fenrenia.ui.sms_settings.default_country_code;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;

import java.util.List;

public class DefaultCountryCodeContract {

    interface View extends BaseView<Presenter> {

        void showProgress(boolean shown);

        void showCountriesList(List<String> countryList);

        void showMessage(String message);

        /**
         * position indexes the list last passed to showCountriesList.
         */
        void setSelectedCountry(int position);

        void onSettingSaved(String currentCountryCode);
    }

    interface Presenter extends BasePresenter {

        void saveCountryCode();

        void getCountriesList();

        void onCountrySelected(int position);

        void getAccount();

        void setSelectedCountryCode(String code);
    }
}
