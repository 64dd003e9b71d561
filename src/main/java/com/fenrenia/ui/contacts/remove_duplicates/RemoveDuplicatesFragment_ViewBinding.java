/*
 * Attaches the fragment's recyclerView field to the view with id recyclerView inside the given
 * root, and sets it back to null on unbind.
 */
package com.fenrenia.ui.contacts.remove_duplicates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class RemoveDuplicatesFragment_ViewBinding implements Unbinder {
    private RemoveDuplicatesFragment target;

    @UiThread
    public RemoveDuplicatesFragment_ViewBinding(RemoveDuplicatesFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the root has no such id or the view is not a
        // RecyclerView, so a layout mismatch fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemoveDuplicatesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field means a second unbind throws instead of running twice.
        this.target = null;

        target.recyclerView = null;
    }
}
