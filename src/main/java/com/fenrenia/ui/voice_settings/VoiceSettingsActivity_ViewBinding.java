/*
 * Connects the voice settings activity to its layout. It finds the toolbar and two clickable text
 * views by id, assigns the toolbar to the activity's field, and forwards clicks on the text views
 * to the activity's handlers. unbind undoes all of this and may run only once.
 */
package com.fenrenia.ui.voice_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class VoiceSettingsActivity_ViewBinding implements Unbinder {
    private VoiceSettingsActivity target;
    /**
     * Kept here so unbind can still detach their listeners.
     */
    private View emailToVoiceView, deliveryReportView;

    @UiThread
    public VoiceSettingsActivity_ViewBinding(VoiceSettingsActivity voiceSettingsActivity) {
        // With no explicit root, lookups run against the window's decor view, so the whole
        // activity layout is searched.
        this(voiceSettingsActivity, voiceSettingsActivity.getWindow().getDecorView());
    }

    @UiThread
    public VoiceSettingsActivity_ViewBinding(final VoiceSettingsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        emailToVoiceView = Utils.findRequiredView(source, R.id.tv_email_to_voice, "method 'onEmailToVoiceClick'");
        // The debouncing listener ignores clicks until a re-enable posted to the main thread runs,
        // so a quick double tap calls the handler once.
        emailToVoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmailToVoiceClick();
            }
        });
        deliveryReportView = Utils.findRequiredView(source, R.id.tv_delivery_report, "method 'onDeliveryReport'");
        deliveryReportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeliveryReport();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceSettingsActivity target = this.target;
        // A second unbind fails at once instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        emailToVoiceView.setOnClickListener(null);
        emailToVoiceView = null;
        deliveryReportView.setOnClickListener(null);
        deliveryReportView = null;
    }
}
