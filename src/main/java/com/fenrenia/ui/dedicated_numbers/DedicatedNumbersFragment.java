/*
 * Hosts the dedicated-number list: it inflates the layout, binds views, sets up the adapter and
 * the scroll, search and pull-to-refresh listeners, and forwards those events to the presenter.
 * The presenter calls back through the View methods to update the list and its indicators. The
 * presenter must be set through setPresenter before the view is created, because onCreateView
 * starts it right away. Tapping a number returns it to the host activity as a result and closes
 * that activity.
 */
package com.fenrenia.ui.dedicated_numbers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.R;
import com.fenrenia.model.DedicatedNumber;

import java.util.ArrayList;
import java.util.List;

public class DedicatedNumbersFragment extends Fragment implements DedicatedNumbersContract.View,
        DedicatedNumbersAdapter.OnItemClickListener, SearchView.OnQueryTextListener,
        SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.recyclerViewDedicatedNumbers)
    RecyclerView recyclerViewDedicatedNumbers;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.searchView)
    SearchView searchView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private DedicatedNumbersContract.Presenter presenter;
    private DedicatedNumbersAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * How many rows from the end the last visible row may be before the next page is requested.
     */
    private int visibleThreshold = 5;

    public static DedicatedNumbersFragment newInstance() {
        Bundle bundle = new Bundle();
        DedicatedNumbersFragment fragment = new DedicatedNumbersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dedicated_numbers, container, false);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new DedicatedNumbersAdapter(getActivity(), new ArrayList<DedicatedNumber>(), this);

        recyclerViewDedicatedNumbers.setLayoutManager(layoutManager);
        recyclerViewDedicatedNumbers.setAdapter(adapter);

        // The progress bar stays visible until the presenter's first load succeeds or fails, since
        // both paths call showProgress(false).
        showProgress(true);
        presenter.start();

        recyclerViewDedicatedNumbers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // The count includes the adapter's loading row: with 20 numbers the count is 21,
                // so a last visible position of 16 gives 21 <= 21 and triggers loadMore. The
                // presenter ignores repeated calls while a request is running.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }
            }
        });

        searchView.setOnQueryTextListener(this);
        // Tapping the collapsed search icon expands it into an editable field.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchView.isIconified()) {
                    searchView.setIconified(false);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);

        // If the search plate view is not found, the resulting exception is caught and logged, and
        // the default background stays.
        try {
            searchView.findViewById(R.id.search_plate)
                    .setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    @Override
    public void setPresenter(DedicatedNumbersContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String errorMessage) {
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDedicatedNumbers(List<DedicatedNumber> items) {
        adapter.updateItems(items);
    }

    @Override
    public void addItems(List<DedicatedNumber> items) {
        adapter.addItems(items);
    }

    @Override
    public void showProgress(boolean isVisible) {
        if (isVisible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showListIsLoading(boolean isLoading) {
        adapter.setLoading(isLoading);
    }

    @Override
    public void setRefreshLayoutState(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void onItemClick(int position) {
        // NO_POSITION comes from a tap on a row that has left the adapter, and such taps are
        // ignored.
        if (position == RecyclerView.NO_POSITION)
            return;
        Intent intent = new Intent();
        // The tapped number is handed back under the key "dedicated_number" with RESULT_OK before
        // the host activity finishes.
        intent.putExtra("dedicated_number", adapter.getItem(position).getDedicatedNumber());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView carry out its default submit action, since filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke, including when the text becomes empty, which restores the
        // full list.
        presenter.searchDedicatedNumber(newText);
        return true;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
