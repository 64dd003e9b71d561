/*
 * Fills the inbox fragment's list, swipe-refresh layout and progress bar from its root view by id,
 * throwing if any is missing or of the wrong type, and sets them back to null on unbind. Unbind
 * works once; a second call throws IllegalStateException because the target is already cleared.
 */
package com.fenrenia.ui.inbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class InboxFragment_ViewBinding implements Unbinder {
    private InboxFragment target;

    @UiThread
    public InboxFragment_ViewBinding(InboxFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is absent.
        target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'historyRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InboxFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historyRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.progressBar = null;
    }
}
