/*
 * Android screen for requesting a username reminder by email or by phone number plus country. It
 * binds its widgets with ButterKnife, switches the input field between email and phone modes from
 * the type spinner, and asks the presenter for countries as soon as its view exists. Taps on the
 * send button pass a type constant and the raw text to the presenter, which calls back into the
 * View methods here to show countries, hints, messages and progress. The presenter must be set
 * before onCreateView runs, since that method calls it.
 */
package com.fenrenia.ui.forget_username;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;

import java.util.List;

public class ForgetUsernameFragment extends Fragment implements ForgetUsernameContract.View {

    private ForgetUsernameContract.Presenter presenter;

    @BindView(R.id.spinner_type) Spinner spinnerType;
    @BindView(R.id.spinner_country) Spinner spinnerCountry;
    @BindView(R.id.et_input_field) EditText etInputField;
    @BindView(R.id.btn_send) AppCompatButton btnSend;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    /**
     * Type codes passed to sendLink; the presenter compares against these same constants, so
     * changing them here changes both sides.
     */
    public static final int TYPE_EMAIL = 11;
    public static final int TYPE_PHONE = 22;

    public static ForgetUsernameFragment newInstance() {
        Bundle args = new Bundle();

        ForgetUsernameFragment fragment = new ForgetUsernameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Get the view
        android.view.View root = inflater.inflate(R.layout.fragment_forget_username, container, false);
        ButterKnife.bind(this, root);
        setAdaptersForSpinners();
        // Loads countries right after binding; presenter is null here unless setPresenter ran
        // first, and the result arrives later through showCountries.
        presenter.getCountries();
        return root;
    }

    @Override
    public void setPresenter(ForgetUsernameContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.btn_send)
    public void onBtnSendClick() {
        // Spinner position 0 means email and 1 means phone, matching the listener in
        // setAdaptersForSpinners; any other position leaves type at 0, which sendLink matches
        // against neither constant and so ignores.
        int type=0;
        if(spinnerType.getSelectedItemPosition()==0){
            type=TYPE_EMAIL;
        }else if(spinnerType.getSelectedItemPosition()==1){
            type=TYPE_PHONE;
        }
        presenter.sendLink(type,etInputField.getText().toString());
    }


    private void setAdaptersForSpinners(){
        // Create an ArrayAdapter using the string array and a default spinnerType layout
        ArrayAdapter adapterType = ArrayAdapter.createFromResource(getActivity(),
                R.array.types_for_input, android.R.layout.simple_spinner_dropdown_item);
        // Specify the layout to use when the list of choices appears
        adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinnerType
        spinnerType.setAdapter(adapterType);

        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Position 1 is phone: the country spinner is shown and the keyboard switches to a
                // phone pad. The text is cleared in both branches so input typed in one mode is
                // not sent as the other.
                if(position==1){
                    spinnerCountry.setVisibility(android.view.View.VISIBLE);
                    etInputField.setHint(R.string.phone_number);
                    etInputField.setText("");
                    etInputField.setInputType(InputType.TYPE_CLASS_PHONE);
                }else {
                    spinnerCountry.setVisibility(android.view.View.GONE);
                    etInputField.setHint(R.string.email);
                    etInputField.setText("");
                    etInputField.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showCountries(List<String> countryNames) {
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, countryNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCountry.setAdapter(adapter);
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // The position is forwarded unchanged. It matches the presenter's list only
                // because countryNames was built in that list's order.
                presenter.onCountrySelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void setHintForInputNumber(String number) {
        // A null number, sent when the phone library has no example for the region, falls back to
        // the plain phone-number hint.
        if (number!=null) {
            etInputField.setHint(getString(R.string.phone_number_sample, number));
        }else {
            etInputField.setHint(getString(R.string.phone_number));
        }
    }

    @Override
    public void showMessage(String msg) {
        // Messages can arrive from asynchronous callbacks after the fragment has left its
        // activity; without a context the Toast cannot be built, so the message is dropped.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void displayProgress(boolean enabled) {
        if(enabled){
            progressBar.setVisibility(android.view.View.VISIBLE);
        }else {
            progressBar.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // Presenter callbacks check this before touching widgets, so a response arriving after the
        // fragment is detached is ignored.
        return isAdded();
    }
}
