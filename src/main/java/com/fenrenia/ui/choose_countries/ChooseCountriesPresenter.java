/*
 * Keeps the full country list loaded from the repository and the selection given at construction.
 * It sends the view either that list or a case-insensitive filter of it by name. The constructor
 * registers itself with the view, so the view has a presenter before it calls getCountries.
 */
package com.fenrenia.ui.choose_countries;

import android.util.Log;

import com.fenrenia.model.Country;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountriesPresenter implements ChooseCountriesContract.Presenter {
    private static final String TAG = "CountriesPresenter";
    private ChooseCountriesContract.View view;
    private Repository repository;
    /**
     * Starts empty, so a search made before loading finishes shows an empty list.
     */
    private List<Country> countries;
    private String selectedCountry;

    public ChooseCountriesPresenter(ChooseCountriesContract.View view, Repository repository, String selectedCountry) {
        countries = new ArrayList<>();
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
        this.selectedCountry = selectedCountry;
    }

    @Override
    public void start() {

    }

    @Override
    public void getCountries() {
        repository.getCountries(new DataSource.GetDataCallback<List<Country>>() {
            @Override
            public void onDataReceived(List<Country> data) {
                // Replaces the cached list that later searches filter.
                countries = data;
                view.showCountries(countries, selectedCountry);
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the list stays empty and the error is shown.
                Log.d(TAG, "onFailed: ");
                // On failure the cached list is left unchanged.
                view.showMessage(message);
            }
        });
    }

    @Override
    public void searchCountries(String keyword) {
        // A keyword of only whitespace counts as empty and shows the full list. Matching
        // lowercases both sides but does not trim the keyword, so "an" matches "France" and
        // "Japan", while " fr" with a leading space does not match "France".
        if (!keyword.trim().isEmpty()) {
            List<Country> filtered = new ArrayList<>();
            for (int i = 0; i < countries.size(); i++)
                if (countries.get(i).getValue().toLowerCase().contains(keyword.toLowerCase()))
                    filtered.add(countries.get(i));

            view.showCountries(filtered, selectedCountry);
        } else view.showCountries(countries, selectedCountry);
    }
}
