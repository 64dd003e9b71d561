/*
 * Binds the list fragment's recycler view and progress bar from its view tree, failing at once if
 * either id is missing or has the wrong type. unbind clears both fields again.
 */
package com.fenrenia.ui.allowed_email_addresses.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class AllowedEmailAddressesFragment_ViewBinding implements Unbinder {
    private AllowedEmailAddressesFragment target;

    @UiThread
    public AllowedEmailAddressesFragment_ViewBinding(AllowedEmailAddressesFragment target, View source) {
        this.target = target;

        target.recyclerViewEmailAddresses = Utils.findRequiredViewAsType(source, R.id.recyclerViewEmailAddresses, "field 'recyclerViewEmailAddresses'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllowedEmailAddressesFragment target = this.target;
        // target is nulled by the first unbind, so a second unbind throws instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewEmailAddresses = null;
        target.progressBar = null;
    }
}
