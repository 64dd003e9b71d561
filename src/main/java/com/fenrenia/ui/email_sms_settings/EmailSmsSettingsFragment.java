/*
 * Settings screen with two lists: a single-choice list of SMS setting items taken from a string
 * array, and a paged list of strip-string rules that are added, edited and deleted through one
 * dialog. It acts as the View for a presenter, which has to be supplied through setPresenter
 * before onCreateView, because onCreateView calls presenter.start() and every listener calls into
 * the presenter. The presenter sends data back through showStrippedStrings, addStrippedStrings,
 * setSetting, showProgress and onSettingUpdated. Save sends the adapter's selected index, and
 * scrolling near the end of the rule list asks for more rules.
 */
package com.fenrenia.ui.email_sms_settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.StrippedStringModel;
import com.fenrenia.model.User;
import com.fenrenia.ui.ProgressFragmentDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmailSmsSettingsFragment extends Fragment implements EmailSmsSettingsContract.View {
    private static final String TAG = "EmailSmsSettingsFragmen";

    private EmailSmsSettingsContract.Presenter presenter;

    @BindView(R.id.recyclerViewSmsSettings)
    RecyclerView recyclerViewSmsSettings;

    @BindView(R.id.recyclerViewStrippedStrings)
    RecyclerView recyclerViewStrippedStrings;

    private SmsSettingsAdapter smsSettingsAdapter;

    private StrippedStringsAdapter strippedStringsAdapter;

    /**
     * A next page is requested once the last visible row comes within this many positions of the
     * end of the loaded list.
     */
    private int visibleThreshold = 7;
    private LinearLayoutManager strippedStringsListLayoutManager;
    private int lastVisibleItem, totalItemCount;

    private ProgressFragmentDialog pd;

    public static EmailSmsSettingsFragment newInstance() {
        Bundle args = new Bundle();

        EmailSmsSettingsFragment fragment = new EmailSmsSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_email_sms_settings, container, false);
        ButterKnife.bind(this, v);

        // Arrays.asList returns a fixed-size list backed by the resource array; it is only read
        // here.
        final List<String> smsSettingsList = Arrays.asList(getResources().getStringArray(R.array.sms_settings_items));
        // The selection starts at -1 until setSetting supplies the saved value; the click callback
        // is empty, and onSaveClick reads the adapter's selection directly.
        smsSettingsAdapter = new SmsSettingsAdapter(getActivity(), smsSettingsList, -1, new SmsSettingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        recyclerViewSmsSettings.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewSmsSettings.setAdapter(smsSettingsAdapter);

        // Starts empty; rows arrive only through showStrippedStrings and addStrippedStrings.
        strippedStringsAdapter = new StrippedStringsAdapter(getActivity(), new ArrayList<StrippedStringModel>(), new StrippedStringsAdapter.OnItemClickListener() {
            @Override
            public void onItemEdit(int position) {
                // Passes the rule id and its current text so that the shared dialog opens in edit
                // mode with the text already filled in.
                showDialogForAddEditString(false, strippedStringsAdapter.getItem(position).getRuleId(), strippedStringsAdapter.getItem(position).getStripString());
            }

            @Override
            public void onItemDelete(int position) {
                // Deletion is sent straight to the presenter, with no confirmation step.
                presenter.deleteStrippedString(strippedStringsAdapter.getItem(position).getRuleId());
            }
        });
        strippedStringsListLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewStrippedStrings.setLayoutManager(strippedStringsListLayoutManager);
        recyclerViewStrippedStrings.setAdapter(strippedStringsAdapter);
        recyclerViewStrippedStrings.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = strippedStringsListLayoutManager.getItemCount();
                lastVisibleItem = strippedStringsListLayoutManager.findLastVisibleItemPosition();
                // With 20 rows loaded and last visible position 13, 20 <= 13 + 7, so loadMore
                // runs; at position 12, 20 > 19 and nothing happens. The call repeats on every
                // scroll event that meets the condition, so handling repeated requests is left to
                // the presenter.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }
            }
        });

        // Called last, after both adapters exist, because the presenter's callbacks write into
        // them.
        presenter.start();

        return v;
    }

    @Override
    public void setPresenter(EmailSmsSettingsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        // Skips the toast when the fragment is no longer attached to an activity.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStrippedStrings(List<StrippedStringModel> strippedStringsList) {
        strippedStringsAdapter.updateItems(strippedStringsList);
    }

    @Override
    public void addStrippedStrings(List<StrippedStringModel> strippedStringsList) {
        strippedStringsAdapter.addItems(strippedStringsList);
    }

    @Override
    public void setSetting(int selected) {
        smsSettingsAdapter.setSelected(selected);
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // pd holds only the most recently shown dialog, so each show(true) call must be
            // followed by show(false) before the next show(true).
            pd = new ProgressFragmentDialog();
            pd.show(getActivity().getSupportFragmentManager(), "TAG");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }

    @Override
    public void onSettingUpdated(int position) {
        // Reads the cached account, sets the chosen index from sms_settings_items and writes the
        // account back, so the stored copy matches what the server accepted.
        User user = PreferenceUtil.getInstance(getActivity()).getAccount();
        user.setSettingEmailSmsSubject(position);
        PreferenceUtil.getInstance(getActivity()).saveAccount(user);
    }

    @OnClick(R.id.btn_save) public void onSaveClick() {
        presenter.saveEmailSetting(smsSettingsAdapter.getSelected());
    }

    @OnClick(R.id.btn_add) public void onAddClick() {
        // Add mode ignores the id and the current text, so both are null.
        showDialogForAddEditString(true, null, null);
    }

    /**
     * One dialog serves both add and edit. strippedStringId and currentStripString are used only when
     * isNewString is false.
     */
    private void showDialogForAddEditString(final boolean isNewString, final String strippedStringId, final String currentStripString) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        if (isNewString) {
            alertDialogBuilder.setTitle(R.string.add_strip_string);
        } else {
            alertDialogBuilder.setTitle(R.string.edit_strip_string);
        }
        alertDialogBuilder.setMessage(R.string.stop_message_at_this_string);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Reuses an existing layout that contains an EditText with id editText; with a null root,
        // the layout params from the root of that layout are not applied.
        View dialogLayout = inflater.inflate(R.layout.enter_new_contacts_list_name_layout, null);
        final EditText editText = dialogLayout.findViewById(R.id.editText);
        editText.setHint(R.string.strip_string);
        if (!isNewString) {
            // Only edit mode pre-fills the field; add mode shows just the hint.
            editText.setText(currentStripString);
        }
        alertDialogBuilder.setView(dialogLayout);

        alertDialogBuilder.setPositiveButton(R.string.save,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The text is passed on untrimmed, and an empty entry is passed on as
                        // well; this dialog does no checking.
                        String stripString = editText.getText().toString();
                        if (isNewString) {
                            presenter.addStrippedString(stripString);
                        } else {
                            presenter.updateStrippedString(strippedStringId, stripString);
                        }
                    }
                });

        alertDialogBuilder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        alertDialogBuilder.create().show();
    }
}
