package com.fenrenia.ui.send_sms_campaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

/**
 * Binds the fragment's fields and click handlers from one root view, and undoes both in unbind().
 */
public class SendSmsCampaignFragment_ViewBinding implements Unbinder {
    private SendSmsCampaignFragment target;

    /**
     * Only views with a click listener are kept here, so unbind() can detach each listener. Views
     * bound to a field alone are not kept.
     */
    private View view7f0a0263;
    private View view7f0a00e1;
    private View view7f0a02c6;
    private View view7f0a00fa;
    private View view7f0a0261;
    private View view7f0a0270;
    private View view7f0a0103;
    private View view7f0a010d;
    private View view7f0a02b3;

    @UiThread
    public SendSmsCampaignFragment_ViewBinding(final SendSmsCampaignFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onClickFrom'");
        target.tvFrom = Utils.castView(view, R.id.tv_from, "field 'tvFrom'", TextView.class);
        view7f0a0263 = view;
        // Debounced, so a second tap on any debounced view before the next main-loop pass is
        // dropped. A fast double tap calls onClickFrom once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFrom();
            }
        });
        target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
        target.tvCharactersCount = Utils.findRequiredViewAsType(source, R.id.tv_characters_count, "field 'tvCharactersCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.input_add_recipient, "field 'inputAddRecipient' and method 'onAddRecipientClick'");
        target.inputAddRecipient = Utils.castView(view, R.id.input_add_recipient, "field 'inputAddRecipient'", TextView.class);
        view7f0a00e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddRecipientClick();
            }
        });
        target.etCampaignName = Utils.findRequiredViewAsType(source, R.id.et_campaign_name, "field 'etCampaignName'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.view_select_dedicated_number, "field 'viewSelectDedicatedNumber' and method 'onSelectDedicatedNumberClick'");
        // Stored as a plain View with no cast, so the layout may use any view type for this id.
        target.viewSelectDedicatedNumber = view;
        view7f0a02c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectDedicatedNumberClick();
            }
        });
        // Bound only for its click handler. The fragment has no field for this view, so unbind()
        // only detaches the listener.
        view = Utils.findRequiredView(source, R.id.iv_choose_placeholder, "method 'onChoosePlaceholderClick'");
        view7f0a00fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChoosePlaceholderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_first_name, "method 'onFirstNamePlaceholderClick'");
        view7f0a0261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstNamePlaceholderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_last_name, "method 'onLastNamePlaceholderClick'");
        view7f0a0270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLastNamePlaceholderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_info, "method 'onTypeNumbersInfoClick'");
        view7f0a0103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeNumbersInfoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_placeholders_info, "method 'onPlaceholdersInfoClick'");
        view7f0a010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlaceholdersInfoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use_template, "method 'onUseTemplateClick'");
        view7f0a02b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUseTemplateClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendSmsCampaignFragment target = this.target;
        // Clearing target first makes a repeated unbind() fail here instead of nulling fields and
        // listeners a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the views so they are not reachable from it after
        // unbinding.
        target.tvFrom = null;
        target.layoutType = null;
        target.tvTitle = null;
        target.etSms = null;
        target.tvCharactersCount = null;
        target.inputAddRecipient = null;
        target.etCampaignName = null;
        target.etNumber = null;
        target.viewSelectDedicatedNumber = null;

        // Each listener captures the fragment, so leaving it on the view would keep the fragment
        // reachable from the view.
        view7f0a0263.setOnClickListener(null);
        view7f0a0263 = null;
        view7f0a00e1.setOnClickListener(null);
        view7f0a00e1 = null;
        view7f0a02c6.setOnClickListener(null);
        view7f0a02c6 = null;
        view7f0a00fa.setOnClickListener(null);
        view7f0a00fa = null;
        view7f0a0261.setOnClickListener(null);
        view7f0a0261 = null;
        view7f0a0270.setOnClickListener(null);
        view7f0a0270 = null;
        view7f0a0103.setOnClickListener(null);
        view7f0a0103 = null;
        view7f0a010d.setOnClickListener(null);
        view7f0a010d = null;
        view7f0a02b3.setOnClickListener(null);
        view7f0a02b3 = null;
    }
}
