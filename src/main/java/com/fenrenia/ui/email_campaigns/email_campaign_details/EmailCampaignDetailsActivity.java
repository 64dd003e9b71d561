/*
 * Opens the campaign details fragment and passes three intent extras to its presenter: campaign
 * id, campaign name and sender address.
 */
package com.fenrenia.ui.email_campaigns.email_campaign_details;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts one email campaign's history per recipient.
 */
public class EmailCampaignDetailsActivity extends HostActivity {

    @Override
    protected void openScreen() {
        EmailCampaignDetailsFragment fragment = EmailCampaignDetailsFragment.newInstance();
        openFragment(fragment, null, false);
        // Any of the three extras that is missing reaches the presenter as null; nothing here
        // checks them.
        new EmailCampaignDetailsPresenter(fragment, Injection.provideRepository(this),
                getIntent().getStringExtra("email_campaign_id"), getIntent().getStringExtra("email_campaign_name"),
                getIntent().getStringExtra("email_from_address"));
    }
}
