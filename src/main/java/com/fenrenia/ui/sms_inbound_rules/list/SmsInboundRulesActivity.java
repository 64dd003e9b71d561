/*
 * Opens the inbound-rules list fragment, then builds its presenter from that fragment and this
 * context's repository, and keeps no field for it.
 */
package com.fenrenia.ui.sms_inbound_rules.list;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the SMS inbound rules.
 */
public class SmsInboundRulesActivity extends HostActivity {

    @Override
    protected void openScreen() {
        SmsInboundRulesFragment fragment = SmsInboundRulesFragment.newInstance();
        openFragment(fragment, null, false);
        new SmsInboundRulesPresenter(fragment, Injection.provideRepository(this));
    }
}
