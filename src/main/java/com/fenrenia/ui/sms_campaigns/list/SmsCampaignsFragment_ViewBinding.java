/*
 * Connects the fragment's four annotated view fields to views found in the inflated layout, and
 * clears them again on unbind. Each lookup needs the view to exist with the expected type, and
 * unbind may run only once.
 */
package com.fenrenia.ui.sms_campaigns.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class SmsCampaignsFragment_ViewBinding implements Unbinder {
	private SmsCampaignsFragment target;

	@UiThread
	public SmsCampaignsFragment_ViewBinding(SmsCampaignsFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws IllegalStateException when the view is missing or is not
		// of the given class, and the quoted field name goes into that error.
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.smsCampaignsRecyclerView = Utils.findRequiredViewAsType(source, R.id.smsCampaignsRecyclerView, "field 'smsCampaignsRecyclerView'", RecyclerView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
		target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SmsCampaignsFragment target = this.target;
		// A second unbind finds target null and throws, so unbind has to be called exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// This drops the fragment's references to its views.
		target.swipeRefreshLayout = null;
		target.smsCampaignsRecyclerView = null;
		target.progressBar = null;
		target.searchView = null;
	}
}
