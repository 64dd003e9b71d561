/*
 * Lets the user compose a message: pick one recipient chip from search results, pick a sender from
 * a drop-down, type a body and tap send. Text typed in the recipient field goes to the presenter
 * as a search, and results come back through showSearchContactsAndListsResults into the recipient
 * adapter. onCreateView calls presenter.start after binding, which loads the sender options that
 * arrive through setFromItems, so setPresenter must run before the view is created. Send passes
 * the body and recipient chips to the presenter. The presenter answers through showProgress,
 * showMessage or onMessageSent, and onMessageSent closes the activity with RESULT_OK.
 */
package com.fenrenia.ui.write_message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.model.FromTokenModel;
import com.fenrenia.ui.ContactsCompletionView;
import com.fenrenia.ui.FromCompletionView;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.tokenautocomplete.FilteredArrayAdapter;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.List;

public class WriteMessageFragment extends Fragment implements WriteMessageContract.View {

    private static final String TAG = "WriteMessageFragment";
    private WriteMessageContract.Presenter presenter;
    private FilteredArrayAdapter<ContactListChip> toArrayAdapter;
    private FilteredArrayAdapter<FromTokenModel> fromArrayAdapter;
    /**
     * One dialog is created lazily and reused for every show and dismiss.
     */
    private ProgressFragmentDialog pd;
    @BindView(R.id.input_add_recipient)
    ContactsCompletionView inputAddRecipient;
    @BindView(R.id.et_input_message)
    EditText etInputMessage;
    @BindView(R.id.btn_send)
    TextView btnSend;

    @BindView(R.id.input_add_from)
    FromCompletionView inputAddFrom;

    /**
     * The arguments bundle stays empty; the fragment reads no arguments.
     */
    public static WriteMessageFragment newInstance() {

        Bundle args = new Bundle();

        WriteMessageFragment fragment = new WriteMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_write_message, container, false);
        // Binding comes before presenter.start and the init methods because they use the bound
        // views, and so does the sender list delivered later through setFromItems.
        ButterKnife.bind(this, root);
        presenter.start();
        initInputAddRecipient();
        initInputAddFrom();

        etInputMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so the button stays disabled until a
                // visible character is typed.
                if (s.toString().trim().length() > 0) {
                    btnSend.setTextColor(ResourcesCompat.getColor(getResources(), R.color
                            .colorLightBue, null));
                    btnSend.setEnabled(true);
                } else {
                    btnSend.setTextColor(ResourcesCompat.getColor(getResources(), R.color.input_btn_color, null));
                    btnSend.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The watcher fires only on changes, so the button is disabled here to match the empty
        // field at start.
        btnSend.setEnabled(false);

        return root;
    }

    @Override
    public void setPresenter(WriteMessageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSearchContactsAndListsResults(List<ContactListChip> contacts) {
        // Replaces the previous results instead of appending, so the drop-down shows only matches
        // for the latest search.
        toArrayAdapter.clear();
        toArrayAdapter.addAll(contacts.toArray(new ContactListChip[contacts.size()]));
        toArrayAdapter.notifyDataSetChanged();
    }


    @Override
    public void setFromItems(List<FromTokenModel> list) {
        // A new adapter is built each time sender items arrive, filled from an array copy of the
        // list as it is at that moment.
        fromArrayAdapter = new FilteredArrayAdapter<FromTokenModel>(getActivity(), R.layout.item_search_relults,
                list.toArray(new FromTokenModel[list.size()])) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Reuses the row view when the list supplies one and inflates the row layout only
                // when it does not.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_relults, parent, false);
                }
                FromTokenModel model = getItem(position);
                if (model != null) {
                    ((TextView) convertView.findViewById(R.id.textView1)).setText(model.getTitle());
                    ((TextView) convertView.findViewById(R.id.textView2)).setText(model.getContent());
                }
                return convertView;
            }

