/*
 * Connects SendSmsFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and wires click handlers to the fragment's @OnClick methods.
 * Each clickable view is also kept in a field here, so unbind can later remove its listener.
 * unbind clears both the fragment's fields and those listeners and may run only once; a second
 * call throws.
 */
package com.fenrenia.ui.send_sms;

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
import com.fenrenia.ui.ContactsCompletionView;

public class SendSmsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; a null value marks the bindings as already
   * cleared.
   */
  private SendSmsFragment target;

  /**
   * Kept only so unbind can detach the click listeners set on these views.
   */
  private View tvFromView;
  private View selectDedicatedNumberView;
  private View choosePlaceholderView;
  private View firstNamePlaceholderView;
  private View lastNamePlaceholderView;
  private View typeNumbersInfoView;
  private View useTemplateView;
  private View placeholdersInfoView;

  @UiThread
  public SendSmsFragment_ViewBinding(final SendSmsFragment target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout fails here with an exception naming the field and method; the
    // description string only feeds that message.
    view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onClickFrom'");
    // tv_from is both a field and a click source, so it is found once and used for both.
    target.tvFrom = Utils.castView(view, R.id.tv_from, "field 'tvFrom'", TextView.class);
    tvFromView = view;
    // Debouncing listener: a click arriving right after another is dropped, so a double tap does
    // not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFrom();
      }
    });
    // Views that are fields only, with no click handler, are looked up and cast to the given type
    // in one step.
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.inputAddRecipient = Utils.findRequiredViewAsType(source, R.id.input_add_recipient, "field 'inputAddRecipient'", ContactsCompletionView.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.tvCharactersCount = Utils.findRequiredViewAsType(source, R.id.tv_characters_count, "field 'tvCharactersCount'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_select_dedicated_number, "field 'viewSelectDedicatedNumber' and method 'onSelectDedicatedNumberClick'");
    target.viewSelectDedicatedNumber = view;
    selectDedicatedNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDedicatedNumberClick();
      }
    });
    // From here on, the views are click sources only and get no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_choose_placeholder, "method 'onChoosePlaceholderClick'");
    choosePlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePlaceholderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_name, "method 'onFirstNamePlaceholderClick'");
    firstNamePlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstNamePlaceholderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_name, "method 'onLastNamePlaceholderClick'");
    lastNamePlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastNamePlaceholderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "method 'onTypeNumbersInfoClick'");
    typeNumbersInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeNumbersInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_template, "method 'onUseTemplateClick'");
    useTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseTemplateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_placeholders_info, "method 'onPlaceholdersInfoClick'");
    placeholdersInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceholdersInfoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendSmsFragment target = this.target;
    // Stops a second unbind, which would otherwise call methods on view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references into the view hierarchy.
    target.tvFrom = null;
    target.layoutType = null;
    target.tvTitle = null;
    target.inputAddRecipient = null;
    target.etSms = null;
    target.tvCharactersCount = null;
    target.etNumber = null;
    target.viewSelectDedicatedNumber = null;

    // Detaching each listener drops that listener's reference to the fragment.
    tvFromView.setOnClickListener(null);
    tvFromView = null;
    selectDedicatedNumberView.setOnClickListener(null);
    selectDedicatedNumberView = null;
    choosePlaceholderView.setOnClickListener(null);
    choosePlaceholderView = null;
    firstNamePlaceholderView.setOnClickListener(null);
    firstNamePlaceholderView = null;
    lastNamePlaceholderView.setOnClickListener(null);
    lastNamePlaceholderView = null;
    typeNumbersInfoView.setOnClickListener(null);
    typeNumbersInfoView = null;
    useTemplateView.setOnClickListener(null);
    useTemplateView = null;
    placeholdersInfoView.setOnClickListener(null);
    placeholdersInfoView = null;
  }
}
