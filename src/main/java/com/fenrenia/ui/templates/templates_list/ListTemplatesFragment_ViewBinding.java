/*
 * Connects the fragment's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor looks up each view, fails if one is missing or of another
 * type, and assigns it to the fragment; unbind nulls those fields and drops the stored target.
 */
package com.fenrenia.ui.templates.templates_list;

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

public class ListTemplatesFragment_ViewBinding implements Unbinder {
  private ListTemplatesFragment target;

  @UiThread
  public ListTemplatesFragment_ViewBinding(ListTemplatesFragment target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.templatesListRecyclerView = Utils.findRequiredViewAsType(source, R.id.templatesListRecyclerView, "field 'templatesListRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListTemplatesFragment target = this.target;
    // A second unbind finds the target already null and throws, so it may be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.templatesListRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
  }
}
