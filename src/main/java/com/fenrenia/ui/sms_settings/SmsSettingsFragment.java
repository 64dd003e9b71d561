/*
 * Shows the root list of SMS settings rows and routes each tap. Four rows start separate
 * activities, two of them with a type extra; the other four ask the hosting SmsSettingsActivity to
 * push a sub-screen with its presenter. On resume it resets the toolbar title to the general
 * settings title.
 */
package com.fenrenia.ui.sms_settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.ui.allowed_email_addresses.list.AllowedEmailAddressesActivity;
import com.fenrenia.ui.allowed_email_addresses.list.AllowedEmailAddressesPresenter;
import com.fenrenia.ui.delivery_report_rules.list.DeliveryReportRulesActivity;
import com.fenrenia.ui.delivery_report_rules.list.DeliveryReportRulesPresenter;
import com.fenrenia.ui.email_sms_settings.EmailSmsSettingsActivity;
import com.fenrenia.ui.sms_inbound_rules.list.SmsInboundRulesActivity;

public class SmsSettingsFragment extends Fragment {

    public static final String TAG = "SmsSettingsFragment";

    public static SmsSettingsFragment newInstance() {
        Bundle args = new Bundle();
        SmsSettingsFragment fragment = new SmsSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms_settings, container, false);
        // Binds the click handlers below to the row views of the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a started activity resumes this fragment, so the title is reset here; the
        // instanceof check skips the change under any other host.
        if(getActivity() instanceof SmsSettingsActivity) {
            ((SmsSettingsActivity) getActivity()).setActionBarTitle(getString(R.string.settings));
        }
    }

    @OnClick(R.id.rl_inbound_sms_settings)
    public void onInboundSmsSettingsClick() {
        startActivity(new Intent(getActivity(), SmsInboundRulesActivity.class));
    }

    @OnClick(R.id.rl_delivery_report_settings)
    public void onDeliveryReportSettingsClick() {
        Intent intent = new Intent(getActivity(), DeliveryReportRulesActivity.class);
        // The started screen receives DeliveryReportRulesPresenter.SMS_TYPE under the extra key
        // type.
        intent.putExtra("type", DeliveryReportRulesPresenter.SMS_TYPE);
        startActivity(intent);
    }

    /**
     * Unlike onResume, this handler and the other three sub-screen handlers cast without a check,
     * so they need SmsSettingsActivity as the host.
     */
    @OnClick(R.id.rl_sms_character_limit)
    public void onSmsCharacterLimit() {
        ((SmsSettingsActivity) getActivity()).openSMSCharacterLimitFragment();
    }

    @OnClick(R.id.rl_email_sms_settings)
    public void onEmailSmsSettingsClick() {
        startActivity(new Intent(getActivity(), EmailSmsSettingsActivity.class));
    }

    @OnClick(R.id.rl_sms_allowed_addresses)
    public void onSmsAllowedAddressesClick() {
        Intent intent = new Intent(getActivity(), AllowedEmailAddressesActivity.class);
        // Same pattern as the delivery report row, using the allowed-addresses presenter's
        // SMS_TYPE.
        intent.putExtra("type", AllowedEmailAddressesPresenter.SMS_TYPE);
        startActivity(intent);
    }

    @OnClick(R.id.rl_unicode_sms_settings)
    public void onUnicodeSmsSettingsClick() {
        ((SmsSettingsActivity)getActivity()).openUnicodeSmsSettings();
    }

    @OnClick(R.id.rl_default_country_code)
    public void onDefaultCountryCodeClick() {
        ((SmsSettingsActivity) getActivity()).openDefaultCountryCodeFragment();
    }

    @OnClick(R.id.rl_number_pool_settings)
    public void onNumberPoolSettingsClick() {
        ((SmsSettingsActivity) getActivity()).openNumberPoolSettings();
    }
}
