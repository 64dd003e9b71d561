/*
 * Binds the fragment's two text views and attaches click listeners to three row views, each
 * calling the fragment's matching handler. Unbind may run only once per binding; it nulls the
 * fragment's fields and detaches the listeners.
 */
package com.fenrenia.ui.email_voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class EmailVoiceFragment_ViewBinding implements Unbinder {
  private EmailVoiceFragment target;

  /**
   * The row views are kept only so unbind can remove their listeners; the fragment has no fields
   * for them.
   */
  private View rlAllowedEmailAddressesView;

  private View rlSendVoiceUsingEmailView;

  private View rlAuthenticatedEmailToVoiceView;

  @UiThread
  public EmailVoiceFragment_ViewBinding(final EmailVoiceFragment target, View source) {
    this.target = target;

    View view;
    target.tvSendVoiceMessageText = Utils.findRequiredViewAsType(source, R.id.tv_send_voice_message_text, "field 'tvSendVoiceMessageText'", TextView.class);
    target.tvAuthenticatedEmailText = Utils.findRequiredViewAsType(source, R.id.tv_authenticated_email_text, "field 'tvAuthenticatedEmailText'", TextView.class);
    // The message names the handler, so a missing view reports which method needed it.
    view = Utils.findRequiredView(source, R.id.rl_allowed_email_addresses, "method 'onAllowedEmailAddressesClick'");
    rlAllowedEmailAddressesView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllowedEmailAddressesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_voice_using_email, "method 'onSendVoiceUsingEmailClick'");
    rlSendVoiceUsingEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendVoiceUsingEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_authenticated_email_to_voice, "method 'onAuthenticatedEmailToVoiceClick'");
    rlAuthenticatedEmailToVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthenticatedEmailToVoiceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailVoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendVoiceMessageText = null;
    target.tvAuthenticatedEmailText = null;

    // Clearing the listeners drops their references to the fragment, which each anonymous listener
    // captures as target.
    rlAllowedEmailAddressesView.setOnClickListener(null);
    rlAllowedEmailAddressesView = null;
    rlSendVoiceUsingEmailView.setOnClickListener(null);
    rlSendVoiceUsingEmailView = null;
    rlAuthenticatedEmailToVoiceView.setOnClickListener(null);
    rlAuthenticatedEmailToVoiceView = null;
  }
}
