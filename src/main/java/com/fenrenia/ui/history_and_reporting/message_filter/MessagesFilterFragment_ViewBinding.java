/*
 * Connects a MessagesFilterFragment to its inflated layout, and later disconnects it. The
 * constructor looks up each view by id in the source view, assigns it to the fragment's field and
 * puts click listeners on the sub-account row and both date rows that call the fragment's
 * handlers. Those three clickable views are kept so unbind can remove their listeners. unbind
 * nulls every field and listener and may run only once per binding.
 */
package com.fenrenia.ui.history_and_reporting.message_filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class MessagesFilterFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind and used there to detect a second call.
     */
    private MessagesFilterFragment target;

    private View rlDateFromView;
    private View rlDateToView;
    private View rlSubaccountView;

    @UiThread
    public MessagesFilterFragment_ViewBinding(final MessagesFilterFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife throws if a view is missing or has another type; the quoted text names the
        // field in that error.
        target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_from_date, "field 'tvFromDate'", TextView.class);
        target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tv_to_date, "field 'tvToDate'", TextView.class);
        target.tvSubaccount = Utils.findRequiredViewAsType(source, R.id.tv_subaccount, "field 'tvSubaccount'", TextView.class);
        target.etMessageId = Utils.findRequiredViewAsType(source, R.id.et_message_id, "field 'etMessageId'", EditText.class);
        target.etFrom = Utils.findRequiredViewAsType(source, R.id.et_from, "field 'etFrom'", EditText.class);
        target.etTo = Utils.findRequiredViewAsType(source, R.id.et_to, "field 'etTo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_subaccount, "field 'rlSubaccount' and method 'onSubAccountClick'");
        target.rlSubaccount = Utils.castView(view, R.id.rl_subaccount, "field 'rlSubaccount'", RelativeLayout.class);
        rlSubaccountView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so one tap does not start the
        // selection activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubAccountClick();
            }
        });
        target.rlMessageId = Utils.findRequiredViewAsType(source, R.id.rl_message_id, "field 'rlMessageId'", RelativeLayout.class);
        target.rlFrom = Utils.findRequiredViewAsType(source, R.id.rl_from, "field 'rlFrom'", RelativeLayout.class);
        target.rlTo = Utils.findRequiredViewAsType(source, R.id.rl_to, "field 'rlTo'", RelativeLayout.class);
        // The date rows have no fragment field and are only looked up here to attach their click
        // handlers.
        view = Utils.findRequiredView(source, R.id.rl_date_from, "method 'onChooseDateFrom'");
        rlDateFromView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseDateFrom();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_date_to, "method 'onChooseDateTo'");
        rlDateToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseDateTo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessagesFilterFragment target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFromDate = null;
        target.tvToDate = null;
        target.tvSubaccount = null;
        target.etMessageId = null;
        target.etFrom = null;
        target.etTo = null;
        target.rlSubaccount = null;
        target.rlMessageId = null;
        target.rlFrom = null;
        target.rlTo = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // call a released target.
        rlSubaccountView.setOnClickListener(null);
        rlSubaccountView = null;
        rlDateFromView.setOnClickListener(null);
        rlDateFromView = null;
        rlDateToView.setOnClickListener(null);
        rlDateToView = null;
    }
}
