/*
 * Fills the numbers main fragment's view pager and tab layout from its root view by id, throwing
 * if either is missing or of the wrong type, and sets both back to null on unbind. A second unbind
 * throws IllegalStateException, since the first one clears the target.
 */
package com.fenrenia.ui.numbers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class NumbersMainFragment_ViewBinding implements Unbinder {
    private NumbersMainFragment target;

    @UiThread
    public NumbersMainFragment_ViewBinding(NumbersMainFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NumbersMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
