/*
 * Connects the fragment's annotated fields to views in an inflated layout and wires the report
 * button to its click handler. unbind undoes all of it. The constructor looks up each view by id
 * under the given root and assigns it directly to the fragment's package-private fields. unbind
 * clears those fields and the button listener, so the fragment stops holding the view tree. A
 * binding can be unbound only once; a second call throws.
 */
package com.fenrenia.ui.history_and_reporting.message_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class MessageInfoFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the binding as already cleared; unbind checks it.
   */
  private MessageInfoFragment target;

  /**
   * Kept separately so that unbind can still detach the click listener after the fragment's own
   * field has been nulled.
   */
  private View btnReportIssueView;

  @UiThread
  public MessageInfoFragment_ViewBinding(final MessageInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvMessageId = Utils.findRequiredViewAsType(source, R.id.tv_message_id, "field 'tvMessageId'", TextView.class);
    target.tvStatusCode = Utils.findRequiredViewAsType(source, R.id.tv_status_code, "field 'tvStatusCode'", TextView.class);
    target.tvStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tvStatusText'", TextView.class);
    target.tvErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_error_code, "field 'tvErrorCode'", TextView.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvCarrier = Utils.findRequiredViewAsType(source, R.id.tv_carrier, "field 'tvCarrier'", TextView.class);
    target.tvMessageParts = Utils.findRequiredViewAsType(source, R.id.tv_message_parts, "field 'tvMessageParts'", TextView.class);
    target.tvMessagePrice = Utils.findRequiredViewAsType(source, R.id.tv_message_price, "field 'tvMessagePrice'", TextView.class);
    target.tvFromEmail = Utils.findRequiredViewAsType(source, R.id.tv_from_email, "field 'tvFromEmail'", TextView.class);
    target.tvCustomString = Utils.findRequiredViewAsType(source, R.id.tv_custom_string, "field 'tvCustomString'", TextView.class);
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'tvIssue'", TextView.class);
    target.tvKeyPress = Utils.findRequiredViewAsType(source, R.id.tv_key_press, "field 'tvKeyPress'", TextView.class);
    target.tvAnsweringMachine = Utils.findRequiredViewAsType(source, R.id.tv_answering_machine, "field 'tvAnsweringMachine'", TextView.class);
    // The button is first fetched as a plain View because the same view serves both a field and a
    // click method; the description string names both for the error case.
    view = Utils.findRequiredView(source, R.id.btn_report_issue, "field 'btnReportIssue' and method 'onReportIssueClick'");
    target.btnReportIssue = Utils.castView(view, R.id.btn_report_issue, "field 'btnReportIssue'", AppCompatButton.class);
    btnReportIssueView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens only one
    // report dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReportIssueClick();
      }
    });
    target.layoutKeyPress = Utils.findRequiredViewAsType(source, R.id.layout_key_press, "field 'layoutKeyPress'", ConstraintLayout.class);
    target.layoutAnsweringMachine = Utils.findRequiredViewAsType(source, R.id.layout_answering_machine, "field 'layoutAnsweringMachine'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoFragment target = this.target;
    // A second unbind fails here instead of silently touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvMessageId = null;
    target.tvStatusCode = null;
    target.tvStatusText = null;
    target.tvErrorCode = null;
    target.tvErrorText = null;
    target.tvCountry = null;
    target.tvCarrier = null;
    target.tvMessageParts = null;
    target.tvMessagePrice = null;
    target.tvFromEmail = null;
    target.tvCustomString = null;
    target.tvIssue = null;
    target.tvKeyPress = null;
    target.tvAnsweringMachine = null;
    target.btnReportIssue = null;
    target.layoutKeyPress = null;
    target.layoutAnsweringMachine = null;

    // Removing the listener drops the anonymous class, which holds a reference to the fragment.
    btnReportIssueView.setOnClickListener(null);
    btnReportIssueView = null;
  }
}