            @Override
            protected boolean keepObject(FromTokenModel obj, String mask) {
                // Keeps every sender whatever the typed mask, so the drop-down always lists all
                // options.
                return true;
            }
        };
        inputAddFrom.setAdapter(fromArrayAdapter);
    }

    @Override
    public void showMessage(String message) {
        // Responses can arrive after the fragment is detached; with no activity there is nothing
        // to show the toast on.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMessageSent() {
        if (getActivity() == null)
            return;
        // The empty intent only carries RESULT_OK back to the activity that started this screen,
        // which then finishes.
        Intent returnIntent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            if (pd == null)
                pd = ProgressFragmentDialog.newInstance();
            pd.show(getActivity().getSupportFragmentManager(), "WRITE_MESSAGE");
        } else if (pd != null) {
            pd.dismiss();
        }
    }

    @OnClick(R.id.btn_send)
    public void onSendClick() {
        inputAddRecipient.clearFocus();
        inputAddFrom.clearFocus();
        // Passes the typed text untrimmed; the presenter rejects a blank body and validates and
        // de-duplicates the chips.
        presenter.sendMessage(etInputMessage.getText().toString(), inputAddRecipient.getObjects());
    }


    public void initInputAddRecipient() {

        // Starts empty; items arrive only as search results through
        // showSearchContactsAndListsResults.
        toArrayAdapter = new FilteredArrayAdapter<ContactListChip>(getActivity(), R.layout.item_search_relults, new ContactListChip[]{}) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_relults, parent, false);
                }
                ContactListChip model = getItem(position);
                if (model != null) {
                    ((TextView) convertView.findViewById(R.id.textView1)).setText(model.getName());
                    ((TextView) convertView.findViewById(R.id.textView2)).setText(model.getInfo());
                }
                return convertView;
            }

            @Override
            protected boolean keepObject(ContactListChip obj, String mask) {
                // Matches a case-insensitive substring of the name or the number, so the mask
                // "ANN" keeps a contact named "Joanne" and "041" keeps any number containing those
                // digits.
                mask = mask.toLowerCase();
                return obj.getName().toLowerCase().contains(mask) || obj.getNumber().toLowerCase().contains(mask);
            }
        };

        inputAddRecipient.setAdapter(toArrayAdapter);

        inputAddRecipient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged: " + s.toString());
                String keyword = s.toString();
                // Removes every ",, " sequence before the blank check, so text made only of such
                // sequences and spaces sends no search.
                keyword = keyword.replace(",, ", "");
                if (keyword.trim().isEmpty())
                    return;
                // Each change with non-blank text starts a new search, and its results replace the
                // adapter contents when they return.
                presenter.searchContactsAndLists(keyword);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputAddRecipient.setMaxLines(1);
        // Only one recipient chip can be entered at a time.
        inputAddRecipient.setTokenLimit(1);
    }

    public void initInputAddFrom() {
        inputAddFrom.setTokenListener(new TokenCompleteTextView.TokenListener<FromTokenModel>() {
            @Override
            public void onTokenAdded(FromTokenModel token) {
                // The limit of two lets a second sender be added, after which the older first
                // token is removed, so picking a new sender replaces the old one.
                if (inputAddFrom.getObjects().size() > 1) {
                    inputAddFrom.removeObject(inputAddFrom.getObjects().get(0));
                }
                // Called after the removal so the newly added token ends up as the sender, even if
                // removing the old one reported a different remaining token.
                presenter.setFrom(token);
            }

            @Override
            public void onTokenRemoved(FromTokenModel token) {
                // After a removal the first remaining token, if any, becomes the sender; with none
                // left, the sender is cleared to null.
                if (inputAddFrom.getObjects().size() > 0) {
                    presenter.setFrom(inputAddFrom.getObjects().get(0));
                } else {
                    presenter.setFrom(null);
                }
            }
        });

        inputAddFrom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus opens the sender list directly and hides any keyboard, since the field
                // takes no typing.
                if (hasFocus) {
                    inputAddFrom.showDropDown();
                    hideKeyboard();
                }
            }
        });
        inputAddFrom.setTokenLimit(2);
        inputAddFrom.setMaxLines(2);
        inputAddFrom.setInputType(0);//disable keyboard access
    }

    public void hideKeyboard() {
        // Uses whichever view holds focus in the activity; with none there is no window token and
        // nothing to hide.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @OnClick(R.id.input_add_from)
    public void onInputAddFromClick() {
        // A tap opens the sender list even when the field already has focus, a case in which the
        // focus listener would not fire again.
        inputAddFrom.showDropDown();
        hideKeyboard();
    }
}
