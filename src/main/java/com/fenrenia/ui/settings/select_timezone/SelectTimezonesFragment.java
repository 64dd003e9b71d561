/*
 * Lets the user pick a timezone from a searchable list and returns it to the calling activity. On
 * view creation it sets up the list with an empty adapter, hooks up the search box, and starts the
 * presenter, which fills the adapter through the view methods. Every change to the search text
 * refilters the list. The save menu item finishes the activity with the adapter's current
 * selection in a "timezone" extra. setPresenter must be called before the view is created.
 */
package com.fenrenia.ui.settings.select_timezone;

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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTimezonesFragment extends Fragment
    implements SelectTimezonesContract.View, SearchView.OnQueryTextListener {

  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.timezonesRecyclerView)
  RecyclerView timezonesRecyclerView;
  @BindView(R.id.searchView)
  SearchView searchView;

  private SelectTimezonesContract.Presenter presenter;
  private SelectTimezonesAdapter adapter;

  /**
   * Creates the fragment with an empty argument bundle, since it reads no arguments.
   */
  public static SelectTimezonesFragment newInstance() {
    Bundle args = new Bundle();

    SelectTimezonesFragment fragment = new SelectTimezonesFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_select_timezones, container, false);
    ButterKnife.bind(this, view);

    timezonesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    adapter = new SelectTimezonesAdapter(getContext(), new ArrayList<String>());
    timezonesRecyclerView.setAdapter(adapter);

    searchView.setOnQueryTextListener(this);
    // A tap anywhere on the search box expands it if it is iconified, so the whole field opens it,
    // not only the icon.
    searchView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (searchView.isIconified()) {
          searchView.setIconified(false);
        }
      }
    });

    // Makes the search plate view's background transparent. The lookup is wrapped so that a
    // failure only logs a stack trace and leaves the default look.
    try {
      View searchViewFrame = searchView.findViewById(R.id.search_plate);
      searchViewFrame.setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Called after the adapter exists, because the presenter calls setSelectedTimezone right away,
    // and showTimezones once data arrives; both use the adapter.
    presenter.start();
    return view;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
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
      Intent intent = new Intent();
      // The extra holds the adapter's selection, which is still the initial timezone if no row was
      // tapped.
      intent.putExtra("timezone", adapter.getSelected());
      getActivity().setResult(Activity.RESULT_OK, intent);
      getActivity().finish();
    } else {
      return super.onOptionsItemSelected(item);
    }

    return true;
  }

  @Override
  public void setPresenter(SelectTimezonesContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void setSelectedTimezone(String timezone) {
    adapter.setSelected(timezone);
  }

  @Override
  public void showTimezones(List<String> items) {
    adapter.updateItems(items);
  }

  @Override
  public void showMessage(String message) {
    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showProgressBar(boolean show) {
    if (show) {
      progressBar.setVisibility(View.VISIBLE);
    } else {
      progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false leaves submit to the search view's default handling, since filtering already
    // happens on each text change.
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    presenter.searchTimezone(newText);
    return true;
  }
}
