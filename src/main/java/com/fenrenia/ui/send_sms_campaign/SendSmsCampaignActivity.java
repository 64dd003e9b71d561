/*
 * Opens the campaign form and builds its presenter with the repository, the preferences helper,
 * and the list id and name from the intent; both extras are null when the screen starts without a
 * list.
 */
package com.fenrenia.ui.send_sms_campaign;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the new SMS campaign form, for the list given if any.
 */
public class SendSmsCampaignActivity extends HostActivity {

    @Override
    protected void openScreen() {
        SendSmsCampaignFragment fragment = SendSmsCampaignFragment.newInstance();
        openFragment(fragment, null, false);
        new SendSmsCampaignPresenter(fragment, Injection.provideRepository(this), PreferenceUtil.getInstance(this),
                getIntent().getStringExtra("list_id"), getIntent().getStringExtra("list_name"));
    }
}
