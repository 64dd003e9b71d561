/*
 * Wires the contact fragment's three EditTexts and its edit button into its fields and attaches a
 * click listener that calls onEditClick. unbind clears the fields, detaches the listener and may
 * run only once per binding.
 */
package com.fenrenia.ui.billing.billing_contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class BillingContactFragment_ViewBinding implements Unbinder {
    private BillingContactFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View editView;

    @UiThread
    public BillingContactFragment_ViewBinding(final BillingContactFragment target, View source) {
        this.target = target;

        target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
        target.etBillingEmail = Utils.findRequiredViewAsType(source, R.id.et_billing_email, "field 'etBillingEmail'", EditText.class);
        target.etBillingMobile = Utils.findRequiredViewAsType(source, R.id.et_billing_mobile, "field 'etBillingMobile'", EditText.class);
        View view;
        // Looked up as a plain View first because it serves both the btnEdit field and the click
        // listener; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onEditClick'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
        editView = view;
        // The debouncing listener drops repeated rapid clicks, so quick taps don't call
        // onEditClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BillingContactFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccountName = null;
        target.etBillingEmail = null;
        target.etBillingMobile = null;
        target.btnEdit = null;

        editView.setOnClickListener(null);
        editView = null;
    }
}
