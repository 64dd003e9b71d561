/*
 * Loads a campaign's history page by page from Repository, pushes it to the view and files
 * delivery issues for single messages. A single isRequesting flag is shared by refresh and paging,
 * so this presenter has at most one history request in flight. page and totalPagesCount hold the
 * last loaded page and the server's last page. A refresh always restarts from page 1 and replaces
 * the list, while loadMore asks for page + 1 and appends. The constructor registers itself with
 * the view, so the view holds a presenter before it builds its layout.
 */
package com.fenrenia.ui.email_campaigns.email_campaign_details;

import com.fenrenia.model.response.GetEmailCampaignHistoryResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class EmailCampaignDetailsPresenter implements EmailCampaignDetailsContract.Presenter {

    private EmailCampaignDetailsContract.View view;
    private Repository repository;
    private String emailCampaignId = "", emailCampaignName = "", emailFromAddress = "";
    /**
     * Starting both at 1 makes loadMore return at once until the first refresh has answered, since
     * 1 >= 1.
     */
    private int page = 1, totalPagesCount = 1;
    private boolean isRequesting = false;


    public EmailCampaignDetailsPresenter(EmailCampaignDetailsContract.View view,
                                         Repository repository, String emailCampaignId,
                                         String emailCampaignName, String emailFromAddress) {
        this.view = view;
        this.repository = repository;
        this.emailCampaignId = emailCampaignId;
        this.emailCampaignName = emailCampaignName;
        this.emailFromAddress = emailFromAddress;
        this.view.setPresenter(this);
    }


    @Override
    public void start() {
        view.showTitle(emailCampaignName + " (" + emailFromAddress + ")");
    }

    @Override
    public void getEmailCampaignDetails() {
        // A refresh during any running request is dropped, but the pull-to-refresh spinner is
        // stopped so it does not keep spinning.
        if (isRequesting) {
            view.setSwipeRefreshLayoutState(false);
            return;
        }
        isRequesting = true;
        repository.getEmailHistoryCampaign(emailCampaignId, 1, new DataSource.GetDataCallback<GetEmailCampaignHistoryResponse>() {
            @Override
            public void onDataReceived(GetEmailCampaignHistoryResponse data) {
                // page is reset only on success, so a failed refresh leaves loadMore's next page
                // number unchanged.
                page = 1;
                totalPagesCount = data.getData().getLastPage();
                isRequesting = false;
                view.showProgressBar(false);
                view.setSwipeRefreshLayoutState(false);
                view.showEmailCampaignHistoryList(data.getData().getEmailCampaignHistoryList());
            }

            @Override
            public void onFailed(int code, String message) {
                isRequesting = false;
                view.showProgressBar(false);
                view.setSwipeRefreshLayoutState(false);
                view.showMessage(message);
            }

        });
    }

    @Override
    public void loadMore() {

        if (isRequesting) {
            return;
        }

        // With page 2 of 5 loaded, the next request asks for page 3; once page reaches the last
        // page nothing is sent.
        if (page >= totalPagesCount) {
            return;
        }

        isRequesting = true;
        view.setListIsLoading(true);
        repository.getEmailHistoryCampaign(emailCampaignId, page + 1, new DataSource.GetDataCallback<GetEmailCampaignHistoryResponse>() {
            @Override
            public void onDataReceived(GetEmailCampaignHistoryResponse response) {
                isRequesting = false;
                view.setListIsLoading(false);
                // Taken from each response, so a history that grew on the server gains pages.
                totalPagesCount = response.getData().getLastPage();
                view.addEmailCampaignHistoryList(response.getData().getEmailCampaignHistoryList());
                // page advances only when the page held rows; after an empty page the same page
                // number is requested again on the next scroll.
                if (response.getData().getEmailCampaignHistoryList().size() > 0) {
                    page++;
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // A failed page shows nothing and keeps page, so the next scroll past the
                // threshold retries it.
                isRequesting = false;
                view.setListIsLoading(false);
            }
        });

    }

    @Override
    public void sendReportIssue(String messageId, String emailAddress, String description, String comment) {
        // Also rejects a null or blank comment before any request is built.
        if (comment == null || comment.trim().isEmpty()) {
            view.showMessage("Comment is empty");
            return;
        }
        // Field names passed to createDeliveryIssue; type is always EMAIL_MARKETING here.
        HashMap<String, Object> details = new HashMap<>();
        details.put("message_id", messageId);
        details.put("type", "EMAIL_MARKETING");
        details.put("description", description);
        details.put("client_comments", comment);
        details.put("email_address", emailAddress);
        this.view.showProgressDialog(true);
        repository.createDeliveryIssue(details, new DataSource.GetResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                view.showProgressDialog(false);
                view.showMessage("Delivery issue has been created.");
            }

            @Override
            public void onFailed(int code, String message) {
                view.showProgressDialog(false);
                view.showMessage(message);

            }
        });
    }
}
