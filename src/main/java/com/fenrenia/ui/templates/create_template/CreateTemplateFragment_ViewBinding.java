/*
 * Links CreateTemplateFragment's two editors and count label to views found in the inflated
 * layout. It also attaches debounced click listeners that call the fragment's four placeholder
 * handlers. unbind reverses this, clearing the fragment's view fields and the listeners, and may
 * be called only once.
 */
package com.fenrenia.ui.templates.create_template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class CreateTemplateFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private CreateTemplateFragment target;

  /**
   * The click-target views are kept only so that unbind can remove their listeners.
   */
  private View tvFirstNameView;
  private View tvLastNameView;
  private View ivPlaceholdersInfoView;
  private View ivChoosePlaceholderView;

  @UiThread
  public CreateTemplateFragment_ViewBinding(final CreateTemplateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.etTemplateName = Utils.findRequiredViewAsType(source, R.id.et_template_name, "field 'etTemplateName'", EditText.class);
    target.etTemplateBody = Utils.findRequiredViewAsType(source, R.id.et_template_body, "field 'etTemplateBody'", EditText.class);
    target.tvCharactersCount = Utils.findRequiredViewAsType(source, R.id.tv_characters_count, "field 'tvCharactersCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_first_name, "method 'onFirstNamePlaceholderClick'");
    tvFirstNameView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs the handler once.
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
    view = Utils.findRequiredView(source, R.id.iv_placeholders_info, "method 'onPlaceholdersInfoClick'");
    ivPlaceholdersInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceholdersInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_placeholder, "method 'onChoosePlaceholderClick'");
    ivChoosePlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePlaceholderClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTemplateFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTemplateName = null;
    target.etTemplateBody = null;
    target.tvCharactersCount = null;

    // Listeners are cleared so that the views no longer call into the fragment after unbinding.
    tvFirstNameView.setOnClickListener(null);
    tvFirstNameView = null;
    tvLastNameView.setOnClickListener(null);
    tvLastNameView = null;
    ivPlaceholdersInfoView.setOnClickListener(null);
    ivPlaceholdersInfoView = null;
    ivChoosePlaceholderView.setOnClickListener(null);
    ivChoosePlaceholderView = null;
  }
}
