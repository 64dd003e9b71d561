/*
 * Builds the send-SMS screen as a view that forwards user input to a SendSmsContract presenter and
 * shows what the presenter sends back. The presenter must be injected through setPresenter before
 * the view is created, because onCreateView starts it straight away. Text typed into the recipient
 * chip field goes to the presenter as a search, and the matches come back through setContactsChips
 * or addContactChips into a filtered suggestion adapter. Sending starts from the menu or send()
 * and opens a dialog that either sends now or opens a scheduling screen. The presenter's price
 * reply opens a confirmation screen, and every screen started here returns its result through
 * onActivityResult, keyed by request code.
 */
package com.fenrenia.ui.send_sms;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.model.response.GetPriceResponse;
import com.fenrenia.ui.ContactsCompletionView;
import com.fenrenia.ui.ListDialogArrayAdapter;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.SendScheduledMessageActivity;
import com.fenrenia.ui.dedicated_numbers.DedicatedNumbersActivity;
import com.fenrenia.ui.dialogs.FromTypesTutorialDialog;
import com.fenrenia.ui.sms_confirmation.SmsConfirmationActivity;
import com.fenrenia.ui.templates.templates_list.ListTemplatesActivity;
import com.tokenautocomplete.FilteredArrayAdapter;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Implements TextWatcher itself so that, once registered on the message field, every edit
 * refreshes the character and credit estimate.
 */
public class SendSmsFragment extends Fragment implements SendSmsContract.View, TextWatcher {

