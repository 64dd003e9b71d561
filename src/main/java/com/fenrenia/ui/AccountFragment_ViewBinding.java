/*
 * Connects an AccountFragment to its inflated view. The constructor looks up four rows, stores the
 * sub-accounts row in the fragment's field and routes each row's clicks to the matching handler.
 * unbind reverses this once: it clears the field and the listeners and drops the fragment
 * reference.
 */
package com.fenrenia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private AccountFragment target;

  private View rlSubaccountsView;

  private View rlTopUpAccountView;

  private View rlCreditCardsView;

  private View rlBillingMasterView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception with the given description if the id is missing from
    // source, so a layout that lacks one of these rows fails at binding time rather than on a
    // click.
    view = Utils.findRequiredView(source, R.id.rl_subaccounts, "field 'rlSubaccounts' and method 'onSubaccountsClick'");
    target.rlSubaccounts = Utils.castView(view, R.id.rl_subaccounts, "field 'rlSubaccounts'", RelativeLayout.class);
    rlSubaccountsView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one was already handled, so a
    // quick double tap starts the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubaccountsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_up_account, "method 'onTopUpAccountClick'");
    rlTopUpAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopUpAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_credit_cards, "method 'onCreditCardsClick'");
    rlCreditCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditCardsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_billing_master, "method 'onBillingMaster'");
    rlBillingMasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillingMaster();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind throws IllegalStateException instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubaccounts = null;

    // Removing the listeners matters because each anonymous listener holds the fragment, so a view
    // that outlives the fragment would otherwise keep it in memory.
    rlSubaccountsView.setOnClickListener(null);
    rlSubaccountsView = null;
    rlTopUpAccountView.setOnClickListener(null);
    rlTopUpAccountView = null;
    rlCreditCardsView.setOnClickListener(null);
    rlCreditCardsView = null;
    rlBillingMasterView.setOnClickListener(null);
    rlBillingMasterView = null;
  }
}
