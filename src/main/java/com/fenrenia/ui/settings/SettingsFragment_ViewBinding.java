/*
 * Wires the settings fragment's view fields to views inside an inflated layout, and later releases
 * them. The constructor looks up each view by its resource id and assigns it to the matching field
 * on the target. unbind nulls the same fields. The constructor runs on the UI thread once the
 * layout exists, and unbind may succeed only once per instance.
 */
package com.fenrenia.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;
import com.fenrenia.ui.SettingsView;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the requested class. A layout change therefore breaks binding at once instead of
    // leaving a null field.
    target.layoutAutoTopUpAccount = Utils.findRequiredViewAsType(source, R.id.layout_auto_top_up_account, "field 'layoutAutoTopUpAccount'", ConstraintLayout.class);
    target.tvAutomaticallyTopAccountValue = Utils.findRequiredViewAsType(source, R.id.tv_automatically_top_account_value, "field 'tvAutomaticallyTopAccountValue'", TextView.class);
    target.viewAccountGoesBelow = Utils.findRequiredViewAsType(source, R.id.view_account_goes_below, "field 'viewAccountGoesBelow'", SettingsView.class);
    target.viewTimeZone = Utils.findRequiredViewAsType(source, R.id.view_time_zone, "field 'viewTimeZone'", SettingsView.class);
    target.viewCurrency = Utils.findRequiredViewAsType(source, R.id.view_currency, "field 'viewCurrency'", SettingsView.class);
    target.viewAccountOwnerContact = Utils.findRequiredViewAsType(source, R.id.view_account_owner_contact, "field 'viewAccountOwnerContact'", SettingsView.class);
    target.viewFileUploads = Utils.findRequiredViewAsType(source, R.id.view_file_uploads, "field 'viewFileUploads'", SettingsView.class);
    target.viewShowNumber = Utils.findRequiredViewAsType(source, R.id.view_show_number, "field 'viewShowNumber'", SettingsView.class);
    target.viewShowBusinessName = Utils.findRequiredViewAsType(source, R.id.view_show_business_name, "field 'viewShowBusinessName'", SettingsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // The target reference is cleared before the fields are, so a second unbind fails here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAutoTopUpAccount = null;
    target.tvAutomaticallyTopAccountValue = null;
    target.viewAccountGoesBelow = null;
    target.viewTimeZone = null;
    target.viewCurrency = null;
    target.viewAccountOwnerContact = null;
    target.viewFileUploads = null;
    target.viewShowNumber = null;
    target.viewShowBusinessName = null;
  }
}
