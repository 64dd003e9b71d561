/*
 * Connects the fragment's annotated fields and click handlers to the views in its inflated layout,
 * and disconnects them later. The constructor looks up each id in the source view, casts it to the
 * field's type and stores it on the target; a missing id or a wrong type fails at once instead of
 * leaving a null field. Four clickable views get debouncing listeners that call the fragment's
 * handler methods, and those views are kept so unbind can detach their listeners. Unbind clears
 * every field and listener and may run only once.
 */
package com.fenrenia.ui.allowed_email_addresses.edit_voice_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class EditVoiceAllowedAddressesFragment_ViewBinding implements Unbinder {
  private EditVoiceAllowedAddressesFragment target;

  private View btnSaveView;

  private View ivEmailAddressInfoView;

  private View rlLanguageLayoutView;

  private View rlVoiceLayoutView;

  @UiThread
  public EditVoiceAllowedAddressesFragment_ViewBinding(final EditVoiceAllowedAddressesFragment target,
      View source) {
    this.target = target;

    View view;
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmailAddress'", EditText.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.tvNumberType = Utils.findRequiredViewAsType(source, R.id.tv_number_type, "field 'tvNumberType'", TextView.class);
    target.etCallFrom = Utils.findRequiredViewAsType(source, R.id.et_call_from, "field 'etCallFrom'", TextView.class);
    // The save button needs both a field and a click handler, so it is looked up once, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished with
    // the previous one, so a quick double tap saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.layoutSenderNumber = Utils.findRequiredViewAsType(source, R.id.layout_sender_number, "field 'layoutSenderNumber'", LinearLayout.class);
    // Views bound only for clicks are not stored on the fragment, only here, so unbind can reach
    // them.
    view = Utils.findRequiredView(source, R.id.iv_email_address_info, "method 'onEmailAddressClick'");
    ivEmailAddressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_language_layout, "method 'onLanguageClick'");
    rlLanguageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_layout, "method 'onVoiceClick'");
    rlVoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVoiceAllowedAddressesFragment target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailAddress = null;
    target.tvLanguage = null;
    target.tvVoice = null;
    target.tvNumberType = null;
    target.etCallFrom = null;
    target.btnSave = null;
    target.layoutSenderNumber = null;

    // Detaching listeners stops clicks from reaching a fragment whose bound fields are now null.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivEmailAddressInfoView.setOnClickListener(null);
    ivEmailAddressInfoView = null;
    rlLanguageLayoutView.setOnClickListener(null);
    rlLanguageLayoutView = null;
    rlVoiceLayoutView.setOnClickListener(null);
    rlVoiceLayoutView = null;
  }
}
