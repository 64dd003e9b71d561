/*
 * Loads the timezone list from the repository at start and filters it locally. start requests the
 * list and passes the initially selected timezone to the view. searchTimezone never queries the
 * repository; it shows either the full cached list or a filtered copy.
 */
package com.fenrenia.ui.settings.select_timezone;

import com.fenrenia.model.response.GetTimezonesResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.List;

public class SelectTimezonesPresenter implements SelectTimezonesContract.Presenter {

  private SelectTimezonesContract.View view;
  private Repository repository;
  private List<String> timezones = new ArrayList<>();
  private String selectedTimezone = "";

  public SelectTimezonesPresenter(SelectTimezonesContract.View view,
                                  Repository repository, String selectedTimezone) {
    this.view = view;
    this.repository = repository;
    this.view.setPresenter(this);
    this.selectedTimezone = selectedTimezone;
  }

  @Override
  public void start() {
    getTimezones();
    view.setSelectedTimezone(selectedTimezone);
  }

  @Override
  public void getTimezones() {
    view.showProgressBar(true);
    repository.getTimezones(new DataSource.GetDataCallback<GetTimezonesResponse>() {
      @Override
      public void onDataReceived(GetTimezonesResponse data) {
        // Appended to the cached list, which later searches filter.
        timezones.addAll(data.getTimezones());
        view.showProgressBar(false);
        view.showTimezones(timezones);
      }

      @Override
      public void onFailed(int errorCode, String message) {
        view.showProgressBar(false);
        view.showMessage(message);
      }
    });
  }

  @Override
  public void searchTimezone(String query) {
    // A null or blank query shows everything. Otherwise matching is a case-insensitive substring
    // test, so "lon" keeps "Europe/London" and drops "Asia/Tokyo".
    if (query == null || query.trim().isEmpty()){
      view.showTimezones(timezones);
    } else {
      List<String> filteredTimezones = new ArrayList<>();
      for (String timezone : timezones){
        if (timezone.toLowerCase().contains(query.toLowerCase())){
          filteredTimezones.add(timezone);
        }
      }

      view.showTimezones(filteredTimezones);
    }
  }
}
