/*
 * Defines how one numbers tab's view and presenter talk: the presenter loads, pages, searches and
 * updates numbers and reacts to the add button, while the view shows or extends the list, drives
 * three progress indicators, shows messages and opens the purchase screen for a type string.
 */
package com.fenrenia.ui.numbers;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.events.NumberEvent;
import com.fenrenia.model.DedicatedNumber;

import java.util.List;

/**
 * Contract for one tab of the account's dedicated numbers (one number type per presenter).
 */
public class NumbersContract {

    interface View extends BaseView<Presenter> {
        void showProgress(boolean show);

        void setSwipeRefreshLayoutState(boolean isRefreshing);

        void showNumbersList(List<DedicatedNumber> numbers);

        void addNumbers(List<DedicatedNumber> numbers);

        void showListLoading(boolean isLoading);

        void showMessage(String message);

        void onAddNumberClickUI(String type);
    }

    interface Presenter extends BasePresenter {
        void getAllNumbers();

        void loadMore();

        void searchNumber(String query);

        void onAddNumberClick();

        /**
         * Receives each NumberEvent the fragment gets from the event bus.
         */
        void updateNumbers(NumberEvent event);
    }
}
