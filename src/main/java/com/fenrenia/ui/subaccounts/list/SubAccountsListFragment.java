/*
 * Hosts the subaccount list. It inflates the layout, binds views with ButterKnife, wires the
 * RecyclerView adapter, pull-to-refresh and the search box, and asks the presenter for the first
 * load as soon as the view is built. User actions flow from the adapter, search and menu callbacks
 * to the presenter. The presenter answers through the View methods, which update the adapter,
 * progress bar, refresh spinner, dialog or a toast. setPresenter must run before onCreateView,
 * which calls the presenter directly. Creating or editing opens EditSubaccountActivity, and a
 * RESULT_OK result reloads the list.
 */
package com.fenrenia.ui.subaccounts.list;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.SubAccount;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.subaccounts.edit_subaccount.EditSubaccountActivity;

import java.util.ArrayList;
import java.util.List;

public class SubAccountsListFragment extends Fragment implements SubAccountsListContract.View,
        SwipeRefreshLayout.OnRefreshListener, SubAccountsListAdapter.OnItemClickListener,
        SearchView.OnQueryTextListener {
    private static final String TAG = "SubAccountsListFragment";
    /**
     * Create and edit launches share this code, so onActivityResult treats both the same way.
     */
    private static final int EDIT_CREATE_REQUEST_CODE = 11;

    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.subaccountList)
    RecyclerView subaccountsRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SubAccountsListContract.Presenter presenter;
    private ProgressFragmentDialog pd;
    private SubAccountsListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Number of rows from the end of the list at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public SubAccountsListFragment() {

    }

    public static SubAccountsListFragment newInstance() {

        Bundle args = new Bundle();

        SubAccountsListFragment fragment = new SubAccountsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subaccounts_list, container, false);
        ButterKnife.bind(this, view);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        subaccountsRecyclerView.setLayoutManager(linearLayoutManager);
        subaccountsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With 20 rows and the last visible row at 15, 20 <= 15 + 5 triggers loadMore. The
                // check runs on every scroll event, so loadMore can be called many times during
                // one scroll.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }
            }
        });

        // The adapter starts empty; rows arrive through showSubAccounts and addSubAccounts.
        adapter = new SubAccountsListAdapter(getContext(), new ArrayList<SubAccount>(), this);
        subaccountsRecyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        searchView.setOnQueryTextListener(this);

        // Tapping anywhere on the collapsed search view expands it, not only its icon.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchView.isIconified())
                    searchView.setIconified(false);
            }
        });

        // The progress bar is made visible before the first load request is sent.
        progressBar.setVisibility(View.VISIBLE);
        presenter.getSubAccounts();

        // Clears the background of the SearchView's inner plate; any lookup or cast failure is
        // only logged, so the screen still opens.
        try {
            View searchPlate = (searchView).findViewById(R.id.search_plate);
            searchPlate.setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked and the add item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        menu.findItem(R.id.item_add).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_add:
                // Search focus is dropped before leaving the screen.
                searchView.clearFocus();

                Intent createSubAcc = new Intent(getActivity(), EditSubaccountActivity.class);
                // The missing subaccount_id extra marks this launch as a create.
                startActivityForResult(createSubAcc, EDIT_CREATE_REQUEST_CODE);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(SubAccountsListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSubAccounts(List<SubAccount> subAccounts) {

        adapter.updateItems(subAccounts);
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // The dialog is created once and reused for later shows; hiding it before it was ever
            // created does nothing.
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }
            pd.show(getActivity().getSupportFragmentManager(), "TAG");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefreshState(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onKeyRegenerated() {
        // Reloads the whole list so the regenerated key is shown.
        presenter.getSubAccounts();
    }

    @Override
    public void addSubAccounts(List<SubAccount> subAccounts) {

        adapter.addItems(subAccounts);
    }

    @Override
    public void showListIsLoading(boolean show) {

        adapter.setLoading(show);
    }

    @Override
    public void onRefresh() {
        presenter.getSubAccounts();
    }

    @Override
    public void onItemClick(int position) {
        // A tap on a row that is being removed reports NO_POSITION and is ignored.
        if (position == RecyclerView.NO_POSITION)
            return;

        searchView.clearFocus();
        Intent editSubAcc = new Intent(getActivity(), EditSubaccountActivity.class);
        // The edit screen receives the subaccount id under the subaccount_id key.
        editSubAcc.putExtra("subaccount_id", adapter.getItem(position).getSubaccountId());
        startActivityForResult(editSubAcc, EDIT_CREATE_REQUEST_CODE);
    }

    @Override
    public void onMenuClick() {
        searchView.clearFocus();
    }

    @Override
    public void onCopyClick(int position) {

        ClipboardManager cbManager = (ClipboardManager)
                getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // Copies the API key as plain text with an empty label, then confirms the copy in a toast.
        ClipData clip = ClipData.newPlainText("", adapter.getItem(position).getApiKey());
        cbManager.setPrimaryClip(clip);

        showMessage(adapter.getItem(position).getApiKey() + " Copied");
    }

    @Override
    public void onRegenerateClick(int position) {
        presenter.regenerateSubaccountApiKey(adapter.getItem(position).getSubaccountId());
    }

    @Override
    public void onDeleteClick(int position) {
        // the logged-in subaccount is never deleted
        if (!PreferenceUtil.getInstance(getActivity()).getAccount().getSubAccount()
                .getSubaccountId().equals(adapter.getItem(position).getSubaccountId())) {

            presenter.deleteSubaccount(adapter.getItem(position).getSubaccountId());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Every keystroke, including clearing the box, sends the full current query to the
        // presenter; returning true marks the change as handled.
        presenter.searchSubAccount(newText);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the create or edit screen triggers a reload; any other result
        // leaves the list as it is.
        if (requestCode == EDIT_CREATE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.getSubAccounts();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
