/*
 * Splits the transaction list screen into a view that shows, appends and reports the loading state
 * of pages of transactions, and a presenter that fetches the first page and further pages on
 * demand.
 */
package com.fenrenia.ui.billing.billing_transactions;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Transaction;

import java.util.List;

public class BillingTransactionsContract {
    interface View extends BaseView<Presenter> {
        void showTransactions(List<Transaction> transactions);
        void addTransactions(List<Transaction> transactions);
        void showProgressBar(boolean value);
        void showListIsLoading(boolean value);
        void showMessage(String message);
        void showEmptyView();
        void setSwipeRefreshState(boolean value);
    }

    interface Presenter extends BasePresenter {
        void getTransactions();
        void loadMore();
    }
}
