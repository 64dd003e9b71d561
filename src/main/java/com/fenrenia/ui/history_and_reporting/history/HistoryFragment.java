/*
 * Shows the message history. setPresenter has to run before onCreateView, which builds the adapter
 * and asks the presenter for the first load. After that, each scroll asks for more once the last
 * visible row is within seven rows of the end. The presenter answers through showMessages,
 * addItems, showProgress and the navigation methods. Swipe refresh, the empty view's reload button
 * and a filter returned from the filter screen all call getMessages again. The menu's filter item
 * goes to the presenter, which opens the filter screen through onFilterClickUI, and the chosen
 * Filter comes back in onActivityResult.
 */
package com.fenrenia.ui.history_and_reporting.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.fenrenia.model.Filter;
import com.fenrenia.model.Message;
import com.fenrenia.ui.EmptyListView;
import com.fenrenia.ui.chat.ChatActivity;
import com.fenrenia.ui.history_and_reporting.message_filter.MessagesFilterActivity;
import com.fenrenia.ui.history_and_reporting.message_info.MessageInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment implements HistoryContract.View, SwipeRefreshLayout.OnRefreshListener, EmptyListView.OnReloadClickListener {

    /**
     * Request code shared by startActivityForResult and the check in onActivityResult.
     */
    private static final int FILTER_REQUEST_CODE = 111;

    @BindView(R.id.historyRecyclerView)
    RecyclerView historyRecyclerView;

    @BindView(R.id.empty_list_layout)
    EmptyListView emptyListLayout;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private LinearLayoutManager linearLayoutManager;
    private HistoryContract.Presenter presenter;
    private HistoryAdapter historyAdapter;
    /**
     * Scroll state kept between scroll events; loadMore fires when totalItemCount is at most
     * lastVisibleItem + visibleThreshold.
     */
    private int totalItemCount;
    private int lastVisibleItem;
    private int visibleThreshold = 7;

    public static HistoryFragment newInstance() {
        Bundle args = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_and_reporting, container, false);
        ButterKnife.bind(this, view);

        emptyListLayout.setOnReloadClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        historyAdapter = new HistoryAdapter(getActivity(), new ArrayList<Message>(), new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter reports a position, and getItem turns it back into a Message for the
                // presenter.
                presenter.onItemClick(historyAdapter.getItem(position));
            }

            @Override
            public void onReplyClick(Message message) {
                openChat(message);
            }
        });

        linearLayoutManager = new LinearLayoutManager(getActivity());
        historyRecyclerView.setLayoutManager(linearLayoutManager);
        historyRecyclerView.setAdapter(historyAdapter);

        // The first load uses the full-screen progress bar, since the list has no footer row yet.
        showProgress(true, true);
        presenter.getMessages();

        historyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The count includes the adapter's footer row; e.g. 20 rows with row 13 last
                // visible gives 20 <= 13 + 7, so loadMore runs, and it runs again on every scroll
                // event while this holds, in either direction.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }
            }
        });

        return view;
    }

    private void openChat(Message message) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        String name = message.getFrom();
        // Builds the name from first and last name, falling back to the sender address: "Ann" and
        // "Lee" give "Ann Lee", "Ann" alone gives "Ann " with a trailing space, and "Lee" alone
        // gives "Lee".
        if (!TextUtils.isEmpty(message.getFirstName())) name = message.getFirstName() + " ";
        if (!TextUtils.isEmpty(message.getLastName())) name = TextUtils.isEmpty(message.getFirstName()) ? message.getLastName() : name + message.getLastName();
        // For an incoming message whose name came out empty, the recipient address is shown
        // instead.
        intent.putExtra("name_to_display", (message.getDirection().toLowerCase().equals("in") && TextUtils.isEmpty(name)) ? message.getTo() : name);
        intent.putExtra("message_direction", message.getDirection());
        intent.putExtra("from", message.getFrom());
        intent.putExtra("to", message.getTo());
        intent.putExtra("contact_id", message.getContactId());
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the filter item never appears.
        setHasOptionsMenu(true);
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
        // Only a confirmed result with data applies a filter; a cancelled filter screen leaves the
        // current filter and list unchanged.
        if (requestCode == FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Filter filter = data.getParcelableExtra("filter");
            presenter.setFilter(filter);
            // Reloads with the new filter right after setting it.
            presenter.getMessages();
        }
    }

    @Override
    public void setPresenter(HistoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessages(List<Message> messages) {
        historyAdapter.updateItems(messages);
        // getItemCount is 0 only when messages is empty, because a non-empty list also gets the
        // footer row.
        if (historyAdapter.getItemCount() > 0) {
            emptyListLayout.setVisibility(View.GONE);
        } else {
            emptyListLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        // A toast needs a context, so messages arriving after the fragment has left its activity
        // are dropped.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmptyView() {
        emptyListLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRefreshingState(boolean active) {
        swipeRefreshLayout.setRefreshing(active);
    }

    @Override
    public void showProgress(boolean active, boolean useProgressBar) {
        // With useProgressBar the full-screen bar is toggled; otherwise only the adapter's footer
        // flag changes, and it shows the next time that row is bound.
        if (active) {
            if (useProgressBar) progressBar.setVisibility(View.VISIBLE);
            else historyAdapter.setLoading(true);
        } else {
            if (useProgressBar) progressBar.setVisibility(View.GONE);
            else historyAdapter.setLoading(false);
        }
    }

    @Override
    public void onFilterClickUI(Filter filter) {
        Intent intent = new Intent(getActivity(), MessagesFilterActivity.class);
        // Passes the current filter so the filter screen can start from it.
        intent.putExtra("filter", filter);
        intent.putExtra("type", 11);
        startActivityForResult(intent, FILTER_REQUEST_CODE);
    }

    @Override
    public void addItems(List<Message> newItems) {
        historyAdapter.addItems(newItems);
    }

    @Override
    public void onItemClickUI(Message message, String type) {
        Intent intent = new Intent(getActivity(), MessageInfoActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the refresh spinner, unlike onReloadClick, which
        // switches it on itself before loading.
        presenter.getMessages();
    }

    @Override
    public void onReloadClick() {
        setRefreshingState(true);
        presenter.getMessages();
    }
}
