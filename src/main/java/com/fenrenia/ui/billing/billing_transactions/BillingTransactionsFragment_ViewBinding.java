/*
 * Binds the transaction fragment's progress bar, list, empty view and swipe layout from the given
 * view tree into its fields, and nulls them on unbind. Each lookup fails at bind time if an id is
 * missing or has the wrong view type.
 */
package com.fenrenia.ui.billing.billing_transactions;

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

public class BillingTransactionsFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by the first unbind; a second call finds it null and throws.
     */
    private BillingTransactionsFragment target;

    @UiThread
    public BillingTransactionsFragment_ViewBinding(BillingTransactionsFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.transactionsList = Utils.findRequiredViewAsType(source, R.id.transactionsList, "field 'transactionsList'", RecyclerView.class);
        target.emptyListLayout = Utils.findRequiredViewAsType(source, R.id.empty_list_layout, "field 'emptyListLayout'", EmptyListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillingTransactionsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment's old views be released once its view tree is
        // gone, even while the fragment itself lives on.
        target.progressBar = null;
        target.transactionsList = null;
        target.emptyListLayout = null;
        target.swipeRefreshLayout = null;
    }
}
