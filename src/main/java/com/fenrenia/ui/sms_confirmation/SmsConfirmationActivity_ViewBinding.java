/*
 * Connects SmsConfirmationActivity's annotated fields and click handlers to views in its layout.
 * The constructor looks up each required view by id and assigns the five text views straight into
 * the activity's fields. It wires the close, cancel and send views to their handlers through
 * debouncing listeners, and keeps those three views so unbind can detach them. unbind reverses all
 * of this once; a second call throws.
 */
package com.fenrenia.ui.sms_confirmation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class SmsConfirmationActivity_ViewBinding implements Unbinder {
  private SmsConfirmationActivity target;

  private View ivCloseView;

  private View btnCancelView;

  private View btnSendView;

  @UiThread
  public SmsConfirmationActivity_ViewBinding(SmsConfirmationActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsConfirmationActivity_ViewBinding(final SmsConfirmationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, rather than leaving a null field.
    target.tvRecipients = Utils.findRequiredViewAsType(source, R.id.tv_recipients, "field 'tvRecipients'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvCampaignAlert = Utils.findRequiredViewAsType(source, R.id.tvCampaignAlert, "field 'tvCampaignAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSendClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsConfirmationActivity target = this.target;
    // target is cleared before anything else, so any repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecipients = null;
    target.tvCost = null;
    target.tvAccountBalance = null;
    target.tvDeliveryTime = null;
    target.tvCampaignAlert = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer call into it.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
