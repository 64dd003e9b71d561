/*
 * Loads billing transactions page by page. getTransactions fetches page 1 and replaces the list,
 * and loadMore fetches the page after the current one and appends it. A single isRequesting flag
 * keeps the two from running at once, and totalPagesCount from each response limits how far
 * loadMore goes.
 */
package com.fenrenia.ui.billing.billing_transactions;

import com.fenrenia.model.Transaction;
import com.fenrenia.model.response.GetTransactionsResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.List;

public class BillingTransactionsPresenter implements BillingTransactionsContract.Presenter {
    private BillingTransactionsContract.View view;
    private Repository repository;

    /**
     * Shared by both requests, so a refresh is refused while a next page is loading, and the
     * reverse.
     */
    private boolean isRequesting = false;

    private int page = 1;
    private int totalPagesCount = 1;

    public BillingTransactionsPresenter(BillingTransactionsContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getTransactions() {
        // A refused refresh still hides the spinners that the fragment turned on before calling
        // here.
        if (isRequesting) {
            view.showProgressBar(false);
            view.setSwipeRefreshState(false);
            return;
        }
        isRequesting = true;
        repository.getTransactions(1, new DataSource.GetDataCallback<GetTransactionsResponse>() {
            @Override
            public void onDataReceived(GetTransactionsResponse result) {
                // Reset only on success, so after a failed refresh the old page count stays in
                // effect.
                page = 1;
                List<Transaction> transactions = new ArrayList<>();
                transactions.addAll(result.getData().getTransactions());

                isRequesting = false;
                view.showProgressBar(false);
                view.setSwipeRefreshState(false);
                totalPagesCount = result.getData().getLastPage();
                view.showTransactions(transactions);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                isRequesting = false;
                view.showProgressBar(false);
                view.setSwipeRefreshState(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void loadMore() {
        if (isRequesting) {
            return;
        }
        // After page 3 of a lastPage of 3, the test 3 >= 3 stops further requests; with one page
        // in total, loadMore never sends a request.
        if (page >= totalPagesCount) {
            return;
        }

        isRequesting = true;
        view.showListIsLoading(true);
        repository.getTransactions(page + 1, new DataSource.GetDataCallback<GetTransactionsResponse>() {
            @Override
            public void onDataReceived(GetTransactionsResponse result) {
                isRequesting = false;
                view.showListIsLoading(false);
                view.addTransactions(result.getData().getTransactions());
                totalPagesCount = result.getData().getLastPage();
                // An empty page leaves page unchanged, so the next call asks for the same page
                // number again.
                if (result.getData().getTransactions().size() > 0) {
                    page++;
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                isRequesting = false;
                // No message is shown on failure; the next scroll can retry the same page.
                view.showListIsLoading(false);
            }
        });
    }
}
