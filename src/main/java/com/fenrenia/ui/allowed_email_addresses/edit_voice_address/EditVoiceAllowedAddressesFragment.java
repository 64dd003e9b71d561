/*
 * Shows the voice settings form for one allowed email address and hands user actions to the
 * presenter it is given. Views are bound when the layout is created, and that step also starts the
 * presenter, so setPresenter must run before the fragment's view is created. The language choice
 * goes through the presenter. The voice choice is kept only in its label until save reads it back.
 * Saving builds a string-keyed map from the form and passes it to the presenter, which answers
 * with messages, a progress dialog or the saved callback that finishes the activity.
 */
package com.fenrenia.ui.allowed_email_addresses.edit_voice_address;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.model.EmailAddress;
import com.fenrenia.model.VoiceLanguage;
import com.fenrenia.ui.ProgressFragmentDialog;

import java.util.HashMap;
import java.util.List;

public class EditVoiceAllowedAddressesFragment extends Fragment implements EditVoiceAllowedAddressesContract.View {
    @BindView(R.id.et_email_address)
    EditText etEmailAddress;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_number_type)
    TextView tvNumberType;
    @BindView(R.id.et_call_from)
    TextView etCallFrom;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R.id.layout_sender_number)
    LinearLayout layoutSenderNumber;

    private EditVoiceAllowedAddressesContract.Presenter presenter;
    private ProgressFragmentDialog pd;

    /**
     * The bundle carries nothing; which address to edit is known only to the presenter.
     */
    public static EditVoiceAllowedAddressesFragment newInstance() {
        Bundle args = new Bundle();
        EditVoiceAllowedAddressesFragment fragment = new EditVoiceAllowedAddressesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.fragment_edit_email_address, container, false);
        ButterKnife.bind(this, root);
        // Runs after binding because start makes the view toggle edit mode and show progress,
        // which touch the bound views and the presenter field.
        presenter.start();
        // Default voice before any stored address loads; its lowercase form "male" is what save
        // sends and what showEmailAddressData matches.
        tvVoice.setText("Male");
        return root;
    }

    @Override
    public void setPresenter(EditVoiceAllowedAddressesContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLanguages(final List<VoiceLanguage> languages) {
        // Country names keep the list's order, so the clicked dialog index maps straight back to
        // the matching VoiceLanguage.
        String[] languageNames = new String[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            languageNames[i] = languages.get(i).getCountry();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, languageNames);
        builder.setAdapter(languageAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditVoiceAllowedAddressesFragment.this.presenter.onLanguageSelected(languages.get(which));
            }

        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showMessage(String message) {
        // Callbacks can arrive after the fragment has left its activity; the toast is then
        // skipped.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setSelectedLanguage(VoiceLanguage selectedLanguage) {
        tvLanguage.setText(selectedLanguage.getCountry());
    }

    @Override
    public void setEditMode(boolean editMode) {
        // Editing an existing address hides the sender number row and sets the call-from hint; a
        // new address keeps the row visible but disables the field.
        if (editMode) {
            layoutSenderNumber.setVisibility(android.view.View.GONE);
            etCallFrom.setHint(R.string.mobile_number);
        } else {
            etCallFrom.setEnabled(false);
        }
    }

    @Override
    public void onEmailAddressSaved() {
        // The calling activity receives RESULT_OK with an intent that has no extras, and the
        // screen closes.
        if (getActivity() == null)
            return;
        Intent data = new Intent();
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void showEmailAddressData(EmailAddress emailAddress) {
        etEmailAddress.setText(emailAddress.getEmailAddress());
        tvLanguage.setText(emailAddress.getLangCountry());
        // Only the exact values "male" and "female" change the label; any other stored voice
        // leaves the current label, "Male" by default.
        if (emailAddress.getVoice().equals("male")) {
            tvVoice.setText("Male");
        } else if (emailAddress.getVoice().equals("female")) {
            tvVoice.setText("Female");
        }
        etCallFrom.setText(emailAddress.getFrom());

    }

    @OnClick(R.id.iv_email_address_info)
    public void onEmailAddressClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.email_address);
        builder.setMessage(R.string.email_address_alert_text);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.rl_language_layout)
    public void onLanguageClick() {
        presenter.onChooseLanguageClick();
    }

    @OnClick(R.id.rl_voice_layout)
    public void onVoiceClick() {
        // The chosen gender is written only to the label; save reads it back from there.
        final String[] genders = {"Male", "Female"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, genders);
        builder.setAdapter(genderAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvVoice.setText(genders[which]);
            }

        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("email_address", etEmailAddress.getText().toString());

        // The literal "Shared Number" is sent as an empty from value; any other text is sent as
        // typed.
        if (etCallFrom.getText().toString().equals("Shared Number")  ) {
            data.put("from", "");

        } else {
            data.put("from", etCallFrom.getText().toString());
        }

        String voice = tvVoice.getText().toString();
        // Lowercasing turns the label "Female" into "female", the form showEmailAddressData
        // expects when the address is loaded back.
        data.put("voice", voice.toLowerCase());

        // The presenter adds the language code and checks the email before anything is sent.
        presenter.save(data);
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // One dialog is created on first use and reused for each later show; hiding does
            // nothing if none was ever created.
            if (pd == null)
                pd = ProgressFragmentDialog.newInstance();
            pd.show(getActivity().getSupportFragmentManager(), "TAG");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }
}
