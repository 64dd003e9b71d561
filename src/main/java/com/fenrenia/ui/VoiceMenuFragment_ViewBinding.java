/*
 * Connects the voice menu layout to VoiceMenuFragment. The constructor finds four required row
 * views by id, stores each one, and attaches a debouncing click listener that calls the fragment's
 * matching handler. unbind removes all four listeners and drops the references. It may be called
 * only once per binding, and it uses a null target as its already-cleared marker.
 */
package com.fenrenia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class VoiceMenuFragment_ViewBinding implements Unbinder {
  /**
   * target stays non-null until unbind, which checks it to reject a second call.
   */
  private VoiceMenuFragment target;

  private View rlSendVoiceView;

  private View rlHistoryAndReportingView;

  private View rlEmailSmsView;

  private View rlSettingsView;

  @UiThread
  public VoiceMenuFragment_ViewBinding(final VoiceMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.rl_send_voice, "method 'onSendVoiceClick'");
    rlSendVoiceView = view;
    // The listener calls the captured final parameter, so it keeps the fragment reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendVoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_and_reporting, "method 'onHistoryAndReportingClick'");
    rlHistoryAndReportingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryAndReportingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email_sms, "method 'onEmailSmsClick'");
    rlEmailSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailSmsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'onSettingsClick'");
    rlSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throwing on a repeated unbind prevents a null dereference on the already-cleared view fields
    // below.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its view reference is dropped, so no row keeps a path back
    // to the fragment.
    rlSendVoiceView.setOnClickListener(null);
    rlSendVoiceView = null;
    rlHistoryAndReportingView.setOnClickListener(null);
    rlHistoryAndReportingView = null;
    rlEmailSmsView.setOnClickListener(null);
    rlEmailSmsView = null;
    rlSettingsView.setOnClickListener(null);
    rlSettingsView = null;
  }
}
