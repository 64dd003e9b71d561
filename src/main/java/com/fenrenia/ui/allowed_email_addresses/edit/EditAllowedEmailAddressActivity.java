package com.fenrenia.ui.allowed_email_addresses.edit;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the form of an allowed address for SMS (no id: a new one).
 */
public class EditAllowedEmailAddressActivity extends HostActivity {

    @Override
    protected void openScreen() {
        EditAllowedEmailAddressFragment fragment = EditAllowedEmailAddressFragment.newInstance();
        openFragment(fragment, null, false);
        new EditAllowedEmailAddressPresenter(fragment, Injection.provideRepository(this),
                getIntent().getStringExtra("email_address_id"));
    }
}
