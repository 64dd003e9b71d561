/*
 * Binds eight views from a fragment's layout onto that fragment's fields, and clears them again.
 * The constructor looks up each view by id inside the given source view, cast to the field's type.
 * unbind nulls the same eight fields and may succeed only once per binding object.
 */
package com.fenrenia.ui.purchase_numbers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class PurchaseNumbersFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks a binding that is already cleared.
   */
  private PurchaseNumbersFragment target;

  @UiThread
  public PurchaseNumbersFragment_ViewBinding(PurchaseNumbersFragment target, View source) {
    this.target = target;

    // The quoted field name is passed with each lookup so that a failed lookup can name the field
    // that could not be bound.
    target.spinnerSearchType = Utils.findRequiredViewAsType(source, R.id.spinner_search_type, "field 'spinnerSearchType'", Spinner.class);
    target.spinnerCountries = Utils.findRequiredViewAsType(source, R.id.spinner_countries, "field 'spinnerCountries'", Spinner.class);
    target.recyclerViewNumbers = Utils.findRequiredViewAsType(source, R.id.recyclerViewNumbers, "field 'recyclerViewNumbers'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.etEnterNumber = Utils.findRequiredViewAsType(source, R.id.et_enter_number, "field 'etEnterNumber'", EditText.class);
    target.tvMonthly = Utils.findRequiredViewAsType(source, R.id.tv_monthly, "field 'tvMonthly'", TextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseNumbersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call hits the check above and
    // throws instead of touching the fragment again.
    this.target = null;

    target.spinnerSearchType = null;
    target.spinnerCountries = null;
    target.recyclerViewNumbers = null;
    target.progressBar = null;
    target.etEnterNumber = null;
    target.tvMonthly = null;
    target.tvSetup = null;
    target.tvTotal = null;
  }
}
