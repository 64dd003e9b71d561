/*
 * Binds the activity's toolbar field to the view with id toolbar, and clears it on unbind. Each
 * binding object serves one bind and unbind cycle, because unbind drops the target it was built
 * with.
 */
package com.fenrenia.ui.contacts.contacts_lists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class ContactsListsActivity_ViewBinding implements Unbinder {
    private ContactsListsActivity target;

    @UiThread
    public ContactsListsActivity_ViewBinding(ContactsListsActivity target) {
        // With no root view given, the search starts at the window's decor view, so the layout
        // must already be set as content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsListsActivity_ViewBinding(ContactsListsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsListsActivity target = this.target;
        // The first unbind sets target to null, so any later unbind throws here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
