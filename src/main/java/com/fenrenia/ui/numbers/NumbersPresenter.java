/*
 * Loads and pages the dedicated numbers of one type (sms, mms or fax) from the repository and
 * pushes them to its view. getAllNumbers replaces the cached list with page 1. loadMore appends
 * the next page while page is below the last page the server reported. searchNumber shows
 * server-side search results without touching the cache. The isRequesting flag is shared by the
 * first two so only one list request runs at a time, and updateNumbers reloads when a NumberEvent
 * of the matching type arrives.
 */
package com.fenrenia.ui.numbers;

import android.text.TextUtils;
import android.util.Log;

import com.fenrenia.events.NumberEvent;
import com.fenrenia.model.DedicatedNumber;
import com.fenrenia.model.response.GetDedicatedNumbersResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NumbersPresenter implements NumbersContract.Presenter {

    private static final String TAG = "NumbersPresenter";

    private NumbersContract.View view;
    private Repository repository;
    /**
     * Overwritten by the constructor; the type is sent with every request and matched against
     * incoming events.
     */
    private String type = SMS_TYPE;
    /**
     * Number of the last page already loaded into numbers, not the next one to fetch.
     */
    private int page = 1;
    /**
     * Last page number reported by the latest full load; loadMore stops once page reaches it.
     */
    private int totalPagesCount = 1;
    private boolean isRequesting = false;

    /**
     * Cached full list; searches show other lists, but an empty query restores this one.
     */
    private List<DedicatedNumber> numbers = new ArrayList<>();

    public static final String MMS_TYPE = "mms";
    public static final String SMS_TYPE = "sms";
    public static final String FAX_TYPE = "fax";

    public NumbersPresenter(NumbersContract.View view, Repository repository, String type) {
        this.view = view;
        this.repository = repository;
        this.type = type;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        getAllNumbers();
    }

    @Override
    public void getAllNumbers() {
        // A refresh while a load is still running is dropped, but the swipe spinner is stopped so
        // it does not hang.
        if (isRequesting) {
            view.setSwipeRefreshLayoutState(false);
            return;
        }
        isRequesting = true;
        repository.getDedicatedNumbers(1, type, new DataSource.GetDataCallback<GetDedicatedNumbersResponse>() {
            @Override
            public void onDataReceived(GetDedicatedNumbersResponse data) {
                // Resetting page here makes a pull-to-refresh restart paging from page 1.
                page = 1;
                numbers.clear();
                numbers.addAll(data.getData().getDedicatedNumbers());
                // The currency comes once per response, so it is copied onto each number for the
                // view to display.
                for (DedicatedNumber number: numbers) {
                    number.setCurrency(data.getData().getCurrency());
                }
                totalPagesCount = data.getData().getLastPage();
                isRequesting = false;
                view.showProgress(false);
                view.setSwipeRefreshLayoutState(false);
                view.showNumbersList(numbers);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                isRequesting = false;
                view.setSwipeRefreshLayoutState(false);
                view.showProgress(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void loadMore() {
        if (isRequesting)
            return;
        // Example: with lastPage 3, pages 2 and 3 are fetched; then page equals 3 and further
        // calls return here.
        if (page >= totalPagesCount)
            return;
        isRequesting = true;
        view.showListLoading(true);
        // page holds the last loaded page, so request the one after it
        repository.getDedicatedNumbers(page + 1, type, new DataSource.GetDataCallback<GetDedicatedNumbersResponse>() {
            @Override
            public void onDataReceived(GetDedicatedNumbersResponse data) {
                isRequesting = false;
                for (DedicatedNumber number: data.getData().getDedicatedNumbers()) {
                    number.setCurrency(data.getData().getCurrency());
                }
                view.addNumbers(data.getData().getDedicatedNumbers());
                view.showListLoading(false);
                numbers.addAll(data.getData().getDedicatedNumbers());
                // An empty page leaves page unchanged, so the next loadMore asks for the same page
                // again.
                if (data.getData().getDedicatedNumbers().size() > 0)
                    page++;
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Failure is silent and page is unchanged, so the next scroll retries the same
                // page.
                isRequesting = false;
                view.showListLoading(false);
            }
        });
    }

    @Override
    public void searchNumber(String query) {
        // A null or blank query shows the cached list again instead of searching.
        if (query == null || TextUtils.isEmpty(query.trim())) {
            view.showNumbersList(numbers);
            return;
        }
        // Example: query 555 on the sms tab becomes "dedicated_number:555,type:sms", which limits
        // results to this tab's type.
        query = "dedicated_number:" + query + "," + "type:" + type;
        HashMap<String, Object> data = new HashMap<>();
        data.put("q", query);
        data.put("limit", 50);
        data.put("page", 1);
        data.put("order_by", "asc");
        data.put("operator", "AND");
        repository.searchDedicatedNumber(data, new DataSource.GetDataCallback<GetDedicatedNumbersResponse>() {
            @Override
            public void onDataReceived(GetDedicatedNumbersResponse data) {
                // Results are only displayed; numbers is left as it was.
                view.showNumbersList(data.getData().getDedicatedNumbers());
            }

            @Override
            public void onFailed(int errorCode, String message) {
                view.showMessage(message);
            }
        });

    }

    @Override
    public void onAddNumberClick() {
        view.onAddNumberClickUI(type);
    }

    @Override
    public void updateNumbers(NumberEvent event) {
        if (event == null) {
            Log.d(TAG, "updateNumbers: null");
            return;
        }
        // Events of other types are ignored and their sticky copy stays posted. A matching event
        // is removed once the reload has started, so it is not delivered again.
        if (type.equals(event.getType())) {
            Log.d(TAG, "updateNumbers: get numbers");
            getAllNumbers();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
