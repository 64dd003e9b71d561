/*
 * Shows the user's profile fields and forwards edits to a presenter that is set from outside
 * through setPresenter. The Edit button passes the current field values to the presenter, which
 * drives setEditMode, confirmSaving and the other view callbacks; confirming the dialog hands the
 * values back to saveProfile. Password changes go through ChangePasswordDialog, which checks
 * against the password kept in PreferenceUtil before the inputs reach savePassword.
 */
package com.fenrenia.ui.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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

public class ProfileFragment extends Fragment implements ProfileContract.View {
    /**
     * Must be set before onCreateView, which calls start on it.
     */
    private ProfileContract.Presenter presenter;
    /**
     * Kept across calls so that hiding dismisses the same progress dialog that was shown.
     */
    private ProgressFragmentDialog pd;

    @BindView(R.id.et_email_address)
    EditText etEmailAddress;

    @BindView(R.id.et_first_name)
    EditText etFirstName;

    @BindView(R.id.et_last_name)
    EditText etLastName;

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    @BindView(R.id.btn_edit)
    TextView btnEdit;

    @BindView(R.id.btn_change_password)
    TextView btnChangePassword;


    public static ProfileFragment newInstance() {
        Bundle args = new Bundle();
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding happens before start so that any data the presenter pushes lands in bound views.
        ButterKnife.bind(this, view);
        presenter.start();
        return view;
    }

    @Override
    public void setPresenter(ProfileContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProfileData(User user) {
        // A null user, or a user without a sub-account, leaves the fields unchanged.
        if (user != null && user.getSubAccount() != null) {
            etEmailAddress.setText(user.getSubAccount().getEmail());
            etFirstName.setText(user.getSubAccount().getFirstName());
            etLastName.setText(user.getSubAccount().getLastName());
            etPhoneNumber.setText(user.getSubAccount().getPhoneNumber());
        }
    }

    @Override
    public void showMessage(String message) {
        // Skips the toast when the fragment is detached, since there is no context to show it in.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            if (pd == null)
                pd = ProgressFragmentDialog.newInstance();
            pd.show(getActivity().getSupportFragmentManager(), "PROFILE_LOADING");
        } else if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void confirmSaving() {
        showDialog();
    }

    @Override
    public void setEditMode(boolean editable) {
        etEmailAddress.setEnabled(editable);
        // Moves the cursor to the end of the email so editing continues after the existing text.
        etEmailAddress.setSelection(etEmailAddress.length());
        etFirstName.setEnabled(editable);
        etLastName.setEnabled(editable);
        etPhoneNumber.setEnabled(editable);
        // One button plays both roles: its label reads Save while the fields are editable and Edit
        // otherwise.
        if (editable)
            btnEdit.setText("Save");
        else
            btnEdit.setText("Edit");
    }

    @OnClick(R.id.btn_edit)
    public void onBtnEditClick() {
        presenter.onEditSaveClick(etEmailAddress.getText().toString(), etFirstName.getText().toString(), etLastName.getText().toString(), etPhoneNumber.getText().toString());
    }

    @OnClick(R.id.btn_change_password)
    public void onChangePswdBtnClick() {
        createDialogForChangePassword();
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.update_profile_dialog_text);
        // Not cancelable, so only the two buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Reads the fields again when Yes is pressed, so it saves whatever is shown at
                // that moment.
                presenter.saveProfile(etEmailAddress.getText().toString(), etFirstName.getText().toString(), etLastName.getText().toString(), etPhoneNumber.getText().toString());
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void createDialogForChangePassword() {
        final ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog(getActivity());
        // The dialog compares the entered old password with this stored value before it reports a
        // save.
        changePasswordDialog.setOldPassword(PreferenceUtil.getInstance(getActivity()).getPassword());
        changePasswordDialog.setOnClickListener(new ChangePasswordDialog.OnClickListener() {
            @Override
            public void onSaveClick() {
                // Runs only after the dialog's own checks pass, and reads the inputs before the
                // dialog dismisses itself.
                presenter.savePassword(changePasswordDialog.getOldPasswordInput(), changePasswordDialog.getNewPassword(), changePasswordDialog.getRepeatNewPassword());
            }
        });
        changePasswordDialog.show();
    }
}
