/*
 * Hosts the inbox list and turns user and app events into presenter reloads. onCreateView builds
 * the adapter over an empty list, shows the progress bar and calls presenter.start(), so
 * setPresenter must have run first. Later reloads come from a swipe, a successful return from the
 * write-message screen, or a sticky MessageEvent received while the fragment is started. Tapping a
 * row opens the chat screen with the other party's display name and numbers.
 */
package com.fenrenia.ui.inbox;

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
import com.fenrenia.events.MessageEvent;
import com.fenrenia.model.Message;
import com.fenrenia.ui.chat.ChatActivity;
import com.fenrenia.ui.write_message.WriteMessageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InboxFragment extends Fragment implements InboxContract.View, InboxAdapter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView historyRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private InboxAdapter adapter;
    private static final int SEND_MESSAGE_REQUEST_CODE = 12;

    private InboxContract.Presenter presenter;

    public static InboxFragment newInstance() {
        Bundle args = new Bundle();
        InboxFragment fragment = new InboxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        ButterKnife.bind(this, view);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InboxAdapter(getActivity(), new ArrayList<Message>(), this);
        historyRecyclerView.setAdapter(adapter);
        // Progress is shown before start so that it stays up until the presenter's callback hides
        // it.
        showProgress(true);
        presenter.start();
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void setPresenter(InboxContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onItemClick(int position) {
        Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
        Message message = adapter.getItem(position);
        // The name is built by the same rules as InboxAdapter.getDisplayName, so the chat title
        // matches the row; change both together.
        String name = "";
        if (!TextUtils.isEmpty(message.getFirstName()))
            name += message.getFirstName() + " ";

        if (!TextUtils.isEmpty(message.getLastName()))
            name += message.getLastName();

        if (TextUtils.isEmpty(name)) {
            if (message.getDirection().toLowerCase().equals("out"))
                name = message.getTo();
            else
                name = message.getFrom();
        }

        // Extras are keyed by plain strings, so the receiving screen must read the same spellings.
        chatIntent.putExtra("name_to_display", name);
        chatIntent.putExtra("message_direction", message.getDirection());
        chatIntent.putExtra("from", message.getFrom());
        chatIntent.putExtra("to", message.getTo());
        chatIntent.putExtra("contact_id", message.getContactId());
        startActivity(chatIntent);
    }

    @Override
    public void showHistory(List<Message> messages) {
        adapter.updateItems(messages);
    }

    @Override
    public void showProgress(boolean isShow) {
        if (isShow)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setRefreshLayoutState(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void showMessage(String message) {
        // Toast needs a Context; with no activity attached, for example after detaching, the
        // message is dropped.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh calls getHistory directly; the presenter hides the spinner in both
        // callbacks.
        presenter.getHistory();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_inbox, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_write_message) {
            startActivityForResult(new Intent(getActivity(), WriteMessageActivity.class), SEND_MESSAGE_REQUEST_CODE);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a send that ended with RESULT_OK reloads; a cancelled compose leaves the list as it
        // is.
        if (requestCode == SEND_MESSAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.getHistory();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events are not delivered to a stopped
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Sticky delivery means an event posted while the fragment was stopped is handed over at the
     * next register in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            presenter.getHistory();
            // Removing the sticky event stops it from being delivered again, and reloading the
            // list, at each later onStart.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
