/*
 * Binds the fragment's annotated fields to views in an inflated layout, wires the country row's
 * click to onCountryClick, and undoes both in unbind. The constructor finds each required view by
 * id and fails if any is missing or of the wrong type. unbind clears the fields and the listener,
 * and can succeed only once per binding.
 */
package com.fenrenia.ui.contacts.edit_contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class EditContactFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private EditContactFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View countryLayoutView;

  @UiThread
  public EditContactFragment_ViewBinding(final EditContactFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view is not an EditText; the quoted text
    // names the field in that error.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmailAddress'", EditText.class);
    target.etFaxNumber = Utils.findRequiredViewAsType(source, R.id.et_fax_number, "field 'etFaxNumber'", EditText.class);
    target.etOrganizationName = Utils.findRequiredViewAsType(source, R.id.et_organization_name, "field 'etOrganizationName'", EditText.class);
    target.etCustomField1 = Utils.findRequiredViewAsType(source, R.id.custom_field_1, "field 'etCustomField1'", EditText.class);
    target.etCustomField2 = Utils.findRequiredViewAsType(source, R.id.custom_field_2, "field 'etCustomField2'", EditText.class);
    target.etCustomField3 = Utils.findRequiredViewAsType(source, R.id.custom_field_3, "field 'etCustomField3'", EditText.class);
    target.etCustomField4 = Utils.findRequiredViewAsType(source, R.id.custom_field_4, "field 'etCustomField4'", EditText.class);
    target.etLine1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'etLine1'", EditText.class);
    target.etLine2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'etLine2'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'etState'", EditText.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", EditText.class);
    target.ivCountryIcon = Utils.findRequiredViewAsType(source, R.id.iv_country_icon, "field 'ivCountryIcon'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    // The country row is looked up once as a plain View because it serves both as a field and as
    // the click source; it is then cast for the field.
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'onCountryClick'");
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    countryLayoutView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives while an earlier one
    // is still being handled, so the chooser is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContactFragment target = this.target;
    // A second call to unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared first, so even a later failure in this method cannot let a repeat call
    // through.
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etMobileNumber = null;
    target.etEmailAddress = null;
    target.etFaxNumber = null;
    target.etOrganizationName = null;
    target.etCustomField1 = null;
    target.etCustomField2 = null;
    target.etCustomField3 = null;
    target.etCustomField4 = null;
    target.etLine1 = null;
    target.etLine2 = null;
    target.etCity = null;
    target.etState = null;
    target.etPostalCode = null;
    target.ivCountryIcon = null;
    target.tvCountry = null;
    target.countryLayout = null;

    // Removing the listener drops the anonymous click handler, which holds a reference to the
    // fragment.
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
  }
}
