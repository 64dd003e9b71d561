/*
 * Pairs a country picker view, which shows a list with one marked selection and shows messages,
 * with a presenter that loads the countries and filters them by keyword.
 */
package com.fenrenia.ui.choose_countries;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Country;

import java.util.List;

public class ChooseCountriesContract {
    interface View extends BaseView<Presenter> {
        void showCountries(List<Country> countries, String selectedCountry);

        void showMessage(String message);
    }

    interface Presenter extends BasePresenter {
        void getCountries();

        void searchCountries(String keyword);
    }
}
