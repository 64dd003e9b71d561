/*
 * Shows the paged list of email campaigns and acts as the view side for the presenter.
 * onCreateView wires the RecyclerView to the adapter, starts the first fetch, and watches
 * scrolling so the presenter is asked for the next page near the end; swipe-to-refresh asks for
 * the first page again. The presenter sends results back through the contract methods, which
 * forward them to the adapter, the progress bar, the refresh spinner or a toast. setPresenter must
 * be called before the view is created, because onCreateView calls the presenter straight away.
 * Tapping a row opens the details screen for that campaign.
 */
package com.fenrenia.ui.email_campaigns.list;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.R;
import com.fenrenia.model.EmailCampaign;
import com.fenrenia.ui.email_campaigns.email_campaign_details.EmailCampaignDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class EmailCampaignsFragment extends Fragment implements EmailCampaignsContract.View, SwipeRefreshLayout.OnRefreshListener, EmailCampaignsAdapter.OnItemClickListener {

    private EmailCampaignsContract.Presenter presenter;

    private EmailCampaignsAdapter adapter;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.emailCampaignsRecyclerView)
    RecyclerView emailCampaignsRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager layoutManager;

    /**
     * How many rows from the end the last visible row may be before the next page is requested.
     */
    private int visibleThreshold = 7;
    private int lastVisibleItem, totalItemCount;


    /**
     * Get a new instance of EmailCampaignsFragment
     */
    public static EmailCampaignsFragment newInstance() {
        // The arguments are empty, because the fragment needs no input to start.
        Bundle bundle = new Bundle();

        EmailCampaignsFragment f = new EmailCampaignsFragment();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_email_campaigns, container, false);
        ButterKnife.bind(this, root);

        swipeRefreshLayout.setOnRefreshListener(this);

        // The adapter starts with its own empty list, which it then fills in place.
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new EmailCampaignsAdapter(getActivity(), new ArrayList<EmailCampaign>(), this);
        emailCampaignsRecyclerView.setLayoutManager(layoutManager);
        emailCampaignsRecyclerView.setAdapter(adapter);

        emailCampaignsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The count includes the adapter's extra row. With 20 campaigns the count is 21,
                // so loadMore is called once the last visible position reaches 14 (21 <= 14 + 7).
                // This runs on every scroll event, so repeated calls rely on the presenter
                // ignoring them while a request runs or when no page is left.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }
            }
        });

        // The progress bar stays visible until the presenter's first response, success or failure,
        // hides it.
        showProgressBar(true);
        presenter.getEmailCampaigns();

        return root;
    }

    @Override
    public void setPresenter(EmailCampaignsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Show ProgressBar
     *
     * @param show true or false
     */
    @Override
    public void showProgressBar(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Set SwipeRefreshLayout refreshing state
     *
     * @param isRefreshing the refreshing state
     */
    @Override
    public void setSwipeRefreshLayout(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void showEmailCampaigns(List<EmailCampaign> emailCampaigns) {
        adapter.updateItems(emailCampaigns);
    }

    @Override
    public void addEmailCampaigns(List<EmailCampaign> emailCampaigns) {
        adapter.addItems(emailCampaigns);
    }

    @Override
    public void showMessage(String message) {
        // The presenter may answer after the fragment has left its activity; with no activity
        // there is no context for a toast, so the message is skipped.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setListIsLoading(boolean loading) {
        adapter.setLoading(loading);
    }

    /**
     * When the user swipes the SwipeRefreshLayout this method will be called
     */
    @Override
    public void onRefresh() {
        // Asks for page one again; if a request is already running, the presenter just stops the
        // spinner.
        presenter.getEmailCampaigns();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the options menu while this fragment is shown.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(int position) {
        // The position comes from the adapter's click callback and indexes the campaign list
        // directly. The details screen receives the campaign's id, name and sender address under
        // these keys.
        Intent intent = new Intent(getContext(), EmailCampaignDetailsActivity.class);
        intent.putExtra("email_campaign_id", adapter.getItem(position).getEmailCampaignId());
        intent.putExtra("email_campaign_name", adapter.getItem(position).getName());
        intent.putExtra("email_from_address", adapter.getItem(position).getFromEmailAddress());
        startActivity(intent);
    }
}
