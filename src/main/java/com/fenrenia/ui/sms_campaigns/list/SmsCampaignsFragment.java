/*
 * Shows the campaign list with pull-to-refresh, a search box and endless scrolling. It forwards
 * each user action to the presenter and renders what the presenter sends back through the contract
 * methods. The presenter must be set before onCreateView, because that method starts the first
 * load. Tapping the add menu item or a campaign opens SendSmsCampaignActivity, and a campaign tap
 * passes that campaign's list id and name as extras.
 */
package com.fenrenia.ui.sms_campaigns.list;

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

import com.fenrenia.R;
import com.fenrenia.model.SmsCampaign;
import com.fenrenia.ui.send_sms_campaign.SendSmsCampaignActivity;

import java.util.ArrayList;
import java.util.List;

public class SmsCampaignsFragment extends Fragment implements SmsCampaignsContract.View, SwipeRefreshLayout.OnRefreshListener,
		SearchView.OnQueryTextListener, SmsCampaignsAdapter.OnItemClickListener {

	private Menu menu;
	private LinearLayoutManager layoutManager;
	private SmsCampaignsAdapter adapter;
	private SmsCampaignsContract.Presenter presenter;
	/**
	 * These are refreshed on each scroll callback and only carry the latest values.
	 */
	private int lastVisibleItem, totalItemCount;
	/**
	 * This is the number of rows from the end at which the next page is requested.
	 */
	private int visibleThreshold = 7;

	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.smsCampaignsRecyclerView)
	RecyclerView smsCampaignsRecyclerView;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.searchView)
	SearchView searchView;

	public static SmsCampaignsFragment newInstance() {
		Bundle args = new Bundle();
		SmsCampaignsFragment fragment = new SmsCampaignsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sms_campaigns, container, false);
		ButterKnife.bind(this, view);
		swipeRefreshLayout.setOnRefreshListener(this);
		searchView.setOnQueryTextListener(this);

		layoutManager = new LinearLayoutManager(getActivity());
		// The adapter starts empty, so it shows the empty-list row until the first page arrives.
		adapter = new SmsCampaignsAdapter(getActivity(), new ArrayList<SmsCampaign>(), this);
		smsCampaignsRecyclerView.setLayoutManager(layoutManager);
		smsCampaignsRecyclerView.setAdapter(adapter);

		smsCampaignsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				totalItemCount = layoutManager.getItemCount();
				lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				// Example: 20 campaigns plus the footer give 21 rows, and once row 14 is visible,
				// 21 <= 14 + 7 calls loadMore. This runs on every scroll event, so the presenter's
				// own checks are what stop repeated requests.
				if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
					presenter.loadMore();
				}
			}
		});

		// A tap anywhere on the collapsed search view expands it, not only a tap on its icon.
		searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (searchView.isIconified()) {
					searchView.setIconified(false);
				}
			}
		});

		// The search view's inner query area gets a transparent background. Any failure to find or
		// style it is only logged, so the screen still opens.
		try {
			View searchPlateView = searchView.findViewById(R.id.search_plate);
			searchPlateView.setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The spinner stays until the presenter's first response hides it, on success or failure.
		showProgressBar(true);
		presenter.getSmsCampaigns();
		return view;
	}

	@Override
	public void setPresenter(SmsCampaignsContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showProgressBar(boolean show) {
		if (show)
			progressBar.setVisibility(View.VISIBLE);
		else
			progressBar.setVisibility(View.GONE);
	}

	@Override
	public void setSwipeRefreshLayout(boolean isRefreshing) {
		swipeRefreshLayout.setRefreshing(isRefreshing);
	}

	@Override
	public void showSmsCampaigns(List<SmsCampaign> smsCampaigns) {
		adapter.updateItems(smsCampaigns);
	}

	@Override
	public void addSmsCampaigns(List<SmsCampaign> smsCampaigns) {
		adapter.addItems(smsCampaigns);
	}

	@Override
	public void showMessage(String message) {
		// Returns early when the fragment has no activity, since a response can arrive after the
		// screen is gone.
		if (getActivity() == null)
			return;
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void setListIsLoading(boolean isLoading) {
		adapter.setLoading(isLoading);
	}

	@Override
	public void onRefresh() {
		// The presenter clears the refresh spinner itself, including when it skips the request
		// because another is running.
		presenter.getSmsCampaigns();
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submit handling to the SearchView, since searching already
		// happens on each text change.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// Runs on every keystroke, including when the text is cleared, which makes the presenter
		// restore its cached list.
		presenter.searchSmsCampaigns(query);
		return true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		// Clearing first keeps repeated menu creation from adding the add item twice.
		menu.clear();
		menuInflater.inflate(R.menu.menu_add, menu);
		this.menu = menu;
		menu.findItem(R.id.item_add).setVisible(true);
		super.onCreateOptionsMenu(menu, menuInflater);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.item_add:
				searchView.clearFocus();
				startActivity(new Intent(getContext(), SendSmsCampaignActivity.class));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(int position) {
		// A row that is no longer in the adapter reports NO_POSITION, and that tap is ignored.
		if (position == RecyclerView.NO_POSITION)
			return;
		Intent intent = new Intent(getContext(), SendSmsCampaignActivity.class);
		// The list id is converted with String.valueOf, so it travels as a String extra.
		intent.putExtra("list_id", String.valueOf(adapter.getItem(position).getListId()));
		intent.putExtra("list_name", adapter.getItem(position).getName());
		startActivity(intent);
	}
}
