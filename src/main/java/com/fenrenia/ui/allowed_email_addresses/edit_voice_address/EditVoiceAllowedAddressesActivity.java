package com.fenrenia.ui.allowed_email_addresses.edit_voice_address;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the form of an allowed address for voice (no id: a new one).
 */
public class EditVoiceAllowedAddressesActivity extends HostActivity {

    @Override
    protected void openScreen() {
        EditVoiceAllowedAddressesFragment fragment = EditVoiceAllowedAddressesFragment.newInstance();
        openFragment(fragment, null, false);
        new EditVoiceAllowedAddressesPresenter(fragment, Injection.provideRepository(this),
                getIntent().getStringExtra("email_address_id"));
    }
}
