/*
 * Declares the contract between view and presenter for the sub-account picker. The presenter
 * drives loading, paging and searching, and the view shows results, progress and the preselected
 * entry.
 */
package com.fenrenia.ui.subaccounts.select_subaccount;

import android.support.annotation.Nullable;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.SubAccount;

import java.util.List;

public class SelectSubAccountContract {

    interface View extends BaseView<Presenter> {

        void showListIsLoading(boolean isLoading);

        void showProgressBar(boolean isLoading);

        void showMessage(String message);

        void updateItems(List<SubAccount> items);

        void addItems(List<SubAccount> items);

        /**
         * A null id selects the All entry instead of a single sub-account.
         */
        void setSelectedSubAccount(@Nullable String selectedSubaccountId);
    }

    interface Presenter extends BasePresenter {

        void getSubaccounts();

        void loadMore();

        void searchSubaccount(String search);
    }
}
