/*
 * Declares the presenter and view interfaces for the number-purchase screen. The presenter handles
 * searching, paging, country choice, loading the country list, buying and refreshing the account.
 * The view renders prices, countries, result lists, progress and the outcomes of fetches and
 * purchases. Both interfaces are package-private.
 */
package com.fenrenia.ui.purchase_numbers;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.AvailableDedicatedNumber;
import com.fenrenia.model.Currency;
import com.fenrenia.model.User;

import java.util.List;

public class PurchaseNumbersContract {

    interface Presenter extends BasePresenter {
        void loadMore();

        /**
         * The fragment passes searchType as the search-type spinner's position in string form, not
         * its label.
         */
        void searchNumbers(String query, String searchType);

        void setSelectedCountry(String country);

        void getCountries();

        void buyDedicatedNumber(String dedicatedNumber);

        void getAccount();
    }

    interface View extends BaseView<Presenter> {
        void showPriceData(AvailableDedicatedNumber model, Currency currency);

        void showCountriesList(List<String> countries);

        void showMessage(String message);

        void showProgressBar(boolean show);

        void showListNumbers(List<AvailableDedicatedNumber> models);

        void onNumberFetchedFail(String errMsg);

        void addNumbers(List<AvailableDedicatedNumber> items);

        void onNumberPurchaseFail(String errMsg);

        void onNumberPurchaseSuccess(String number, String type);

        /**
         * The fragment answers this with isAdded.
         */
        boolean isActive();

        void setListLoading(boolean status);

        void showProgressDialog(boolean show);

        void accountUpdated(User data);
    }
}
