/*
 * Opens the address list fragment and gives its presenter the list type from the "type" extra. A
 * missing extra falls back to SMS_TYPE, so the SMS addresses are shown by default.
 */
package com.fenrenia.ui.allowed_email_addresses.list;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the allowed email addresses of one type (1 SMS, 2 voice).
 */
public class AllowedEmailAddressesActivity extends HostActivity {

    @Override
    protected void openScreen() {
        AllowedEmailAddressesFragment fragment = AllowedEmailAddressesFragment.newInstance();
        openFragment(fragment, null, false);
        new AllowedEmailAddressesPresenter(fragment, Injection.provideRepository(this),
                getIntent().getIntExtra("type", AllowedEmailAddressesPresenter.SMS_TYPE));
    }
}
