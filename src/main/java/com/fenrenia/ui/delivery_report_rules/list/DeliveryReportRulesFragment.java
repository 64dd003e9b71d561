/*
 * Shows the rules list and connects it to its presenter. It builds the adapter and a scroll
 * listener, starts the presenter, and forwards row taps, deletes and the add menu item to it. The
 * presenter calls back into the view methods here to update the progress bar, the adapter and
 * toasts, and to open the add/edit activity. setPresenter must be called before onCreateView,
 * because onCreateView calls presenter.start(). When that activity returns RESULT_OK, the list is
 * reloaded from the first page.
 */
package com.fenrenia.ui.delivery_report_rules.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.fenrenia.R;
import com.fenrenia.model.DeliveryReportRule;
import com.fenrenia.ui.delivery_report_rules.add_edit.AddDeliveryReportRuleActivity;

import java.util.ArrayList;
import java.util.List;

public class DeliveryReportRulesFragment extends Fragment implements DeliveryReportRulesContract.View,
        DeliveryReportRulesAdapter.OnItemClickListener {

    /**
     * Add and edit launches share this code, so either one finishing with RESULT_OK triggers the
     * reload in onActivityResult.
     */
    private static final int ADD_EDIT_REQUEST_CODE = 12;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.deliveryReportRulesList)
    RecyclerView deliveryReportRulesList;

    private LinearLayoutManager layoutManager;
    private DeliveryReportRulesAdapter adapter;
    private int lastVisibleItem, totalItemCount;
    /**
     * Example: 20 rules plus the loading row give 21 items; once the last visible position reaches
     * 16, 21 <= 16 + 5 holds and loadMore is called.
     */
    private int visibleThreshold = 5;

    private DeliveryReportRulesContract.Presenter presenter;

    public DeliveryReportRulesFragment() {
    }

    public static DeliveryReportRulesFragment newInstance() {
        Bundle args = new Bundle();
        DeliveryReportRulesFragment fragment = new DeliveryReportRulesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which is where the add item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        menu.findItem(R.id.item_add).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_delivery_report_rules, container, false);
        ButterKnife.bind(this, v);

        layoutManager = new LinearLayoutManager(getActivity());
        // The adapter keeps this list and changes it in place on later updates.
        adapter = new DeliveryReportRulesAdapter(getActivity(), new ArrayList<DeliveryReportRule>(), this);

        deliveryReportRulesList.setAdapter(adapter);
        deliveryReportRulesList.setLayoutManager(layoutManager);

        // The presenter hides the progress bar when the first load succeeds or fails.
        showProgress(true);
        presenter.start();

        deliveryReportRulesList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // This fires on every scroll step near the end; the presenter ignores the call
                // while a request is running or once the last page is loaded.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }

            }
        });

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_add) {
            presenter.onAddClick();
        } else {
            return super.onOptionsItemSelected(item);
        }
        // true marks the add item as handled.
        return true;
    }

    @Override
    public void setPresenter(DeliveryReportRulesContract.Presenter presenter) {
        this.presenter = presenter;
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
    public void showListIsLoading(boolean show) {
        adapter.setLoading(show);
    }

    @Override
    public void showDeliveryReportRules(List<DeliveryReportRule> deliveryReportRules) {
        adapter.updateItems(deliveryReportRules);
    }

    @Override
    public void addItems(List<DeliveryReportRule> deliveryReportRules) {
        adapter.addItems(deliveryReportRules);
    }

    @Override
    public void showMessage(String error) {
        // getActivity is null once the fragment is detached, which can happen before a network
        // callback arrives.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onItemClickUI(String deliveryReportRuleId, int type) {
        Intent i = new Intent(getActivity(), AddDeliveryReportRuleActivity.class);
        i.putExtra("delivery_report_rule_id", deliveryReportRuleId);
        i.putExtra("type", type);
        startActivityForResult(i, ADD_EDIT_REQUEST_CODE);
    }

    @Override
    public void onAddClickUI(int type) {
        Intent i = new Intent(getActivity(), AddDeliveryReportRuleActivity.class);
        i.putExtra("type", type);
        startActivityForResult(i, ADD_EDIT_REQUEST_CODE);
    }

    @Override
    public void onItemClick(int position) {
        // The rule's getReceiptRuleId value is the id handed to the presenter.
        presenter.onItemClick(adapter.getItem(position).getReceiptRuleId());
    }

    @Override
    public void onItemDelete(int adapterPosition) {
        // The adapter calls this before removing the row, so getItem still returns the rule being
        // deleted.
        presenter.deleteDeliveryReportRule(adapter.getItem(adapterPosition).getReceiptRuleId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ADD_EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A full reload replaces the list with the first page, picking up the added or edited
            // rule.
            presenter.getDeliveryReportRules();
        }
    }
}
