/*
 * Fetches delivery report rules for one type, SMS or voice, fixed at construction, and pushes them
 * to the view. A full load requests page one and replaces the shown list. loadMore requests the
 * next page and appends it. A delete calls the repository and then does a full load. The fields
 * page, totalPagesCount and isRequesting are shared by these callbacks to track paging and stop
 * loadMore from overlapping another request. The constructor registers the presenter on the view
 * through setPresenter.
 */
package com.fenrenia.ui.delivery_report_rules.list;

import com.fenrenia.model.DeliveryReportRule;
import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.model.response.GetDeliveryReportRulesResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.List;

public class DeliveryReportRulesPresenter implements DeliveryReportRulesContract.Presenter {

    /**
     * These pick between the SMS and voice repository calls in every request method and are passed
     * to the view for the add/edit screen.
     */
    public static final int SMS_TYPE = 1;
    public static final int VOICE_TYPE = 2;

    private DeliveryReportRulesContract.View view;
    private Repository repository;
    /**
     * page is the last page shown, and totalPagesCount is the server's last page. Example: with a
     * last page of 3, loadMore asks for page 2, then 3, then stops because page >= 3.
     */
    private int page = 1;
    private int totalPagesCount = 1;
    /**
     * Set when a load starts and cleared in each of its callbacks; loadMore returns early while it
     * is set.
     */
    private boolean isRequesting = false;
    private int type = SMS_TYPE;

    public DeliveryReportRulesPresenter(DeliveryReportRulesContract.View view, Repository repository, int type) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
        this.type = type;
    }

    @Override
    public void start() {
        getDeliveryReportRules();
    }

    @Override
    public void getDeliveryReportRules() {
        isRequesting = true;
        // A full load always restarts at page one, once it arrives, and replaces the shown list.
        // Any type other than SMS_TYPE or VOICE_TYPE sends no request.
        if (type == SMS_TYPE) {
            repository.getDeliveryReportRules(1, new DataSource.GetDataCallback<GetDeliveryReportRulesResponse>() {
                @Override
                public void onDataReceived(GetDeliveryReportRulesResponse data) {
                    isRequesting = false;
                    // Resetting page lets loadMore continue from page two after a reload.
                    page = 1;
                    totalPagesCount = data.getData().getLastPage();
                    view.showProgress(false);
                    view.showDeliveryReportRules(data.getData().getDeliveryReportRules());
                }

                @Override
                public void onFailed(int code, String error) {
                    isRequesting = false;
                    view.showProgress(false);
                    // On failure the list already shown is kept and the error appears as a
                    // message.
                    view.showMessage(error);
                }
            });
        } else if (type == VOICE_TYPE) {
            repository.getVoiceDeliveryReportRules(1, new DataSource.GetDataCallback<GetDeliveryReportRulesResponse>() {
                @Override
                public void onDataReceived(GetDeliveryReportRulesResponse data) {
                    isRequesting = false;
                    page = 1;
                    totalPagesCount = data.getData().getLastPage();
                    view.showProgress(false);
                    view.showDeliveryReportRules(data.getData().getDeliveryReportRules());
                }

                @Override
                public void onFailed(int code, String error) {
                    isRequesting = false;
                    view.showProgress(false);
                    view.showMessage(error);
                }
            });
        }
    }

    @Override
    public void deleteDeliveryReportRule(String deliveryReportRuleId) {
        if (type == SMS_TYPE) {
            repository.deleteDeliveryReportRule(deliveryReportRuleId, new DataSource.GetResponseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // On success the list is fetched again from page one instead of relying on the
                    // local removal; on failure only the message is shown.
                    getDeliveryReportRules();
                }

                @Override
                public void onFailed(int code, String error) {
                    view.showMessage(error);
                }
            });
        } else if (type == VOICE_TYPE) {
            repository.deleteVoiceDeliveryReportRule(deliveryReportRuleId, new DataSource.GetResponseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    getDeliveryReportRules();
                }

                @Override
                public void onFailed(int code, String error) {
                    view.showMessage(error);
                }
            });
        }
    }

    @Override
    public void loadMore() {
        // Returns early while a load is in flight, since scroll events call this repeatedly, and
        // once the last page is reached.
        if (isRequesting) return;
        if (page >= totalPagesCount) return;
        isRequesting = true;
        // Sets the adapter's loading flag, which the loading row shows when it is next bound.
        view.showListIsLoading(true);
        if (type == SMS_TYPE) {
            repository.getDeliveryReportRules(page + 1, new DataSource.GetDataCallback<GetDeliveryReportRulesResponse>() {
                @Override
                public void onDataReceived(GetDeliveryReportRulesResponse data) {
                    isRequesting = false;
                    view.showListIsLoading(false);
                    List<DeliveryReportRule> items = data.getData().getDeliveryReportRules();
                    view.addItems(items);
                    // page moves on only when the page had rules, so an empty page is requested
                    // again on a later scroll.
                    if (items.size() > 0) {
                        page++;
                    }
                }

                @Override
                public void onFailed(int code, String error) {
                    isRequesting = false;
                    // A failed page is dropped with no message; page is unchanged, so the next
                    // scroll near the end retries it.
                    view.showListIsLoading(false);
                }
            });
        } else if (type == VOICE_TYPE) {
            repository.getVoiceDeliveryReportRules(page + 1, new DataSource.GetDataCallback<GetDeliveryReportRulesResponse>() {
                @Override
                public void onDataReceived(GetDeliveryReportRulesResponse data) {
                    isRequesting = false;
                    view.showListIsLoading(false);
                    List<DeliveryReportRule> items = data.getData().getDeliveryReportRules();
                    view.addItems(items);
                    if (items.size() > 0) {
                        page++;
                    }
                }

                @Override
                public void onFailed(int code, String error) {
                    isRequesting = false;
                    view.showListIsLoading(false);
                }
            });
        }
    }

    @Override
    public void onItemClick(String receiptRuleId) {
        // The type goes with the id so the add/edit screen receives whether it is an SMS or voice
        // rule.
        view.onItemClickUI(receiptRuleId, type);
    }

    @Override
    public void onAddClick() {
        view.onAddClickUI(type);
    }

}
