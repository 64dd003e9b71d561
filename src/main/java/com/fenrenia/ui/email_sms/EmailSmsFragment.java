/*
 * Shows the email-to-SMS menu screen: it fills three text views with HTML-formatted help strings
 * and turns taps on five rows into navigation. Three rows ask the hosting EmailSmsActivity to push
 * an EmailSmsShowTutorialFragment built for one tutorial type, together with that type's matching
 * tag. The other two rows start separate activities: the allowed-addresses list, with a type
 * extra, and the settings screen. The view fields and click handlers are wired by ButterKnife.bind
 * in onCreateView, so the fields hold views only after that call. Every action that goes through
 * the activity first checks the host type, so under any other host those taps and the title update
 * do nothing.
 */
package com.fenrenia.ui.email_sms;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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
import com.fenrenia.ui.email_sms_settings.EmailSmsSettingsActivity;

public class EmailSmsFragment extends Fragment {
    public static final String TAG = "EmailSmsFragment";

    @BindView(R.id.textView8)
    TextView textView8;

    @BindView(R.id.textView9)
    TextView textView9;

    @BindView(R.id.textView)
    TextView textView;

    /**
     * The attached Bundle is empty; this fragment reads no arguments.
     */
    public static EmailSmsFragment newInstance() {
        Bundle args = new Bundle();

        EmailSmsFragment fragment = new EmailSmsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_email_sms, container, false);
        // Must run before the setText calls below, because until bind assigns them the three
        // TextView fields are null; it also attaches the five row click handlers.
        ButterKnife.bind(this, v);

        // Html.fromHtml turns the markup in each string resource into styled text.
        textView8.setText(Html.fromHtml(getString(R.string.email_sms_text_2)));
        textView9.setText(Html.fromHtml(getString(R.string.email_sms_text_6)));
        textView.setText(Html.fromHtml(getString(R.string.email_sms_text_7)));
        // Only this view gets LinkMovementMethod, so only its link spans respond to taps; links in
        // textView8 and textView9 stay inert.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Doing this in onResume rather than onCreateView re-applies the title every time this
        // fragment resumes, not only when its view is first built.
        if (getActivity() instanceof EmailSmsActivity) {
            ((EmailSmsActivity) getActivity()).setActionBarTitle(getString(R.string.email_sms));
        }
    }

    /**
     * The integer type and its string tag are passed as a matching pair; if the host is not an
     * EmailSmsActivity the tap is ignored.
     */
    @OnClick(R.id.rl_send_sms_using_email) public void onClickSendSmsUsingEmail() {
        if (getActivity() instanceof EmailSmsActivity) {
            ((EmailSmsActivity) getActivity()).openFragment(EmailSmsShowTutorialFragment.newInstance(EmailSmsShowTutorialFragment.SENDING_SMS_USING_EMAIL),
                    EmailSmsShowTutorialFragment.SENDING_SMS_USING_EMAIL_TAG, true);
        }
    }

    /**
     * Same pattern as above, for the contact-groups tutorial (type 2).
     */
    @OnClick(R.id.rl_sms_to_contact_groups) public void onClickSmsToContactGroups() {
        if (getActivity() instanceof EmailSmsActivity) {
            ((EmailSmsActivity) getActivity()).openFragment(EmailSmsShowTutorialFragment.newInstance(EmailSmsShowTutorialFragment.EMAIL_SMS_TO_CONTACT_GROUPS),
                    EmailSmsShowTutorialFragment.EMAIL_SMS_TO_CONTACT_GROUPS_TAG, true);
        }
    }

    /**
     * Same pattern again, for the authenticated email-to-SMS tutorial (type 3).
     */
    @OnClick(R.id.rl_authenticated_email_to_sms) public void onAuthenticatedEmailToSmsClick() {
        if (getActivity() instanceof EmailSmsActivity) {
            ((EmailSmsActivity) getActivity()).openFragment(EmailSmsShowTutorialFragment.newInstance(EmailSmsShowTutorialFragment.AUTHENTICATED_EMAIL_TO_SMS),
                    EmailSmsShowTutorialFragment.AUTHENTICATED_EMAIL_TO_SMS_TAG, true);
        }
    }

    @OnClick(R.id.rl_allowed_email_addresses) public void onAllowedEmailAddressesClick() {
        Intent intent = new Intent(getActivity(), AllowedEmailAddressesActivity.class);
        // AllowedEmailAddressesActivity reads the "type" extra: 1, the SMS addresses.
        intent.putExtra("type", AllowedEmailAddressesPresenter.SMS_TYPE);
        startActivity(intent);
    }

    /**
     * Starts the settings activity with no extras, unlike the allowed-addresses row, and it does
     * so regardless of which activity hosts this fragment.
     */
    @OnClick(R.id.rl_strip_email_signatures) public void onStripEmailSignaturesClick() {
        startActivity(new Intent(getActivity(), EmailSmsSettingsActivity.class));
    }
}
