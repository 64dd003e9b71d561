/*
 * Shows one contact in a form that starts read-only and becomes editable when the menu item is
 * tapped; a second tap collects the fields into a Contact and hands it to the presenter to save.
 * On creation the form is locked and the presenter is asked for the contact, which comes back
 * through showContactData. Picking a country opens a chooser activity, but only in edit mode. Its
 * result updates the shown name, the presenter's country code, the flag icon and the phone hint.
 * setPresenter must run before onCreateView, which calls the presenter at once.
 */
package com.fenrenia.ui.contacts.edit_contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Contact;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.choose_countries.ChooseCountriesActivity;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class EditContactFragment extends Fragment implements EditContactContract.View {
    private final static String TAG = "EditContactFragment";
    private EditContactContract.Presenter presenter;
    /**
     * Each showProgress(true) replaces this with a new dialog, so only the most recent one can be
     * dismissed.
     */
    private ProgressFragmentDialog pd;
    /**
     * Decides whether a menu tap unlocks the form or saves it, and whether the country row opens
     * the chooser.
     */
    private boolean isEditMode = false;
    /**
     * Sent to the chooser as the current selection. After loading it holds the contact's
     * address_country value, and after a chooser result it holds the chosen country's name.
     */
    private String selectedCountry = "";
    /**
     * Request code that onActivityResult matches to recognise the chooser's reply.
     */
    public static final int CHOOSE_COUNTRY_CODE = 115;
    @BindView(R.id.et_first_name)
    EditText etFirstName;

    @BindView(R.id.et_postal_code)
    EditText etPostalCode;

    @BindView(R.id.et_last_name)
    EditText etLastName;

    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;

    @BindView(R.id.et_email_address)
    EditText etEmailAddress;

    @BindView(R.id.et_fax_number)
    EditText etFaxNumber;

    @BindView(R.id.et_organization_name)
    EditText etOrganizationName;

    @BindView(R.id.custom_field_1)
    EditText etCustomField1;

    @BindView(R.id.custom_field_2)
    EditText etCustomField2;

    @BindView(R.id.custom_field_3)
    EditText etCustomField3;

    @BindView(R.id.custom_field_4)
    EditText etCustomField4;

    @BindView(R.id.line_1)
    EditText etLine1;

    @BindView(R.id.line_2)
    EditText etLine2;

    @BindView(R.id.et_city)
    EditText etCity;

    @BindView(R.id.et_state)
    EditText etState;



    @BindView(R.id.iv_country_icon)
    ImageView ivCountryIcon;

    @BindView(R.id.tv_country)
    TextView tvCountry;

    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_add_new_contact, container, false);

        // Binding has to come before setMode and the load, since both use the bound fields.
        ButterKnife.bind(this, root);

        // Fields are locked before the load starts, so the loaded data first appears read-only.
        setMode(false);
        presenter.getContactData();
        return root;
    }

    /**
     * The arguments bundle is empty; the presenter supplies the list and contact ids.
     */
    public static EditContactFragment newInstance() {
        Bundle arguments = new Bundle();
        EditContactFragment fragment = new EditContactFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @OnClick(R.id.country_layout)
    public void onCountryClick() {
        // Outside edit mode a tap on the country row does nothing.
        if (isEditMode) {
            Intent intent = new Intent(getActivity(), ChooseCountriesActivity.class);
            intent.putExtra("selected_country", selectedCountry);
            startActivityForResult(intent, CHOOSE_COUNTRY_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results skip this block and go only to super.
        if (requestCode == CHOOSE_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            String countryName = data.getStringExtra("selected_country");
            String countryCode = data.getStringExtra("selected_country_code");
            tvCountry.setText(countryName);
            // The label gets the country name while the presenter gets the code, which
            // contactParams later sends as address_country.
            presenter.setSelectedCountryCode(countryCode);
            selectedCountry = countryName;
            Log.d(TAG, "onActivityResult: "+countryName);
            setCountryFlagIcon(countryCode);
            setHintForInputNumber(countryCode);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setPresenter(EditContactContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showContactData(Contact contact) {
        // The contact's address_country is used as a country code throughout: it goes to the
        // presenter, is looked up for the shown name, and picks the flag and the phone hint.
        selectedCountry = contact.getAddress_country();
        etFirstName.setText(contact.getFirstName());
        etLastName.setText(contact.getLastName());
        etMobileNumber.setText(contact.getPhoneNumber());
        etEmailAddress.setText(contact.getEmail());
        etFaxNumber.setText(contact.getFax_number());
        etOrganizationName.setText(contact.getOrganizationName());
        etCustomField1.setText(contact.getCustom_1());
        etCustomField2.setText(contact.getCustom_2());
        etCustomField3.setText(contact.getCustom_3());
        etCustomField4.setText(contact.getCustom_4());
        etLine1.setText(contact.getAddress_line_1());
        etLine2.setText(contact.getAddress_line_2());
        etCity.setText(contact.getAddress_city());
        etState.setText(contact.getAddress_state());
        etPostalCode.setText(contact.getAddress_postal_code());
        presenter.setSelectedCountryCode(contact.getAddress_country());
        String countryName = PreferenceUtil.getInstance(getActivity()).getCountryByCode(contact.getAddress_country());
        tvCountry.setText(countryName);
        setCountryFlagIcon(contact.getAddress_country());
        setHintForInputNumber(contact.getAddress_country());
    }

    @Override
    public void showMessage(String message) {
        // Callbacks can arrive after the fragment is detached, when there is no activity to show a
        // toast in.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Looks up the flag drawable for a country code and puts it in the country row's icon.
     */
    public void setCountryFlagIcon(String code) {
        Drawable flagIcon = Util.getFlagIconForCountry(getActivity(), code);
        ivCountryIcon.setImageDrawable(flagIcon);
    }

    @Override
    public void onContactUpdated() {
        if (getActivity() == null)
            return;
        // Returns RESULT_OK with an empty intent, then closes the screen so the caller can react
        // to the update.
        getActivity().setResult(Activity.RESULT_OK, new Intent());
        getActivity().finish();

    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // A new dialog is created and shown under the fragment manager tag "TAG" every time.
            pd = new ProgressFragmentDialog();
            pd.show(getActivity().getSupportFragmentManager(), "TAG");
        } else {
            if (pd != null)
                pd.dismiss();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        // The save menu is reused, but it starts titled as edit to match the read-only form.
        menu.findItem(R.id.item_save).setTitle(R.string.edit);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_save:
                // The first tap unlocks the form and the title becomes save; later taps save, and
                // the title stays save.
                onEditClick();
                item.setTitle(R.string.save);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Enables or disables all fifteen text fields. The country row is gated separately by
     * isEditMode in onCountryClick.
     */
    private void setMode(boolean isEditable) {
        isEditMode = isEditable;

        etFirstName.setEnabled(isEditMode);
        etLastName.setEnabled(isEditMode);
        etMobileNumber.setEnabled(isEditMode);
        etEmailAddress.setEnabled(isEditMode);
        etFaxNumber.setEnabled(isEditMode);
        etOrganizationName.setEnabled(isEditMode);
        etCustomField1.setEnabled(isEditMode);
        etCustomField2.setEnabled(isEditMode);
        etCustomField3.setEnabled(isEditMode);
        etCustomField4.setEnabled(isEditMode);
        etLine1.setEnabled(isEditMode);
        etLine2.setEnabled(isEditMode);
        etCity.setEnabled(isEditMode);
        etState.setEnabled(isEditMode);
        etPostalCode.setEnabled(isEditMode);

    }


    private void onEditClick() {
        if (!isEditMode) {
            setMode(true);
        } else {
            // Every field is read as text, so an empty field becomes an empty string, never null.
            Contact contact = new Contact();
            contact.setFirstName(etFirstName.getText().toString());
            contact.setLastName(etLastName.getText().toString());
            contact.setPhoneNumber(etMobileNumber.getText().toString());
            contact.setEmail(etEmailAddress.getText().toString());
            contact.setFaxNumber(etFaxNumber.getText().toString());
            contact.setOrganizationName(etOrganizationName.getText().toString());
            contact.setCustom_1(etCustomField1.getText().toString());
            contact.setCustom_2(etCustomField2.getText().toString());
            contact.setCustom_3(etCustomField3.getText().toString());
            contact.setCustom_4(etCustomField4.getText().toString());
            contact.setAddress_line_1(etLine1.getText().toString());
            contact.setAddress_line_2(etLine2.getText().toString());
            contact.setAddress_city(etCity.getText().toString());
            contact.setAddress_state(etState.getText().toString());
            contact.setAddress_postal_code(etPostalCode.getText().toString());
            // The label holds the shown country name. The presenter's contactParams sends its own
            // country code as address_country instead.
            contact.setAddress_country(tvCountry.getText().toString());


            // The presenter may reject the contact with a message; the form stays in edit mode
            // either way.
            presenter.saveContactData(contact);
        }
    }

    /**
     * Asks libphonenumber for an example number in the given region. For a known region, the hint
     * shows that number in E.164 form, a plus sign followed by digits. An unknown or empty region
     * gives null, and then the plain phone-number hint is used.
     */
    public void setHintForInputNumber(String countyCode) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.getExampleNumber(countyCode);
        if (phoneNumber != null) {
            String numberSample = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            etMobileNumber.setHint(getString(R.string.phone_number_sample, numberSample));
        } else {
            etMobileNumber.setHint(R.string.phone_number);
        }
    }
}
