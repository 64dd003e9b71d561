/*
 * Binds the SendSmsCampaignFragment's view fields to views found under a layout root, and sends
 * clicks on nine views to the fragment's handler methods through debouncing listeners. The
 * constructor does all lookups, casts and listener wiring at once. unbind reverses this and may
 * run only once. Each clickable view is also kept in a field of this class so that unbind can
 * detach its listener, including views the fragment itself never stores.
 */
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

public class SendSmsCampaignFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment is held until unbind; a null here means the bindings were already
     * cleared.
     */
    private SendSmsCampaignFragment target;

    /**
     * These references exist only so that unbind can remove the click listeners; several of them,
     * such as the placeholder and info views, have no matching field on the fragment.
     */
    private View tvFromView;
    private View inputAddRecipientView;
    private View viewSelectDedicatedNumberView;
    private View ivChoosePlaceholderView;
    private View tvFirstNameView;
    private View tvLastNameView;
    private View ivInfoView;
    private View ivPlaceholdersInfoView;
    private View tvUseTemplateView;

    @UiThread
    public SendSmsCampaignFragment_ViewBinding(final SendSmsCampaignFragment target, View source) {
        this.target = target;

        // One scratch variable is reused for each lookup that needs both a field and a click
        // listener.
        View view;
        // findRequiredView throws if the layout has no view with this id, and its error names the
        // field and method in the description string, so every id used here must exist in the
        // inflated layout.
        view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onClickFrom'");
        // castView throws if the found view is not a TextView, so changing the widget type in the
        // layout breaks binding here.
        target.tvFrom = Utils.castView(view, R.id.tv_from, "field 'tvFrom'", TextView.class);
        tvFromView = view;
        // A debouncing listener drops rapid repeat clicks, so the handler is not run twice for one
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFrom();
            }
        });
        // These views only get fields and no click handlers, so nothing here needs to be undone
        // beyond nulling the field.
        target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
        target.tvCharactersCount = Utils.findRequiredViewAsType(source, R.id.tv_characters_count, "field 'tvCharactersCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.input_add_recipient, "field 'inputAddRecipient' and method 'onAddRecipientClick'");
        target.inputAddRecipient = Utils.castView(view, R.id.input_add_recipient, "field 'inputAddRecipient'", TextView.class);
        inputAddRecipientView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddRecipientClick();
            }
        });
        target.etCampaignName = Utils.findRequiredViewAsType(source, R.id.et_campaign_name, "field 'etCampaignName'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.view_select_dedicated_number, "field 'viewSelectDedicatedNumber' and method 'onSelectDedicatedNumberClick'");
        // Stored as a plain View with no cast, so any widget type can hold this id.
        target.viewSelectDedicatedNumber = view;
        viewSelectDedicatedNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectDedicatedNumberClick();
            }
        });
        // Bound only for its click method, so the view is kept in this class and never exposed on
        // the fragment.
        view = Utils.findRequiredView(source, R.id.iv_choose_placeholder, "method 'onChoosePlaceholderClick'");
        ivChoosePlaceholderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChoosePlaceholderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_first_name, "method 'onFirstNamePlaceholderClick'");
        tvFirstNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstNamePlaceholderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_last_name, "method 'onLastNamePlaceholderClick'");
        tvLastNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLastNamePlaceholderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_info, "method 'onTypeNumbersInfoClick'");
        ivInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeNumbersInfoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_placeholders_info, "method 'onPlaceholdersInfoClick'");
        ivPlaceholdersInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlaceholdersInfoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use_template, "method 'onUseTemplateClick'");
        tvUseTemplateView = view;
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
        // A second unbind call fails here instead of dereferencing the listener fields, which were
        // nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops the fragment from holding views that outlive it.
        target.tvFrom = null;
        target.layoutType = null;
        target.tvTitle = null;
        target.etSms = null;
        target.tvCharactersCount = null;
        target.inputAddRecipient = null;
        target.etCampaignName = null;
        target.etNumber = null;
        target.viewSelectDedicatedNumber = null;

        // Each anonymous listener captures the fragment, so clearing it removes the view's path
        // back to the fragment before the reference is dropped.
        tvFromView.setOnClickListener(null);
        tvFromView = null;
        inputAddRecipientView.setOnClickListener(null);
        inputAddRecipientView = null;
        viewSelectDedicatedNumberView.setOnClickListener(null);
        viewSelectDedicatedNumberView = null;
        ivChoosePlaceholderView.setOnClickListener(null);
        ivChoosePlaceholderView = null;
        tvFirstNameView.setOnClickListener(null);
        tvFirstNameView = null;
        tvLastNameView.setOnClickListener(null);
        tvLastNameView = null;
        ivInfoView.setOnClickListener(null);
        ivInfoView = null;
        ivPlaceholdersInfoView.setOnClickListener(null);
        ivPlaceholdersInfoView = null;
        tvUseTemplateView.setOnClickListener(null);
        tvUseTemplateView = null;
    }
}
