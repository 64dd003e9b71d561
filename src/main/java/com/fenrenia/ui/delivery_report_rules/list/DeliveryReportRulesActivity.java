/*
 * Shows the rules list and builds its presenter with the type taken from the intent.
 */
package com.fenrenia.ui.delivery_report_rules.list;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the delivery-report rules of one type (1 SMS, 2 voice).
 */
public class DeliveryReportRulesActivity extends HostActivity {

    @Override
    protected void openScreen() {
        DeliveryReportRulesFragment fragment = DeliveryReportRulesFragment.newInstance();
        openFragment(fragment, null, false);
        // If the intent carries no type extra, the list opens as SMS_TYPE.
        new DeliveryReportRulesPresenter(fragment, Injection.provideRepository(this), getIntent().getIntExtra("type", DeliveryReportRulesPresenter.SMS_TYPE));
    }
}
