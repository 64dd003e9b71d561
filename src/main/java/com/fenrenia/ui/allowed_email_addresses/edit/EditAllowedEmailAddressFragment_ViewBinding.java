package com.fenrenia.ui.allowed_email_addresses.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

/**
 * Assigns the fragment's bound fields from the inflated layout and wires its handlers. unbind
 * undoes both.
 */
public class EditAllowedEmailAddressFragment_ViewBinding implements Unbinder {
  private EditAllowedEmailAddressFragment target;

  /**
   * Views with listeners are kept here so unbind can detach them after the fragment's fields are
   * nulled.
   */
  private View view2131362154;

  private View view2131362153;

  private View view2131362142;

  private View view2131362151;

  private View view2131361885;

  private View view2131361840;

  private View view2131362049;

  @UiThread
  public EditAllowedEmailAddressFragment_ViewBinding(final EditAllowedEmailAddressFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method.
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb_shared_number, "field 'rbSharedNumber' and method 'onSharedNumberChecked'");
    target.rbSharedNumber = Utils.castView(view, R.id.rb_shared_number, "field 'rbSharedNumber'", AppCompatRadioButton.class);
    view2131362154 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSharedNumberChecked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mobile_number, "field 'rbMobileNumber' and method 'onMobileNumberClick'");
    target.rbMobileNumber = Utils.castView(view, R.id.rb_mobile_number, "field 'rbMobileNumber'", AppCompatRadioButton.class);
    view2131362153 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onMobileNumberClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_business_name, "field 'rbBusinessName' and method 'onBusinessNameClick'");
    target.rbBusinessName = Utils.castView(view, R.id.rb_business_name, "field 'rbBusinessName'", AppCompatRadioButton.class);
    view2131362142 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onBusinessNameClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_dedicated_number, "field 'rbDedicatedNumber' and method 'onDedicatedNumberClick'");
    target.rbDedicatedNumber = Utils.castView(view, R.id.rb_dedicated_number, "field 'rbDedicatedNumber'", AppCompatRadioButton.class);
    view2131362151 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDedicatedNumberClick(p1);
      }
    });
    target.etCallFrom = Utils.findRequiredViewAsType(source, R.id.et_call_from, "field 'etCallFrom'", EditText.class);
    target.layoutSenderNumber = Utils.findRequiredViewAsType(source, R.id.layout_sender_number, "field 'layoutSenderNumber'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dedicated_number_view, "field 'dedicatedNumberView' and method 'onCallFromClick'");
    target.dedicatedNumberView = view;
    view2131361885 = view;
    // A click that arrives while another is still being handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallFromClick();
      }
    });
    // btn_save and the info icon have no field in the fragment; only their views are kept, for
    // detaching.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    view2131361840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email_address_info, "method 'onEmailAddressClick'");
    view2131362049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailAddressClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAllowedEmailAddressFragment target = this.target;
    // A second unbind throws. target is cleared first so this guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is gone.
    target.etEmailAddress = null;
    target.rbSharedNumber = null;
    target.rbMobileNumber = null;
    target.rbBusinessName = null;
    target.rbDedicatedNumber = null;
    target.etCallFrom = null;
    target.layoutSenderNumber = null;
    target.textView = null;
    target.dedicatedNumberView = null;

    ((CompoundButton) view2131362154).setOnCheckedChangeListener(null);
    view2131362154 = null;
    ((CompoundButton) view2131362153).setOnCheckedChangeListener(null);
    view2131362153 = null;
    ((CompoundButton) view2131362142).setOnCheckedChangeListener(null);
    view2131362142 = null;
    ((CompoundButton) view2131362151).setOnCheckedChangeListener(null);
    view2131362151 = null;
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
    view2131361840.setOnClickListener(null);
    view2131361840 = null;
    view2131362049.setOnClickListener(null);
    view2131362049 = null;
  }
}
