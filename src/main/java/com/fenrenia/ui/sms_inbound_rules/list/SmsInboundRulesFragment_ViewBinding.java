/*
 * Connects the inbound-rules list fragment to its progress bar and rule list, found by id in the
 * given view, and releases both on unbind.
 */
package com.fenrenia.ui.sms_inbound_rules.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class SmsInboundRulesFragment_ViewBinding implements Unbinder {
    private SmsInboundRulesFragment target;

    @UiThread
    public SmsInboundRulesFragment_ViewBinding(SmsInboundRulesFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The names differ: the view is looked up under the id inboundRulesList but stored in the
        // field inboundRulesRecyclerView.
        target.inboundRulesRecyclerView = Utils.findRequiredViewAsType(source, R.id.inboundRulesList, "field 'inboundRulesRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmsInboundRulesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind throws at the check above instead of
        // running again.
        this.target = null;

        target.progressBar = null;
        target.inboundRulesRecyclerView = null;
    }
}
