/*
 * Looks up the fragment's recycler view, empty-list view, swipe refresh layout and progress bar by
 * id under the given root and assigns them to its fields. unbind nulls those fields again, so the
 * fragment stops holding views from the old layout.
 */
package com.fenrenia.ui.history_and_reporting.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;
import com.fenrenia.ui.EmptyListView;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another
    // class, and the quoted field name appears in that error.
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    target.emptyListLayout = Utils.findRequiredViewAsType(source, R.id.empty_list_layout, "field 'emptyListLayout'", EmptyListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // The target is nulled on the first call, so a second unbind fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecyclerView = null;
    target.emptyListLayout = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
  }
}
