/*
 * Supplies the sub-account picker with paged data and local search. getSubaccounts loads page 1,
 * replaces the cache and reapplies the preselected id. loadMore appends further pages while page
 * is below the server's last page, and searchSubaccount filters the cached entries. A single
 * isRequesting flag keeps the first-page load and the page loads from overlapping.
 */
package com.fenrenia.ui.subaccounts.select_subaccount;

import com.fenrenia.model.SubAccount;
import com.fenrenia.model.response.GetSubaccountsResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.List;

public class SelectSubAccountPresenter implements SelectSubAccountContract.Presenter {

    private SelectSubAccountContract.View view;
    private Repository repository;
    private List<SubAccount> items = new ArrayList<>();
    /**
     * Id passed in by the caller. It is reapplied after every first-page load so the check mark
     * survives a reload.
     */
    private String subaccountId = "";
    private int page = 1;
    private int totalPagesCount = 1;
    private boolean isRequesting = false;

    public SelectSubAccountPresenter(SelectSubAccountContract.View view, Repository repository, String subaccountId) {
        this.view = view;
        this.repository = repository;
        this.subaccountId = subaccountId;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getSubaccounts() {
        if (isRequesting) {
            return;
        }

        isRequesting = true;
        repository.getAllSubaccounts(1, new DataSource.GetResponseCallback<GetSubaccountsResponse>() {
            @Override
            public void onSuccess(GetSubaccountsResponse response) {
                isRequesting = false;
                page = 1;
                totalPagesCount = response.getData().getLastPage();
                // Replaces the cache with the response list; later pages are appended to this
                // list.
                items = response.getData().getSubAccounts();
                view.updateItems(items);
                view.setSelectedSubAccount(subaccountId);
                view.showProgressBar(false);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                isRequesting = false;
                view.showProgressBar(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void loadMore() {
        if (isRequesting) {
            return;
        }

        // totalPagesCount is 1 until the first page arrives, so no extra page is requested before
        // then.
        if (page >= totalPagesCount) {
            return;
        }

        isRequesting = true;
        view.showListIsLoading(true);
        repository.getAllSubaccounts(page + 1, new DataSource.GetResponseCallback<GetSubaccountsResponse>() {
            @Override
            public void onSuccess(GetSubaccountsResponse response) {
                isRequesting = false;
                view.showListIsLoading(false);
                List<SubAccount> subAccounts = response.getData().getSubAccounts();
                items.addAll(subAccounts);
                view.addItems(subAccounts);
                // An empty page does not advance page, so the same page is retried on the next
                // scroll.
                if (subAccounts.size() > 0) {
                    page++;
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                isRequesting = false;
                view.showListIsLoading(false);
            }
        });
    }

    @Override
    public void searchSubaccount(String search) {
        // Blank or whitespace-only text restores every loaded entry.
        if (search.trim().isEmpty()) {
            view.updateItems(items);
        } else {
            List<SubAccount> filteredList = new ArrayList<>();
            for (SubAccount subAccount: items) {
                // The match is a case-sensitive substring test and only covers pages already
                // loaded.
                if (subAccount.getApiUsername().contains(search)) {
                    filteredList.add(subAccount);
                }
            }
            view.updateItems(filteredList);
        }
    }
}
