/*
 * Connects CreditCardsFragment's annotated fields and its add-button handler to views in an
 * inflated layout, and undoes that on unbind. The constructor looks up each required view by id
 * and assigns it to the fragment's fields, failing if one is missing or of the wrong type. unbind
 * may be called only once per binding.
 */
package com.fenrenia.ui.credit_card.credit_card_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class CreditCardsFragment_ViewBinding implements Unbinder {
  private CreditCardsFragment target;

  private View btnAddView;

  @UiThread
  public CreditCardsFragment_ViewBinding(final CreditCardsFragment target, View source) {
    this.target = target;

    View view;
    target.noCardLayout = Utils.findRequiredViewAsType(source, R.id.no_card_layout, "field 'noCardLayout'", LinearLayout.class);
    target.creditCardLayout = Utils.findRequiredViewAsType(source, R.id.credit_card_layout, "field 'creditCardLayout'", ConstraintLayout.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvCardHolderName = Utils.findRequiredViewAsType(source, R.id.tv_card_holder_name, "field 'tvCardHolderName'", TextView.class);
    target.tvCardExpired = Utils.findRequiredViewAsType(source, R.id.tv_card_expired, "field 'tvCardExpired'", TextView.class);
    // The add button is kept in a field so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
    btnAddView = view;
    // The debouncing listener forwards clicks to onAddClick but ignores a click that arrives too
    // soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardsFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noCardLayout = null;
    target.creditCardLayout = null;
    target.tvCardNumber = null;
    target.tvCardHolderName = null;
    target.tvCardExpired = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
