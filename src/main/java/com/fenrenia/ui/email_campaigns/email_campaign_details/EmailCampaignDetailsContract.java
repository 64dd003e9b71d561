/*
 * Pairs the view and presenter interfaces for the campaign details screen. The presenter fetches
 * paged campaign history and files delivery issues, and calls back into the view to set the title,
 * replace or append list items, toggle progress indicators and show messages.
 */
package com.fenrenia.ui.email_campaigns.email_campaign_details;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.EmailCampaignHistory;

import java.util.List;

public class EmailCampaignDetailsContract {

    interface View extends BaseView<EmailCampaignDetailsContract.Presenter> {

        void showTitle(String title);

        void showEmailCampaignHistoryList(List<EmailCampaignHistory> emailCampaignHistoryList);

        void addEmailCampaignHistoryList(List<EmailCampaignHistory> emailCampaignHistoryList);

        void showProgressBar(boolean visible);

        void setSwipeRefreshLayoutState(boolean visible);

        void setListIsLoading(boolean isLoading);

        void showMessage(String message);

        void showProgressDialog(boolean visible);

    }


    interface Presenter extends BasePresenter {

        void getEmailCampaignDetails();

        void loadMore();

        void sendReportIssue(String messageId, String emailAddress, String description, String comment);

    }

}
