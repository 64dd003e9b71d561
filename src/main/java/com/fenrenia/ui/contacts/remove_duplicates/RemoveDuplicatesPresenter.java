/*
 * Turns the labels ticked on the duplicate-removal screen into field names. It then asks the
 * repository to remove duplicate contacts in one list, matching on those fields. It shows progress
 * around the request and reports either completion or the failure message back to the view.
 */
package com.fenrenia.ui.contacts.remove_duplicates;

import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemoveDuplicatesPresenter implements RemoveDuplicatesContract.Presenter {
    private RemoveDuplicatesContract.View view;
    private Repository repository;
    /**
     * Identifies the contact list the request targets and is passed unchanged to the repository.
     */
    private String list_id;

    public RemoveDuplicatesPresenter( RemoveDuplicatesContract.View view,Repository repository, String list_id) {
        this.view = view;
        this.repository = repository;
        // Registers itself with the view, so constructing the presenter is what wires the fragment
        // to it.
        this.view.setPresenter(this);
        this.list_id = list_id;
    }

    @Override
    public void start() {

    }

    @Override
    public void removeDuplicates(List<String> items) {
        List<String> fields= new ArrayList<>();
        for (int i =0;i<items.size();i++){
            // Labels with no matching case are skipped silently, and "First and Last Names" adds
            // two fields. For example, ["Email", "First and Last Names"] gives ["email",
            // "first_name", "last_name"]. A label listed twice adds its field twice.
            switch (items.get(i)){
                case "Phone":
                    fields.add("phone_number");
                    break;
                case "Fax Number":
                    fields.add("fax_number");
                    break;
                case "Email":
                    fields.add("email");
                    break;
                case "Address Line 1":
                    fields.add("address_line_1");
                    break;
                case "First and Last Names":
                    fields.add("first_name");
                    fields.add("last_name");
                    break;
                case "Custom 1":
                    fields.add("custom_1");
                    break;
                case "Custom 2":
                    fields.add("custom_2");
                    break;
                case "Custom 3":
                    fields.add("custom_3");
                    break;
                case "Custom 4":
                    fields.add("custom_4");
                    break;
                case "Date Added":
                    fields.add("date_added");
                    break;
                case "Organization Name":
                    fields.add("organization_name");
                    break;
            }
        }
        HashMap<String,Object> body = new HashMap<>();
        // The body holds a single "fields" entry. With nothing ticked it is an empty list, and the
        // request still goes out.
        body.put("fields",fields);

        view.showProgress(true);
        repository.removeDuplicateContacts(list_id, body, new DataSource.GetResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // Both callbacks hide the progress dialog before reporting, so it is dismissed
                // whatever the outcome.
                view.showProgress(false);
                view.onDuplicatesRemoved();
            }

            @Override
            public void onFailed(int code, String message) {
                view.showProgress(false);
                view.showMessage(message);

            }
        });
    }
}
