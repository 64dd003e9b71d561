/*
 * Hosts the inbound-rule list: it builds the adapter, starts the presenter and asks it for more
 * pages as scrolling nears the end. It serves both as the contract's view, passing presenter
 * results on to the adapter, and as the adapter's click listener, turning row taps into the
 * add/edit screen and delete taps into presenter calls. The presenter must be set through
 * setPresenter before onCreateView runs, because that method calls presenter.start. Coming back
 * from the add/edit screen with RESULT_OK reloads the list from the first page.
 */
package com.fenrenia.ui.sms_inbound_rules.list;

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
import com.fenrenia.model.InboundRule;
import com.fenrenia.ui.sms_inbound_rules.add_edit.AddInboundRuleActivity;

import java.util.ArrayList;
import java.util.List;

public class SmsInboundRulesFragment extends Fragment implements SmsInboundRulesContract.View,
        SmsInboundRulesAdapter.OnItemClickListener {

    /**
     * Shared by the add and edit launches, so onActivityResult reloads after either one.
     */
    private static final int ADD_EDIT_REQUEST_CODE = 5;

    @BindView(R.id.progressBar) ProgressBar progressBar;

    @BindView(R.id.inboundRulesList) RecyclerView inboundRulesRecyclerView;

    private LinearLayoutManager layoutManager;

    private int totalItemCount, lastVisibleItem;
    /**
     * How many rows before the end the next page is requested.
     */
    private int visibleThreshold = 5;

    private SmsInboundRulesAdapter smsInboundRulesAdapter;

    private SmsInboundRulesContract.Presenter presenter;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static SmsInboundRulesFragment newInstance() {
        Bundle args = new Bundle();
        SmsInboundRulesFragment fragment = new SmsInboundRulesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onCreateOptionsMenu to be called, which supplies the add action.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        MenuItem addItem = menu.findItem(R.id.item_add);
        addItem.setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms_inbound_rules, container, false);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        inboundRulesRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts from an empty list that it changes in place, so it shows the
        // empty-list row until the presenter delivers data.
        smsInboundRulesAdapter = new SmsInboundRulesAdapter(getActivity(), new ArrayList<>(),
                this);
        inboundRulesRecyclerView.setAdapter(smsInboundRulesAdapter);

        // The progress bar is hidden again by the presenter's first-page callback, on success or
        // failure.
        showProgress(true);
        presenter.start();

        inboundRulesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The count includes the adapter's trailing loading row. Example: 20 rules give 21
                // rows, and with row 16 the last visible, 16 + 5 = 21 reaches the total, so
                // loadMore is called. This fires on every scroll event in that range, so repeat
                // calls depend on the presenter's in-flight and last-page checks.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }

            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.item_add:
                startActivityForResult(new Intent(getActivity(), AddInboundRuleActivity.class),
                        ADD_EDIT_REQUEST_CODE);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from the presenter's constructor, which must therefore run before onCreateView.
     */
    @Override
    public void setPresenter(SmsInboundRulesContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(boolean isShowing) {
        if (isShowing) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Presenter callbacks can arrive after the fragment is detached, when there is no activity
        // to show a toast in.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInboundRules(List<InboundRule> inboundRules) {
        smsInboundRulesAdapter.updateItems(inboundRules);
    }

    @Override
    public void addItems(List<InboundRule> inboundRules) {
        smsInboundRulesAdapter.addItems(inboundRules);
    }

    /**
     * Passes the flag to the adapter, which shows it when the loading row is next bound.
     */
    @Override
    public void showListIsLoading(boolean isShowing) {
        smsInboundRulesAdapter.setLoading(isShowing);
    }

    @Override
    public void onItemClick(int position) {
        // Opens the same screen as the add action, but with the tapped rule's id as an extra; the
        // position indexes the adapter's list directly.
        Intent intent = new Intent(getActivity(), AddInboundRuleActivity.class);
        intent.putExtra("sms_inbound_rule_id",
                smsInboundRulesAdapter.getItem(position).getInboundRuleId());
        startActivityForResult(intent, ADD_EDIT_REQUEST_CODE);
    }

    @Override
    public void onItemDelete(int position) {
        // Runs before the adapter removes the row, so the position still finds the rule being
        // deleted.
        presenter.deleteSmsInboundRule(smsInboundRulesAdapter.getItem(position).getInboundRuleId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK triggers a full reload; a cancelled screen leaves the list as it is.
        if (requestCode == ADD_EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.getInboundRules();
        }
    }
}
