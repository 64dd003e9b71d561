/*
 * Binds the fragment's username field, send button and progress bar, and routes send-button clicks
 * to onBtnSendClick; unbind undoes both.
 */
package com.fenrenia.ui.forget_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  private View btnSendView;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler: the view is found once, cast to
    // AppCompatButton for btnSend, and kept as btnSendView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onBtnSendClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
    btnSendView = view;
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
    ForgetPasswordFragment target = this.target;
    // Guards against a second unbind, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.btnSend = null;
    target.progressBar = null;

    // Detaching the listener drops its captured reference to the fragment.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
