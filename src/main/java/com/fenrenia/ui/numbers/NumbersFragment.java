/*
 * Shows one list of dedicated numbers and passes each user action to the presenter: first load
 * through start, refresh through getAllNumbers, search text through searchNumber, near-end
 * scrolling through loadMore and the add button through onAddNumberClick. The presenter answers
 * through the view methods, which fill or extend the adapter and toggle the progress bar, swipe
 * spinner and list footer. While started, the fragment is registered on the default EventBus and
 * passes each NumberEvent to the presenter.
 */
package com.fenrenia.ui.numbers;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenrenia.R;
import com.fenrenia.events.NumberEvent;
import com.fenrenia.model.DedicatedNumber;
import com.fenrenia.ui.EmptyListView;
import com.fenrenia.ui.purchase_numbers.PurchaseNumbersActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the account's dedicated numbers; the number type lives in the presenter. Lists,
 * searches, refreshes and pages the numbers, opens the purchase screen, and reloads after a
 * purchase of the same type (sticky NumberEvent). setPresenter must be called before onCreateView.
 */
public class NumbersFragment extends Fragment implements NumbersContract.View,
        SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, EmptyListView.OnReloadClickListener {

    private SearchView searchView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerViewNumbers;
    private EmptyListView emptyListLayout;
    private ProgressBar progressBar;

    private NumbersContract.Presenter presenter;
    private NumbersAdapter numbersAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Number of rows left below the last visible one at which loadMore is called.
     */
    private int visibleThreshold = 5;

    public static NumbersFragment newInstance() {
        Bundle args = new Bundle();
        NumbersFragment fragment = new NumbersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_numbers, container, false);
        searchView = view.findViewById(R.id.searchView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerViewNumbers = view.findViewById(R.id.recyclerViewNumbers);
        emptyListLayout = view.findViewById(R.id.empty_list_layout);
        progressBar = view.findViewById(R.id.progressBar);

        // Adapter and layout manager are set up before presenter.start below, so any result the
        // presenter hands back has an adapter to fill.
        numbersAdapter = new NumbersAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewNumbers.setLayoutManager(linearLayoutManager);
        recyclerViewNumbers.setAdapter(numbersAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        searchView.setOnQueryTextListener(this);
        emptyListLayout.setOnReloadClickListener(this);
        view.findViewById(R.id.btn_add_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAddNumberClick();
            }
        });

        recyclerViewNumbers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 10 rows (9 numbers and the footer) with position 6 last visible gives
                // 10 <= 11, so loadMore runs; an empty list has 0 rows and last position -1, which
                // also passes since 0 <= 4.
                if (linearLayoutManager.getItemCount() <= linearLayoutManager.findLastVisibleItemPosition() + visibleThreshold) {
                    presenter.loadMore();
                }
            }
        });

        // presenter must be set by now, or start throws NullPointerException.
        showProgress(true);
        presenter.start();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart means a sticky NumberEvent posted while the fragment was stopped
        // is delivered at the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with onStart, so no event reaches the presenter while the
        // fragment is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * MAIN delivers on the UI thread, so the presenter may touch views directly; a sticky event
     * stays posted and is delivered again at each later register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNumberEvent(NumberEvent event) {
        presenter.updateNumbers(event);
    }

    @Override
    public void setPresenter(NumbersContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSwipeRefreshLayoutState(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void showNumbersList(List<DedicatedNumber> numbers) {
        numbersAdapter.updateItems(numbers);
        // getItemCount is 0 only for an empty list, since the footer is added only when numbers
        // exist.
        emptyListLayout.setVisibility(numbersAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addNumbers(List<DedicatedNumber> numbers) {
        numbersAdapter.addItems(numbers);
    }

    @Override
    public void showListLoading(boolean isLoading) {
        numbersAdapter.setLoading(isLoading);
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAddNumberClickUI(String type) {
        Intent intent = new Intent(getActivity(), PurchaseNumbersActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        presenter.getAllNumbers();
    }

    @Override
    public void onReloadClick() {
        // Shows the swipe spinner itself, since this reload doesn't start from a swipe.
        setSwipeRefreshLayoutState(true);
        presenter.getAllNumbers();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; searching already happens on
        // each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Runs on every text change, including when the text is cleared to empty.
        presenter.searchNumber(newText);
        return true;
    }
}
