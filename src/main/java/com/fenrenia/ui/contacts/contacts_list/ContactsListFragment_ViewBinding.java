/*
 * Links the four views of the contacts list layout to the fragment's fields and clears them again.
 * The constructor looks each view up by id in the given root view and checks its type. unbind sets
 * all four fields to null and may run only once.
 */
package com.fenrenia.ui.contacts.contacts_list;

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

public class ContactsListFragment_ViewBinding implements Unbinder {
    private ContactsListFragment target;

    @UiThread
    public ContactsListFragment_ViewBinding(ContactsListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.contactsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.contactsListRecyclerView, "field 'contactsListRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsListFragment target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactsListRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.searchView = null;
        target.progressBar = null;
    }
}
