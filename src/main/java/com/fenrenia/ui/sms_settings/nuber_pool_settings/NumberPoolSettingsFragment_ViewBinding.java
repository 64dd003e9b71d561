/*
 * Wires the number-pool fragment to its inflated layout. It looks up both radio buttons and the
 * save button, stores the radio buttons in the fragment's fields, and routes their checked-change
 * and click events to the fragment's handler methods. It keeps its own reference to each view so
 * unbind can detach the listeners and clear the fragment's fields, after which the binding cannot
 * be reused.
 */
package com.fenrenia.ui.sms_settings.nuber_pool_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class NumberPoolSettingsFragment_ViewBinding implements Unbinder {
  private NumberPoolSettingsFragment target;

  private View radioButton1Bound;
  private View radioButton2Bound;
  private View btnSaveBound;

  @UiThread
  public NumberPoolSettingsFragment_ViewBinding(final NumberPoolSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming this field and method if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.radioButton1, "field 'radioButton1' and method 'onRbBtn1Checked'");
    target.radioButton1 = Utils.castView(view, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    radioButton1Bound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onRbBtn1Checked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton2, "field 'radioButton2' and method 'onRbBtn2Checked'");
    target.radioButton2 = Utils.castView(view, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    radioButton2Bound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onRbBtn2Checked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    btnSaveBound = view;
    // ButterKnife's debouncing listener suppresses a click arriving right after another, so
    // near-simultaneous taps call onSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberPoolSettingsFragment target = this.target;
    // A second unbind call throws here, because target is cleared first so that this check catches
    // repeats.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton1 = null;
    target.radioButton2 = null;

    ((CompoundButton) radioButton1Bound).setOnCheckedChangeListener(null);
    radioButton1Bound = null;
    ((CompoundButton) radioButton2Bound).setOnCheckedChangeListener(null);
    radioButton2Bound = null;
    btnSaveBound.setOnClickListener(null);
    btnSaveBound = null;
  }
}
