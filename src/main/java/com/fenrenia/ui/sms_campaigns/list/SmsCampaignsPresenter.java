/*
 * Loads campaigns from the repository page by page and pushes them to the view. getSmsCampaigns
 * fetches page 1 and replaces the list, loadMore appends the next page, and searchSmsCampaigns
 * queries the repository or restores the cached list. The two paging calls share the isRequesting
 * flag so only one page request runs at a time, while search requests ignore that flag.
 */
package com.fenrenia.ui.sms_campaigns.list;

import com.fenrenia.model.SmsCampaign;
import com.fenrenia.model.response.GetAllSmsCampaignResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.List;

public class SmsCampaignsPresenter implements SmsCampaignsContract.Presenter {
	private SmsCampaignsContract.View view;
	private Repository repository;
	/**
	 * Caches every page loaded since the last refresh, and an empty search shows it again.
	 */
	private List<SmsCampaign> smsCampaignList = new ArrayList<>();

	/**
	 * page is the last page loaded and totalPagesCount is the last page the server reported, so
	 * loadMore stops once they meet.
	 */
	private int page = 1;
	private int totalPagesCount = 1;

	private boolean isRequesting = false;

	public SmsCampaignsPresenter(SmsCampaignsContract.View view, Repository repository) {
		this.view = view;
		this.repository = repository;
		this.view.setPresenter(this);
	}

	@Override
	public void start() {

	}

	@Override
	public void getSmsCampaigns() {
		// A refresh is skipped while another page request is in flight.
		if (isRequesting) {
			view.setSwipeRefreshLayout(false);
			return;
		}
		isRequesting = true;

		repository.getSmsCampaignList(1, new DataSource.GetDataCallback<GetAllSmsCampaignResponse>() {
			@Override
			public void onDataReceived(GetAllSmsCampaignResponse response) {
				// A refresh resets paging to page 1 and keeps the response's own list as the
				// cache, which loadMore later appends to.
				totalPagesCount = response.getData().getLastPage();
				page = 1;
				isRequesting = false;
				view.setSwipeRefreshLayout(false);
				view.showProgressBar(false);
				smsCampaignList = response.getData().getSmsCampaigns();
				view.showSmsCampaigns(smsCampaignList);
			}

			@Override
			public void onFailed(int code, String message) {
				// A failed refresh leaves page, totalPagesCount and the cache as they were.
				isRequesting = false;
				view.setSwipeRefreshLayout(false);
				view.showProgressBar(false);
				view.showMessage(message);
			}
		});
	}

	@Override
	public void searchSmsCampaigns(String query) {
		// A whitespace-only query counts as empty and restores the cache without a request. A
		// failed or null search result leaves the shown list unchanged; a failure is shown.
		if (!query.trim().isEmpty()) {
			repository.searchSmsCampaignList(query, new DataSource.GetDataCallback<List<SmsCampaign>>() {
				@Override
				public void onDataReceived(List<SmsCampaign> response) {
					if (response != null)
						view.showSmsCampaigns(response);
				}

				@Override
				public void onFailed(int code, String message) {
					view.showMessage(message);
				}
			});
		} else {
			view.showSmsCampaigns(smsCampaignList);
		}
	}

	@Override
	public void loadMore() {
		if (isRequesting)
			return;

		// Example: after page 2 of 3 has loaded, page is 2 and page 3 is requested next; once page
		// is 3 this returns early.
		if (page >= totalPagesCount)
			return;

		isRequesting = true;
		view.setListIsLoading(true);
		repository.getSmsCampaignList(page + 1, new DataSource.GetDataCallback<GetAllSmsCampaignResponse>() {
			@Override
			public void onDataReceived(GetAllSmsCampaignResponse response) {
				totalPagesCount = response.getData().getLastPage();
				isRequesting = false;
				view.setListIsLoading(false);
				smsCampaignList.addAll(response.getData().getSmsCampaigns());
				// only the newly loaded page is appended to the list shown
				view.addSmsCampaigns(response.getData().getSmsCampaigns());
				// page advances only when the response held campaigns, so an empty page is
				// requested again on the next scroll.
				if (response.getData().getSmsCampaigns().size() > 0) {
					page += 1;
				}
			}

			@Override
			public void onFailed(int code, String message) {
				// A failed page load resets only the footer and shows no message.
				isRequesting = false;
				view.setListIsLoading(false);
			}
		});
	}
}
