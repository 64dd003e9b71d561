/*
 * Connects AddInboundRuleFragment's annotated fields and click handlers to views under a given
 * root. The constructor looks up seven required views by id and assigns them into the fragment. It
 * then attaches debouncing listeners to the dedicated-number row and the save button, forwarding
 * to onDedicatedNumberClick and onClickSave. It keeps those two views so unbind can detach their
 * listeners; unbind nulls the fragment's fields and may run only once.
 */
package com.fenrenia.ui.sms_inbound_rules.add_edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class AddInboundRuleFragment_ViewBinding implements Unbinder {
  private AddInboundRuleFragment target;

  private View rlDedicatedNumberView;

  private View btnSaveView;

  @UiThread
  public AddInboundRuleFragment_ViewBinding(AddInboundRuleFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails here with the quoted field name, rather than
    // surfacing later as a null field.
    target.spinnerAction = Utils.findRequiredViewAsType(source, R.id.spinner_action, "field 'spinnerAction'", Spinner.class);
    target.spinnerSearchType = Utils.findRequiredViewAsType(source, R.id.spinner_search_type, "field 'spinnerSearchType'", Spinner.class);
    target.etSearchTerm = Utils.findRequiredViewAsType(source, R.id.et_search_term, "field 'etSearchTerm'", EditText.class);
    target.tvDedicatedNumber = Utils.findRequiredViewAsType(source, R.id.tv_dedicated_number, "field 'tvDedicatedNumber'", TextView.class);
    target.etRuleName = Utils.findRequiredViewAsType(source, R.id.et_rule_name, "field 'etRuleName'", EditText.class);
    target.etActionAddress = Utils.findRequiredViewAsType(source, R.id.et_action_address, "field 'etActionAddress'", EditText.class);
    target.switchEnabled = Utils.findRequiredViewAsType(source, R.id.switch_enabled, "field 'switchEnabled'", SwitchCompat.class);
    // ButterKnife's debouncing listener ignores a tap that arrives in the same frame as one it has
    // just handled, so a double tap does not run the picker or the save twice.
    view = Utils.findRequiredView(source, R.id.rl_dedicated_number, "method 'onDedicatedNumberClick'");
    rlDedicatedNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDedicatedNumberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickSave'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInboundRuleFragment target = this.target;
    // target is cleared first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerAction = null;
    target.spinnerSearchType = null;
    target.etSearchTerm = null;
    target.tvDedicatedNumber = null;
    target.etRuleName = null;
    target.etActionAddress = null;
    target.switchEnabled = null;

    // Removing the listeners stops these views from referencing the fragment once it is unbound.
    rlDedicatedNumberView.setOnClickListener(null);
    rlDedicatedNumberView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
