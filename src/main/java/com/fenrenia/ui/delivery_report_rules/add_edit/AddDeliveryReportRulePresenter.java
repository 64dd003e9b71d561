/*
 * Loads, validates and saves one delivery report rule for the add/edit view, choosing SMS or voice
 * repository calls by the type given at construction. A non-empty rule id makes start fetch that
 * rule and makes save update it. The constructor registers itself with the view, and the view's
 * onCreateView calls start, so this presenter has to exist before the view is created. Every
 * repository callback hides progress and then either passes the result on to the view or shows the
 * failure message.
 */
package com.fenrenia.ui.delivery_report_rules.add_edit;

import android.text.TextUtils;

import com.fenrenia.model.DeliveryReportRule;
import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class AddDeliveryReportRulePresenter implements AddDeliveryReportRuleContract.Presenter {

    /**
     * Rule kinds that select which repository calls are made; the view also compares against
     * VOICE_TYPE to pick its action list.
     */
    public static final int SMS_TYPE = 1;
    public static final int VOICE_TYPE = 2;

    private Repository repository;
    private AddDeliveryReportRuleContract.View view;
    private String deliveryReportId;

    /**
     * True from the start of an add or update until its callback runs; save returns early
     * meanwhile.
     */
    private boolean isRequesting = false;
    private int type = SMS_TYPE;

    public AddDeliveryReportRulePresenter(AddDeliveryReportRuleContract.View view, Repository repository, String deliveryReportRuleId, int type) {
        this.view = view;
        this.repository = repository;
        this.deliveryReportId = deliveryReportRuleId;
        this.view.setPresenter(this);
        this.type = type;
    }

    @Override
    public void start() {
        // Only an existing rule is fetched; the action list is set either way.
        if (!TextUtils.isEmpty(deliveryReportId)) {
            getDeliveryReportRule();
        }
        view.setActionsList(type);
    }

    @Override
    public void getDeliveryReportRule() {
        // Repeats the start check so that a direct call with no id shows no progress and does
        // nothing.
        if (TextUtils.isEmpty(deliveryReportId)) {
            return;
        }
        view.showProgress(true);
        if (type == SMS_TYPE) {
            repository.getDeliveryReportRule(deliveryReportId, new DataSource.GetDataCallback<DeliveryReportRule>() {
                @Override
                public void onDataReceived(DeliveryReportRule data) {
                    view.showProgress(false);
                    view.showData(data);
                }

                @Override
                public void onFailed(int statusCode, String message) {
                    view.showProgress(false);
                    view.showMessage(message);
                }
            });
        } else if (type == VOICE_TYPE) {
            repository.getVoiceDeliveryReportRule(deliveryReportId, new DataSource.GetDataCallback<DeliveryReportRule>() {
                @Override
                public void onDataReceived(DeliveryReportRule data) {
                    view.showProgress(false);
                    view.showData(data);
                }

                @Override
                public void onFailed(int statusCode, String message) {
                    view.showProgress(false);
                    view.showMessage(message);
                }
            });
        }
    }

    @Override
    public void save(HashMap<String, Object> entities) {
        // Drops repeated saves, for example a second tap while the first request is still pending.
        if (isRequesting)
            return;

        // The null check comes first because String.valueOf(null) gives "null", which would pass
        // the empty test; an empty "" name stops here with a message and no request.
        if (entities.get("rule_name") == null || TextUtils.isEmpty(String.valueOf(entities.get("rule_name")))) {
            view.showMessage("Rule name is empty");
            return;
        }
        if (entities.get("action_address") == null || TextUtils.isEmpty(String.valueOf(entities.get("action_address")))) {
            view.showMessage("Action Address is empty");
            return;
        }

        // No id means a new rule is being created
        if (TextUtils.isEmpty(deliveryReportId)) {
            addDeliveryReportRule(entities);
        } else {
            updateDeliveryReportRule(entities);
        }
    }

    @Override
    public void addDeliveryReportRule(HashMap<String, Object> entities) {
        // Set before the request so that save rejects another attempt until a callback clears it.
        isRequesting = true;
        view.showProgress(true);

        if (type == SMS_TYPE) {
            repository.createDeliveryReportRule(entities, new DataSource.GetResponseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    // Cleared on success and on failure alike, so a failed save can be retried.
                    isRequesting = false;
                    view.showProgress(false);
                    view.onDeliveryReportRuleSaved();
                }

                @Override
                public void onFailed(int status, String message) {
                    isRequesting = false;
                    view.showProgress(false);
                    view.showMessage(message);
                }
            });
        } else if (type == VOICE_TYPE) {
            repository.createVoiceDeliveryReportRule(entities, new DataSource.GetResponseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    isRequesting = false;
                    view.showProgress(false);
                    view.onDeliveryReportRuleSaved();
                }

                @Override
                public void onFailed(int status, String message) {
                    isRequesting = false;
                    view.showProgress(false);
                    view.showMessage(message);
                }
            });
        }
    }

    @Override
    public void updateDeliveryReportRule(HashMap<String, Object> entities) {
        isRequesting = true;
        view.showProgress(true);

        if (type == SMS_TYPE) {
            // Unlike create, the update call also carries deliveryReportId to say which rule
            // changes.
            repository.updateDeliveryReportRule(deliveryReportId, entities, new DataSource.GetResponseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    isRequesting = false;
                    view.showProgress(false);
                    view.onDeliveryReportRuleSaved();
                }

                @Override
                public void onFailed(int status, String message) {
                    isRequesting = false;
                    view.showProgress(false);
                    view.showMessage(message);
                }
            });
        } else if (type == VOICE_TYPE) {
            repository.updateVoiceDeliveryReportRule(deliveryReportId, entities, new DataSource.GetResponseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    isRequesting = false;
                    view.showProgress(false);
                    view.onDeliveryReportRuleSaved();
                }

                @Override
                public void onFailed(int status, String message) {
                    isRequesting = false;
                    view.showProgress(false);
                    view.showMessage(message);
                }
            });
        }
    }
}
