/*
 * Serves the SMS menu screen: each tappable row opens another screen through startActivity, and
 * ButterKnife wires the rows to the handler methods in onCreateView. Most handlers send a bare
 * Intent. History and reporting adds a "type" extra of "sms". Settings first reads the stored
 * account's sub-account flag, then picks either the settings screen or a permission screen. The
 * fragment asks for an options menu only so that it can empty that menu.
 */
package com.fenrenia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.ui.email_sms.EmailSmsActivity;
import com.fenrenia.ui.history_and_reporting.HistoryAndReportingActivity;
import com.fenrenia.ui.inbox.InboxActivity;
import com.fenrenia.ui.send_sms.SendSmsActivity;
import com.fenrenia.ui.sms_campaigns.list.SmsCampaignsActivity;
import com.fenrenia.ui.sms_settings.SmsSettingsActivity;
import com.fenrenia.ui.templates.templates_list.ListTemplatesActivity;

public class SmsMenuFragment extends Fragment {
    /**
     * The empty arguments Bundle means getArguments() returns a Bundle rather than null, even
     * though nothing is stored in it.
     */
    public static SmsMenuFragment newInstance() {
        Bundle args = new Bundle();

        SmsMenuFragment fragment = new SmsMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms_menu, container, false);
        // Binding has to come after inflation because the click listeners attach to rows inside
        // this layout. A row id missing from the layout makes this call throw, so the fault shows
        // when the screen opens rather than on a tap.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.rl_send_quick_sms)
    public void onSendSmsClick() {
        startActivity(new Intent(getActivity(), SendSmsActivity.class));
    }

    @OnClick(R.id.rl_sms_campaign)
    public void onSmsCampaignClick() {
        startActivity(new Intent(getActivity(), SmsCampaignsActivity.class));
    }

    @OnClick(R.id.rl_history_and_reporting)
    public void onHistoryAndReportingClick() {
        Intent intent = new Intent(getActivity(), HistoryAndReportingActivity.class);
        // HistoryAndReportingActivity is also opened from the voice menu, which passes "voice"
        // under the same "type" key.
        intent.putExtra("type", "sms");
        startActivity(intent);
    }

    @OnClick(R.id.rl_messenger)
    public void onMessengerClick() {
        startActivity(new Intent(getActivity(), InboxActivity.class));
    }

    @OnClick(R.id.rl_templates)
    public void onTemplatesClick() {
        startActivity(new Intent(getActivity(), ListTemplatesActivity.class));
    }

    @OnClick(R.id.rl_email_sms)
    public void onEmailSmsClick() {
        startActivity(new Intent(getActivity(), EmailSmsActivity.class));
    }

    @OnClick(R.id.rl_settings)
    public void onSettingsClick() {
        // The flag is read from the stored account on every tap, so a sub-account change saved to
        // preferences takes effect on the next tap.
        boolean access_settings = PreferenceUtil.getInstance(getActivity()).getAccount().getSubAccount().getAccessSettingsBool();

        if (access_settings) {
            startActivity(new Intent(getActivity(), SmsSettingsActivity.class));
        } else {
            // When access is off, the user goes to PermissionActivity, which receives the label of
            // the missing permission under the "permission" key.
            Intent intent = new Intent(getActivity(), PermissionActivity.class);
            intent.putExtra("permission", "Access Settings");
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never invokes onCreateOptionsMenu below.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items already added by the host activity are cleared before super runs, so this screen
        // shows an empty options menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
}
