/*
 * Displays one campaign's send history in a RecyclerView with pull-to-refresh and scroll-triggered
 * paging, and lets the user report a delivery issue for any row. The presenter must be injected
 * through setPresenter before onCreateView, because that method calls start and the first load
 * straight away. Scrolling near the end asks the presenter for the next page, and the presenter
 * decides whether a request goes out. A row's report tap opens SendReportDialog prefilled with
 * that row's sender address, and the dialog's send is forwarded to the presenter together with the
 * row's message id.
 */
package com.fenrenia.ui.email_campaigns.email_campaign_details;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.R;
import com.fenrenia.model.EmailCampaignHistory;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.dialogs.SendReportDialog;

import java.util.ArrayList;
import java.util.List;

public class EmailCampaignDetailsFragment extends Fragment implements
        EmailCampaignDetailsContract.View, EmailCampaignHistoryAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.emailCampaignHistoryRecyclerView)
    RecyclerView emailCampaignHistoryRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_campaign_name)
    TextView tvCampaignName;

    private LinearLayoutManager layoutManager;
    private EmailCampaignHistoryAdapter adapter;
    private ProgressFragmentDialog pd;
    private EmailCampaignDetailsContract.Presenter presenter;
    /**
     * Updated on each scroll callback from the layout manager.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Rows left before the end that trigger paging: with an item count of 30, loadMore fires once
     * the last visible position reaches 23, since 30 <= 23 + 7.
     */
    private int visibleThreshold = 7;

    public static EmailCampaignDetailsFragment newInstance() {
        Bundle args = new Bundle();
        EmailCampaignDetailsFragment fragment = new EmailCampaignDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_campaign_details, container, false);
        ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(getActivity());
        emailCampaignHistoryRecyclerView.setLayoutManager(layoutManager);

        // Starts with an empty list that the adapter keeps and mutates; data arrives later through
        // updateItems and addItems.
        adapter = new EmailCampaignHistoryAdapter(getActivity(), new ArrayList<EmailCampaignHistory>(), this);
        emailCampaignHistoryRecyclerView.setAdapter(adapter);

        emailCampaignHistoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Fires on every scroll callback past the threshold, so repeats are normal; the
                // presenter's isRequesting and page checks absorb the extra calls.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }

            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        presenter.start();
        // Shown before the first request; the presenter hides it in both its success and failure
        // callbacks.
        showProgressBar(true);
        presenter.getEmailCampaignDetails();
        return view;
    }

    @Override
    public void setPresenter(EmailCampaignDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTitle(String title) {
        tvCampaignName.setText(title);
    }

    @Override
    public void showEmailCampaignHistoryList(List<EmailCampaignHistory> emailCampaignHistoryList) {
        adapter.updateItems(emailCampaignHistoryList);
    }

    @Override
    public void addEmailCampaignHistoryList(List<EmailCampaignHistory> emailCampaignHistoryList) {
        adapter.addItems(emailCampaignHistoryList);
    }

    @Override
    public void showProgressBar(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSwipeRefreshLayoutState(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void setListIsLoading(boolean isLoading) {
        adapter.setLoading(isLoading);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgressDialog(boolean visible) {
        if (visible) {
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }
            // One dialog instance is created lazily and reused for every report, always under the
            // same tag.
            pd.show(getActivity().getSupportFragmentManager(), "EMAIL_CAMPAIGN_HISTORY_TAG");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }


    @Override
    public void onReportClick(int position) {
        // position comes from getAdapterPosition on a record row, never from the loading footer,
        // whose holder has no report button; messageId is captured as final for the dialog
        // callback.
        final String messageId = adapter.getItem(position).getMessageId();
        SendReportDialog sendReportDialog = new SendReportDialog(getActivity(), new SendReportDialog.OnSendClickListener() {
            @Override
            public void onSendClick(String email, String description, String clientComment) {
                presenter.sendReportIssue(messageId, email, description, clientComment);
            }
        });
        sendReportDialog.setEmail(adapter.getItem(position).getFromEmailAddress());
        sendReportDialog.show();
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1; if a request is already running, the presenter only
        // stops the refresh spinner.
        presenter.getEmailCampaignDetails();
    }
}
