/*
 * Connects the rules fragment's progressBar and deliveryReportRulesList fields to the views with
 * those ids under the given root. unbind releases both, so the fragment holds no view references
 * after its views are gone.
 */
package com.fenrenia.ui.delivery_report_rules.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class DeliveryReportRulesFragment_ViewBinding implements Unbinder {
    private DeliveryReportRulesFragment target;

    @UiThread
    public DeliveryReportRulesFragment_ViewBinding(DeliveryReportRulesFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the root or its view has another type, so
        // both views must exist in the fragment's layout.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.deliveryReportRulesList = Utils.findRequiredViewAsType(source, R.id.deliveryReportRulesList, "field 'deliveryReportRulesList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryReportRulesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared only after target is nulled, so the throw above guards against
        // clearing them twice.
        target.progressBar = null;
        target.deliveryReportRulesList = null;
    }
}
