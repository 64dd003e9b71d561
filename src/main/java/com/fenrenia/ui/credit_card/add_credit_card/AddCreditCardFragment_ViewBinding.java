/*
 * Binds AddCreditCardFragment's six EditText fields to their views by id and routes clicks on the
 * CVC info icon to onCvcInfoClick. unbind undoes all of it. Every lookup is required, so a missing
 * id fails at bind time, and the error message names the quoted field or method.
 */
package com.fenrenia.ui.credit_card.add_credit_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class AddCreditCardFragment_ViewBinding implements Unbinder {
  private AddCreditCardFragment target;

  /**
   * Kept so unbind can detach the click listener set here.
   */
  private View cvcInfoView;

  @UiThread
  public AddCreditCardFragment_ViewBinding(final AddCreditCardFragment target, View source) {
    this.target = target;

    View view;
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.etExpiredMonth = Utils.findRequiredViewAsType(source, R.id.et_expired_month, "field 'etExpiredMonth'", EditText.class);
    target.etExpiredYear = Utils.findRequiredViewAsType(source, R.id.et_expired_year, "field 'etExpiredYear'", EditText.class);
    target.etCardCvc = Utils.findRequiredViewAsType(source, R.id.et_card_cvc, "field 'etCardCvc'", EditText.class);
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.etCardBankName = Utils.findRequiredViewAsType(source, R.id.et_card_bank_name, "field 'etCardBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cvc_info, "method 'onCvcInfoClick'");
    cvcInfoView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so rapid taps open only one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCvcInfoClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AddCreditCardFragment target = this.target;
    // Unbinding twice is an error. target is cleared right after this check, so any second call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCardNumber = null;
    target.etExpiredMonth = null;
    target.etExpiredYear = null;
    target.etCardCvc = null;
    target.etCardName = null;
    target.etCardBankName = null;

    // Removing the listener drops the fragment reference held by the anonymous listener.
    cvcInfoView.setOnClickListener(null);
    cvcInfoView = null;
  }
}
