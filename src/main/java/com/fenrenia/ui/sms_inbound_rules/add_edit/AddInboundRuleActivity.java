/*
 * Opens the inbound-rule form fragment and builds its presenter from that fragment, the repository
 * and the rule id extra, which is null when absent.
 */
package com.fenrenia.ui.sms_inbound_rules.add_edit;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the inbound-rule form (no id: a new rule).
 */
public class AddInboundRuleActivity extends HostActivity {

    @Override
    protected void openScreen() {
        AddInboundRuleFragment fragment = AddInboundRuleFragment.newInstance();
        openFragment(fragment, null, false);
        new AddInboundRulePresenter(fragment, Injection.provideRepository(this),
                getIntent().getStringExtra("sms_inbound_rule_id"));
    }
}
