/*
 * Connects the fragment's annotated fields to the views in its inflated layout and routes
 * save-button clicks to onSaveClick, while unbind reverses both. Each lookup fails with the quoted
 * field or method name when its id is missing from the layout.
 */
package com.fenrenia.ui.delivery_report_rules.add_edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class AddDeliveryReportRuleFragment_ViewBinding implements Unbinder {
  private AddDeliveryReportRuleFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View btnSave;

  @UiThread
  public AddDeliveryReportRuleFragment_ViewBinding(final AddDeliveryReportRuleFragment target,
      View source) {
    this.target = target;

    View view;
    target.etRuleName = Utils.findRequiredViewAsType(source, R.id.et_rule_name, "field 'etRuleName'", EditText.class);
    target.spinnerMatchType = Utils.findRequiredViewAsType(source, R.id.spinnerMatchType, "field 'spinnerMatchType'", Spinner.class);
    target.spinnerAction = Utils.findRequiredViewAsType(source, R.id.spinnerAction, "field 'spinnerAction'", Spinner.class);
    target.etActionAddress = Utils.findRequiredViewAsType(source, R.id.et_action_address, "field 'etActionAddress'", EditText.class);
    target.switchEnabled = Utils.findRequiredViewAsType(source, R.id.switch_enabled, "field 'switchEnabled'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    btnSave = view;
    // The debouncing listener drops further clicks until the main thread has moved past the
    // handled one, so a quick double tap calls onSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeliveryReportRuleFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the listener stops the fragment and its old views from holding on to
    // each other after unbinding.
    target.etRuleName = null;
    target.spinnerMatchType = null;
    target.spinnerAction = null;
    target.etActionAddress = null;
    target.switchEnabled = null;

    btnSave.setOnClickListener(null);
    btnSave = null;
  }
}
