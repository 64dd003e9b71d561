/*
 * Connects the fragment's four view fields to the views with matching ids in the inflated layout.
 * It clears them again on unbind, so the fragment no longer holds those views.
 */
package com.fenrenia.ui.dedicated_numbers;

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

public class DedicatedNumbersFragment_ViewBinding implements Unbinder {
  private DedicatedNumbersFragment target;

  @UiThread
  public DedicatedNumbersFragment_ViewBinding(DedicatedNumbersFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view is of another
    // type.
    target.recyclerViewDedicatedNumbers = Utils.findRequiredViewAsType(source, R.id.recyclerViewDedicatedNumbers, "field 'recyclerViewDedicatedNumbers'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DedicatedNumbersFragment target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDedicatedNumbers = null;
    target.progressBar = null;
    target.searchView = null;
    target.swipeRefreshLayout = null;
  }
}
