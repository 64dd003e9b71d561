/*
 * Shows the account settings screen, turns row taps into presenter calls, and opens whatever
 * dialog the presenter asks for through the ...ClickUI callbacks. Each dialog hands the user's
 * choice back to a presenter save method, mostly as the chosen label text; the timezone goes
 * through a separate activity and comes back in onActivityResult. updateSettings maps the User's
 * numeric flags and amounts onto the row labels, and updateUserData first stores the User in
 * PreferenceUtil. The presenter must be set through setPresenter before onCreateView, which calls
 * presenter.start().
 */
package com.fenrenia.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.User;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.SettingsView;
import com.fenrenia.ui.account_owner_contact.AccountOwnerContactActivity;
import com.fenrenia.ui.email_us.EmailUsActivity;
import com.fenrenia.ui.settings.select_timezone.SelectTimezonesActivity;

public class SettingsFragment extends Fragment implements SettingsContract.View {

    private SettingsContract.Presenter presenter;

    private ProgressFragmentDialog pd;

    /**
     * Identifies the timezone picker result in onActivityResult; any other request code is ignored
     * there.
     */
    private static final int SELECT_TIMEZONE_REQUEST_CODE = 12;

    @BindView(R.id.layout_auto_top_up_account) ConstraintLayout layoutAutoTopUpAccount;
    @BindView(R.id.tv_automatically_top_account_value) TextView tvAutomaticallyTopAccountValue;
    @BindView(R.id.view_account_goes_below) SettingsView viewAccountGoesBelow;
    @BindView(R.id.view_time_zone) SettingsView viewTimeZone;
    @BindView(R.id.view_currency) SettingsView viewCurrency;
    @BindView(R.id.view_account_owner_contact) SettingsView viewAccountOwnerContact;
    @BindView(R.id.view_file_uploads) SettingsView viewFileUploads;
    @BindView(R.id.view_show_number) SettingsView viewShowNumber;
    @BindView(R.id.view_show_business_name) SettingsView viewShowBusinessName;

    /**
     * Arguments are an empty Bundle; nothing here reads them.
     */
    public static SettingsFragment newInstance() {

        Bundle args = new Bundle();

        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binds the @BindView fields to root; every listener set up below depends on them being
        // non-null.
        ButterKnife.bind(this, root);

        // Row taps are forwarded to the presenter, which answers with the matching ...ClickUI
        // callback carrying the current value.
        layoutAutoTopUpAccount.setOnClickListener(view -> {
            presenter.onAutoRechargeClick();
        });

        viewAccountGoesBelow.setSettingTitle(getString(R.string.send_email_when_account_goes_below));
        viewAccountGoesBelow.setOnClickListener(new SettingsView.OnClickListener() {
            @Override
            public void onSettingClick() {
                presenter.onBalanceClick();
            }
        });

        viewTimeZone.setSettingTitle(getString(R.string.time_zone));
        viewTimeZone.setOnClickListener(new SettingsView.OnClickListener() {
            @Override
            public void onSettingClick() {
                presenter.onTimezoneClick();
            }
        });

        viewCurrency.setSettingTitle(getString(R.string.currency));
        viewCurrency.setOnClickListener(new SettingsView.OnClickListener() {
            @Override
            public void onSettingClick() {
                presenter.onCurrencyClick();
            }
        });

        viewAccountOwnerContact.setSettingTitle(getString(R.string.account_owner_contact));
        // This row opens its activity directly, without going through the presenter.
        viewAccountOwnerContact.setOnClickListener(new SettingsView.OnClickListener() {
            @Override
            public void onSettingClick() {
                Intent intent = new Intent(getActivity(), AccountOwnerContactActivity.class);
                startActivity(intent);
            }
        });

        viewFileUploads.setSettingTitle(getString(R.string.file_uploads_attachments));
        viewFileUploads.setOnClickListener(new SettingsView.OnClickListener() {
            @Override
            public void onSettingClick() {
                presenter.onFileUploadsClick();
            }
        });

        viewShowNumber.setSettingTitle(getString(R.string.show_number_option));
        viewShowNumber.setOnClickListener(new SettingsView.OnClickListener() {
            @Override
            public void onSettingClick() {
                presenter.onShowNumberClick();
            }
        });

        viewShowBusinessName.setSettingTitle(getString(R.string.show_business_name_option));
        viewShowBusinessName.setOnClickListener(new SettingsView.OnClickListener() {
            @Override
            public void onSettingClick() {
                presenter.onShowBusinessClick();
            }
        });

        // Called after every row is bound and titled, so any callback it triggers on the view
        // finds them ready.
        presenter.start();

        return root;
    }

