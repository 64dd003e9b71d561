/*
 * Binds the character-limit fragment to its inflated layout. It finds the save button and the
 * eight radio buttons, assigns each to the matching fragment field, and installs listeners that
 * forward clicks to onBtnSaveClick and checked-state changes to onCharacter1Checked through
 * onCharacter8Checked. Each view is also kept in a private field, so unbind can remove its
 * listener after clearing the fragment's fields. A binding is single-use: after unbind the target
 * is null, and any further unbind throws.
 */
package com.fenrenia.ui.sms_settings.sms_character_limit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class SmsCharacterLimitFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a null value marks the binding as already released.
   */
  private SmsCharacterLimitFragment target;

  /**
   * Private copies of the bound views, which unbind needs in order to detach listeners after the
   * fragment's fields have been nulled.
   */
  private View btnSaveBound;
  private View charLimit1Bound;
  private View charLimit2Bound;
  private View charLimit3Bound;
  private View charLimit4Bound;
  private View charLimit5Bound;
  private View charLimit6Bound;
  private View charLimit7Bound;
  private View charLimit8Bound;

  @UiThread
  public SmsCharacterLimitFragment_ViewBinding(final SmsCharacterLimitFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing, and
    // castView throws when the view is not an AppCompatButton. A layout mismatch therefore fails
    // at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    btnSaveBound = view;
    // ButterKnife's debouncing listener suppresses a click arriving right after another, so
    // near-simultaneous taps call onBtnSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_character_1, "field 'rbCharacter1' and method 'onCharacter1Checked'");
    target.rbCharacter1 = Utils.castView(view, R.id.rb_character_1, "field 'rbCharacter1'", AppCompatRadioButton.class);
    // Kept so unbind can later detach the listener attached next. That listener fires on both
    // checking and unchecking, and the fragment handler ignores the false case. Because binding
    // happens before setSelectedSetting, its programmatic check reaches the presenter too.
    charLimit1Bound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onCharacter1Checked(isChecked);
      }
    });
    // The remaining seven radio buttons repeat this pattern, with each id rb_character_N bound to
    // field rbCharacterN and handler onCharacterNChecked.
    view = Utils.findRequiredView(source, R.id.rb_character_2, "field 'rbCharacter2' and method 'onCharacter2Checked'");
    target.rbCharacter2 = Utils.castView(view, R.id.rb_character_2, "field 'rbCharacter2'", AppCompatRadioButton.class);
    charLimit2Bound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onCharacter2Checked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_character_3, "field 'rbCharacter3' and method 'onCharacter3Checked'");
    target.rbCharacter3 = Utils.castView(view, R.id.rb_character_3, "field 'rbCharacter3'", AppCompatRadioButton.class);
    charLimit3Bound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onCharacter3Checked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_character_4, "field 'rbCharacter4' and method 'onCharacter4Checked'");
    target.rbCharacter4 = Utils.castView(view, R.id.rb_character_4, "field 'rbCharacter4'", AppCompatRadioButton.class);
    charLimit4Bound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onCharacter4Checked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_character_5, "field 'rbCharacter5' and method 'onCharacter5Checked'");
    target.rbCharacter5 = Utils.castView(view, R.id.rb_character_5, "field 'rbCharacter5'", AppCompatRadioButton.class);
    charLimit5Bound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onCharacter5Checked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_character_6, "field 'rbCharacter6' and method 'onCharacter6Checked'");
    target.rbCharacter6 = Utils.castView(view, R.id.rb_character_6, "field 'rbCharacter6'", AppCompatRadioButton.class);
    charLimit6Bound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onCharacter6Checked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_character_7, "field 'rbCharacter7' and method 'onCharacter7Checked'");
    target.rbCharacter7 = Utils.castView(view, R.id.rb_character_7, "field 'rbCharacter7'", AppCompatRadioButton.class);
    charLimit7Bound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onCharacter7Checked(isChecked);
      }
    });
    // Last of the eight; its handler reports 8, the highest value setSelectedSetting recognises.
    view = Utils.findRequiredView(source, R.id.rb_character_8, "field 'rbCharacter8' and method 'onCharacter8Checked'");
    target.rbCharacter8 = Utils.castView(view, R.id.rb_character_8, "field 'rbCharacter8'", AppCompatRadioButton.class);
    charLimit8Bound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
        target.onCharacter8Checked(isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the rest of unbind use it while the
    // binding is already marked as released.
    SmsCharacterLimitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to this layout's views, so after unbind
    // those fields read null.
    target.btnSave = null;
    target.rbCharacter1 = null;
    target.rbCharacter2 = null;
    target.rbCharacter3 = null;
    target.rbCharacter4 = null;
    target.rbCharacter5 = null;
    target.rbCharacter6 = null;
    target.rbCharacter7 = null;
    target.rbCharacter8 = null;

    // Removing the listeners keeps the views from calling back into the fragment if they outlive
    // the binding.
    btnSaveBound.setOnClickListener(null);
    btnSaveBound = null;
    ((CompoundButton) charLimit1Bound).setOnCheckedChangeListener(null);
    charLimit1Bound = null;
    ((CompoundButton) charLimit2Bound).setOnCheckedChangeListener(null);
    charLimit2Bound = null;
    ((CompoundButton) charLimit3Bound).setOnCheckedChangeListener(null);
    charLimit3Bound = null;
    ((CompoundButton) charLimit4Bound).setOnCheckedChangeListener(null);
    charLimit4Bound = null;
    ((CompoundButton) charLimit5Bound).setOnCheckedChangeListener(null);
    charLimit5Bound = null;
    ((CompoundButton) charLimit6Bound).setOnCheckedChangeListener(null);
    charLimit6Bound = null;
    ((CompoundButton) charLimit7Bound).setOnCheckedChangeListener(null);
    charLimit7Bound = null;
    ((CompoundButton) charLimit8Bound).setOnCheckedChangeListener(null);
    charLimit8Bound = null;
  }
}
