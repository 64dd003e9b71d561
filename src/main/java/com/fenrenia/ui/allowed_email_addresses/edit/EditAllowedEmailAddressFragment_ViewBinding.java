/*
 * Connects the fragment's view fields to views found under a root view. It sends checked changes
 * to the four radio handlers and clicks to the picker row, save button and info icon. The
 * constructor does all lookups and listener setup at once. unbind reverses it by clearing the
 * fragment's fields and detaching every listener. After the first unbind, this instance can't be
 * unbound again.
 */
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

public class EditAllowedEmailAddressFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private EditAllowedEmailAddressFragment target;

  /**
   * These view references are kept separately from the fragment fields so unbind can still remove
   * listeners after those fields are nulled; save and info views have no fragment field at all.
   */
  private View rbSharedNumberView;

  private View rbMobileNumberView;

  private View rbBusinessNameView;

  private View rbDedicatedNumberView;

  private View dedicatedNumberView;

  private View btnSaveView;

  private View ivEmailAddressInfoView;

  @UiThread
  public EditAllowedEmailAddressFragment_ViewBinding(final EditAllowedEmailAddressFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the described field or method when the id is
    // absent from the layout.
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmailAddress'", EditText.class);
    // Looked up once and then cast, because the same view feeds both the fragment field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.rb_shared_number, "field 'rbSharedNumber' and method 'onSharedNumberChecked'");
    target.rbSharedNumber = Utils.castView(view, R.id.rb_shared_number, "field 'rbSharedNumber'", AppCompatRadioButton.class);
    rbSharedNumberView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onSharedNumberChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mobile_number, "field 'rbMobileNumber' and method 'onMobileNumberClick'");
    target.rbMobileNumber = Utils.castView(view, R.id.rb_mobile_number, "field 'rbMobileNumber'", AppCompatRadioButton.class);
    rbMobileNumberView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onMobileNumberClick(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_business_name, "field 'rbBusinessName' and method 'onBusinessNameClick'");
    target.rbBusinessName = Utils.castView(view, R.id.rb_business_name, "field 'rbBusinessName'", AppCompatRadioButton.class);
    rbBusinessNameView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onBusinessNameClick(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_dedicated_number, "field 'rbDedicatedNumber' and method 'onDedicatedNumberClick'");
    target.rbDedicatedNumber = Utils.castView(view, R.id.rb_dedicated_number, "field 'rbDedicatedNumber'", AppCompatRadioButton.class);
    rbDedicatedNumberView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onDedicatedNumberClick(isChecked);
      }
    });
    target.etCallFrom = Utils.findRequiredViewAsType(source, R.id.et_call_from, "field 'etCallFrom'", EditText.class);
    target.layoutSenderNumber = Utils.findRequiredViewAsType(source, R.id.layout_sender_number, "field 'layoutSenderNumber'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dedicated_number_view, "field 'dedicatedNumberView' and method 'onCallFromClick'");
    // Kept as a plain View since the fragment field is declared as View, so no cast is needed.
    target.dedicatedNumberView = view;
    dedicatedNumberView = view;
    // The debouncing listener filters out rapid repeated clicks, so one tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallFromClick();
      }
    });
    // The save button is bound only for its click; the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email_address_info, "method 'onEmailAddressClick'");
    ivEmailAddressInfoView = view;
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
    // A second unbind fails here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment methods that use these fields must not run after this point.
    target.etEmailAddress = null;
    target.rbSharedNumber = null;
    target.rbMobileNumber = null;
    target.rbBusinessName = null;
    target.rbDedicatedNumber = null;
    target.etCallFrom = null;
    target.layoutSenderNumber = null;
    target.textView = null;
    target.dedicatedNumberView = null;

    ((CompoundButton) rbSharedNumberView).setOnCheckedChangeListener(null);
    rbSharedNumberView = null;
    ((CompoundButton) rbMobileNumberView).setOnCheckedChangeListener(null);
    rbMobileNumberView = null;
    ((CompoundButton) rbBusinessNameView).setOnCheckedChangeListener(null);
    rbBusinessNameView = null;
    ((CompoundButton) rbDedicatedNumberView).setOnCheckedChangeListener(null);
    rbDedicatedNumberView = null;
    dedicatedNumberView.setOnClickListener(null);
    dedicatedNumberView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivEmailAddressInfoView.setOnClickListener(null);
    ivEmailAddressInfoView = null;
  }
}
