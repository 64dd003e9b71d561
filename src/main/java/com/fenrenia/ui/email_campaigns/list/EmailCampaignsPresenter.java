/*
 * Loads email campaigns page by page from the repository and drives the list view.
 * getEmailCampaigns always fetches page one and replaces the list, while loadMore fetches the page
 * after the current one and appends it. Both methods share the isRequesting flag, so this
 * presenter runs only one request at a time. Both also read or update page and totalPagesCount,
 * which each response refreshes from the server's last-page value.
 */
package com.fenrenia.ui.email_campaigns.list;

import com.fenrenia.model.response.GetEmailCampaignsResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

public class EmailCampaignsPresenter implements EmailCampaignsContract.Presenter {

    private EmailCampaignsContract.View view;
    private Repository repository;

    /**
     * The last page loaded so far; only loadMore moves it forward, and a fresh fetch resets it to
     * 1.
     */
    private int page = 1;
    private int totalPagesCount = 1;

    private boolean isRequesting = false;

    public EmailCampaignsPresenter(EmailCampaignsContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;
        // Registers itself with the view, which the fragment needs before it creates its views.
        this.view.setPresenter(this);
    }

    @Override
    public void getEmailCampaigns() {
        // A refresh that arrives while another request runs is dropped, and only the spinner is
        // stopped.
        if (isRequesting) {
            view.setSwipeRefreshLayout(false);
            return;
        }

        isRequesting = true;

        repository.getEmailCampaigns(1, new DataSource.GetDataCallback<GetEmailCampaignsResponse>() {
            @Override
            public void onDataReceived(GetEmailCampaignsResponse data) {
                page = 1;
                totalPagesCount = data.getData().getLastPage();
                isRequesting = false;
                view.setSwipeRefreshLayout(false);
                view.showProgressBar(false);
                view.showEmailCampaigns(data.getData().getEmailCampaigns());
            }

            @Override
            public void onFailed(int code, String message) {
                isRequesting = false;
                view.setSwipeRefreshLayout(false);
                view.showProgressBar(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void loadMore() {
        if (isRequesting) {
            return;
        }

        // Stops once the last page is reached. With a last page of 3 and page at 1, successive
        // calls fetch page 2 and then page 3; page is then 3, and any further call returns here.
        if (page >= totalPagesCount) {
            return;
        }


        isRequesting = true;
        view.setListIsLoading(true);

        repository.getEmailCampaigns(page + 1, new DataSource.GetDataCallback<GetEmailCampaignsResponse>() {
            @Override
            public void onDataReceived(GetEmailCampaignsResponse data) {
                totalPagesCount = data.getData().getLastPage();
                isRequesting = false;
                view.setListIsLoading(false);
                view.addEmailCampaigns(data.getData().getEmailCampaigns());

                // An empty page leaves page unchanged, so the next scroll asks for the same page
                // again.
                if (data.getData().getEmailCampaigns().size() > 0) {
                    page = page + 1;
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // A failure shows no message and leaves page as it was, so a later scroll retries
                // the same page.
                isRequesting = false;
                view.setListIsLoading(false);
            }
        });
    }

    @Override
    public void start() {

    }
}
