/*
 * Looks up four child views of the fragment in the given root view, casts each to its expected
 * type and stores it in the fragment's fields. `unbind` later sets those same fields back to null.
 */
package com.fenrenia.ui.contacts.contacts_lists;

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

public class ContactsListsFragment_ViewBinding implements Unbinder {
  /**
   * Points to the bound fragment. It is set to null by `unbind`, so a second `unbind` call can be
   * detected.
   */
  private ContactsListsFragment target;

  @UiThread
  public ContactsListsFragment_ViewBinding(ContactsListsFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails with an error naming the field, given in the string, if the
    // id is missing or the view has another type.
    target.contactsListsRecyclerView = Utils.findRequiredViewAsType(source, R.id.contactsListsRecyclerView, "field 'contactsListsRecyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListsFragment target = this.target;
    // A second call fails here, because the first call already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsListsRecyclerView = null;
    target.searchView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
  }
}
