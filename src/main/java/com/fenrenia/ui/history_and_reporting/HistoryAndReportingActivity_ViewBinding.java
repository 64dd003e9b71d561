/*
 * Looks up the activity's toolbar, tab layout and view pager by id under a root view and assigns
 * them to its fields, then nulls those fields on unbind. The one-argument constructor uses the
 * window's decor view as that root, so the activity's content view must already be set.
 */
package com.fenrenia.ui.history_and_reporting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class HistoryAndReportingActivity_ViewBinding implements Unbinder {
  private HistoryAndReportingActivity target;

  @UiThread
  public HistoryAndReportingActivity_ViewBinding(HistoryAndReportingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryAndReportingActivity_ViewBinding(HistoryAndReportingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing under source or the view has
    // another class, and the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAndReportingActivity target = this.target;
    // The target is nulled on the first call, so a second unbind fails here; each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
