/*
 * Shows one of five tutorial pages, chosen by an int "type" argument that newInstance stores in
 * the Bundle. onCreateView reads that argument, inflates the layout for the type and fills its
 * TextView with HTML text; for the two "authenticated" types the links in that text are made
 * tappable. Each int constant is paired with a string tag that callers pass along when they show
 * the fragment. onResume sets the EmailSmsActivity title by type, and onDestroy restores the
 * default title of whichever of the two known activities hosts the fragment. The type field is
 * assigned only in onCreateView, so onResume sees the value read there.
 */
package com.fenrenia.ui.email_sms;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.ui.email_voice.EmailVoiceActivity;

public class EmailSmsShowTutorialFragment extends Fragment {
    private static final String TAG = "EmailSmsShowTutorialFra";

    public static final int SENDING_SMS_USING_EMAIL = 1;
    public static final String SENDING_SMS_USING_EMAIL_TAG = "sending_sms_using_email_tag";
    public static final int EMAIL_SMS_TO_CONTACT_GROUPS = 2;
    public static final String EMAIL_SMS_TO_CONTACT_GROUPS_TAG = "email_sms_to_contact_groups_tag";
    public static final int AUTHENTICATED_EMAIL_TO_SMS = 3;
    public static final String AUTHENTICATED_EMAIL_TO_SMS_TAG = "authenticated_email_to_sms_tag";
    public static final int SENDING_VOICE_MESSAGE_USING_EMAIL = 4;
    public static final String SENDING_VOICE_MESSAGE_USING_EMAIL_TAG = "sending_voice_message_using_email_tag";
    public static final int AUTHENTICATED_EMAIL_TO_VOICE = 5;
    public static final String AUTHENTICATED_EMAIL_TO_VOICE_TAG = "authenticated_email_to_voice_tag";

    /**
     * 0 matches none of the constants and remains in place when no arguments are attached.
     */
    private int type = 0;

    public static EmailSmsShowTutorialFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);

        EmailSmsShowTutorialFragment fragment = new EmailSmsShowTutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 for a missing key, which gives the same result as having no
            // arguments.
            type = args.getInt("type");
        }

        // Stays null for a type outside 1 to 5, for example 0; onCreateView then returns null and
        // the fragment has no view.
        View v = null;
        if (type == SENDING_SMS_USING_EMAIL) {
            v = inflater.inflate(R.layout.layout_email_voice, container, false);
            ((TextView) v.findViewById(R.id.textView2)).setText(Html.fromHtml(getString(R.string.send_sms_using_email_text)));
        } else if (type == EMAIL_SMS_TO_CONTACT_GROUPS) {
            v = inflater.inflate(R.layout.layout_email_sms_to_contact_groups, container, false);
        } else if (type == AUTHENTICATED_EMAIL_TO_SMS) {
            v = inflater.inflate(R.layout.layout_authenticated_email_to_sms, container, false);
            TextView textView = v.findViewById(R.id.textView);
            textView.setText(Html.fromHtml(getString(R.string.authenticated_email_to_sms_text)));
            // Link spans become tappable here and for type 5, but not in the text shown for types
            // 1 and 4.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (type == SENDING_VOICE_MESSAGE_USING_EMAIL) {
            v = inflater.inflate(R.layout.layout_send_voice_message_using_email, container, false);
            ((TextView) v.findViewById(R.id.tv_send_voice_message_text)).setText(Html.fromHtml(getString(R.string.send_voice_using_email_text)));
        } else if (type == AUTHENTICATED_EMAIL_TO_VOICE) {
            v = inflater.inflate(R.layout.layout_authenticated_email_to_voice, container, false);
            TextView textView = v.findViewById(R.id.tv_authenticated_email_text);
            textView.setText(Html.fromHtml(getString(R.string.authenticated_email_to_voice_text)));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof EmailSmsActivity) {
            // Types 1 and 3 keep the email_sms title and type 2 clears it; the branches for types
            // 4 and 5 are empty, so those leave the title unchanged.
            if (type == SENDING_SMS_USING_EMAIL) {
                ((EmailSmsActivity) getActivity()).setActionBarTitle(getString(R.string.email_sms));
            } else if (type == EMAIL_SMS_TO_CONTACT_GROUPS) {
                ((EmailSmsActivity) getActivity()).setActionBarTitle("");
            } else if (type == AUTHENTICATED_EMAIL_TO_SMS) {
                ((EmailSmsActivity) getActivity()).setActionBarTitle(getString(R.string.email_sms));
            } else  if (type == SENDING_VOICE_MESSAGE_USING_EMAIL) {

            } else if (type == AUTHENTICATED_EMAIL_TO_VOICE) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // If getActivity() returns null, both instanceof checks fail and nothing happens;
        // otherwise the host's own title replaces whatever onResume set.
        if (getActivity() instanceof EmailSmsActivity) {
            ((EmailSmsActivity) getActivity()).setActionBarTitle(getString(R.string.email_sms));
        }
        if (getActivity() instanceof EmailVoiceActivity) {
            ((EmailVoiceActivity) getActivity()).setActionBarTitle(getString(R.string.email_voice));
        }
    }
}
