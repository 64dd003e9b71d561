/*
 * Opens the voice message form, then builds its presenter around the fragment with the repository
 * and the preferences helper.
 */
package com.fenrenia.ui.send_voice;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the voice message form.
 */
public class SendVoiceActivity extends HostActivity {

    @Override
    protected void openScreen() {
        SendVoiceFragment fragment = SendVoiceFragment.newInstance();
        openFragment(fragment, null, false);
        new SendVoicePresenter(fragment, Injection.provideRepository(this), PreferenceUtil.getInstance(this));
    }
}