    /**
     * Chip field that holds the chosen recipients; its getObjects() supplies the recipient list to
     * every send call.
     */
    @BindView(R.id.input_add_recipient)
    ContactsCompletionView inputAddRecipient;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.tv_characters_count)
    TextView tvCharactersCount;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.layout_type)
    ConstraintLayout layoutType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Sender value passed with each send; its hint, title and enabled state are set per sender
     * type in showDialogToChooseFrom.
     */
    @BindView(R.id.et_number)
    EditText etNumber;
    /**
     * Made visible only for the dedicated-number sender type; tapping it opens the dedicated
     * number picker.
     */
    @BindView(R.id.view_select_dedicated_number)
    View viewSelectDedicatedNumber;

    private static final String TAG = "SendSmsFragment";

    /**
     * Request codes for the screens started here; onActivityResult tells results apart only by
     * these values, so they must stay distinct.
     */
    private static final int SELECT_TEMPLATE_REQUEST_CODE = 9;
    private static final int CHOOSE_DATE_REQUEST_CODE = 19;
    private static final int SELECT_DEDICATED_NUMBER_REQUEST_CODE = 2;
    private static final int CONFIRM_SENDING_REQUEST_CODE = 29;
    /**
     * Created on first show and reused afterwards by showProgressDialog.
     */
    private ProgressFragmentDialog pd;
    /**
     * Suggestion source for the recipient field; its whole contents are replaced whenever the
     * presenter returns search results.
     */
    private ArrayAdapter<ContactListChip> arrayAdapter;

    private SendSmsContract.Presenter presenter;

    /**
     * Attaches an empty arguments bundle; nothing in this class reads arguments.
     */
    public static SendSmsFragment newInstance() {
        Bundle args = new Bundle();

        SendSmsFragment fragment = new SendSmsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty public constructor, which the platform needs to recreate the fragment.
     */
    public SendSmsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_sms, container, false);
        ButterKnife.bind(this, view);
        // Requires setPresenter to have run already; with a null presenter this call fails.
        presenter.start();
        etSms.addTextChangedListener(this);
        // Starts the counter at zero characters and zero credits before any edit happens.
        tvCharactersCount.setText(getString(R.string.approx_characters, 0, 0));
        // Starts empty; entries arrive later through setContactsChips or addContactChips.
        arrayAdapter = new FilteredArrayAdapter<ContactListChip>(getActivity(), R.layout.item_search_relults, new ContactListChip[0]) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Inflates a row only when no recycled view is offered; otherwise it reuses the
                // given one.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_relults, parent, false);
                }

                ContactListChip chip = getItem(position);
                if (chip != null) {
                    ((TextView) convertView.findViewById(R.id.textView1)).setText(chip.getName());
                    ((TextView) convertView.findViewById(R.id.textView2)).setText(chip.getInfo());
                }

                return convertView;
            }

            // Case-insensitive substring test on name or number: the mask "JO" keeps a chip named
            // "Joanna", and the mask "55" keeps one whose number is "+15551234".
            @Override
            protected boolean keepObject(ContactListChip obj, String mask) {
                mask = mask.toLowerCase();
                return obj.getName().toLowerCase().contains(mask) || obj.getNumber().toLowerCase().contains(mask);
            }
        };
        // Suggestions under the chip field come from this adapter and are narrowed by keepObject
        // as the user types.
        inputAddRecipient.setAdapter(arrayAdapter);
        inputAddRecipient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every ",, " sequence from the field text and searches only when
                // something other than whitespace remains, passing the chips already chosen along
                // with the query.
                String query = s.toString().replace(",, ", "");
                if (!query.trim().isEmpty()) {
                    presenter.searchContactOrList(query, inputAddRecipient.getObjects());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Limits the chip field to a height of two lines.
        inputAddRecipient.setMaxLines(2);
        return view;
    }

    @Override
    public void setPresenter(SendSmsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Entry point for the send menu item; the real choice happens in sendSmsDialog.
     */
    public void send() {
        sendSmsDialog();
    }

    @OnClick(R.id.tv_from)
    public void onClickFrom() {
        showDialogToChooseFrom();
    }

    /**
     * The chosen list position is both the index into type_from_list and the value matched against
     * the presenter's type constants, so the array order must follow those constants.
     */
    public void showDialogToChooseFrom() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final String[] typesList = getActivity().getResources().getStringArray(R.array.type_from_list);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, typesList);

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every branch clears the sender field, so a value typed for one type never
                // carries over to another.
                switch (which) {
                    case SendSmsPresenter.SHARED_NUMBER_TYPE:
                        // Shared number: the sender field is hidden, disabled and emptied, so no
                        // sender value is entered.
                        viewSelectDedicatedNumber.setVisibility(View.GONE);
                        layoutType.setVisibility(View.GONE);
                        etNumber.setEnabled(false);
                        etNumber.setText("");
                        break;
                    // Number
                    case SendSmsPresenter.MOBILE_NUMBER_TYPR:
                        viewSelectDedicatedNumber.setVisibility(View.GONE);
                        layoutType.setVisibility(View.VISIBLE);
                        tvTitle.setText("Your Number:");
                        etNumber.setHint("Your Number");
                        etNumber.setEnabled(true);
                        etNumber.setText("");
                        break;
                    // alias
                    case SendSmsPresenter.BUSINESS_NUMBER_TYPE:
                        viewSelectDedicatedNumber.setVisibility(View.GONE);
                        layoutType.setVisibility(View.VISIBLE);
                        tvTitle.setText("Name:");
                        etNumber.setHint("Business Name");
                        etNumber.setEnabled(true);
                        etNumber.setText("");
                        break;
                    // dedicated number
                    case SendSmsPresenter.DEDICATED_NUMBER_TYPE:
                        // Dedicated number: the field stays disabled, so its value comes only from
                        // the dedicated number picker through onActivityResult.
                        viewSelectDedicatedNumber.setVisibility(View.VISIBLE);
                        layoutType.setVisibility(View.VISIBLE);
                        tvTitle.setText("Your Number:");
                        etNumber.setHint("Select Dedicated Number");
                        etNumber.setEnabled(false);
                        etNumber.setText("");
                        break;
                }
                // The label update and the presenter call run for every choice, including any
                // position that none of the cases handles.
                tvFrom.setText(typesList[which]);
                presenter.onTypeFromClick(which);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }

    @OnClick(R.id.iv_choose_placeholder)
    public void onChoosePlaceholderClick() {
        showDialogToChoosePlaceholder();
    }

    @OnClick(R.id.tv_first_name)
    public void onFirstNamePlaceholderClick() {
        etSms.append(getString(R.string.first_name_placeholder));
    }

    @OnClick(R.id.tv_last_name)
    public void onLastNamePlaceholderClick() {
        etSms.append(getString(R.string.last_name_placeholder));
    }

    @OnClick(R.id.iv_info)
    public void onTypeNumbersInfoClick() {
        new FromTypesTutorialDialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar).show();
    }


    @OnClick(R.id.tv_use_template)
    public void onUseTemplateClick() {
        Intent intent = new Intent(getActivity(), ListTemplatesActivity.class);
        // Sets select mode; the chosen text is read back from the selected_template extra in
        // onActivityResult.
        intent.putExtra("isSelectMode", true);
        startActivityForResult(intent, SELECT_TEMPLATE_REQUEST_CODE);
    }

    @OnClick(R.id.iv_placeholders_info)
    public void onPlaceholdersInfoClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.placeholders_info);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }

    public void showDialogToChoosePlaceholder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final String[] placeholdersList = getActivity().getResources().getStringArray(R.array.placeholders_list);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, placeholdersList);

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 4 is the geolocation placeholder
                if (which == 4) {
                    etSms.append(getString(R.string.geolocation_placeholder));
                } else {
                    // Any other entry is appended in parentheses, so an entry X becomes "(X)" at
                    // the end of the message.
                    etSms.append("(");
                    etSms.append(placeholdersList[which]);
                    etSms.append(")");
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }

    @Override
    public void setContactsChips(List<ContactListChip> contacts) {
        // Replaces all suggestions with the given list; an empty list leaves no suggestions.
        ContactListChip[] contactListChips = contacts.toArray(new ContactListChip[contacts.size()]);
        arrayAdapter.clear();
        arrayAdapter.addAll(contactListChips);
        arrayAdapter.notifyDataSetChanged();
    }

    @Override
    public void addContactChips(List<ContactListChip> contacts) {
        // Behaves like setContactsChips: earlier suggestions are dropped, not kept.
        ContactListChip[] contactListChips = contacts.toArray(new ContactListChip[contacts.size()]);
        arrayAdapter.clear();
        arrayAdapter.addAll(contactListChips);
        arrayAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectedChips(List<ContactListChip> contacts) {
        // Adds each contact as a chip in list order and keeps the chips already present.
        for (int i = 0; i < contacts.size(); i++) {
            inputAddRecipient.addObject(contacts.get(i));
        }
    }

    @Override
    public void showSmsBodyIsEmpty() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.message_is_empty);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.create().show();

    }

    @Override
    public void confirmMessageSending(GetPriceResponse getPriceResponse) {
        Intent intent = new Intent(getActivity(), SmsConfirmationActivity.class);
        // The confirmation screen gets ready-to-show strings for cost and balance, each starting
        // with the currency prefix of the response.
        intent.putExtra("recipients_count", getPriceResponse.getData().getTotalCount());
        // parseDouble throws if the price is null or not numeric. "#0.###" keeps at most three
        // decimals and drops trailing zeros: 2.34567 becomes "2.346" and 3.0 becomes "3".
        double cost = Double.parseDouble(getPriceResponse.getData().getTotalPrice());
        DecimalFormat decimalFormat = new DecimalFormat("#0.###");
        intent.putExtra("cost", getPriceResponse.getData().getCurrency().getCurrencyPrefix_d() + decimalFormat.format(cost));
        // The stored account balance is parsed and formatted the same way, so it also throws if it
        // is missing or not numeric.
        double balance = Double.parseDouble(PreferenceUtil.getInstance(getActivity()).getAccount().getBalance());
        intent.putExtra("account_balance", getPriceResponse.getData().getCurrency().getCurrencyPrefix_d() + decimalFormat.format(balance));
        // Delivery time comes only from the first message, so the response must hold at least one
        // message.
        intent.putExtra("delivery_time", getPriceResponse.getData().getMessages().get(0).getSchedule());

        // Only an OK result from this screen leads to presenter.confirmSending in
        // onActivityResult.
        startActivityForResult(intent, CONFIRM_SENDING_REQUEST_CODE);

    }

    @Override
    public void showMessage(String message) {
        // Skips the toast when the fragment is no longer attached, since there is then no context
        // to show it in.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results act; a cancelled screen leaves the form as it was.
        if (requestCode == CONFIRM_SENDING_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.confirmSending();
            }
        } else if (requestCode == SELECT_TEMPLATE_REQUEST_CODE) {
            // A missing selected_template extra sets the text to null, which EditText shows as
            // empty.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String sms = data.getStringExtra("selected_template");
                etSms.setText(sms);
            }
        } else if (requestCode == CHOOSE_DATE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Sends with the chosen time; a missing extra gives 0, the same value the send-now
                // option passes.
                long scheduled = data.getLongExtra("scheduled", 0);
                presenter.sendSms(etNumber.getText().toString(), etSms.getText().toString(), inputAddRecipient.getObjects(), scheduled);
            }
        } else if (requestCode == SELECT_DEDICATED_NUMBER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String number = data.getStringExtra("dedicated_number");
                // Fills the disabled sender field, which is the only way it gets a value for the
                // dedicated type.
                etNumber.setText(number);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputes from the full text on each edit: its length and whether it contains Unicode
        // characters together give the credit count from Util.getCreditsCount.
        tvCharactersCount.setText(getString(R.string.approx_characters, s.length(), Util.getCreditsCount(s.length(), Util.containsUnicode(s.toString()))));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void sendSmsDialog() {
        inputAddRecipient.clearFocus();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Position 0 of send_options sends now; any other position opens the scheduling screen.
        final String[] sendDialogOptions = getActivity().getResources().getStringArray(R.array.send_options);
        ListDialogArrayAdapter listDialogArrayAdapter = new ListDialogArrayAdapter(getContext(), Arrays.asList(sendDialogOptions));

        builder.setAdapter(listDialogArrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Sending now passes 0 as the schedule time.
                    presenter.sendSms(etNumber.getText().toString(), etSms.getText().toString(), inputAddRecipient.getObjects(), 0L);
                } else {
                    Intent intent = new Intent(getActivity(), SendScheduledMessageActivity.class);
                    // The chosen time comes back through onActivityResult under
                    // CHOOSE_DATE_REQUEST_CODE, which then sends.
                    startActivityForResult(intent, CHOOSE_DATE_REQUEST_CODE);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public void showProgressDialog(boolean show) {
        // Reuses one dialog instance across shows; hiding before any show does nothing because pd
        // is still null.
        if (show) {
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }
            // Shown under a fixed tag in the hosting activity's fragment manager.
            pd.show(getActivity().getSupportFragmentManager(), "SEND_SMS_TAG");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }

    @OnClick(R.id.view_select_dedicated_number)
    public void onSelectDedicatedNumberClick() {
        Intent intent = new Intent(getContext(), DedicatedNumbersActivity.class);
        startActivityForResult(intent, SELECT_DEDICATED_NUMBER_REQUEST_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment and the send item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handles only the send item; other items get the default handling.
        if (id == R.id.item_send) {
            send();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
