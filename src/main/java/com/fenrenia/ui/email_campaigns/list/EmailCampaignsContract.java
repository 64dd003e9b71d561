package com.fenrenia.ui.email_campaigns.list;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.EmailCampaign;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public class EmailCampaignsContract {

    /**
     * Calls the presenter makes to drive the list screen. showEmailCampaigns replaces the list and
     * addEmailCampaigns appends to it.
     */
    interface View extends BaseView<Presenter> {
        /**
         * Show ProgressBar
         */
        void showProgressBar(boolean show);

        /**
         * Set SwipeRefreshLayout refreshing state
         */
        void setSwipeRefreshLayout(boolean isRefreshing);

        /**
         * Show the email campaigns
         *
         * @param emailCampaigns the list of email campaigns
         */
        void showEmailCampaigns(List<EmailCampaign> emailCampaigns);

        /**
         * Add items to the list
         *
         * @param emailCampaigns the list of email campaigns
         */
        void addEmailCampaigns(List<EmailCampaign> emailCampaigns);

        /**
         * Show a message
         */
        void showMessage(String message);

        /**
         * Show loading item
         */
        void setListIsLoading(boolean loading);
    }

    /**
     * getEmailCampaigns restarts from the first page. loadMore fetches the next page and is
     * ignored while a request runs or once the last page is loaded.
     */
    interface Presenter extends BasePresenter {
        /**
         * Get the Email Campaigns from the data source
         */
        void getEmailCampaigns();

        /**
         * Load more items to the Email Campaigns list
         */
        void loadMore();
    }
}
