/*
 * Serves the voice menu screen with four rows. Each tapped row leads to a startActivity call for
 * another screen, and ButterKnife wires the rows to the handlers in onCreateView. History and
 * reporting passes a "type" extra of "voice". Settings opens directly, with no permission check.
 * As in the SMS menu, the fragment registers for the options menu only to clear it.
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

import com.fenrenia.R;
import com.fenrenia.ui.email_voice.EmailVoiceActivity;
import com.fenrenia.ui.history_and_reporting.HistoryAndReportingActivity;
import com.fenrenia.ui.send_voice.SendVoiceActivity;
import com.fenrenia.ui.voice_settings.VoiceSettingsActivity;

public class VoiceMenuFragment extends Fragment {
    public static VoiceMenuFragment newInstance() {
        Bundle args = new Bundle();

        VoiceMenuFragment fragment = new VoiceMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_menu, container, false);
        // Binding must come after inflation because the row listeners attach to views in this
        // layout. A missing row id throws here.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.rl_send_voice)
    public void onSendVoiceClick() {
        startActivity(new Intent(getActivity(), SendVoiceActivity.class));
    }

    @OnClick(R.id.rl_history_and_reporting)
    public void onHistoryAndReportingClick() {
        Intent intent = new Intent(getActivity(), HistoryAndReportingActivity.class);
        // The "voice" value is sent to the same HistoryAndReportingActivity that the SMS menu
        // opens with "sms".
        intent.putExtra("type", "voice");
        startActivity(intent);
    }

    /**
     * Although the row id is rl_email_sms, this row starts EmailVoiceActivity.
     */
    @OnClick(R.id.rl_email_sms)
    public void onEmailSmsClick() {
        startActivity(new Intent(getActivity(), EmailVoiceActivity.class));
    }

    @OnClick(R.id.rl_settings)
    public void onSettingsClick() {
        // Unlike the SMS menu, this handler does not check the sub-account settings flag.
        startActivity(new Intent(getActivity(), VoiceSettingsActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu below is never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared before super so that items added earlier by the host do not appear
        // on this screen.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

}
