/*
 * Runs the country picker screen: it builds the list and the search box, asks the presenter to
 * load countries, and forwards each change of the search text to the presenter. The presenter
 * answers through showCountries with the full list or a filtered one. Tapping a row puts the
 * country's value and code into a result intent, sets the activity result to OK and finishes the
 * activity. setPresenter must run before onCreateView, because onCreateView calls
 * presenter.getCountries().
 */
package com.fenrenia.ui.choose_countries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.R;
import com.fenrenia.model.Country;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountriesFragment extends Fragment implements ChooseCountriesContract.View, SearchView.OnQueryTextListener {

    @BindView(R.id.searchViewCountries)
    SearchView searchViewCountries;
    @BindView(R.id.recyclerViewCountries)
    RecyclerView recyclerViewCountries;
    private ChooseCountriesContract.Presenter presenter;
    private ChooseCountriesAdapter chooseCountriesAdapter;

    public static ChooseCountriesFragment newInstance() {
        Bundle args = new Bundle();
        ChooseCountriesFragment fragment = new ChooseCountriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_countries, container, false);
        ButterKnife.bind(this, view);
        recyclerViewCountries.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list, which showCountries fills later.
        chooseCountriesAdapter = new ChooseCountriesAdapter(new ArrayList<Country>(), getActivity(), new ChooseCountriesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // NO_POSITION means the tapped row is no longer in the adapter. Returning early
                // keeps getItem from being called with an invalid index.
                if (position == RecyclerView.NO_POSITION)
                    return;
                Intent returnIntent = new Intent();
                // The name and the code go back under the keys "selected_country" and
                // "selected_country_code", which AddNewContactFragment reads in onActivityResult.
                returnIntent.putExtra("selected_country", chooseCountriesAdapter.getItem(position).getValue());
                returnIntent.putExtra("selected_country_code", chooseCountriesAdapter.getItem(position).getCode());
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
            }
        });
        recyclerViewCountries.setAdapter(chooseCountriesAdapter);
        // Called only after the adapter is attached, since the presenter's callback writes into
        // chooseCountriesAdapter.
        presenter.getCountries();
        searchViewCountries.setOnQueryTextListener(this);
        searchViewCountries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click anywhere on the collapsed search view expands it for typing.
                if (searchViewCountries.isIconified())
                    searchViewCountries.setIconified(false);
            }
        });

        //Remove underline from search_view
        try {
            // search_plate is looked up inside the SearchView. If the lookup or the colour change
            // throws, for example because the view is not found, the error is only logged and the
            // screen still opens.
            View searchPlate = searchViewCountries.findViewById(R.id.search_plate);
            searchPlate.setBackgroundColor(ResourcesCompat
                    .getColor(getResources(), android.R.color.transparent, null));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void setPresenter(ChooseCountriesContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCountries(List<Country> countries, String selectedCountry) {
        // Items are replaced before the selection is set, and each of the two calls refreshes the
        // whole list.
        chooseCountriesAdapter.updateItems(countries);
        chooseCountriesAdapter.setSelected(selectedCountry);
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, because filtering
        // already runs on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters again on each keystroke, and empty text brings back the full list.
        presenter.searchCountries(newText);
        return true;
    }

}
