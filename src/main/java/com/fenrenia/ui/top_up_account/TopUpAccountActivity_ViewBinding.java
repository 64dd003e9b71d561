/*
 * Connects TopUpAccountActivity to its layout: it fills the four view fields and routes taps on
 * the type and country rows to their handlers, and unbind undoes all of it.
 * ButterKnife.bind(activity) finds this class by its name.
 */
package com.fenrenia.ui.top_up_account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class TopUpAccountActivity_ViewBinding implements Unbinder {
  private TopUpAccountActivity target;

  private View rlSelectTypeView;

  private View rlSelectCountryView;

  @UiThread
  public TopUpAccountActivity_ViewBinding(TopUpAccountActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpAccountActivity_ViewBinding(final TopUpAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the layout or the view has another
    // type, so a layout change fails here instead of later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCountryIcon = Utils.findRequiredViewAsType(source, R.id.iv_country_icon, "field 'ivCountryIcon'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_type, "method 'onSelectTypeClick'");
    rlSelectTypeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more
    // after a handled one, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_country, "method 'onSelectCountryClick'");
    rlSelectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectCountryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpAccountActivity target = this.target;
    // A second unbind throws; nulling target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivCountryIcon = null;
    target.tvCountry = null;
    target.tvTitle = null;

    // Removing the listeners means the row views no longer refer back to the activity.
    rlSelectTypeView.setOnClickListener(null);
    rlSelectTypeView = null;
    rlSelectCountryView.setOnClickListener(null);
    rlSelectCountryView = null;
  }
}
