/*
 * Connects the twenty EditSubaccountFragment fields to views in an inflated layout by id, and
 * clears them again in unbind. Only fields are bound, with no click listeners, since save goes
 * through the options menu. The constructor has to run after the layout is inflated and before any
 * field is read, and unbind may run only once per binding.
 */
package com.fenrenia.ui.subaccounts.edit_subaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class EditSubaccountFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as cleared.
   */
  private EditSubaccountFragment target;

  /**
   * Annotated UiThread because it touches views, which belong to the main thread.
   */
  @UiThread
  public EditSubaccountFragment_ViewBinding(EditSubaccountFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view is not of the given class; the
    // quoted string names the field in that error.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", AppCompatEditText.class);
    target.etSecondName = Utils.findRequiredViewAsType(source, R.id.et_second_name, "field 'etSecondName'", AppCompatEditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", AppCompatEditText.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", AppCompatEditText.class);
    // The thirteen switches follow, each bound to the SwitchCompat with the matching id.
    target.switchModifyUsers = Utils.findRequiredViewAsType(source, R.id.switch_modify_users, "field 'switchModifyUsers'", SwitchCompat.class);
    target.switchAccessReporting = Utils.findRequiredViewAsType(source, R.id.switch_access_reporting, "field 'switchAccessReporting'", SwitchCompat.class);
    target.switchAccessSettings = Utils.findRequiredViewAsType(source, R.id.switch_access_settings, "field 'switchAccessSettings'", SwitchCompat.class);
    target.switchAccessBilling = Utils.findRequiredViewAsType(source, R.id.switch_access_billing, "field 'switchAccessBilling'", SwitchCompat.class);
    target.switchShareContacts = Utils.findRequiredViewAsType(source, R.id.switch_share_contacts, "field 'switchShareContacts'", SwitchCompat.class);
    target.switchAccessSms = Utils.findRequiredViewAsType(source, R.id.switch_access_sms, "field 'switchAccessSms'", SwitchCompat.class);
    target.switchAccessVoice = Utils.findRequiredViewAsType(source, R.id.switch_access_voice, "field 'switchAccessVoice'", SwitchCompat.class);
    target.switchAccessPost = Utils.findRequiredViewAsType(source, R.id.switch_access_post, "field 'switchAccessPost'", SwitchCompat.class);
    target.switchAccessReseller = Utils.findRequiredViewAsType(source, R.id.switch_access_reseller, "field 'switchAccessReseller'", SwitchCompat.class);
    target.switchAccessMms = Utils.findRequiredViewAsType(source, R.id.switch_access_mms, "field 'switchAccessMms'", SwitchCompat.class);
    target.switchAccessFax = Utils.findRequiredViewAsType(source, R.id.switch_access_fax, "field 'switchAccessFax'", SwitchCompat.class);
    target.switchAccessEmail = Utils.findRequiredViewAsType(source, R.id.switch_access_email, "field 'switchAccessEmail'", SwitchCompat.class);
    target.switchShareCampaigns = Utils.findRequiredViewAsType(source, R.id.switch_share_campaigns, "field 'switchShareCampaigns'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then clearing the field makes a second call hit the null check and
    // throw.
    EditSubaccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the fragment holds no views after its layout is gone; reading a field
    // afterwards gives null.
    target.etFirstName = null;
    target.etSecondName = null;
    target.etUsername = null;
    target.etPassword = null;
    target.etEmail = null;
    target.etMobile = null;
    target.etNotes = null;
    // Switches are cleared the same way, in the order they were bound.
    target.switchModifyUsers = null;
    target.switchAccessReporting = null;
    target.switchAccessSettings = null;
    target.switchAccessBilling = null;
    target.switchShareContacts = null;
    target.switchAccessSms = null;
    target.switchAccessVoice = null;
    target.switchAccessPost = null;
    target.switchAccessReseller = null;
    target.switchAccessMms = null;
    target.switchAccessFax = null;
    target.switchAccessEmail = null;
    target.switchShareCampaigns = null;
  }
}
