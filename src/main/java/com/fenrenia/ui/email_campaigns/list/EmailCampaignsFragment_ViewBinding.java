/*
 * Connects the campaigns fragment's progress bar, recycler list and swipe-refresh container to
 * their views under the given root. It releases all three on unbind, so one binding object matches
 * a single view lifetime of the fragment.
 */
package com.fenrenia.ui.email_campaigns.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class EmailCampaignsFragment_ViewBinding implements Unbinder {
    private EmailCampaignsFragment target;

    @UiThread
    public EmailCampaignsFragment_ViewBinding(EmailCampaignsFragment target, View source) {
        this.target = target;

        // The three lookups run in order and each throws on a missing or mistyped view, so a
        // failure partway leaves the earlier fields set.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.emailCampaignsRecyclerView = Utils.findRequiredViewAsType(source, R.id.emailCampaignsRecyclerView, "field 'emailCampaignsRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailCampaignsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes this binding single-use: another unbind call throws at the
        // check above.
        this.target = null;

        // Setting the fields to null drops the fragment's references to the destroyed views until
        // the next bind.
        target.progressBar = null;
        target.emailCampaignsRecyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
