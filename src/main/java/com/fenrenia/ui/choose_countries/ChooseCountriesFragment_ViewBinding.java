/*
 * Binds the search view and the list of ChooseCountriesFragment to views found by id in the
 * inflated layout, and unbind clears those fields again. Each lookup fails at bind time if the
 * view is missing or has the wrong type.
 */
package com.fenrenia.ui.choose_countries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class ChooseCountriesFragment_ViewBinding implements Unbinder {
  private ChooseCountriesFragment target;

  @UiThread
  public ChooseCountriesFragment_ViewBinding(ChooseCountriesFragment target, View source) {
    this.target = target;

    target.searchViewCountries = Utils.findRequiredViewAsType(source, R.id.searchViewCountries, "field 'searchViewCountries'", SearchView.class);
    target.recyclerViewCountries = Utils.findRequiredViewAsType(source, R.id.recyclerViewCountries, "field 'recyclerViewCountries'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCountriesFragment target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchViewCountries = null;
    target.recyclerViewCountries = null;
  }
}
