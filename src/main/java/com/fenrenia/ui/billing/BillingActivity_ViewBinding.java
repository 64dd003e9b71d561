/*
 * Binds the billing screen's toolbar, tab strip and pager from the activity's view tree into the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches from
 * the window's decor view, and each required lookup fails at bind time if an id is missing or has
 * the wrong type.
 */
package com.fenrenia.ui.billing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class BillingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as cleared, which is what the
     * second-unbind check tests.
     */
    private BillingActivity target;

    @UiThread
    public BillingActivity_ViewBinding(BillingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillingActivity_ViewBinding(BillingActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
