/*
 * Shows a searchable, paged list of sub-accounts and returns the user's choice to the hosting
 * activity. onCreateView builds the list and asks the presenter for the first page, so
 * setPresenter must run before the view is created. Scrolling near the end calls loadMore and
 * typing in the search box calls searchSubaccount. The presenter answers through the view methods,
 * which forward to the adapter. The Done menu item reads the adapter's selection and finishes the
 * activity with it.
 */
package com.fenrenia.ui.subaccounts.select_subaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.R;
import com.fenrenia.model.SubAccount;

import java.util.ArrayList;
import java.util.List;

public class SelectSubAccountFragment extends Fragment implements
        SelectSubAccountContract.View, SearchView.OnQueryTextListener {

    private SelectSubAccountContract.Presenter presenter;
    private SelectSubAccountAdapter selectSubAccountAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * How many rows the last visible row may be from the end before another page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    @BindView(R.id.subaccountList) RecyclerView subaccountList;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.searchView) SearchView searchView;

    public static SelectSubAccountFragment newInstance() {
        Bundle args = new Bundle();
        SelectSubAccountFragment fragment = new SelectSubAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_select_subaccount, container, false);
        ButterKnife.bind(this, view);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        subaccountList.setLayoutManager(linearLayoutManager);
        subaccountList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This count includes the header and loading rows.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Example: with 22 rows and row 17 last visible, 22 <= 17 + 5 holds, so a page is
                // requested. This check runs on every scroll event; the presenter's in-flight and
                // last-page checks keep it from sending duplicate requests.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }
            }
        });

        selectSubAccountAdapter = new SelectSubAccountAdapter(getActivity(), new ArrayList<SubAccount>());
        subaccountList.setAdapter(selectSubAccountAdapter);

        // The bar stays visible until the presenter's first-page callback hides it.
        showProgressBar(true);
        presenter.getSubaccounts();

        searchView.setOnQueryTextListener(this);
        // Makes the search field's inner plate transparent. If that inner view is not found, the
        // null lookup throws, and the exception is caught so setup continues.
        try {
            searchView.findViewById(R.id.search_plate)
                    .setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Clicking anywhere on the collapsed search box expands it for typing.
                if (searchView.isIconified()) {
                    searchView.setIconified(false);
                }
            }
        });

        return view;
    }

    @Override
    public void setPresenter(SelectSubAccountContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showListIsLoading(boolean isLoading) {
        selectSubAccountAdapter.setLoading(isLoading);
    }

    @Override
    public void showProgressBar(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(android.view.View.VISIBLE);
        } else {
            progressBar.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // There is no activity once the fragment is detached, so a late callback must not build a
        // Toast.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateItems(List<SubAccount> items) {
        selectSubAccountAdapter.updateItems(items);
    }

    @Override
    public void addItems(List<SubAccount> items) {
        selectSubAccountAdapter.addItems(items);
    }

    @Override
    public void setSelectedSubAccount(@Nullable String selectedSubaccountId) {
        selectSubAccountAdapter.setSelected(selectedSubaccountId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the Done menu is not inflated for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_done) {
            Intent intent = new Intent();
            SubAccount selected = selectSubAccountAdapter.getSelected();

            // With All chosen, or with no row matching, the result is RESULT_OK with no extras.
            if (selected != null) {
                intent.putExtra("subaccount_id", selected.getSubaccountId());
                intent.putExtra("subaccount_name", selected.getApiUsername());
            }
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView; filtering already happens on each
        // text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke, including when the text is cleared.
        presenter.searchSubaccount(newText);
        return true;
    }
}
