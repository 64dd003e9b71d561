/*
 * Shows a form for a new contact with a country picker, and gives the entered fields to the
 * presenter when the save menu item is tapped. On creation it asks the presenter for countries,
 * and the presenter answers with showDefaultCountry. Tapping the country row starts
 * ChooseCountriesActivity for a result. The name and code it returns update the label, the flag,
 * the phone hint and the presenter's selected code. When the presenter reports success through
 * onContactAdded, the activity finishes and sticky events tell listeners that contacts changed.
 * setPresenter must run before onCreateView.
 */
package com.fenrenia.ui.contacts.add_new_contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.events.ContactEvent;
import com.fenrenia.events.ContactsListsEvent;
import com.fenrenia.model.Contact;
import com.fenrenia.model.Country;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.choose_countries.ChooseCountriesActivity;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.greenrobot.eventbus.EventBus;

public class AddNewContactFragment extends Fragment implements AddNewContactContract.View {
    @BindView(R.id.et_first_name)
    EditText etFirstName;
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
    @BindView(R.id.et_postal_code)
    EditText etPostalCode;
    @BindView(R.id.iv_country_icon)
    ImageView ivCountryIcon;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    private AddNewContactContract.Presenter presenter;
    /**
     * Holds the country code after showDefaultCountry but the country name after a pick returns.
     * It is only sent to the picker, whose adapter matches either form.
     */
    private String selectedCountry = "";
    private ProgressFragmentDialog pd;

    public static AddNewContactFragment newInstance() {
        Bundle args = new Bundle();
        AddNewContactFragment fragment = new AddNewContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_contact, container, false);
        ButterKnife.bind(this, view);
        presenter.getCountries();
        return view;
    }

    public void setCountryFlagIcon(String countryCode) {
        ivCountryIcon.setImageDrawable(Util.getFlagIconForCountry(getActivity(), countryCode));
    }

    @Override
    public void showDefaultCountry(Country country) {
        selectedCountry = country.getCode();
        tvCountry.setText(country.getValue());
        setCountryFlagIcon(country.getCode());
        setHintForInputNumber(country.getCode());
        // The presenter gets the code, matching what the label and the flag now show.
        presenter.setSelectedCountryCode(selectedCountry);
    }

    public void setHintForInputNumber(String code) {
        Phonenumber.PhoneNumber exampleNumber;

        // libphonenumber returns null when it has no example for the region. E164 formats the
        // number as "+", the country code and the digits with no spaces.
        exampleNumber = PhoneNumberUtil.getInstance().getExampleNumber(code);
        if (exampleNumber != null) {
            String formattedNumber = PhoneNumberUtil.getInstance().format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            etMobileNumber.setHint(getString(R.string.phone_number_sample, formattedNumber));
        } else etMobileNumber.setHint(getString(R.string.phone_number));

    }


    @Override
    public void setPresenter(AddNewContactContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.country_layout)
    public void onCountryClick() {
        Intent intent = new Intent(getActivity(), ChooseCountriesActivity.class);
        intent.putExtra("selected_country", selectedCountry);
        // 115 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 115);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or any other request, skips the updates, and data is read only when
        // the result is OK.
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            String selected = data.getStringExtra("selected_country");
            String selectedCode = data.getStringExtra("selected_country_code");
            tvCountry.setText(selected);
            // The presenter keeps the code, while the label shows the name.
            presenter.setSelectedCountryCode(selectedCode);
            selectedCountry = selected;
            setCountryFlagIcon(selectedCode);
            setHintForInputNumber(selectedCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onContactAdded() {
        // Finishes only when the fragment is attached, but the events are posted in either case.
        // Being sticky, they also reach subscribers that register after posting.
        if (getActivity() != null)
            getActivity().finish();
        EventBus.getDefault().postSticky(new ContactsListsEvent(true));
        EventBus.getDefault().postSticky(new ContactEvent(true));
    }


    /**
     * Each field is read as typed, empty text included, and nothing is checked here. The country
     * is taken from the label's text, so the contact gets the country's name.
     */
    public void save() {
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
        contact.setAddress_country(tvCountry.getText().toString());
        presenter.addNewContact(contact);
    }

    @Override
    public void showProgress(boolean loading) {
        if (loading) {
            // A new dialog is created each time loading is true. pd keeps only the latest one, so
            // dismiss hides only that one.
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
        // Without this, onCreateOptionsMenu is not called for this fragment and the save item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            save();
            return true;
        }
        // Any item other than save goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
