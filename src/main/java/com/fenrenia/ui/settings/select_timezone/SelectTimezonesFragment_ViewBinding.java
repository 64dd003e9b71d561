/*
 * Connects the time-zone picker fragment to its progress bar, zone list and search field, found by
 * id in a given view, and disconnects all three again on unbind.
 */
package com.fenrenia.ui.settings.select_timezone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class SelectTimezonesFragment_ViewBinding implements Unbinder {
  private SelectTimezonesFragment target;

  @UiThread
  public SelectTimezonesFragment_ViewBinding(SelectTimezonesFragment target, View source) {
    this.target = target;

    // Each lookup is by id and by type, and the quoted name only labels the error raised when the
    // layout lacks the view or holds another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.timezonesRecyclerView = Utils.findRequiredViewAsType(source, R.id.timezonesRecyclerView, "field 'timezonesRecyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimezonesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind fail at the check above instead
    // of clearing the fragment twice.
    this.target = null;

    target.progressBar = null;
    target.timezonesRecyclerView = null;
    target.searchView = null;
  }
}
