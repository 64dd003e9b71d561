/*
 * Edit form for a sub-account with seven text fields and thirteen permission switches, plus a save
 * item in the options menu. presenter.start runs when the layout is built, and showSubaccountData
 * fills every field from a SubAccount and locks the password field. Saving collects the form
 * through getData into a map of strings and 1/0 flags for the presenter. When the presenter
 * signals a create or update, the activity closes with RESULT_OK; progress shows as a dialog and
 * errors as toasts.
 */
package com.fenrenia.ui.subaccounts.edit_subaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.R;
import com.fenrenia.model.SubAccount;
import com.fenrenia.ui.ProgressFragmentDialog;

import java.util.HashMap;

public class EditSubaccountFragment extends Fragment implements EditSubaccountContract.View {

    @BindView(R.id.et_first_name)
    AppCompatEditText etFirstName;

    @BindView(R.id.et_second_name)
    AppCompatEditText etSecondName;

    @BindView(R.id.et_username)
    AppCompatEditText etUsername;

    /**
     * Disabled with fixed text when an existing sub-account is shown, and read as is by getData.
     */
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;

    @BindView(R.id.et_email)
    AppCompatEditText etEmail;

    @BindView(R.id.et_mobile)
    AppCompatEditText etMobile;

    @BindView(R.id.et_notes)
    AppCompatEditText etNotes;

    /**
     * Its value goes to the access_users key in getData.
     */
    @BindView(R.id.switch_modify_users)
    SwitchCompat switchModifyUsers;

    @BindView(R.id.switch_access_reporting)
    SwitchCompat switchAccessReporting;

    @BindView(R.id.switch_access_settings)
    SwitchCompat switchAccessSettings;

    @BindView(R.id.switch_access_billing)
    SwitchCompat switchAccessBilling;

    /**
     * Sent under access_contacts.
     */
    @BindView(R.id.switch_share_contacts)
    SwitchCompat switchShareContacts;

    @BindView(R.id.switch_access_sms)
    SwitchCompat switchAccessSms;

    @BindView(R.id.switch_access_voice)
    SwitchCompat switchAccessVoice;

    @BindView(R.id.switch_access_post)
    SwitchCompat switchAccessPost;

    @BindView(R.id.switch_access_reseller)
    SwitchCompat switchAccessReseller;

    @BindView(R.id.switch_access_mms)
    SwitchCompat switchAccessMms;

    @BindView(R.id.switch_access_fax)
    SwitchCompat switchAccessFax;

    @BindView(R.id.switch_access_email)
    SwitchCompat switchAccessEmail;

    @BindView(R.id.switch_share_campaigns)
    SwitchCompat switchShareCampaigns;

    private EditSubaccountContract.Presenter presenter;

    /**
     * Set to a new dialog on each show; stays null until the first show.
     */
    private ProgressFragmentDialog progressFragmentDialog;

    public EditSubaccountFragment() {
    }

