/*
 * Drives a screen for browsing and buying dedicated numbers: it loads countries, searches numbers
 * for the selected country page by page, buys a number and then reloads the account. Each result
 * arrives through a repository callback and reaches the view only while view.isActive() is true.
 * searchNumbers resets paging and stores its parameters in paramsForSearch, which loadMore reuses
 * with the next page number. The isRequesting flag keeps searchNumbers and loadMore from
 * overlapping. A search sends nothing until selectedCountry is set, either by setSelectedCountry
 * or by getCountries defaulting to the first country.
 */
package com.fenrenia.ui.purchase_numbers;

import android.text.TextUtils;

import com.fenrenia.model.AvailableDedicatedNumber;
import com.fenrenia.model.Country;
import com.fenrenia.model.User;
import com.fenrenia.model.response.BuyDedicatedNumberResponse;
import com.fenrenia.model.response.GetAvailableDedicatedNumbersResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseNumbersPresenter implements PurchaseNumbersContract.Presenter {

  private static final String TAG = "PurchaseNumbersPresente";

  /**
   * Sent as the "type" search parameter and handed back to the view with a successful purchase.
   */
  private String type;

  private PurchaseNumbersContract.View view;

  private Repository repository;

  /**
   * True from sending a search or load-more request until its callback runs; purchases and account
   * reloads do not use it.
   */
  private boolean isRequesting = false;

  private Country selectedCountry;

  private List<Country> countries = new ArrayList<>();

  /**
   * Number of the last page that was loaded and shown; searchNumbers resets it to 1.
   */
  private int page = 1;

  /**
   * Last page number reported by the server, used by loadMore to stop paging.
   */
  private int totalPagesCounts = 1;

  private HashMap<String, Object> paramsForSearch = new HashMap<>();


  public PurchaseNumbersPresenter(PurchaseNumbersContract.View view, Repository repository, String type) {
    this.view = view;
    this.repository = repository;
    this.type = type;

    // Registers this presenter with the view during construction, so the view can call it as soon
    // as the presenter exists.
    this.view.setPresenter(this);
  }

  @Override
  public void start() {
    getCountries();
    // If selectedCountry is still null when this runs, searchNumbers returns without sending a
    // request.
    searchNumbers(null, "1");
  }

  @Override
  public void getCountries() {
    countries.clear();

    repository.getCountries(new DataSource.GetDataCallback<List<Country>>() {
      @Override
      public void onDataReceived(List<Country> data) {
        countries = data;
        if (selectedCountry == null) {
          // The first country is used only when none has been chosen, so reloading the list keeps
          // the user's earlier choice.
          selectedCountry = countries.get(0);
        }
        // The view receives each country's getValue() text, which setSelectedCountry later matches
        // back to a Country.
        List<String> countriesValuesList = new ArrayList<>();
        for (Country country : countries) {
          countriesValuesList.add(country.getValue());
        }
        if (view.isActive()) {
          view.showCountriesList(countriesValuesList);
        }
      }

      @Override
      public void onFailed(int code, String message) {
        if (view.isActive()) {
          view.onNumberFetchedFail(message);
        }
      }
    });
  }

  @Override
  public void searchNumbers(String searchValue, String searchType) {
    if (isRequesting) return;
    if (selectedCountry == null) return;

    page = 1;

    HashMap<String, Object> params = new HashMap<>();

    params.put("search_type", searchType);

    // A blank value such as "  " is left out, so the request carries no search term.
    if (searchValue != null && !searchValue.trim().isEmpty()) {
      params.put("search", searchValue);
    }

    params.put("limit", 50);
    params.put("page", 1);
    params.put("operator", "OR");
    params.put("order_by", "asc");
    params.put("type", type);
    // Saved so loadMore can repeat the same query with only "page" changed.
    paramsForSearch = params;

    view.showProgressBar(true);

    isRequesting = true;
    repository.searchDedicatedNumberByCountry(selectedCountry.getCode(), params, new DataSource.GetDataCallback<GetAvailableDedicatedNumbersResponse>() {
      @Override
      public void onDataReceived(GetAvailableDedicatedNumbersResponse data) {

        // Every number is given the response-wide currency before it is shown.
        for (int i = 0; i < data.getData().getDedicatedNumbers().size(); i++) {
          data.getData().getDedicatedNumbers().get(i).setCurrency(data.getData().getCurrency());
        }

        isRequesting = false;
        totalPagesCounts = data.getData().getLastPage();
        if (view.isActive()) {

          // The first number's prices fill the price summary; an empty result leaves the summary
          // unchanged.
          if (data.getData().getDedicatedNumbers().size() > 0)
            view.showPriceData(data.getData().getDedicatedNumbers().get(0), data.getData().getCurrency());

          view.showListNumbers(data.getData().getDedicatedNumbers());
          view.showProgressBar(false);
        }
      }

      @Override
      public void onFailed(int code, String message) {
        isRequesting = false;
        if (view.isActive()) {
          view.showProgressBar(false);
          view.showListNumbers(new ArrayList<AvailableDedicatedNumber>());
          // Only a 404 shows its message; other failures just show an empty list.
          if (code == 404)
            view.onNumberFetchedFail(message);
        }
      }
    });

  }

  @Override
  public void loadMore() {

    if (isRequesting) return;

    // Example: with page 3 and a last page of 3, no request is made.
    if (page >= totalPagesCounts) return;

    isRequesting = true;
    view.setListLoading(true);

    // Writes into the shared params map; page itself advances only when the response holds
    // numbers.
    paramsForSearch.put("page", page + 1);

    repository.searchDedicatedNumberByCountry(selectedCountry.getCode(), paramsForSearch, new DataSource.GetDataCallback<GetAvailableDedicatedNumbersResponse>() {
      @Override
      public void onDataReceived(GetAvailableDedicatedNumbersResponse data) {

        for (int i = 0; i < data.getData().getDedicatedNumbers().size(); i++) {
          data.getData().getDedicatedNumbers().get(i).setCurrency(data.getData().getCurrency());
        }

        isRequesting = false;

        // Example: with page 1, a request for page 2 that returns numbers sets page to 2; an empty
        // page keeps it at 1, so the next call asks for page 2 again.
        if (data.getData().getDedicatedNumbers().size() > 0)
          page++;
        totalPagesCounts = data.getData().getLastPage();
        if (view.isActive()) {
          view.setListLoading(false);
          view.addNumbers(data.getData().getDedicatedNumbers());
        }
      }

      @Override
      public void onFailed(int code, String message) {
        isRequesting = false;
        if (view.isActive()) {
          view.setListLoading(false);
        }
      }
    });

  }

  /**
   * Set selected country
   *
   * @param countryValue country's value as key for get the country from list
   */
  @Override
  public void setSelectedCountry(String countryValue) {
    // A value that matches no country sets this to null, after which searchNumbers does nothing
    // until a match is selected.
    selectedCountry = getCountry(countryValue);
  }

  /**
   * Buy a new number
   *
   * @param number number to send API request
   */
  @Override
  public void buyDedicatedNumber(String number) {
    // Null or empty numbers are ignored without a request.
    if (TextUtils.isEmpty(number)) return;

    view.showProgressDialog(true);
    repository.buyDedicatedNumber(number, new DataSource.GetResponseCallback<BuyDedicatedNumberResponse>() {
      @Override
      public void onSuccess(BuyDedicatedNumberResponse data) {
        if (view.isActive()) {
          view.showProgressDialog(false);
          view.onNumberPurchaseSuccess(data.getData().getDedicatedNumber(), type);
        }

        // The account is reloaded after every successful purchase, even when the view is no longer
        // active.
        getAccount();
      }

      @Override
      public void onFailed(int code, String message) {
        if (view.isActive()) {
          view.showProgressDialog(false);
          view.onNumberPurchaseFail(message);
        }
      }
    });
  }

  /**
   * Reload the account and pass it to the view
   */
  @Override
  public void getAccount() {
    repository.getAccount(new DataSource.GetDataCallback<User>() {
      @Override
      public void onDataReceived(User data) {
        if (view.isActive()) {
          view.accountUpdated(data);
        }
      }

      @Override
      public void onFailed(int code, String message) {

      }
    });
  }


  /**
   * Find a country in the countries list by getValue() value of Country
   *
   * @param countryValue key for finding Country object in countries list
   * @return Country object, or null if none matches
   */
  private Country getCountry(String countryValue) {
    for (Country country : countries) {
      if (country.getValue().equals(countryValue)) {
        return country;
      }
    }
    return null;
  }
}
