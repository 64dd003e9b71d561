/*
 * Pairs the view and presenter interfaces of the dedicated-number list screen. The presenter loads
 * pages, filters by search text and refreshes, while the view shows or appends rows and reflects
 * progress, list loading and pull-to-refresh state.
 */
package com.fenrenia.ui.dedicated_numbers;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.DedicatedNumber;

import java.util.List;

public class DedicatedNumbersContract {
    interface View extends BaseView<Presenter> {
        void showDedicatedNumbers(List<DedicatedNumber> items);
        void addItems(List<DedicatedNumber> items);
        void showMessage(String errorMessage);
        void showProgress(boolean isVisible);
        void showListIsLoading(boolean isLoading);
        void setRefreshLayoutState(boolean isRefreshing);
    }

    interface Presenter extends BasePresenter{
        void getDedicatedNumbers();
        void searchDedicatedNumber(String query);
        void loadMore();
        void refresh();
    }
}
