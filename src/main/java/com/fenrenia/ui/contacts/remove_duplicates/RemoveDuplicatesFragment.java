/*
 * Hosts the duplicate-removal screen. It fills a checklist from the string array resource
 * R.array.duplicates, and when the finish menu item is chosen it hands the adapter's ticked labels
 * to the presenter. The presenter calls back into showProgress, showMessage and
 * onDuplicatesRemoved. On success it posts sticky refresh events and closes the activity with
 * RESULT_OK. setPresenter must run before the finish item is used, because removeDuplicates calls
 * the presenter directly.
 */
package com.fenrenia.ui.contacts.remove_duplicates;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.R;
import com.fenrenia.events.ContactEvent;
import com.fenrenia.events.ContactsListsEvent;
import com.fenrenia.ui.ProgressFragmentDialog;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class RemoveDuplicatesFragment extends Fragment implements RemoveDuplicatesContract.View {


    /**
     * Public fragment tag, separate from the private log tag below.
     */
    public static final String REMOVE_DUPLICATES_FRAGMENT_TAG = "RemoveDuplicatesFragment";
    private static final String TAG = "RemoveDuplicatesFragmen";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RemoveDuplicatesContract.Presenter presenter;

    private ProgressFragmentDialog pd;
    private RemoveDuplicatesAdapter removeDuplicatesAdapter;


    public static RemoveDuplicatesFragment newInstance() {

        Bundle arguments = new Bundle();

        RemoveDuplicatesFragment fragment = new RemoveDuplicatesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called on the
        // fragment, so the finish action would not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remove_duplicates_fragment,container,false);
        ButterKnife.bind(this,view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        String[] stringArray = getResources().getStringArray(R.array.duplicates);
        // Arrays.asList gives a fixed-size list, which is enough because the adapter only reads
        // items.
        removeDuplicatesAdapter = new RemoveDuplicatesAdapter(getActivity(),Arrays.asList(stringArray));
        recyclerView.setAdapter(removeDuplicatesAdapter);


        return view;
    }

    public void removeDuplicates(){
        // Passes the adapter's live selection list, not a copy. An empty selection is still sent.
        presenter.removeDuplicates(removeDuplicatesAdapter.getSelectedItems());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_remove_duplicates_fragment,menu);
        MenuItem item = menu.findItem(R.id.item_finish);
        // Forces the finish item visible regardless of how the menu resource declares it.
        item.setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.item_finish){
            removeDuplicates();
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void setPresenter(RemoveDuplicatesContract.Presenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onDuplicatesRemoved() {
        // The default EventBus keeps sticky posts, so subscribers that register after this screen
        // closes still receive the refresh flags.
        EventBus.getDefault().postSticky(new ContactsListsEvent(true));
        EventBus.getDefault().postSticky(new ContactEvent(true));
        Activity activity = getActivity();
        // The request can complete after the fragment has detached, and then getActivity returns
        // null.
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK,new Intent());
            activity.finish();
        }

    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress(boolean show) {
        if (show){
            // One dialog instance is created lazily and reused for later show calls. Hiding only
            // dismisses it if it was ever created.
            if (pd==null){
                pd = ProgressFragmentDialog.newInstance();
            }
            pd.show(getActivity().getSupportFragmentManager(),"TAG");

        }else {
            if (pd!=null){
                pd.dismiss();
            }
        }
    }
}
