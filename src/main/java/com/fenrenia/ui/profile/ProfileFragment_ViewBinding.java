/*
 * Connects ProfileFragment's annotated fields and click methods to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id, assigns it into the fragment,
 * and attaches debounced listeners to the two buttons. It keeps those two views so unbind can
 * detach the listeners again.
 */
package com.fenrenia.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View btnEditView;
  private View btnChangePasswordView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field if the layout lacks the id or the view
    // has a different type.
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmailAddress'", EditText.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onBtnEditClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    btnEditView = view;
    // Debounced, so a quick second tap is dropped and the edit handler does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btnChangePassword' and method 'onChangePswdBtnClick'");
    target.btnChangePassword = Utils.castView(view, R.id.btn_change_password, "field 'btnChangePassword'", TextView.class);
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangePswdBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailAddress = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etPhoneNumber = null;
    target.btnEdit = null;
    target.btnChangePassword = null;

    // Listeners are removed so the views no longer hold the fragment through them.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
  }
}
