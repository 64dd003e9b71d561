/*
 * Shows a paged list of billing transactions with pull-to-refresh, an empty-state view with a
 * reload button, and endless scrolling. onCreateView sets up the list, adapter and listeners, then
 * shows the progress bar and asks the presenter for the first page, so the presenter must be set
 * first. Scrolling near the end asks for the next page, while refresh and reload both restart from
 * the first page. The presenter reports results back through the view methods.
 */
package com.fenrenia.ui.billing.billing_transactions;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.R;
import com.fenrenia.model.Transaction;
import com.fenrenia.ui.EmptyListView;

import java.util.ArrayList;
import java.util.List;

public class BillingTransactionsFragment extends Fragment implements BillingTransactionsContract.View, EmptyListView.OnReloadClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.transactionsList)
    RecyclerView transactionsList;
    @BindView(R.id.empty_list_layout)
    EmptyListView emptyListLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private BillingTransactionsContract.Presenter presenter;
    private LinearLayoutManager layoutManager;
    private TransactionAdapter adapter;

    /**
     * visibleThreshold is how many items may still lie below the last visible one before the next
     * page is requested.
     */
    private int lastVisibleItem, visibleThreshold = 7;
    private int totalItemCount;

    public BillingTransactionsFragment() {
    }

    public static BillingTransactionsFragment newInstance() {
        Bundle args = new Bundle();
        BillingTransactionsFragment fragment = new BillingTransactionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billing_transactions, container, false);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        emptyListLayout.setOnReloadClickListener(this);
        transactionsList.setLayoutManager(layoutManager);
        transactionsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // With 30 items and the last visible item at position 23, the test 30 > 23 + 7
                // fails, so loadMore runs; at position 22 it does not. The presenter ignores calls
                // while a request runs or when no pages remain, so repeated scroll events start no
                // extra requests.
                if (totalItemCount > lastVisibleItem + visibleThreshold) {
                } else {
                    presenter.loadMore();
                }
            }
        });
        // Starts with an empty list that the adapter then holds; updateItems and addItems change
        // that list in place.
        adapter = new TransactionAdapter(getActivity(), new ArrayList<Transaction>());
        transactionsList.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        showProgressBar(true);
        presenter.getTransactions();


        return view;
    }

    @Override
    public void setPresenter(BillingTransactionsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTransactions(List<Transaction> transactions) {
        // An empty first page shows the empty view instead and leaves the adapter's items
        // unchanged.
        if (transactions.size() > 0) {
            emptyListLayout.setVisibility(View.GONE);
            adapter.updateItems(transactions);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void addTransactions(List<Transaction> transactions) {
        adapter.addItems(transactions);
    }

    @Override
    public void showProgressBar(boolean value) {
        if (value) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showListIsLoading(boolean value) {
        adapter.setLoading(value);
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmptyView() {
        emptyListLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSwipeRefreshState(boolean value) {
        swipeRefreshLayout.setRefreshing(value);
    }

    @Override
    public void onReloadClick() {
        // Shows the refresh spinner because a reload comes from the empty view, not from a swipe
        // that already shows it.
        setSwipeRefreshState(true);
        presenter.getTransactions();
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner; the presenter hides it when the request
        // finishes.
        presenter.getTransactions();
    }
}
