/*
 * Holds ButterKnife's view binding for EmailCampaignDetailsFragment, reached by ButterKnife.bind
 * through this class's name. The constructor finds the four @BindView views in the inflated layout
 * and assigns them to the fragment's package-private fields, and unbind sets those fields back to
 * null.
 */
package com.fenrenia.ui.email_campaigns.email_campaign_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class EmailCampaignDetailsFragment_ViewBinding implements Unbinder {
    private EmailCampaignDetailsFragment target;

    @UiThread
    public EmailCampaignDetailsFragment_ViewBinding(EmailCampaignDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is missing or has
        // another type, so a layout mismatch shows up at bind time.
        target.tvCampaignName = Utils.findRequiredViewAsType(source, R.id.tv_campaign_name, "field 'tvCampaignName'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emailCampaignHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.emailCampaignHistoryRecyclerView, "field 'emailCampaignHistoryRecyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EmailCampaignDetailsFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCampaignName = null;
        target.swipeRefreshLayout = null;
        target.emailCampaignHistoryRecyclerView = null;
        target.progressBar = null;
    }
}
