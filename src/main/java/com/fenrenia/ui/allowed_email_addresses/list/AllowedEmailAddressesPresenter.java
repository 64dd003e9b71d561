/*
 * Loads allowed email addresses from Repository page by page and pushes them to the view, for one
 * screen type fixed at construction. getAllowedEmailAddresses fetches page 1 and replaces the
 * list, while loadMore fetches page + 1 and appends it. Both share isLoading, so only one of them
 * has a request out at a time, and page compared with totalPagesCount, the last page the response
 * reports, ends paging. Item and add clicks go back to the view along with the type.
 */
package com.fenrenia.ui.allowed_email_addresses.list;

import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.model.response.GetAllowedEmailAddressesResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

public class AllowedEmailAddressesPresenter implements AllowedEmailAddressesContract.Presenter {

    /**
     * The fragment compares against SMS_TYPE to choose the editor.
     */
    public static final int SMS_TYPE = 1;
    public static final int VOICE_TYPE = 2;

    private AllowedEmailAddressesContract.View view;
    private Repository repository;

    private boolean isLoading = false;
    private int type = SMS_TYPE;

    /**
     * page is the last page shown; totalPagesCount is taken from the last page in each page-1
     * response.
     */
    private int page = 1;
    private int totalPagesCount = 1;

    public AllowedEmailAddressesPresenter(AllowedEmailAddressesContract.View view, Repository repository, int type) {
        this.view = view;
        this.repository = repository;
        // Registers itself with the view, so the view can call the presenter as soon as
        // construction returns.
        this.view.setPresenter(this);

        this.type = type;
    }


    @Override
    public void start() {

    }


    @Override
    public void getAllowedEmailAddresses() {
        // Because the flag is shared, a reload requested while loadMore is pending is dropped.
        if (isLoading) {
            return;
        }
        isLoading = true;
        view.showProgressBar(true);

        repository.getAllowedEmailAddresses(1, new DataSource.GetDataCallback<GetAllowedEmailAddressesResponse>() {
            @Override
            public void onDataReceived(GetAllowedEmailAddressesResponse data) {
                // A reload restarts paging at page 1 once it arrives, and totalPagesCount is
                // refreshed from its response.
                page = 1;
                view.showAllowedEmailAddresses(data.getData().getEmailAddresses());
                totalPagesCount = data.getData().getLastPage();
                view.showProgressBar(false);
                isLoading = false;
            }

            @Override
            public void onFailed(int errorCode, String message) {view.showMessage(message);
                view.showProgressBar(false);
                isLoading = false;
            }
        });
    }


    @Override
    public void deleteEmailAddress(String emailAddressId) {
        // Success needs nothing because the adapter has already removed the row; a failure is
        // shown and the list is reloaded.
        repository.deleteAllowedEmailAddress(emailAddressId, new DataSource.GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onFailed(int errorCode, String message) {
                view.showMessage(message);
                // A reload brings the list back in line with the repository, including the row the
                // adapter already removed, unless another load is running, in which case it
                // returns at once.
                getAllowedEmailAddresses();
            }
        });
    }

    @Override
    public void onItemClick(String emailAddressId) {
        view.onItemClick(emailAddressId, type);
    }

    @Override
    public void onAddClick() {
        view.onAddClick(type);
    }


    @Override
    public void loadMore() {
        if (isLoading) {
            return;
        }

        // Example: with page 2 and totalPagesCount 2 there is nothing left to request.
        if (page >= totalPagesCount) {
            return;
        }
        isLoading = true;
        view.showListIsLoading(true);
        repository.getAllowedEmailAddresses(page + 1, new DataSource.GetDataCallback<GetAllowedEmailAddressesResponse>() {
            @Override
            public void onDataReceived(GetAllowedEmailAddressesResponse data) {
                view.showListIsLoading(false);
                view.addItems(data.getData().getEmailAddresses());
                isLoading = false;
                // An empty page does not advance page, so the next scroll near the end asks for
                // the same page again.
                if (data.getData().getEmailAddresses().size() > 0) {
                    page++;
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // page stays unchanged, so the same page is asked for on the next scroll near the
                // end; no message is shown.
                isLoading = false;
                view.showListIsLoading(false);
            }
        });
    }
}
