/*
 * Binds the account owner contact layout to AccountOwnerContactFragment. The constructor assigns
 * the four EditText fields and the edit button and gives the button a debouncing click listener
 * that calls onEditClick. unbind nulls those fields on the fragment, removes the listener, and can
 * run only once.
 */
package com.fenrenia.ui.account_owner_contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class AccountOwnerContactFragment_ViewBinding implements Unbinder {
  private AccountOwnerContactFragment target;

  private View btnEditView;

  @UiThread
  public AccountOwnerContactFragment_ViewBinding(final AccountOwnerContactFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, and the
    // field name appears in the error.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmailAddress'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    // btn_edit is used both as a bound field and as a click target, so the view is looked up once
    // and then cast separately.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onEditClick'");
    // castView fails with the field name if the view found is not a TextView.
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the fragment's fields can still be cleared after this.target is set
    // to null.
    AccountOwnerContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etEmailAddress = null;
    target.etPhoneNumber = null;
    target.btnEdit = null;

    // The listener captures the fragment, so it is removed before the view reference is dropped.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
