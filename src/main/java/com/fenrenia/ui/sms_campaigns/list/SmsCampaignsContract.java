/*
 * Declares what the campaign list screen and its presenter call on each other. The view replaces
 * or appends campaign lists and shows loading states, while the presenter fetches the first page,
 * runs searches and loads further pages.
 */
package com.fenrenia.ui.sms_campaigns.list;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.SmsCampaign;

import java.util.List;

public class SmsCampaignsContract {

	interface View extends BaseView<Presenter> {
		void showProgressBar(boolean show);

		void setSwipeRefreshLayout(boolean isRefreshing);

		void showSmsCampaigns(List<SmsCampaign> smsCampaigns);

		void addSmsCampaigns(List<SmsCampaign> smsCampaigns);

		void showMessage(String message);

		void setListIsLoading(boolean isLoading);
	}

	interface Presenter extends BasePresenter {
		void getSmsCampaigns();

		void searchSmsCampaigns(String query);

		void loadMore();
	}
}
