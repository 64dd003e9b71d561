/*
 * Connects SendVoiceFragment to its inflated layout. The constructor looks up seven views by id
 * and stores them in the fragment's fields. It also hooks five clickable views to the fragment's
 * @OnClick handlers. Every lookup is required, so a missing id or a wrong view type fails at bind
 * time, with the quoted field or method name in the message. unbind reverses both steps and may
 * run only once.
 */
package com.fenrenia.ui.send_voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;
import com.fenrenia.ui.ContactsCompletionView;

public class SendVoiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private SendVoiceFragment target;

  /**
   * Kept only so unbind can detach their listeners; the fragment holds no reference to these
   * views.
   */
  private View tvFirstNameView;
  private View tvLastNameView;
  private View ivChoosePlaceholderView;
  private View ivPlaceholdersInfoView;
  private View tvUseTemplateView;

  @UiThread
  public SendVoiceFragment_ViewBinding(final SendVoiceFragment target, View source) {
    this.target = target;

    target.inputAddRecipient =
        Utils.findRequiredViewAsType(source, R.id.input_add_recipient, "field 'inputAddRecipient'",
            ContactsCompletionView.class);
    target.spinnerSelectLanguage =
        Utils.findRequiredViewAsType(source, R.id.spinner_select_language,
            "field 'spinnerSelectLanguage'", Spinner.class);
    target.spinnerSelectVoice =
        Utils.findRequiredViewAsType(source, R.id.spinner_select_voice, "field 'spinnerSelectVoice'",
            Spinner.class);
    target.etBody = Utils.findRequiredViewAsType(source, R.id.et_body, "field 'etBody'", EditText.class);
    target.tvCharactersCount =
        Utils.findRequiredViewAsType(source, R.id.tv_characters_count, "field 'tvCharactersCount'",
            TextView.class);
    target.switchRequireInput =
        Utils.findRequiredViewAsType(source, R.id.switch_require_input, "field 'switchRequireInput'",
            SwitchCompat.class);
    target.switchAnsweringMachine =
        Utils.findRequiredViewAsType(source, R.id.switch_answering_machine,
            "field 'switchAnsweringMachine'", SwitchCompat.class);
    tvFirstNameView =
        Utils.findRequiredView(source, R.id.tv_first_name, "method 'onFirstNamePlaceholderClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap does not run the handler twice.
    tvFirstNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstNamePlaceholderClick();
      }
    });
    tvLastNameView =
        Utils.findRequiredView(source, R.id.tv_last_name, "method 'onLastNamePlaceholderClick'");
    tvLastNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastNamePlaceholderClick();
      }
    });
    ivChoosePlaceholderView =
        Utils.findRequiredView(source, R.id.iv_choose_placeholder, "method 'onChoosePlaceholderClick'");
    ivChoosePlaceholderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePlaceholderClick();
      }
    });
    ivPlaceholdersInfoView =
        Utils.findRequiredView(source, R.id.iv_placeholders_info, "method 'onPlaceholdersInfoClick'");
    ivPlaceholdersInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceholdersInfoClick();
      }
    });
    tvUseTemplateView = Utils.findRequiredView(source, R.id.tv_use_template, "method 'onUseTemplateClick'");
    tvUseTemplateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseTemplateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVoiceFragment target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above trips on every later call.
    this.target = null;

    // Nulls the fragment's view fields so they no longer keep the old view hierarchy reachable.
    target.inputAddRecipient = null;
    target.spinnerSelectLanguage = null;
    target.spinnerSelectVoice = null;
    target.etBody = null;
    target.tvCharactersCount = null;
    target.switchRequireInput = null;
    target.switchAnsweringMachine = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the fragment.
    tvFirstNameView.setOnClickListener(null);
    tvFirstNameView = null;
    tvLastNameView.setOnClickListener(null);
    tvLastNameView = null;
    ivChoosePlaceholderView.setOnClickListener(null);
    ivChoosePlaceholderView = null;
    ivPlaceholdersInfoView.setOnClickListener(null);
    ivPlaceholdersInfoView = null;
    tvUseTemplateView.setOnClickListener(null);
    tvUseTemplateView = null;
  }
}
