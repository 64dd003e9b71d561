/*
 * Form screen for adding or editing an allowed email address and choosing who the message comes
 * from: a shared number, a mobile number, a business name or a picked dedicated number. Button
 * clicks and radio changes arrive through the bound listeners. The fragment turns form state into
 * a parameter map for the presenter, and passes each dedicated-number choice or reset to it. The
 * presenter must be attached with setPresenter before the view is created, because onCreateView
 * starts it. A successful save returns RESULT_OK to the host activity and finishes it.
 */
package com.fenrenia.ui.allowed_email_addresses.edit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.model.EmailAddress;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.dedicated_numbers.DedicatedNumbersActivity;

import java.util.HashMap;

public class EditAllowedEmailAddressFragment extends Fragment implements EditAllowedEmailAddressContract.View {

    /**
     * Request code that onActivityResult matches to recognise the result coming back from the
     * dedicated number picker.
     */
    private static final int SELECT_DEDICATED_NUMBER_REQUEST_CODE = 2;
    @BindView(R.id.et_email_address)
    EditText etEmailAddress;
    @BindView(R.id.rb_shared_number)
    AppCompatRadioButton rbSharedNumber;
    @BindView(R.id.rb_mobile_number)
    AppCompatRadioButton rbMobileNumber;
    @BindView(R.id.rb_business_name)
    AppCompatRadioButton rbBusinessName;
    @BindView(R.id.rb_dedicated_number)
    AppCompatRadioButton rbDedicatedNumber;
    @BindView(R.id.et_call_from)
    EditText etCallFrom;
    @BindView(R.id.layout_sender_number)
    LinearLayout layoutSenderNumber;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.dedicated_number_view)
    View dedicatedNumberView;
    /**
     * Created on first show and then reused for every later show and hide.
     */
    private ProgressFragmentDialog pd;

    private EditAllowedEmailAddressContract.Presenter presenter;

    public static EditAllowedEmailAddressFragment newInstance() {
        Bundle args = new Bundle();
        EditAllowedEmailAddressFragment fragment = new EditAllowedEmailAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_allowed_address, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding because start may call setEditMode, which touches bound views;
        // presenter is null here unless setPresenter ran first.
        presenter.start();
        return view;
    }


    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        String address = etEmailAddress.getText().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("email_address", address);

        if (!rbDedicatedNumber.isChecked()) {
            if (rbSharedNumber.isChecked()) {
                params.put("from", "");
            } else {
                String from = etCallFrom.getText().toString();
                params.put("from", from);
            }
        }

        presenter.save(rbDedicatedNumber.isChecked(), params);
    }


    @Override
    public void setPresenter(EditAllowedEmailAddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.iv_email_address_info)
    public void onEmailAddressClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.email_address);
        builder.setMessage(R.string.email_address_alert_text);
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    public void showMessage(String msg) {
        // Presenter callbacks can arrive after the fragment is detached; without an activity there
        // is no context for the toast.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setEditMode(boolean editMode) {
        // Edit mode hides the sender layout and the dedicated number row and leaves the field
        // enabled. Create mode only disables the field until a radio handler sets its state.
        if (editMode) {
            layoutSenderNumber.setVisibility(View.GONE);
            etCallFrom.setEnabled(true);
            dedicatedNumberView.setVisibility(View.GONE);
        } else {
            etCallFrom.setEnabled(false);
        }
    }

    @Override
    public void onEmailAddressSaved() {
        // Same detached-fragment guard; the result and finish need the host activity.
        if (getActivity() == null)
            return;
        Intent returnIntent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    @Override
    public void showEmailAddressData(EmailAddress result) {
        etEmailAddress.setText(result.getEmailAddress());
        etCallFrom.setText(result.getFrom());
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // Reuses one dialog instance so a later hide dismisses the same one that was shown.
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }
            pd.show(getActivity().getSupportFragmentManager(), "TAG");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }

    @OnCheckedChanged(R.id.rb_shared_number)
    public void onSharedNumberChecked(boolean isChecked) {
        // The checked-change listener also fires with false when a button is unchecked; only the
        // newly checked option updates the form.
        if (isChecked) {
            etCallFrom.setEnabled(false);
            // The field shows a label here, but onSaveClick sends an empty "from" for this option
            // rather than this text.
            etCallFrom.setText(getString(R.string.a_shared_number));
            textView.setText(getString(R.string.the_sms_will_be_sent_from));
            dedicatedNumberView.setVisibility(View.VISIBLE);
            // Drops any earlier dedicated pick, so going back to the dedicated option requires a
            // new pick before save passes validation.
            presenter.setDedicatedNumber("");
        }
    }

    @OnCheckedChanged(R.id.rb_mobile_number)
    public void onMobileNumberClick(boolean isChecked) {
        if (isChecked) {
            etCallFrom.setEnabled(true);
            etCallFrom.setText("");
            etCallFrom.setHint(getString(R.string.mobile_number));
            textView.setText(getString(R.string.your_mobile_number));
            dedicatedNumberView.setVisibility(View.GONE);
            presenter.setDedicatedNumber("");
        }
    }

    @OnCheckedChanged(R.id.rb_business_name)
    public void onBusinessNameClick(boolean isChecked) {
        if (isChecked) {
            etCallFrom.setEnabled(true);
            etCallFrom.setText("");
            etCallFrom.setHint(R.string.business_name);
            textView.setText(getString(R.string.business_name));
            dedicatedNumberView.setVisibility(View.GONE);
            presenter.setDedicatedNumber("");
        }
    }

    @OnCheckedChanged(R.id.rb_dedicated_number)
    public void onDedicatedNumberClick(boolean isChecked) {
        if (isChecked) {
            // Field is disabled and emptied; its value comes only from the picker result in
            // onActivityResult.
            etCallFrom.setEnabled(false);
            etCallFrom.setText("");
            etCallFrom.setHint(R.string.select_dedicated_number);
            textView.setText(R.string.dedicated_number);
            dedicatedNumberView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.dedicated_number_view)
    public void onCallFromClick() {
        // The row is also visible under the shared option, but only opens the picker while the
        // dedicated option is checked.
        if (rbDedicatedNumber.isChecked()) {
            Intent intent = new Intent(getActivity(), DedicatedNumbersActivity.class);
            startActivityForResult(intent, SELECT_DEDICATED_NUMBER_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, leaving the current selection
        // unchanged.
        if (requestCode == SELECT_DEDICATED_NUMBER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picked number is both displayed and stored in the presenter, which sends it
                // as "from" on save.
                String dedicatedNumber = data.getStringExtra("dedicated_number");
                etCallFrom.setText(dedicatedNumber);
                presenter.setDedicatedNumber(dedicatedNumber);
            }
        }
    }


}
