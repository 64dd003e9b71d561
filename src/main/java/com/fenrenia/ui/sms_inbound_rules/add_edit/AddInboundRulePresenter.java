/*
 * Drives the add/edit inbound rule screen, where an empty rule id means creating a rule and any
 * other id means editing it. start loads the existing rule into the view when an id is present.
 * save checks that the rule name and action address are non-empty, then sends the map to the
 * repository as a create or an update. The isRequesting flag lets only one save run at a time;
 * both callbacks clear it and hide progress before reporting.
 */
package com.fenrenia.ui.sms_inbound_rules.add_edit;

import android.text.TextUtils;

import com.fenrenia.model.InboundRule;
import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class AddInboundRulePresenter implements AddInboundRuleContract.Presenter {

    private AddInboundRuleContract.View view;

    private Repository repository;

    private String inboundRuleId = "";

    private boolean isRequesting = false;

    public AddInboundRulePresenter(AddInboundRuleContract.View view, Repository repository,
                              String inboundRuleId) {
        this.view = view;
        this.repository = repository;
        this.inboundRuleId = inboundRuleId;
        // Registers itself on the view here, so the view has its presenter before onCreateView
        // calls start.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        getRule();
    }

    @Override
    public void save(HashMap<String, Object> options) {
        // A tap while a create or update is still pending is dropped silently.
        if (isRequesting) {
            return;
        }

        // The null check comes first because String.valueOf(null) gives "null", which would pass
        // the empty test.
        if (options.get("rule_name") == null ||
                TextUtils.isEmpty(String.valueOf(options.get("rule_name")))) {
            view.showMessage("Rule name is empty!");
            return;
        }

        if (options.get("action_address") == null ||
                TextUtils.isEmpty(String.valueOf(options.get("action_address")))) {
            view.showMessage("Action Address is empty!");
            return;
        }

        // For example, an id of "" or null routes to addRule, while "42" routes to updateRule with
        // that id.
        if (TextUtils.isEmpty(inboundRuleId)) {
            addRule(options);
        } else {
            updateRule(options);
        }
    }

    @Override
    public void addRule(HashMap<String, Object> options) {
        // Set before the request and cleared in both callbacks, so a failure still allows another
        // save.
        isRequesting = true;
        view.showProgress(true);
        repository.createSmsInboundRule(options, new DataSource.GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                isRequesting = false;
                view.showProgress(false);
                view.onInboundRuleSaved();
            }

            @Override
            public void onFailed(int statusCode, String errorMessage) {
                isRequesting = false;
                view.showProgress(false);
                view.showMessage(errorMessage);
            }
        });
    }

    @Override
    public void updateRule(HashMap<String, Object> options) {
        isRequesting = true;
        view.showProgress(true);
        repository.updateSmsInboundRule(inboundRuleId, options, new DataSource.GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                isRequesting = false;
                view.showProgress(false);
                view.onInboundRuleSaved();
            }

            @Override
            public void onFailed(int statusCode, String errorMessage) {
                isRequesting = false;
                view.showProgress(false);
                view.showMessage(errorMessage);
            }
        });
    }

    @Override
    public void getRule() {
        // There is nothing to load in create mode. getRule does not set isRequesting, so a save is
        // not blocked while the rule loads.
        if (TextUtils.isEmpty(inboundRuleId)) return;

        view.showProgress(true);
        repository.getSmsInboundRule(inboundRuleId, new DataSource.GetDataCallback<InboundRule>() {

            @Override
            public void onDataReceived(InboundRule data) {
                view.showProgress(false);
                view.showData(data);
            }

            @Override
            public void onFailed(int statusCode, String errorMessage) {
                view.showProgress(false);
                view.showMessage(errorMessage);
            }
        });
    }
}
