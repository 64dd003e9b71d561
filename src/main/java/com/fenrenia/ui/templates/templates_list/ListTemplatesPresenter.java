/*
 * Loads templates page by page from the repository and drives the list view. getListTemplates
 * fetches page one and replaces the kept list; loadMore appends following pages while the page
 * counter is below the last page the server reported; searchTemplate filters the kept list locally
 * without a request. isRequesting keeps page requests to one at a time, and loadGeneration lets a
 * reload cause any older loadMore answer to be ignored. A deleted template leaves the kept list
 * only once the server reports success.
 */
package com.fenrenia.ui.templates.templates_list;

import android.text.TextUtils;

import com.fenrenia.model.Template;
import com.fenrenia.model.response.GetTemplatesResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListTemplatesPresenter implements ListTemplatesContract.Presenter {

    private ListTemplatesContract.View view;
    private Repository repository;

    private boolean isSelectMode = false;
    /**
     * Holds the loaded pages. searchTemplate filters this list.
     */
    private List<Template> templates = new ArrayList<>();

    private boolean isRequesting = false;

    /**
     * Last page loaded and last page number from the latest page-one answer; loadMore stops once
     * page reaches totalPagesCount.
     */
    private int page = 1;
    private int totalPagesCount = 1;
    /**
     * Raised by each page-one load; loadMore remembers the value it started with to spot answers
     * made stale by a reload.
     */
    private int loadGeneration = 0;

    public ListTemplatesPresenter(ListTemplatesContract.View view, Repository repository, boolean isSelectMode) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
        this.isSelectMode = isSelectMode;
    }

    @Override
    public void start() {
        getListTemplates();
    }

    @Override
    public void getListTemplates() {
        isRequesting = true;

        // Example: a loadMore for page 3 started at generation 2; a pull-to-refresh raises it to
        // 3, so that answer only hides the loading row and is dropped.
        loadGeneration++;
        repository.getTemplates(1, new DataSource.GetDataCallback<GetTemplatesResponse>() {
            @Override
            public void onDataReceived(GetTemplatesResponse response) {
                isRequesting = false;
                page = 1;

                totalPagesCount = response.getData().getLastPage();

                // Replaces the kept list with page one, so later searches and deletes work on the
                // fresh data.
                templates = response.getData().getTemplates();

                view.showListTemplates(response.getData().getTemplates());
                view.setRefreshState(false);
                view.showProgressBar(false);
            }

            @Override
            public void onFailed(int code, String message) {
                isRequesting = false;

                view.showMessage(message);
                view.setRefreshState(false);
                view.showProgressBar(false);
            }
        });
    }

    @Override
    public void searchTemplate(String search) {
        // A null or blank search shows the whole kept list again.
        if(search == null || TextUtils.isEmpty(search.trim())) {
            view.showListTemplates(templates);
            return;
        }

        List<Template> filteredTemplates = new ArrayList<>();

        for(int i = 0; i < templates.size(); i++){
            // Case-insensitive substring match on name or body, e.g. "hel" matches a name "Hello".
            if(templates.get(i).getTemplateName().toLowerCase().contains(search.toLowerCase()) ||
                    templates.get(i).getBody().toLowerCase().contains(search.toLowerCase())){

                filteredTemplates.add(templates.get(i));
            }
        }

        view.showListTemplates(filteredTemplates);
    }

    @Override
    public void deleteTemplate(final String templateId) {
        repository.deleteTemplate(templateId, new DataSource.GetResponseCallback() {
            @Override
            public void onSuccess(Object response) {

                // Removes every entry with this id, after the server has confirmed the delete.
                Iterator iterator = templates.iterator();
                while (iterator.hasNext()){
                    Template template = (Template) iterator.next();
                    if(template.getTemplateId().equals(templateId)){
                        iterator.remove();
                    }
                }

                view.onTemplateDeleted();
            }

            @Override
            public void onFailed(int code, String message) {
                view.showMessage(message);
            }
        });
    }

    @Override
    public void onTemplateClick(Template template) {
        view.onTemplateClickUI(isSelectMode, template);
    }

    @Override
    public void loadMore() {
        if(isRequesting)
            return;

        // Example: at page 2 of 3 page 3 is requested; at page 3 of 3 nothing is.
        if(page >= totalPagesCount)
            return;

        isRequesting = true;
        final int generation = loadGeneration;

        view.showListIsLoading(true);

        repository.getTemplates(page + 1, new DataSource.GetDataCallback<GetTemplatesResponse>() {
            @Override
            public void onDataReceived(GetTemplatesResponse response) {
                // A stale answer leaves isRequesting set; the reload that made it stale clears it
                // when it finishes.
                if(generation != loadGeneration) {
                    view.showListIsLoading(false);
                    return;
                }
                isRequesting = false;

                List<Template> templates = response.getData().getTemplates();
                ListTemplatesPresenter.this.templates.addAll(templates);
                view.addTemplates(templates);
                view.showListIsLoading(false);

                // An empty page leaves page unchanged, so the next call asks for the same page
                // again.
                if(templates.size() > 0)
                    page++;
            }

            @Override
            public void onFailed(int code, String message) {
                if(generation != loadGeneration) {
                    view.showListIsLoading(false);
                    return;
                }
                isRequesting = false;

                view.showListIsLoading(false);
            }
        });
    }
}
