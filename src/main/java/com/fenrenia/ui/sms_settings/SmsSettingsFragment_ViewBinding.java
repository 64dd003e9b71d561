/*
 * Connects the eight settings rows of the inflated view to the fragment's click methods. Each row
 * is looked up by id, kept in a field, and given a debouncing listener that calls one handler on
 * the target fragment. unbind detaches every listener and drops the references; it may run only
 * once, and a second call throws.
 */
package com.fenrenia.ui.sms_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class SmsSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and then serves as the marker that bindings are gone.
   */
  private SmsSettingsFragment target;

  /**
   * Each row view is kept only so unbind can remove its listener later.
   */
  private View rlInboundSmsSettingsView;

  private View rlDeliveryReportSettingsView;

  private View rlSmsCharacterLimitView;

  private View rlEmailSmsSettingsView;

  private View rlSmsAllowedAddressesView;

  private View rlUnicodeSmsSettingsView;

  private View rlDefaultCountryCodeView;

  private View rlNumberPoolSettingsView;

  @UiThread
  public SmsSettingsFragment_ViewBinding(final SmsSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout; the text names the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.rl_inbound_sms_settings, "method 'onInboundSmsSettingsClick'");
    rlInboundSmsSettingsView = view;
    // DebouncingOnClickListener ignores a further click from any debounced listener until the main
    // thread has processed the previous one, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, so it keeps the fragment reachable until unbind removes
        // it.
        target.onInboundSmsSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delivery_report_settings, "method 'onDeliveryReportSettingsClick'");
    rlDeliveryReportSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeliveryReportSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sms_character_limit, "method 'onSmsCharacterLimit'");
    rlSmsCharacterLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsCharacterLimit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email_sms_settings, "method 'onEmailSmsSettingsClick'");
    rlEmailSmsSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailSmsSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sms_allowed_addresses, "method 'onSmsAllowedAddressesClick'");
    rlSmsAllowedAddressesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsAllowedAddressesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unicode_sms_settings, "method 'onUnicodeSmsSettingsClick'");
    rlUnicodeSmsSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnicodeSmsSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_default_country_code, "method 'onDefaultCountryCodeClick'");
    rlDefaultCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDefaultCountryCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_number_pool_settings, "method 'onNumberPoolSettingsClick'");
    rlNumberPoolSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberPoolSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checked first, so a second unbind fails before touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous objects that hold the fragment, so the rows no
    // longer reference it; each field is then cleared for the same reason.
    rlInboundSmsSettingsView.setOnClickListener(null);
    rlInboundSmsSettingsView = null;
    rlDeliveryReportSettingsView.setOnClickListener(null);
    rlDeliveryReportSettingsView = null;
    rlSmsCharacterLimitView.setOnClickListener(null);
    rlSmsCharacterLimitView = null;
    rlEmailSmsSettingsView.setOnClickListener(null);
    rlEmailSmsSettingsView = null;
    rlSmsAllowedAddressesView.setOnClickListener(null);
    rlSmsAllowedAddressesView = null;
    rlUnicodeSmsSettingsView.setOnClickListener(null);
    rlUnicodeSmsSettingsView = null;
    rlDefaultCountryCodeView.setOnClickListener(null);
    rlDefaultCountryCodeView = null;
    rlNumberPoolSettingsView.setOnClickListener(null);
    rlNumberPoolSettingsView = null;
  }
}