    /**
     * Arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static EditSubaccountFragment newInstance() {
        Bundle args = new Bundle();
        EditSubaccountFragment fragment = new EditSubaccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu runs and the save item appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_subaccount, container, false);
        ButterKnife.bind(this, root);
        // setPresenter must have been called before the view is created, or this line fails on
        // null.
        presenter.start();
        return root;
    }

    @Override
    public void setPresenter(EditSubaccountContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSubaccountData(SubAccount subAccount) {
        etFirstName.setText(subAccount.getFirstName());
        etSecondName.setText(subAccount.getLastName());
        etUsername.setText(subAccount.getApiUsername());
        etPassword.setText("securesample");
        etPassword.setEnabled(false);
        etEmail.setText(subAccount.getEmail());
        etMobile.setText(subAccount.getPhoneNumber());
        etNotes.setText(subAccount.getNotes());
        // Each switch is set from a boolean getter of SubAccount, the reverse of the 1/0 encoding
        // done in getData.
        switchModifyUsers.setChecked(subAccount.getAccessUsersBool());
        switchAccessReporting.setChecked(subAccount.getAccessReportingBool());
        switchAccessSettings.setChecked(subAccount.getAccessSettingsBool());
        switchAccessBilling.setChecked(subAccount.getAccessBillingBool());
        switchShareContacts.setChecked(subAccount.getAccessContactsBool());
        switchAccessSms.setChecked(subAccount.getAccessSmsBool());
        switchAccessVoice.setChecked(subAccount.getAccessVoiceBool());
        switchAccessPost.setChecked(subAccount.getAccessPostBool());
        switchAccessReseller.setChecked(subAccount.getAccessResellerBool());
        switchAccessMms.setChecked(subAccount.getAccessMmsBool());
        switchAccessFax.setChecked(subAccount.getAccessFaxBool());
        switchAccessEmail.setChecked(subAccount.getAccessEmailBool());
        switchShareCampaigns.setChecked(subAccount.getShareCampaignsBool());
    }

    @Override
    public void showMessage(String message) {
        // Skips the toast when detached, as Toast needs a Context.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onAccountCreated() {
        if (getActivity() == null)
            return;
        // An empty Intent: the result carries only RESULT_OK, no data.
        Intent returnIntent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        // Finishing the activity also removes this fragment.
        getActivity().finish();
    }

    @Override
    public void onAccountUpdated() {
        if (getActivity() == null)
            return;
        // Gives the same result as onAccountCreated, so the caller sees no difference between the
        // two.
        Intent returnIntent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the save item is handled here; any other item goes to the superclass.
            case R.id.item_save:
                // Reads the form at the moment of the tap, so the map reflects the fields as they
                // are then.
                presenter.save(getData());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a new map on each call, with the text fields as strings and the switches as 1 or 0.
     * For example, a checked SMS switch and an unchecked fax switch give access_sms=1 and
     * access_fax=0.
     */
    public HashMap<String, Object> getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("first_name", etFirstName.getText().toString());
        // The second-name field is sent as last_name, matching getLastName in showSubaccountData.
        params.put("last_name", etSecondName.getText().toString());
        params.put("api_username", etUsername.getText().toString());
        params.put("password", etPassword.getText().toString());
        params.put("email", etEmail.getText().toString());
        params.put("phone_number", etMobile.getText().toString());
        params.put("notes", etNotes.getText().toString());
        params.put("access_users", getIntValue(switchModifyUsers.isChecked()));
        params.put("access_reporting", getIntValue(switchAccessReporting.isChecked()));
        params.put("access_settings", getIntValue(switchAccessSettings.isChecked()));
        params.put("access_billing", getIntValue(switchAccessBilling.isChecked()));
        params.put("access_contacts", getIntValue(switchShareContacts.isChecked()));
        params.put("access_sms", getIntValue(switchAccessSms.isChecked()));
        params.put("access_voice", getIntValue(switchAccessVoice.isChecked()));
        params.put("access_post", getIntValue(switchAccessPost.isChecked()));
        params.put("access_reseller", getIntValue(switchAccessReseller.isChecked()));
        params.put("access_mms", getIntValue(switchAccessMms.isChecked()));
        params.put("access_fax", getIntValue(switchAccessFax.isChecked()));
        params.put("access_email", getIntValue(switchAccessEmail.isChecked()));
        params.put("share_campaigns", getIntValue(switchShareCampaigns.isChecked()));
        return params;
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // A new dialog is built for each show.
            progressFragmentDialog = new ProgressFragmentDialog();
            progressFragmentDialog.show(getActivity().getSupportFragmentManager(), "TAG");
        } else if (progressFragmentDialog != null) {
            progressFragmentDialog.dismiss();
        }
    }

    /**
     * Turns a switch state into the 1/0 form the request uses: true gives 1, false gives 0.
     */
    public int getIntValue(boolean value) {
        if (value) {
            return 1;
        } else {
            return 0;
        }
    }
}