    @Override
    public void setPresenter(SettingsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu so items already added by the host are not shown on this screen.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void updateUserData(User data) {
        // The account is saved to preferences before the rows are refreshed from the same User.
        PreferenceUtil.getInstance(getActivity()).saveAccount(data);
        updateSettings(data);
    }

    @Override
    public void onBalanceClickUI(String lowCreditAmount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.balance_notification);
        builder.setMessage(getString(R.string.send_email_when_account_goes_below));
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.enter_new_contacts_list_name_layout, null);

        // Reuses a single-field input layout; the current amount is both hint and prefilled text,
        // so it reappears as the hint if the user clears the field.
        EditText editText = view.findViewById(R.id.editText);
        editText.setHint(lowCreditAmount);
        editText.setText(lowCreditAmount);
        // Allows digits with a decimal point; the text goes to saveLowCreditAmount unparsed, and
        // an empty field sends an empty string.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(view);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.saveLowCreditAmount(editText.getText().toString());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    @Override
    public void onAutoRechargeClickUI(int autoRecharge) {
        String[] items = getResources().getStringArray(R.array.yes_no);

        // 0 selects the second item and any other value the first, the opposite of
        // onShowNumberClickUI, matching updateSettings, which shows 0 as No here but a hide flag
        // of 0 as Yes.
        int index;
        if (autoRecharge == 0) {
            index = 1;
        } else {
            index = 0;
        }

        SelectSettingDialog dialog = new SelectSettingDialog(getActivity());
        dialog.setTitle(getString(R.string.top_up_account_dialog_title));
        dialog.setMessage(getString(R.string.automatically_top_up_my_account));
        dialog.setItems(items, index);
        dialog.setOnClickListener(new SelectSettingDialog.OnClickListener() {
            @Override
            public void onClick(int index) {
                // Sends the label of the tapped item, not its index or a 0/1 value.
                presenter.saveAutoRecharge(items[index]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onFileUploadsClickUI(int privateUploads) {
        // Order matters: index 0 is Public and 1 is Private, matching the flag used to preselect
        // and the labels in updateSettings.
        String[] items = new String[]{"Public", "Private"};

        int index;
        if (privateUploads == 0) {
            index = 0;
        } else {
            index = 1;
        }

        SelectSettingDialog dialog = new SelectSettingDialog(getActivity());
        dialog.setTitle(getString(R.string.security));
        dialog.setMessage(getString(R.string.private_uploads_text));
        dialog.setItems(items, index);
        dialog.setOnClickListener(new SelectSettingDialog.OnClickListener() {
            @Override
            public void onClick(int index) {
                presenter.savePrivateUploads(items[index]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onShowNumberClickUI(int hideYourNumber) {
        String[] items = getResources().getStringArray(R.array.yes_no);

        // The row asks whether to show the number while the flag stores hiding it, so a flag of 0
        // selects the first item; e.g. hideYourNumber 1 preselects index 1.
        int index;
        if (hideYourNumber == 0) {
            index = 0;
        } else {
            index = 1;
        }

        SelectSettingDialog dialog = new SelectSettingDialog(getActivity());
        dialog.setTitle(getString(R.string.sms_settings));
        dialog.setMessage(getString(R.string.show_number_option));
        dialog.setItems(items, index);
        dialog.setOnClickListener(new SelectSettingDialog.OnClickListener() {
            @Override
            public void onClick(int index) {
                presenter.saveHideNumber(items[index]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onShowBusinessClickUI(int hideBusinessName) {
        String[] items = getResources().getStringArray(R.array.yes_no);

        // Same inverted mapping as onShowNumberClickUI: a hide flag of 0 preselects the first
        // item.
        int index;
        if (hideBusinessName == 0) {
            index = 0;
        } else {
            index = 1;
        }

        SelectSettingDialog dialog = new SelectSettingDialog(getActivity());
        dialog.setTitle(getString(R.string.sms_settings));
        dialog.setMessage(getString(R.string.show_business_name_option));
        dialog.setItems(items, index);
        dialog.setOnClickListener(new SelectSettingDialog.OnClickListener() {
            @Override
            public void onClick(int index) {
                presenter.saveHideBusinessName(items[index]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCurrencyClickUI(String currencyCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.currency);
        // The currency is only shown, not changed here; the positive button opens the email screen
        // instead of saving anything.
        builder.setMessage(getString(R.string.your_currency_is, currencyCode));
        builder.setPositiveButton(R.string.contact_us, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent intent = new Intent(getContext(), EmailUsActivity.class);
                startActivity(intent);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onTimezoneClickUI(String timezone) {
        Intent intent = new Intent(getActivity(), SelectTimezonesActivity.class);
        intent.putExtra("timezone", timezone);
        // The picked timezone comes back through onActivityResult with this request code, under
        // the same timezone extra key.
        startActivityForResult(intent, SELECT_TIMEZONE_REQUEST_CODE);
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // One dialog instance is created lazily and reused for every show; hiding before any
            // show does nothing.
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }
            // Uses the host activity's fragment manager, so the fragment must be attached when
            // this runs.
            pd.show(getActivity().getSupportFragmentManager(), "UPDATE_ACCOUNT_TAG");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // Skips the toast when the fragment is detached, since there is no context to show it in.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateSettings(User data) {
        String autoRecharge;
        if (data.getAutoRecharge() == 0) {
            autoRecharge = "No";
        } else {
            autoRecharge = "Yes";
        }
        tvAutomaticallyTopAccountValue.setText(autoRecharge);

        // Formats the low-credit amount with the account currency's prefix, so the row shows money
        // rather than a bare number.
        String lowCreditAmount = Util.toCurrency(data.getLowCreditAmount(),
                data.getCurrency().getCurrencyPrefix_d());
        viewAccountGoesBelow.setSettingValue(lowCreditAmount);

        viewTimeZone.setSettingValue(data.getTimezone());
        viewCurrency.setSettingValue(data.getCurrency().getCurrencyNameLong());

        // This row has no value of its own; it only opens the contact screen.
        viewAccountOwnerContact.setSettingValue("");

        String privateUpload;
        // 0 is Public and anything else Private, the same mapping the uploads dialog uses to
        // preselect.
        if (data.getPrivateUploads() == 0) {
            privateUpload = "Public";
        } else {
            privateUpload = "Private";
        }
        viewFileUploads.setSettingValue(privateUpload);

        String showNumber;
        // The stored flag means hide, so 0 reads as Yes for show; the business name row below uses
        // the same inversion.
        if (data.getSettingSmsHideYourNumber() == 0) {
            showNumber = "Yes";
        } else {
            showNumber = "No";
        }
        viewShowNumber.setSettingValue(showNumber);

        String showBusinessName;
        if (data.getSettingSmsHideBusinessName() == 0) {
            showBusinessName = "Yes";
        } else {
            showBusinessName = "No";
        }
        viewShowBusinessName.setSettingValue(showBusinessName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the timezone request when the user confirmed; a canceled picker or a
        // missing intent leaves the timezone as it is.
        if (requestCode == SELECT_TIMEZONE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String timezone = data.getStringExtra("timezone");
                // The presenter receives the extra as returned, which is null if the picker did
                // not set it.
                presenter.saveTimezone(timezone);
            }
        }
    }
}
