/*
 * Shows and edits the account owner's first name, last name, email and phone. The presenter is
 * injected through setPresenter and started in onCreateView, and it then drives the screen by
 * calling setUserData, setEditMode, showMessage and showProgressDialog. A tap on the edit button
 * passes the current text of all four fields back to the presenter. The phone field's hint is
 * built from an example number for the account's default SMS country.
 */
package com.fenrenia.ui.account_owner_contact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.User;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class AccountOwnerContactFragment extends Fragment implements AccountOwnerContactContract.View {
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.et_email_address)
    EditText etEmailAddress;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.btn_edit)
    TextView btnEdit;

    /**
     * The presenter's constructor sets this field through setPresenter. That must happen before
     * onCreateView, which calls presenter.start().
     */
    private AccountOwnerContactContract.Presenter presenter;
    /**
     * A single dialog instance is created lazily and reused for every show and dismiss under the
     * tag used below.
     */
    private ProgressFragmentDialog pd;

    public static AccountOwnerContactFragment newInstance() {
        Bundle args = new Bundle();

        AccountOwnerContactFragment fragment = new AccountOwnerContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_owner_contact, container, false);
        ButterKnife.bind(this, view);

        // The hint is set before start so the field already has its hint when the presenter fills
        // the fields.
        setPhoneNumberInputHint();

        presenter.start();
        return view;
    }

    @Override
    public void setPresenter(AccountOwnerContactContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void setPhoneNumberInputHint() {
        // getExampleNumber takes the default SMS country as a region code and returns null for a
        // region it does not support. The null case is handled by the plain hint below.
        Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().getExampleNumber(PreferenceUtil.getInstance(getContext()).getAccount().getDefaultCountrySms());
        if (phoneNumber != null) {
            // E164 formats the number as "+", then the country code, then the national number with
            // no spaces or punctuation.
            String phoneNumberHint = PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);

            etPhoneNumber.setHint(getString(R.string.phone_number_sample, phoneNumberHint));
        } else {
            etPhoneNumber.setHint(getString(R.string.phone_number));
        }
    }

    @Override
    public void setUserData(User user) {
        etFirstName.setText(user.getUserFirstName());
        etLastName.setText(user.getUserLastName());
        etEmailAddress.setText(user.getUserEmail());
        etPhoneNumber.setText(user.getUserPhone());
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        etFirstName.setEnabled(isEditMode);
        etLastName.setEnabled(isEditMode);
        etEmailAddress.setEnabled(isEditMode);
        etPhoneNumber.setEnabled(isEditMode);

        if (isEditMode) {
            btnEdit.setText(R.string.save);
        } else {
            btnEdit.setText(R.string.edit);
        }
    }

    @Override
    public void showMessage(String message) {
        // Presenter callbacks can arrive after the fragment has detached. Skipping the toast then
        // avoids using a null context.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgressDialog(boolean isShow) {
        if (isShow) {
            // The dialog instance is created once and shown again on later requests.
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }
            pd.show(getActivity().getSupportFragmentManager(), "ACCOUNT_UPDATING");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }

    @OnClick(R.id.btn_edit)
    public void onEditClick() {
        // All four current values are sent on every tap. The presenter decides whether the tap
        // enters edit mode or saves.
        presenter.onEditClick(etFirstName.getText().toString(), etLastName.getText().toString(), etEmailAddress.getText().toString(), etPhoneNumber.getText().toString());
    }

}
