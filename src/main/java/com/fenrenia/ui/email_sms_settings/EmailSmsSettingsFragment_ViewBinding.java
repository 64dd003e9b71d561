/*
 * Connects an EmailSmsSettingsFragment to its layout. The constructor stores the two RecyclerViews
 * in the fragment's fields and attaches debouncing click listeners to the save and add buttons,
 * which call onSaveClick and onAddClick. unbind reverses this once; a second call throws
 * IllegalStateException.
 */
package com.fenrenia.ui.email_sms_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class EmailSmsSettingsFragment_ViewBinding implements Unbinder {
  private EmailSmsSettingsFragment target;

  private View btnSaveView;

  private View btnAddView;

  @UiThread
  public EmailSmsSettingsFragment_ViewBinding(final EmailSmsSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // Lookups are required: a missing id or a view that is not a RecyclerView throws here, so the
    // layout must contain both lists.
    target.recyclerViewSmsSettings = Utils.findRequiredViewAsType(source, R.id.recyclerViewSmsSettings, "field 'recyclerViewSmsSettings'", RecyclerView.class);
    target.recyclerViewStrippedStrings = Utils.findRequiredViewAsType(source, R.id.recyclerViewStrippedStrings, "field 'recyclerViewStrippedStrings'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSmsSettingsFragment target = this.target;
    // target is null only after an earlier unbind, so this is what rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSmsSettings = null;
    target.recyclerViewStrippedStrings = null;

    // Listeners capture the fragment, so each one is detached before the reference to its button
    // is dropped.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
