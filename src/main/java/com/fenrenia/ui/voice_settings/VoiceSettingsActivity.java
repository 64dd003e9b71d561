/*
 * Shows the voice settings menu under a toolbar whose home arrow closes the screen. Each of the
 * two rows opens a list screen and passes, under the "type" key, the VOICE_TYPE constant of that
 * screen's presenter.
 */
package com.fenrenia.ui.voice_settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.ui.allowed_email_addresses.list.AllowedEmailAddressesActivity;
import com.fenrenia.ui.allowed_email_addresses.list.AllowedEmailAddressesPresenter;
import com.fenrenia.ui.delivery_report_rules.list.DeliveryReportRulesActivity;
import com.fenrenia.ui.delivery_report_rules.list.DeliveryReportRulesPresenter;

/**
 * The voice settings menu: the allowed addresses for email-to-voice and the voice delivery-report
 * rules.
 */
public class VoiceSettingsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_settings);
        // Binding has to follow setContentView, because the toolbar is looked up in the inflated
        // layout before it becomes the action bar.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, in which case the home arrow and title setup is
        // skipped.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.settings);
        }
    }

    @OnClick(R.id.tv_email_to_voice)
    void onEmailToVoiceClick() {
        Intent intent = new Intent(this, AllowedEmailAddressesActivity.class);
        intent.putExtra("type", AllowedEmailAddressesPresenter.VOICE_TYPE);
        startActivity(intent);
    }

    @OnClick(R.id.tv_delivery_report)
    void onDeliveryReport() {
        Intent intent = new Intent(this, DeliveryReportRulesActivity.class);
        intent.putExtra("type", DeliveryReportRulesPresenter.VOICE_TYPE);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here, by finishing this activity; any other item goes to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
