/*
 * Loads, pages, filters and edits the sub-account list shown by the list view, and keeps the
 * loaded accounts in memory between calls. getSubAccounts fetches page 1 and replaces the cache,
 * loadMore appends later pages up to the server's last page, and searchSubAccount filters the
 * cache locally without a request. Both fetch paths share one in-flight flag, so a refresh and a
 * page load never run at the same time. Delete and key regeneration go straight to the repository
 * and report back through the view.
 */
package com.fenrenia.ui.subaccounts.list;

import com.fenrenia.model.SubAccount;
import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.model.response.GetSubaccountsResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubAccountsListPresenter implements SubAccountsListContract.Presenter {

    /**
     * Set while any list fetch is pending, and cleared in every success and failure callback so
     * later fetches are not blocked.
     */
    private boolean isRequest = false;

    private SubAccountsListContract.View view;
    private Repository repository;

    private List<SubAccount> subAccounts;
    /**
     * Last page merged into subAccounts. totalPagesCount starts at 1, so loadMore does nothing
     * until the first page reports the real last page.
     */
    private int page = 1;
    private int totalPagesCount = 1;

    public SubAccountsListPresenter(SubAccountsListContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getSubAccounts() {
        // A pull-to-refresh during a pending fetch only stops the refresh indicator and makes no
        // second request.
        if (isRequest) {
            view.setRefreshState(false);
            return;
        }
        isRequest = true;
        repository.getAllSubaccounts(1, new DataSource.GetResponseCallback<GetSubaccountsResponse>() {
            @Override
            public void onSuccess(GetSubaccountsResponse response) {
                // A refresh restarts paging, so the next loadMore asks for page 2.
                page = 1;
                subAccounts = response.getData().getSubAccounts();
                totalPagesCount = response.getData().getLastPage();
                view.showSubAccounts(subAccounts);
                view.showProgress(false);
                view.setRefreshState(false);
                isRequest = false;
            }

            @Override
            public void onFailed(int errorCode, String message) {
                view.showMessage(message);
                view.showProgress(false);
                view.setRefreshState(false);
                isRequest = false;
            }
        });
    }

    @Override
    public void searchSubAccount(String keyword) {
        List<SubAccount> list = new ArrayList<>();
        // Before the first load succeeds there is no cache, so the view gets an empty list.
        if (subAccounts != null)
        for (SubAccount subAccount: subAccounts) {
            // Matches a substring of the API username without regard to case.
            if ((subAccount.getApiUsername().toLowerCase()).contains(keyword.toLowerCase())) {
                list.add(subAccount);
            }
        }
        view.showSubAccounts(list);
    }

    @Override
    public void deleteSubaccount(final String subaccountId) {
        repository.deleteSubAccount(subaccountId, new DataSource.GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Removes every cached entry with this id; Iterator.remove avoids the
                // ConcurrentModificationException that removing inside a for-each loop would
                // throw.
                Iterator<SubAccount> iterator = subAccounts.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getSubaccountId().equals(subaccountId)) {
                        iterator.remove();
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                view.showMessage(message);
            }
        });
    }

    @Override
    public void regenerateSubaccountApiKey(String subaccountId) {
        view.showProgressDialog(true);
        repository.regenerateSubaccountApiKey(subaccountId, new DataSource.GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.showMessage("Api Key was regenerated");
                view.showProgressDialog(false);
                view.onKeyRegenerated();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                view.showProgressDialog(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void loadMore() {
        if (isRequest) {
            return;
        }
        // With lastPage 3, page 1 requests page 2 and then page 3; after that page equals
        // totalPagesCount and scrolling stops fetching.
        if (page >= totalPagesCount) {
            return;
        }
        isRequest = true;
        view.showListIsLoading(true);
        repository.getAllSubaccounts(page + 1, new DataSource.GetResponseCallback<GetSubaccountsResponse>() {
            @Override
            public void onSuccess(GetSubaccountsResponse response) {
                view.showListIsLoading(false);
                subAccounts.addAll(response.getData().getSubAccounts());
                view.addSubAccounts(response.getData().getSubAccounts());
                isRequest = false;
                // An empty page leaves page unchanged, so the next scroll asks for the same page
                // again.
                if (response.getData().getSubAccounts().size() > 0)
                    page++;
            }

            @Override
            public void onFailed(int errorCode, String message) {
                isRequest = false;
                view.showListIsLoading(false);
            }
        });
    }
}
