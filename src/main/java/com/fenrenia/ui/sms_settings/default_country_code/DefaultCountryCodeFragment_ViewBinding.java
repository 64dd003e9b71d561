/*
 * Fills the fragment's spinnerCountry and btnSave fields from the inflated view and sends
 * save-button clicks to onSave; unbind clears both fields and the listener, and throws if run
 * twice.
 */
package com.fenrenia.ui.sms_settings.default_country_code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class DefaultCountryCodeFragment_ViewBinding implements Unbinder {
  private DefaultCountryCodeFragment target;

  private View btnSaveView;

  @UiThread
  public DefaultCountryCodeFragment_ViewBinding(final DefaultCountryCodeFragment target,
      View source) {
    this.target = target;

    View view;
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinner_country, "field 'spinnerCountry'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSave'");
    // castView fails with a message naming the field if the view with this id is not an
    // AppCompatButton.
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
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
    // A local copy keeps the fragment reachable, so its fields can still be cleared after
    // this.target is set to null.
    DefaultCountryCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerCountry = null;
    target.btnSave = null;

    // The listener holds the fragment, so it is removed as well.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
