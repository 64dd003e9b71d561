/*
 * Pairs the view and presenter roles of the add/edit inbound rule screen. The presenter loads and
 * saves a rule as a map of form fields, and the view shows the rule, messages, progress and the
 * saved outcome.
 */
package com.fenrenia.ui.sms_inbound_rules.add_edit;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.InboundRule;

import java.util.HashMap;

public class AddInboundRuleContract {

    interface View extends BaseView<Presenter> {

        void showData(InboundRule inboundRule);

        void showMessage(String message);

        void showProgress(boolean isShow);

        void onInboundRuleSaved();
    }

    interface Presenter extends BasePresenter {

        void addRule(HashMap<String, Object> options);

        void save(HashMap<String, Object> options);

        void updateRule(HashMap<String, Object> options);

        void getRule();
    }
}
