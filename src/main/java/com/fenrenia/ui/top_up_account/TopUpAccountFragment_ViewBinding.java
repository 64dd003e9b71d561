/*
 * Fills the fragment's grid and empty-text fields from the view it inflated, and clears them again
 * in unbind. ButterKnife.bind(fragment, view) finds this class by name.
 */
package com.fenrenia.ui.top_up_account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class TopUpAccountFragment_ViewBinding implements Unbinder {
  private TopUpAccountFragment target;

  @UiThread
  public TopUpAccountFragment_ViewBinding(TopUpAccountFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or names a view of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'tvEmptyList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpAccountFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmptyList = null;
  }
}
