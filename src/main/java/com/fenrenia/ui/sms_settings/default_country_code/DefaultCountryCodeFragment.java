/*
 * Shows a country spinner and a save button for the default SMS country. The presenter fills the
 * spinner with country names, gets each pick back as a list position, and sends the chosen code on
 * save. On success the fragment stores the returned code in the locally saved account and goes
 * back. The presenter must be attached through setPresenter before the view is created, since
 * onCreateView calls it at once.
 */
package com.fenrenia.ui.sms_settings.default_country_code;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.User;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.sms_settings.SmsSettingsActivity;

import java.util.List;

public class DefaultCountryCodeFragment extends Fragment implements DefaultCountryCodeContract.View {

    public static final String TAG = "DefaultCountryCodeTag";

    @BindView(R.id.spinner_country)
    Spinner spinnerCountry;

    @BindView(R.id.btn_save)
    AppCompatButton btnSave;

    /**
     * Set by the presenter's constructor, and used without a null check from onCreateView on.
     */
    private DefaultCountryCodeContract.Presenter presenter;
    /**
     * Holds the last dialog shown so showProgress(false) can dismiss it.
     */
    private ProgressFragmentDialog pd;

    public static DefaultCountryCodeFragment newInstance() {
        Bundle args = new Bundle();
        DefaultCountryCodeFragment fragment = new DefaultCountryCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_default_country_code, container, false);
        ButterKnife.bind(this, view);

        presenter.start();
        // The saved default code is passed after start, and the presenter reads it only when the
        // country list arrives, to preselect the matching entry.
        presenter.setSelectedCountryCode(PreferenceUtil.getInstance(getActivity()).getAccount().getDefaultCountrySms());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() instanceof SmsSettingsActivity) {
            ((SmsSettingsActivity) getActivity()).setActionBarTitle(getString(R.string.default_country_code));
        }
    }

    @Override
    public void setPresenter(DefaultCountryCodeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCountriesList(List<String> countryList) {
        // Positions in this adapter equal indexes in the presenter's country list, since the names
        // are built in the same order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, countryList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCountry.setAdapter(adapter);
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner also reports its first selection after layout and every setSelection
                // call, so the presenter's choice follows preselection as well as user picks.
                presenter.onCountrySelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setSelectedCountry(int position) {
        spinnerCountry.setSelection(position);
    }

    @Override
    public void onSettingSaved(String currentCountryCode) {
        // The cached account is updated so that the next visit's onCreateView starts from the new
        // code.
        User account = PreferenceUtil.getInstance(getContext()).getAccount();
        account.setDefaultCountrySms(currentCountryCode);
        PreferenceUtil.getInstance(getActivity()).saveAccount(account);
        // Once detached there is no activity to go back in, so the method stops after saving.
        if (getActivity() == null)
            return;
        getActivity().onBackPressed();
    }

    @Override
    public void showProgress(boolean shown) {
        if (shown) {
            pd = new ProgressFragmentDialog();
            pd.show(getActivity().getSupportFragmentManager(), "TAG");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        presenter.saveCountryCode();
    }

    @Override
    public void onDestroy() {
        // The root list stays attached under this fragment and is not resumed when this one is
        // popped, so its title is restored here.
        if(getActivity() instanceof SmsSettingsActivity) {
            ((SmsSettingsActivity) getActivity()).setActionBarTitle(getString(R.string.settings));
        }
        super.onDestroy();
    }
}
