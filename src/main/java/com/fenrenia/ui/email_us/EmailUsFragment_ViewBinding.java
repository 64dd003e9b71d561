/*
 * Connects the fragment's four EditText fields to views in the inflated layout, and clears them
 * again on unbind.
 */
package com.fenrenia.ui.email_us;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class EmailUsFragment_ViewBinding implements Unbinder {
  private EmailUsFragment target;

  @UiThread
  public EmailUsFragment_ViewBinding(EmailUsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view is not an EditText, so a
    // mismatched layout fails at bind time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'etSubject'", EditText.class);
    target.etBody = Utils.findRequiredViewAsType(source, R.id.et_body, "field 'etBody'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailUsFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etEmail = null;
    target.etSubject = null;
    target.etBody = null;
  }
}
