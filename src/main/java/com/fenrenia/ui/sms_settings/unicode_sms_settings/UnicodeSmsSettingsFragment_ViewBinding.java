/*
 * Attaches UnicodeSmsSettingsFragment's three view fields and its save button to the views in an
 * inflated layout, and detaches them in unbind. The constructor must run after inflation, and
 * unbind may run only once.
 */
package com.fenrenia.ui.sms_settings.unicode_sms_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class UnicodeSmsSettingsFragment_ViewBinding implements Unbinder {
  private UnicodeSmsSettingsFragment target;

  private View btnSaveView;

  @UiThread
  public UnicodeSmsSettingsFragment_ViewBinding(final UnicodeSmsSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, so the layout must
    // contain all these ids.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.rbAutodetect = Utils.findRequiredViewAsType(source, R.id.rb_autodetect, "field 'rbAutodetect'", RadioButton.class);
    target.rbForceNonUnicode = Utils.findRequiredViewAsType(source, R.id.rb_force_non_unicode, "field 'rbForceNonUnicode'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    btnSaveView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnicodeSmsSettingsFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.rbAutodetect = null;
    target.rbForceNonUnicode = null;

    // Removes the listener so the button no longer holds the fragment.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
