/*
 * Loads countries from the repository, passes their names to the view, and preselects the one
 * whose code equals the saved default. It tracks the chosen Country by spinner position. On save
 * it sends that country's code to updateAccount under default_country_sms, then hands the server's
 * returned value to the view. Progress is shown around both requests, and failures appear as a
 * message.
 */
package com.fenrenia.ui.sms_settings.default_country_code;

import com.fenrenia.model.Country;
import com.fenrenia.model.response.GetAccountResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DefaultCountryCodePresenter implements DefaultCountryCodeContract.Presenter {

    private DefaultCountryCodeContract.View view;
    private Repository repository;

    /**
     * Order matters: spinner positions index straight into this list.
     */
    private List<Country> countriesList = new ArrayList<>();
    private String currentCode = "";
    /**
     * Stays null until a code match or a spinner pick sets it; saveCountryCode needs it set.
     */
    private Country selectedCountry;

    public DefaultCountryCodePresenter(DefaultCountryCodeContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;
        // Registering with the view here lets the fragment call this presenter from onCreateView.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        getCountriesList();

    }

    @Override
    public void getAccount() {
    }

    @Override
    public void saveCountryCode() {
        view.showProgress(true);
        final HashMap<String, Object> body = new HashMap<>();
        body.put("default_country_sms", selectedCountry.getCode());

        repository.updateAccount(body, new DataSource.GetResponseCallback<GetAccountResponse>() {
            @Override
            public void onSuccess(GetAccountResponse response) {
                view.showProgress(false);
                // The view stores the code the server returned, not the local choice.
                view.onSettingSaved(response.getUser().getDefaultCountrySms());
            }

            @Override
            public void onFailed(int code, String message) {
                view.showProgress(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void getCountriesList() {
        view.showProgress(true);
        repository.getCountries(new DataSource.GetDataCallback<List<Country>>() {
            @Override
            public void onDataReceived(List<Country> data) {
                countriesList = data;
                List<String> countries = new ArrayList<>();

                for (int i = 0; i < countriesList.size(); i++) {
                    countries.add(countriesList.get(i).getValue());
                }
                view.showCountriesList(countries);

                // For example, with codes [X, Y, Z] and currentCode equal to Y, the loop stops at
                // 1, stores Y's Country and asks the spinner to show position 1; with no match,
                // nothing is selected here.
                for (int i = 0; i < countriesList.size(); i++) {
                    if (countriesList.get(i).getCode().equals(currentCode)) {
                        selectedCountry = countriesList.get(i);
                        view.setSelectedCountry(i);
                        break;
                    }
                }
                view.showProgress(false);
            }

            @Override
            public void onFailed(int code, String message) {
                view.showProgress(false);
                view.showMessage(message);
            }
        });

    }

    @Override
    public void onCountrySelected(int position) {
        // position comes from the spinner and must fall within countriesList, which holds while
        // the spinner shows names built from this same list.
        selectedCountry = countriesList.get(position);
    }

    @Override
    public void setSelectedCountryCode(String currentCode) {
        this.currentCode = currentCode;
    }
}
