/*
 * Renders a menu of voice-by-email options. Two rows open tutorial screens inside the hosting
 * activity, and a third starts the allowed-addresses list for voice. Row clicks reach the three
 * handlers through click listeners set by the binding class. The tutorial rows do nothing unless
 * the host is an EmailVoiceActivity, since openFragment is reached only through that cast.
 */
package com.fenrenia.ui.email_voice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.ui.allowed_email_addresses.list.AllowedEmailAddressesActivity;
import com.fenrenia.ui.allowed_email_addresses.list.AllowedEmailAddressesPresenter;
import com.fenrenia.ui.email_sms.EmailSmsShowTutorialFragment;

public class EmailVoiceFragment extends Fragment{

    public static final String TAG = "EmailVoiceFragment";
    @BindView(R.id.tv_send_voice_message_text)
    TextView tvSendVoiceMessageText;
    @BindView(R.id.tv_authenticated_email_text)
    TextView tvAuthenticatedEmailText;

    public EmailVoiceFragment() {
        // Required empty public constructor
    }


    public static EmailVoiceFragment newInstance() {
        
        Bundle args = new Bundle();
        
        EmailVoiceFragment fragment = new EmailVoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_email_voice, container, false);
        ButterKnife.bind(this, view);

        // Html.fromHtml renders any markup in these string resources as styled text, instead of
        // showing the tags.
        tvSendVoiceMessageText.setText(Html.fromHtml(getString(R.string.email_voice_send_message_text)));
        tvAuthenticatedEmailText.setText(Html.fromHtml(getString(R.string.email_voice_authenticated_text)));

        return view;
    }


    @OnClick(R.id.rl_send_voice_using_email)
    public void onSendVoiceUsingEmailClick() {
        // Builds the tutorial for the sending-by-email case and opens it under its matching tag,
        // with the last argument true passed to openFragment.
        if(getActivity() instanceof EmailVoiceActivity)
            ((EmailVoiceActivity)getActivity()).openFragment(EmailSmsShowTutorialFragment.newInstance(EmailSmsShowTutorialFragment.SENDING_VOICE_MESSAGE_USING_EMAIL),EmailSmsShowTutorialFragment.SENDING_VOICE_MESSAGE_USING_EMAIL_TAG, true);
    }

    @OnClick(R.id.rl_authenticated_email_to_voice)
    public void onAuthenticatedEmailToVoiceClick() {
        // Same path as above, but for the authenticated-email tutorial and its tag.
        if(getActivity() instanceof EmailVoiceActivity)
            ((EmailVoiceActivity)getActivity()).openFragment(EmailSmsShowTutorialFragment.newInstance(EmailSmsShowTutorialFragment.AUTHENTICATED_EMAIL_TO_VOICE),EmailSmsShowTutorialFragment.AUTHENTICATED_EMAIL_TO_VOICE_TAG, true);

    }

    @OnClick(R.id.rl_allowed_email_addresses)
    public void onAllowedEmailAddressesClick(){
        // Unlike the tutorial rows, this starts a separate activity and passes VOICE_TYPE under
        // the "type" extra key, which the receiving activity must read under that same key.
        Intent intent = new Intent(getActivity(), AllowedEmailAddressesActivity.class);
        intent.putExtra("type", AllowedEmailAddressesPresenter.VOICE_TYPE);
        startActivity(intent);
    }
}
