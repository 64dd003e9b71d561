/*
 * ButterKnife binding for ForgetUsernameFragment: the constructor looks up each annotated widget
 * in the inflated root by id, failing fast if one is missing or of the wrong type, and routes
 * send-button clicks to onBtnSendClick. unbind releases those references and the click listener,
 * and may be called only once.
 */
package com.fenrenia.ui.forget_username;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class ForgetUsernameFragment_ViewBinding implements Unbinder {
  private ForgetUsernameFragment target;

  /**
   * Kept so unbind can detach the click listener after target.btnSend has been cleared.
   */
  private View btnSendView;

  @UiThread
  public ForgetUsernameFragment_ViewBinding(final ForgetUsernameFragment target, View source) {
    this.target = target;

    View view;
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", Spinner.class);
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinner_country, "field 'spinnerCountry'", Spinner.class);
    target.etInputField = Utils.findRequiredViewAsType(source, R.id.et_input_field, "field 'etInputField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onBtnSendClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
    btnSendView = view;
    // The debouncing listener swallows a second tap that arrives before the first has been
    // processed, limiting duplicate send requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSendClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetUsernameFragment target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerType = null;
    target.spinnerCountry = null;
    target.etInputField = null;
    target.btnSend = null;
    target.progressBar = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
