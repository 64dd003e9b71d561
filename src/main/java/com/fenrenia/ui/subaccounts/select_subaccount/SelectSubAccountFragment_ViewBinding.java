/*
 * Connects the sub-account picker fragment to its list, progress bar and search field, found by id
 * in the given view, and releases them on unbind.
 */
package com.fenrenia.ui.subaccounts.select_subaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class SelectSubAccountFragment_ViewBinding implements Unbinder {
    private SelectSubAccountFragment target;

    @UiThread
    public SelectSubAccountFragment_ViewBinding(SelectSubAccountFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the layout lacks the id or holds another view type, so
        // a mismatched layout shows up on the first bind.
        target.subaccountList = Utils.findRequiredViewAsType(source, R.id.subaccountList, "field 'subaccountList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSubAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw.
        this.target = null;

        target.subaccountList = null;
        target.progressBar = null;
        target.searchView = null;
    }
}
