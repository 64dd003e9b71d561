/*
 * Attaches the dashboard fragment's balance text and statistics list to their views in the given
 * root. On unbind it drops both fields and the target, so a single binding object unbinds only
 * once.
 */
package com.fenrenia.ui.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class DashboardFragment_ViewBinding implements Unbinder {
    private DashboardFragment target;

    @UiThread
    public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
        this.target = target;

        // Both lookups are required: a missing id, or a view of another type, throws while binding
        // and leaves the fragment only partly bound.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.recyclerViewStatistics = Utils.findRequiredViewAsType(source, R.id.recyclerViewStatistics, "field 'recyclerViewStatistics'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DashboardFragment target = this.target;
        // target is null only after an earlier unbind, which is why reaching it means a repeated
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalance = null;
        target.recyclerViewStatistics = null;
    }
}
