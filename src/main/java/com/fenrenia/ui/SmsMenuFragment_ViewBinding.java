/*
 * Connects the SMS menu layout to SmsMenuFragment. The constructor looks up seven required row
 * views by id and keeps each one in a field. It gives each row a click listener that calls the
 * matching handler on the fragment. unbind undoes this: it removes every listener and drops every
 * reference so the fragment and its views can be freed, and it is allowed to run only once per
 * binding. The listeners are ButterKnife DebouncingOnClickListeners, which drop a click that
 * arrives while a previous click is still being handled.
 */
package com.fenrenia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class SmsMenuFragment_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind, and unbind treats null as the sign that the
   * bindings were already cleared.
   */
  private SmsMenuFragment target;

  /**
   * The row views are stored only so that unbind can detach their listeners later.
   */
  private View rlSendQuickSmsView;

  private View rlSmsCampaignView;

  private View rlHistoryAndReportingView;

  private View rlMessengerView;

  private View rlTemplatesView;

  private View rlEmailSmsView;

  private View rlSettingsView;

  @UiThread
  public SmsMenuFragment_ViewBinding(final SmsMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the id is missing from
    // the layout. The message then names the handler that could not be wired.
    view = Utils.findRequiredView(source, R.id.rl_send_quick_sms, "method 'onSendSmsClick'");
    rlSendQuickSmsView = view;
    // Each anonymous listener captures the final constructor parameter, not the field. Nulling the
    // field therefore does not cut the listener's link to the fragment, and only removing the
    // listener in unbind does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendSmsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sms_campaign, "method 'onSmsCampaignClick'");
    rlSmsCampaignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsCampaignClick();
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
    view = Utils.findRequiredView(source, R.id.rl_messenger, "method 'onMessengerClick'");
    rlMessengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessengerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_templates, "method 'onTemplatesClick'");
    rlTemplatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplatesClick();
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
    // A second unbind throws instead of passing silently, because by then the view fields are
    // already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is cleared before its reference is dropped, so the row no longer holds the
    // listener or, through it, the fragment.
    rlSendQuickSmsView.setOnClickListener(null);
    rlSendQuickSmsView = null;
    rlSmsCampaignView.setOnClickListener(null);
    rlSmsCampaignView = null;
    rlHistoryAndReportingView.setOnClickListener(null);
    rlHistoryAndReportingView = null;
    rlMessengerView.setOnClickListener(null);
    rlMessengerView = null;
    rlTemplatesView.setOnClickListener(null);
    rlTemplatesView = null;
    rlEmailSmsView.setOnClickListener(null);
    rlEmailSmsView = null;
    rlSettingsView.setOnClickListener(null);
    rlSettingsView = null;
  }
}
