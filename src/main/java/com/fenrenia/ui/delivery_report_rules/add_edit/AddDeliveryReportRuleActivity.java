/*
 * Opens the rule form and builds its presenter from the intent: the rule id, which may be absent,
 * and the message type.
 */
package com.fenrenia.ui.delivery_report_rules.add_edit;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the delivery-report rule form (no id: a new rule).
 */
public class AddDeliveryReportRuleActivity extends HostActivity {

    @Override
    protected void openScreen() {
        AddDeliveryReportRuleFragment fragment = AddDeliveryReportRuleFragment.newInstance();
        openFragment(fragment, null, false);
        // A missing type extra falls back to SMS_TYPE. A missing rule id arrives as null, which
        // the form takes as a new rule.
        new AddDeliveryReportRulePresenter(fragment, Injection.provideRepository(this),
                getIntent().getStringExtra("delivery_report_rule_id"), getIntent().getIntExtra("type", AddDeliveryReportRulePresenter.SMS_TYPE));
    }
}
