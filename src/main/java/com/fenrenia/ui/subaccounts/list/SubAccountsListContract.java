/*
 * Declares the two sides of the subaccount list screen. The presenter exposes calls for loading,
 * paging, searching, regenerating API keys and deleting. The view provides callbacks to show or
 * append subaccounts, show progress, show refresh state and show messages.
 */
package com.fenrenia.ui.subaccounts.list;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.SubAccount;

import java.util.List;

public class SubAccountsListContract {
    interface Presenter extends BasePresenter {
        public void getSubAccounts();

        public void regenerateSubaccountApiKey(String id);

        public void deleteSubaccount(String id);

        public void searchSubAccount(String query);

        public void loadMore();
    }

    interface View extends BaseView<Presenter> {
        void showMessage(String message);

        void showSubAccounts(List<SubAccount> subAccounts);

        void showProgressDialog(boolean show);

        void showProgress(boolean show);

        void setRefreshState(boolean refreshing);

        void onKeyRegenerated();

        void addSubAccounts(List<SubAccount> subAccounts);

        void showListIsLoading(boolean show);
    }
}
