/*
 * Shows scheduled messages and routes user actions to a presenter that decides what to load,
 * cancel and open. onCreateView builds the adapter, shows the progress bar and asks for the first
 * page, and a scroll listener asks for more pages as the end of the list draws near. Results come
 * back through the view methods: full list, appended page, progress, empty view and messages. The
 * filter screen is opened for a result, and a returned filter is handed to the presenter before a
 * reload.
 */
package com.fenrenia.ui.history_and_reporting.scheduled;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.fenrenia.R;
import com.fenrenia.model.Filter;
import com.fenrenia.model.Message;
import com.fenrenia.ui.EmptyListView;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.history_and_reporting.message_filter.MessagesFilterActivity;
import com.fenrenia.ui.history_and_reporting.message_info.MessageInfoActivity;

import java.util.List;

/**
 * Scheduled messages tab: list with pull-to-refresh, paging on scroll, a date filter, cancel one
 * (row action) and cancel all (bottom button). setPresenter must be called before onCreateView.
 */
public class ScheduledFragment extends Fragment implements ScheduledContract.View, SwipeRefreshLayout.OnRefreshListener, EmptyListView.OnReloadClickListener {

    /**
     * Request code matched in onActivityResult to pick out the filter screen's answer.
     */
    private static final int FILTER_REQUEST_CODE = 112;
    /**
     * Filter type that shows and returns only the date range.
     */
    private static final int FILTER_TYPE_DATES_ONLY = 22;

    private RecyclerView scheduledRecyclerView;
    private EmptyListView emptyListLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;

    private LinearLayoutManager linearLayoutManager;
    private ScheduledContract.Presenter presenter;
    private ScheduledAdapter scheduledAdapter;
    /**
     * Progress dialog created on first use and reused afterwards.
     */
    private ProgressFragmentDialog pd;
    /**
     * Number of rows left below the last visible one at which the next page is requested.
     */
    private int visibleThreshold = 7;

    public static ScheduledFragment newInstance() {
        Bundle args = new Bundle();
        ScheduledFragment fragment = new ScheduledFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment add the filter item to the options menu.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scheduled, container, false);
        scheduledRecyclerView = view.findViewById(R.id.scheduledRecyclerView);
        emptyListLayout = view.findViewById(R.id.empty_list_layout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        progressBar = view.findViewById(R.id.progressBar);

        emptyListLayout.setOnReloadClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Cancel-all goes straight to the presenter; no confirmation is asked here.
        view.findViewById(R.id.btn_cancel_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.cancelAllMessages();
            }
        });

        scheduledAdapter = new ScheduledAdapter(getActivity(), new ScheduledAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is read at tap time, so getItem returns the message currently shown
                // in that row.
                presenter.onItemClick(scheduledAdapter.getItem(position));
            }

            @Override
            public void onCancelClick(int position) {
                // The presenter reloads the list once the server has cancelled the message.
                presenter.cancelMessage(scheduledAdapter.getItem(position).getMessageId());
            }
        });

        linearLayoutManager = new LinearLayoutManager(getActivity());
        scheduledRecyclerView.setLayoutManager(linearLayoutManager);
        scheduledRecyclerView.setAdapter(scheduledAdapter);

        // The first load uses the full-screen progress bar, not the list footer.
        showProgress(true, true);
        // presenter must already be set here, or this call throws NullPointerException.
        presenter.getScheduledSms();

        scheduledRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 20 rows (19 messages plus the footer) with last visible position 13
                // gives 20 <= 13 + 7, so loadMore runs. The check repeats on every scroll callback
                // inside that range, so loadMore can be called many times before a page arrives.
                if (linearLayoutManager.getItemCount() <= linearLayoutManager.findLastVisibleItemPosition() + visibleThreshold) {
                    presenter.loadMore();
                }
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_filter) {
            presenter.onFilterClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen or missing data leaves the current filter and list as they
        // are.
        if (requestCode == FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Filter filter = data.getParcelableExtra("filter");
            presenter.setFilter(filter);
            // The filter is set first so that this reload uses it.
            presenter.getScheduledSms();
        }
    }

    @Override
    public void setPresenter(ScheduledContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showScheduledSms(List<Message> messages) {
        scheduledAdapter.updateItems(messages);
        // getItemCount counts the footer but is 0 for an empty list, so an empty result shows the
        // empty view.
        emptyListLayout.setVisibility(scheduledAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addItems(List<Message> newItems) {
        scheduledAdapter.addItems(newItems);
    }

    @Override
    public void setRefreshingState(boolean active) {
        swipeRefreshLayout.setRefreshing(active);
    }

    @Override
    public void showProgress(boolean show, boolean useProgressBar) {
        // useProgressBar picks the full-screen bar; otherwise the flag goes to the adapter footer,
        // which only changes when the footer is next bound.
        if (useProgressBar) progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        else scheduledAdapter.setLoading(show);
    }

    @Override
    public void showMessage(String message) {
        // Skips the toast once the fragment is detached, since a Toast needs a Context.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmptyView() {
        emptyListLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // One dialog instance is kept and shown again on later calls.
            if (pd == null)
                pd = ProgressFragmentDialog.newInstance();
            pd.show(getActivity().getSupportFragmentManager(), "TAG");
        } else {
            if (pd != null)
                pd.dismiss();
        }
    }

    @Override
    public void onFilterClickUI(Filter filter) {
        Intent intent = new Intent(getActivity(), MessagesFilterActivity.class);
        intent.putExtra("filter", filter);
        // Asks the filter screen for its dates-only variant.
        intent.putExtra("type", FILTER_TYPE_DATES_ONLY);
        startActivityForResult(intent, FILTER_REQUEST_CODE);
    }

    @Override
    public void onItemClickUI(Message message, String type) {
        Intent intent = new Intent(getActivity(), MessageInfoActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("type", type);
        // Marks the message as scheduled for the detail screen, which reads this extra with a
        // default of false.
        intent.putExtra("is_scheduled", true);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner, so only a reload is requested.
        presenter.getScheduledSms();
    }

    @Override
    public void onReloadClick() {
        // Turns the swipe spinner on by hand, since a reload from the empty view doesn't come from
        // a swipe.
        setRefreshingState(true);
        presenter.getScheduledSms();
    }
}
