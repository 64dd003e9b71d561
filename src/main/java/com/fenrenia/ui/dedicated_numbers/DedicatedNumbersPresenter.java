/*
 * Loads dedicated numbers page by page from the repository, keeps every loaded number in one list,
 * and hands either that list or a search-filtered copy to the view. A full load or refresh fetches
 * page 1 and replaces the list, while loadMore appends the following pages. isRequesting keeps
 * loadMore from starting while another request runs, and loadGeneration makes a page that arrives
 * after a newer full load be dropped. The constructor gives the view this presenter, so it is
 * ready before the view starts it.
 */
package com.fenrenia.ui.dedicated_numbers;

import android.text.TextUtils;

import com.fenrenia.model.DedicatedNumber;
import com.fenrenia.model.response.GetDedicatedNumbersResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.List;

public class DedicatedNumbersPresenter implements DedicatedNumbersContract.Presenter {

    private DedicatedNumbersContract.View view;
    private Repository repository;

    private boolean isRequesting = false;
    private int page = 1;
    private int totalPagesCount = 1;

    private List<DedicatedNumber> dedicatedNumbers = new ArrayList<>();
    /**
     * When non-empty, it is inserted as the first entry of each freshly loaded list.
     */
    private String addOption = "";
    private String searchQuery = "";
    /**
     * Raised on each full load. A loadMore callback compares it with the value it captured to tell
     * whether a newer load has replaced the list.
     */
    private int loadGeneration = 0;

    public DedicatedNumbersPresenter(DedicatedNumbersContract.View view, Repository repository,
                                     String addOption) {
        this.view = view;
        this.repository = repository;
        this.addOption = addOption;

        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        getDedicatedNumbers();
    }

    @Override
    public void getDedicatedNumbers() {
        isRequesting = true;
        loadGeneration++;
        repository.getDedicatedNumbers(1, new DataSource.GetDataCallback<GetDedicatedNumbersResponse>() {
            @Override
            public void onDataReceived(GetDedicatedNumbersResponse data) {
                page = 1;
                isRequesting = false;
                totalPagesCount = data.getData().getLastPage();
                dedicatedNumbers = data.getData().getDedicatedNumbers();

                if (!TextUtils.isEmpty(addOption)) {
                    DedicatedNumber number = new DedicatedNumber();
                    number.setDedicatedNumber(addOption);
                    dedicatedNumbers.add(0, number);
                }

                view.setRefreshLayoutState(false);
                view.showProgress(false);
                view.showDedicatedNumbers(dedicatedNumbers);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the earlier list and page stay as they were.
                isRequesting = false;
                view.setRefreshLayoutState(false);
                view.showProgress(false);
            }
        });
    }

    @Override
    public void searchDedicatedNumber(String query) {
        searchQuery = query;
        if (query.trim().isEmpty()) {
            this.view.showDedicatedNumbers(dedicatedNumbers);
        } else {
            List<DedicatedNumber> tempDedicatedNumbers = new ArrayList<>();
            for (int i = 0; i < dedicatedNumbers.size(); i++) {
                // Matching is a case-insensitive substring test over the pages loaded so far; for
                // example, the query "12" keeps every number that contains 12.
                if (dedicatedNumbers.get(i).getDedicatedNumber().toLowerCase().contains(query.toLowerCase())) {
                    tempDedicatedNumbers.add(dedicatedNumbers.get(i));
                }
            }

            this.view.showDedicatedNumbers(tempDedicatedNumbers);
        }
    }

    @Override
    public void loadMore() {
        if (isRequesting) {
            return;
        }

        // With page 2 of 3 loaded, the next request asks for page 3; once page reaches the last
        // page, nothing more is fetched.
        if (page >= totalPagesCount) {
            return;
        }

        isRequesting = true;
        view.showListIsLoading(true);
        final int generation = loadGeneration;

        repository.getDedicatedNumbers(page + 1, new DataSource.GetDataCallback<GetDedicatedNumbersResponse>() {
            @Override
            public void onDataReceived(GetDedicatedNumbersResponse data) {
                // Stale result: a full load started after this request now owns the list and the
                // isRequesting flag, so only the loading row is hidden.
                if (generation != loadGeneration) {
                    view.showListIsLoading(false);
                    return;
                }
                isRequesting = false;
                view.showListIsLoading(false);
                List<DedicatedNumber> tempDedicatedNumbers = data.getData().getDedicatedNumbers();
                dedicatedNumbers.addAll(tempDedicatedNumbers);
                // While a search is active, the whole filter runs again so new matches appear in
                // the filtered view instead of raw rows being appended.
                if (searchQuery.trim().isEmpty()) {
                    view.addItems(tempDedicatedNumbers);
                } else {
                    searchDedicatedNumber(searchQuery);
                }

                // An empty page leaves page unchanged, so the next scroll asks for the same page
                // again.
                if (tempDedicatedNumbers.size() > 0) {
                    page += 1;
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                view.showListIsLoading(false);
                if (generation != loadGeneration) {
                    return;
                }
                isRequesting = false;
            }
        });
    }

    @Override
    public void refresh() {
        getDedicatedNumbers();
    }
}
