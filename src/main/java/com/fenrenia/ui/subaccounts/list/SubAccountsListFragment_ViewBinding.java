/*
 * Binds the fragment's four view fields by id in the constructor and fails with an error that
 * names the field if a required view is absent or has the wrong type; unbind clears them again.
 */
package com.fenrenia.ui.subaccounts.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class SubAccountsListFragment_ViewBinding implements Unbinder {
  private SubAccountsListFragment target;

  @UiThread
  public SubAccountsListFragment_ViewBinding(SubAccountsListFragment target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.subaccountsRecyclerView = Utils.findRequiredViewAsType(source, R.id.subaccountList, "field 'subaccountsRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAccountsListFragment target = this.target;
    // A second unbind throws, because the first one has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields below are nulled, so the fragment stops holding references to views after
    // unbinding.
    this.target = null;

    target.searchView = null;
    target.subaccountsRecyclerView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
  }
}
