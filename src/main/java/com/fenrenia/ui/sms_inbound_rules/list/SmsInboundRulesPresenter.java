/*
 * Loads inbound rules from the repository page by page and pushes them to the view.
 * getInboundRules fetches page 1 and replaces the list, while loadMore fetches the next page while
 * page is below totalPagesCount and appends it. isRequesting stops loadMore from starting while
 * another request is pending, and loadGeneration lets load-more replies that arrive after a reload
 * be discarded. A failed delete shows the error and reloads from page 1.
 */
package com.fenrenia.ui.sms_inbound_rules.list;

import com.fenrenia.model.InboundRule;
import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.model.response.GetInboundRulesResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.List;

public class SmsInboundRulesPresenter implements SmsInboundRulesContract.Presenter {

    private Repository repository;
    private SmsInboundRulesContract.View view;

    private boolean isRequesting = false;

    /**
     * page is the highest page already shown and totalPagesCount is the server's last page, so
     * loadMore stops once they meet.
     */
    private int page = 1;
    private int totalPagesCount = 1;

    // Bumped on every reload so replies to earlier load-more requests can be told apart.
    private int loadGeneration = 0;

    public SmsInboundRulesPresenter(SmsInboundRulesContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;

        view.setPresenter(this);
    }

    @Override
    public void start() {
        getInboundRules();
    }

    @Override
    public void getInboundRules() {
        // Blocks loadMore until this reply arrives; the generation bump makes any load-more reply
        // already on its way be dropped.
        isRequesting = true;
        loadGeneration++;

        repository.getSmsInboundRules(1, new DataSource.GetDataCallback<GetInboundRulesResponse>() {
            @Override public void onDataReceived(GetInboundRulesResponse data) {
                isRequesting = false;
                // A reload starts paging over, so the next loadMore asks for page 2.
                page = 1;
                totalPagesCount = data.getData().getLastPage();
                view.showProgress(false);

                view.showInboundRules(data.getData().getInboundRules());
            }

            @Override public void onFailed(int errorCode, String errorMessage) {
                isRequesting = false;
                view.showProgress(false);

                view.showMessage(errorMessage);
            }
        });
    }

    @Override
    public void deleteSmsInboundRule(String inboundRuleId) {
        // The adapter has already removed the row before this call; a failure reports the error
        // and reloads the list so the row shows again.
        repository.deleteSmsInboundRule(inboundRuleId, new DataSource.GetResponseCallback<BaseResponse>() {
            @Override public void onSuccess(BaseResponse response) {

            }

            @Override public void onFailed(int errorCode, String errorMessage) {
                view.showMessage(errorMessage);
                // Fetching page 1 again resets paging, so rows from later pages are gone until
                // they are scrolled back in.
                getInboundRules();
            }
        });
    }

    @Override
    public void loadMore() {
        if (isRequesting) {
            return;
        }

        // Example: with page 2 and totalPagesCount 2, no request is made; with page 1 and
        // totalPagesCount 3, page 2 is requested.
        if (page >= totalPagesCount) {
            return;
        }

        isRequesting = true;
        view.showListIsLoading(true);
        final int generation = loadGeneration;

        repository.getSmsInboundRules(page + 1, new DataSource.GetDataCallback<GetInboundRulesResponse>() {
            @Override public void onDataReceived(GetInboundRulesResponse data) {
                // A reload has run since this request started. Example: page 3 is requested at
                // generation 4 and a reload raises it to 5, so the reply is dropped and
                // isRequesting is left to the reload's own callback.
                if (generation != loadGeneration) {
                    view.showListIsLoading(false);
                    return;
                }
                isRequesting = false;

                List<InboundRule> inboundRules = data.getData().getInboundRules();
                view.addItems(inboundRules);
                view.showListIsLoading(false);

                // An empty page leaves page unchanged, so the same page is asked for again on a
                // later scroll.
                if (inboundRules.size() > 0) {
                    page++;
                }
            }

            // A failed page shows no message; page is unchanged, so the next scroll near the end
            // asks for it again.
            @Override public void onFailed(int errorCode, String errorMessage) {
                if (generation != loadGeneration) {
                    view.showListIsLoading(false);
                    return;
                }
                isRequesting = false;
                view.showListIsLoading(false);
            }
        });
    }
}
