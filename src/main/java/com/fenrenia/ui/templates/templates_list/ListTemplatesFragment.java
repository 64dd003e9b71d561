/*
 * Hosts the templates list: it builds the adapter and wires search, pull-to-refresh, endless
 * scrolling and the add menu item to the presenter, then carries out what the presenter asks
 * through the View interface. The presenter must be set through setPresenter before onCreateView
 * runs, since that method ends with presenter.start() and every listener calls into it. Select
 * mode, passed through newInstance, turns off row swiping and makes a tapped template go back to
 * the calling activity instead of opening for editing. Saves from the editor come back through
 * onActivityResult and trigger a reload of page one.
 */
package com.fenrenia.ui.templates.templates_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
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
import com.fenrenia.model.Template;
import com.fenrenia.ui.templates.create_template.CreateTemplateActivity;

import java.util.ArrayList;
import java.util.List;

public class ListTemplatesFragment extends Fragment implements ListTemplatesContract.View,
        SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    private static final String TAG = "ListTemplatesFragment";

    /**
     * Request codes given to startActivityForResult; onActivityResult reloads the list for either
     * one.
     */
    private static final int EDIT_TEMPLATE_REQUEST_CODE = 15;
    private static final int ADD_TEMPLATE_REQUEST_CODE = 12;

    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.templatesListRecyclerView)
    RecyclerView templatesListRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private LinearLayoutManager layoutManager;

    /**
     * Read from the arguments in onCreateView; stays false when no arguments were set.
     */
    private boolean isSelectMode;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * How many rows from the end the last visible row may be before another page is asked for.
     */
    private int visibleThreshold = 5;

    private ListTemplatesContract.Presenter presenter;
    private ListTemplatesAdapter adapter;

    /**
     * The flag travels in the arguments Bundle under "isSelectMode", which onCreateView reads
     * back.
     */
    public static ListTemplatesFragment newInstance(boolean isSelectMode) {

        Bundle args = new Bundle();
        args.putBoolean("isSelectMode", isSelectMode);

        ListTemplatesFragment fragment = new ListTemplatesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_templates, container, false);
        ButterKnife.bind(this, view);

        if(getArguments() != null){
            isSelectMode = getArguments().getBoolean("isSelectMode");
        }

        // The adapter gets a fresh list and updateItems copies into it, so the presenter's list
        // and the adapter's rows are separate objects.
        adapter = new ListTemplatesAdapter(getActivity(), new ArrayList<Template>(), new ListTemplatesAdapter.OnItemClickListener() {
            @Override
            public void onClick(int adapterPosition) {
                Log.d(TAG, "onClick: ");

                searchView.clearFocus();
                // The position comes from the adapter at tap time, so getItem returns the row that
                // was tapped.
                presenter.onTemplateClick(adapter.getItem(adapterPosition));
            }

            @Override
            public void onDeleteClick(int adapterPosition) {
                Log.d(TAG, "onDeleteClick: ");
                // Runs before the adapter removes the row, so getItem still yields the deleted
                // template's id.
                presenter.deleteTemplate(adapter.getItem(adapterPosition).getTemplateId());
            }
        }, isSelectMode);

        layoutManager = new LinearLayoutManager(getContext());
        templatesListRecyclerView.setLayoutManager(layoutManager);
        templatesListRecyclerView.setAdapter(adapter);

        progressBar.setVisibility(View.VISIBLE);

        swipeRefreshLayout.setOnRefreshListener(this);

        searchView.setOnQueryTextListener(this);

        templatesListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Runs on every scroll event. Example: 20 templates plus the loading row make 21
                // items; once the last visible position reaches 16, 21 <= 16 + 5 and loadMore is
                // called. Repeat calls are dropped by the presenter while a request runs or once
                // the last page is loaded.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the collapsed search view opens it for input.
                if (searchView.isIconified()) {
                    searchView.setIconified(false);
                }
            }
        });

        // Makes the background of the search_plate view transparent; a failed lookup or color read
        // is caught and printed so view creation continues.
        try {
            searchView.findViewById(R.id.search_plate).setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Loads the first page; the progress bar shown above is hidden by the presenter when the
        // answer or failure arrives.
        presenter.start();

        return view;
    }

    @Override
    public void setPresenter(ListTemplatesContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showListTemplates(List<Template> templates) {
        adapter.updateItems(templates);
    }

    @Override
    public void showMessage(String message) {
        // Callbacks can arrive after the fragment has left its activity, and then there is no
        // context for the toast.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setRefreshState(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void showProgressBar(boolean show) {
        if(show)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onTemplateClickUI(boolean isSelectMode, Template template) {
        // In select mode the body goes back to the calling activity as "selected_template" and
        // this screen closes; otherwise the template opens in CreateTemplateActivity with
        // isEditMode set.
        if (isSelectMode) {
            Intent intent = new Intent();
            intent.putExtra("selected_template", template.getBody());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), CreateTemplateActivity.class);
            intent.putExtra("template_id", template.getTemplateId());
            intent.putExtra("template_name", template.getTemplateName());
            intent.putExtra("template_body", template.getBody());
            intent.putExtra("isEditMode", true);

            startActivityForResult(intent, EDIT_TEMPLATE_REQUEST_CODE);
        }
    }

    @Override
    public void addTemplates(List<Template> templates) {
        adapter.addItems(templates);
    }

    @Override
    public void showListIsLoading(boolean isLoading) {
        // Only changes the flag in the adapter; the loading row shows it when it is next bound.
        adapter.setLoading(isLoading);
    }

    @Override
    public void onRefresh() {
        presenter.getListTemplates();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happened as the text changed.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every text change; clearing the text restores the full kept list.
        presenter.searchTemplate(newText);
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);

        // The add item is made visible only outside select mode.
        if(!isSelectMode){
            MenuItem item = menu.findItem(R.id.item_add);
            item.setVisible(true);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_add:
                searchView.clearFocus();

                Intent intent = new Intent(getActivity(), CreateTemplateActivity.class);
                startActivityForResult(intent, ADD_TEMPLATE_REQUEST_CODE);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Page one is reloaded only after a RESULT_OK from the editor; canceled results leave the
        // list as it is.
        if(resultCode == Activity.RESULT_OK && (requestCode == EDIT_TEMPLATE_REQUEST_CODE || requestCode == ADD_TEMPLATE_REQUEST_CODE)){
            presenter.getListTemplates();
        }
    }

    @Override
    public void onTemplateDeleted() {

    }
}
