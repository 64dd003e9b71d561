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

/**
 * Connects the fragment's annotated fields and click methods to views in the given layout. unbind
 * undoes the connection.
 */
public class SendVoiceFragment_ViewBinding implements Unbinder {
  private SendVoiceFragment target;

  private View view2131362401;
  private View view2131362416;
  private View view2131362042;
  private View view2131362061;
  private View view2131362483;

  @UiThread
  public SendVoiceFragment_ViewBinding(final SendVoiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in the error message.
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
    // Each clickable view is kept in a field so that unbind can remove its listener later.
    view2131362401 =
        Utils.findRequiredView(source, R.id.tv_first_name, "method 'onFirstNamePlaceholderClick'");
    // A DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a double tap does not run the method twice.
    view2131362401.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstNamePlaceholderClick();
      }
    });
    view2131362416 =
        Utils.findRequiredView(source, R.id.tv_last_name, "method 'onLastNamePlaceholderClick'");
    view2131362416.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastNamePlaceholderClick();
      }
    });
    view2131362042 =
        Utils.findRequiredView(source, R.id.iv_choose_placeholder, "method 'onChoosePlaceholderClick'");
    view2131362042.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePlaceholderClick();
      }
    });
    view2131362061 =
        Utils.findRequiredView(source, R.id.iv_placeholders_info, "method 'onPlaceholdersInfoClick'");
    view2131362061.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceholdersInfoClick();
      }
    });
    view2131362483 = Utils.findRequiredView(source, R.id.tv_use_template, "method 'onUseTemplateClick'");
    view2131362483.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so later calls see this binding as already
    // released.
    this.target = null;

    target.inputAddRecipient = null;
    target.spinnerSelectLanguage = null;
    target.spinnerSelectVoice = null;
    target.etBody = null;
    target.tvCharactersCount = null;
    target.switchRequireInput = null;
    target.switchAnsweringMachine = null;

    // Removing the listeners drops the views' references back to the fragment. Without this, a
    // view outliving the fragment would keep it reachable.
    view2131362401.setOnClickListener(null);
    view2131362401 = null;
    view2131362416.setOnClickListener(null);
    view2131362416 = null;
    view2131362042.setOnClickListener(null);
    view2131362042 = null;
    view2131362061.setOnClickListener(null);
    view2131362061 = null;
    view2131362483.setOnClickListener(null);
    view2131362483 = null;
  }
}
