package com.fenrenia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

/**
 * Keeps each clicked view so unbind can detach its listener. A null target marks the binding as
 * already cleared.
 */
public class SmsMenuFragment_ViewBinding implements Unbinder {
  private SmsMenuFragment target;

  private View view2131362195;

  private View view2131362203;

  private View view2131362184;

  private View view2131362188;

  private View view2131362209;

  private View view2131362181;

  private View view2131362201;

  @UiThread
  public SmsMenuFragment_ViewBinding(final SmsMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.rl_send_quick_sms, "method 'onSendSmsClick'");
    view2131362195 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so rapid taps start only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendSmsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sms_campaign, "method 'onSmsCampaignClick'");
    view2131362203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsCampaignClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_and_reporting, "method 'onHistoryAndReportingClick'");
    view2131362184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryAndReportingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_messenger, "method 'onMessengerClick'");
    view2131362188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessengerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_templates, "method 'onTemplatesClick'");
    view2131362209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplatesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email_sms, "method 'onEmailSmsClick'");
    view2131362181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailSmsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'onSettingsClick'");
    view2131362201 = view;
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
    // A second unbind is an error. Target is nulled first, so any later call fails here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching listeners drops the references to the fragment, so these views cannot call into it
    // after unbind.
    view2131362195.setOnClickListener(null);
    view2131362195 = null;
    view2131362203.setOnClickListener(null);
    view2131362203 = null;
    view2131362184.setOnClickListener(null);
    view2131362184 = null;
    view2131362188.setOnClickListener(null);
    view2131362188 = null;
    view2131362209.setOnClickListener(null);
    view2131362209 = null;
    view2131362181.setOnClickListener(null);
    view2131362181 = null;
    view2131362201.setOnClickListener(null);
    view2131362201 = null;
  }
}
