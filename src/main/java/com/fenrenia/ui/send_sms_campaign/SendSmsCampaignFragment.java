/*
 * Screen for composing an SMS campaign to a contact list and sending it through
 * SendSmsCampaignContract.Presenter. The user picks a sender type, a recipient list from
 * ContactsListsActivity, and message text that can come from templates or placeholders. The send
 * menu offers send now or scheduled; both end in presenter.calculateSmsCampaignPrice.
 * goToConfirmation then opens SmsConfirmationActivity, and only an OK result there calls
 * presenter.confirmSending. Results from the started activities are routed by request code in
 * onActivityResult. The presenter must be attached via setPresenter before onCreateView, which
 * calls presenter.start().
 */
package com.fenrenia.ui.send_sms_campaign;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.fenrenia.model.response.GetPriceSmsCampaignResponse;
import com.fenrenia.ui.ListDialogArrayAdapter;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.SendScheduledMessageActivity;
import com.fenrenia.ui.contacts.contacts_lists.ContactsListsActivity;
import com.fenrenia.ui.contacts.contacts_lists.ContactsListsPresenter;
import com.fenrenia.ui.dedicated_numbers.DedicatedNumbersActivity;
import com.fenrenia.ui.dialogs.FromTypesTutorialDialog;
import com.fenrenia.ui.send_sms.SendSmsPresenter;
import com.fenrenia.ui.sms_confirmation.SmsConfirmationActivity;
import com.fenrenia.ui.templates.templates_list.ListTemplatesActivity;

import java.text.DecimalFormat;
import java.util.Arrays;

public class SendSmsCampaignFragment extends Fragment implements SendSmsCampaignContract.View, TextWatcher{

    private static final String TAG = "SendSmsCampaignFragment";
    /**
     * Request codes that onActivityResult uses to tell results apart; each value must stay
     * distinct.
     */
    private static final int CONFIRM_SENDING_REQUEST_CODE = 44;
    private static final int SELECT_TEMPLATE_REQUEST_CODE = 55;
    private static final int CHOOSE_DATE_REQUEST_CODE = 19;
    private static final int SELECT_DEDICATED_NUMBER_REQUEST_CODE = 2;
    private static final int SELECT_CONTACTS_LIST = 66;


    /**
     * Assigned through setPresenter; onCreateView calls it without a null check.
     */
    private SendSmsCampaignContract.Presenter presenter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_campaign_name)
    EditText etCampaignName;

    /**
     * Shows the chosen list's name; the list id itself goes to the presenter.
     */
    @BindView(R.id.input_add_recipient)
    TextView inputAddRecipient;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    /**
     * Holds the sender number, or the sender name when the business type is chosen.
     */
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.tv_characters_count)
    TextView tvCharactersCount;
    @BindView(R.id.layout_type)
    ConstraintLayout layoutType;

    @BindView(R.id.view_select_dedicated_number)
    View viewSelectDedicatedNumber;

    /**
     * Created on first show and reused for later show and dismiss calls.
     */
    private ProgressFragmentDialog pd;


    public static SendSmsCampaignFragment newInstance() {

        Bundle args = new Bundle();

        SendSmsCampaignFragment fragment = new SendSmsCampaignFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_send_sms_campaign, container, false);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this, view);


        etSms.addTextChangedListener(this);
        // Shows zero characters and zero credits until the first text change.
        tvCharactersCount.setText(getString(R.string.approx_characters, 0,0));

        presenter.start();


        // Shown on every view creation until the user picks "do not show this again".
        showHintDialog();

        return view;
    }

    @OnClick(R.id.tv_from)
    public void onClickFrom() {
        showDialogToChooseFrom();
    }

    public void showDialogToChooseFrom() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Row order in type_from_list must match the SendSmsPresenter type constants, since the
        // clicked index doubles as the type code.
        final String[] typeFromList = getActivity().getResources().getStringArray(R.array.type_from_list);
        builder.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, typeFromList), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // The shared type hides and clears the number row, so the sender sent to the
                    // presenter is empty.
                    case SendSmsPresenter.SHARED_NUMBER_TYPE:
                        viewSelectDedicatedNumber.setVisibility(android.view.View.GONE);
                        layoutType.setVisibility(android.view.View.GONE);
                        etNumber.setEnabled(false);
                        etNumber.setText("");
                        break;
                    case SendSmsPresenter.MOBILE_NUMBER_TYPR:
                        viewSelectDedicatedNumber.setVisibility(android.view.View.GONE);
                        layoutType.setVisibility(android.view.View.VISIBLE);
                        tvTitle.setText("Your Number:");
                        etNumber.setHint("Number");
                        etNumber.setEnabled(true);
                        etNumber.setText("");
                        break;
                    // The business type labels the field "Name:", and the presenter leaves a
                    // business sender unvalidated.
                    case SendSmsPresenter.BUSINESS_NUMBER_TYPE:
                        viewSelectDedicatedNumber.setVisibility(android.view.View.GONE);
                        layoutType.setVisibility(android.view.View.VISIBLE);
                        tvTitle.setText("Name:");
                        etNumber.setHint("Number");
                        etNumber.setEnabled(true);
                        etNumber.setText("");
                        break;
                    // The field stays disabled for a dedicated number; it is filled only from the
                    // DedicatedNumbersActivity result.
                    case SendSmsPresenter.DEDICATED_NUMBER_TYPE:
                        viewSelectDedicatedNumber.setVisibility(android.view.View.VISIBLE);
                        layoutType.setVisibility(android.view.View.VISIBLE);
                        tvTitle.setText("Your Number:");
                        etNumber.setHint("Number");
                        etNumber.setEnabled(false);
                        etNumber.setText("");
                        break;
                }
                // The label and presenter use the same index as the switch, so they always match
                // the chosen row.
                tvFrom.setText(typeFromList[which]);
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

    @OnClick(R.id.tv_choose_placeholder)
    public void onChoosePlaceholderClick(){
        showDialogToChoosePlaceholder();
    }

    @OnClick(R.id.tv_first_name_placeholder)
    public void onFirstNamePlaceholderClick(){
        // append adds the placeholder at the end of the text, not at the cursor.
        etSms.append(getString(R.string.first_name_placeholder));
    }

    @OnClick(R.id.tv_last_name_placeholder)
    public void onLastNamePlaceholderClick(){
        etSms.append(getString(R.string.last_name_placeholder));
    }

    @OnClick(R.id.tv_type_numbers_info)
    public void onTypeNumbersInfoClick(){
        new FromTypesTutorialDialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen).show();
    }

    @OnClick(R.id.tv_placeholders_info)
    public void onPlaceholdersInfoClick(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.placeholders_info);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    public void showDialogToChoosePlaceholder() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Most rows are inserted as "(label)"; row index 4 inserts the geolocation placeholder
        // string instead of its label.
        final String[] list = getActivity().getResources().getStringArray(R.array.placeholders_list);
        builder.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 4){
                    etSms.append(getString(R.string.geolocation_placeholder));
                }else {
                    etSms.append("(");
                    etSms.append(list[which]);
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
    public void setPresenter(SendSmsCampaignContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit; the credit count depends on both the length in UTF-16 chars and
        // whether the text contains Unicode.
        tvCharactersCount.setText(getString(R.string.approx_characters, s.length(), Util.getCreditsCount(s.length(), Util.containsUnicode(s.toString()))));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setToFiled(String to) {

        // Lets the presenter fill the recipient field, for example when the screen opens with a
        // preset list.
        inputAddRecipient.setText(to);

    }

    @Override
    public void goToConfirmation(GetPriceSmsCampaignResponse response) {

        Intent intent = new Intent(getActivity(), SmsConfirmationActivity.class);

        // Extras here are what SmsConfirmationActivity displays; recipients come from the server's
        // total count.
        intent.putExtra("recipients_count", response.getData().getTotalCount());

        // Price and balance are parsed as doubles, so a non-numeric string throws
        // NumberFormatException. "#0.###" keeps at most three decimals, so 3.14159 prints as
        // "3.142" and 12.5 as "12.5".
        double cost = Double.parseDouble(response.getData().getTotalPrice());
        DecimalFormat f = new DecimalFormat("#0.###");
        String costStr = f.format(cost);
        // The currency prefix from the response goes before the formatted number; for example a
        // prefix "$" and price 12.5 give "$12.5".
        intent.putExtra("cost", response.getData().getCurrency().getCurrencyPrefix_d() + costStr);
        // Balance comes from the stored account in preferences, not from the price response, but
        // uses that response's currency prefix.
        double balance = Double.parseDouble(PreferenceUtil.getInstance(getActivity()).getAccount().getBalance());
        String balanceStr = f.format(balance);
        intent.putExtra("account_balance", response.getData().getCurrency().getCurrencyPrefix_d() + balanceStr);
        // Delivery time is the schedule value the server echoes back for the message.
        intent.putExtra("delivery_time", response.getData().getMessage().getSchedule());

        // Marks the confirmation as a campaign send.
        intent.putExtra("isCampaignMessage", true);

        startActivityForResult(intent, CONFIRM_SENDING_REQUEST_CODE);
    }

    @Override
    public void showMessage(String message) {
        // Presenter callbacks can arrive after the fragment detaches; a Toast needs a live
        // activity, so the message is dropped then.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CONFIRM_SENDING_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK){
                // Sending happens only on an OK result; cancelling the confirmation leaves the
                // priced campaign unsent.
                presenter.confirmSending();
            }
        }
        else if (requestCode == SELECT_TEMPLATE_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK){
                String selectedTemplate = data.getStringExtra("selected_template");
                // A chosen template replaces the whole message text rather than appending to it.
                etSms.setText(selectedTemplate);
            }
        } else if (requestCode == SELECT_CONTACTS_LIST){
            if(resultCode == Activity.RESULT_OK){

                String list_id = data.getStringExtra("list_id");
                String list_name = data.getStringExtra("list_name");

                // The presenter keeps the list id for sending, while the field shows the
                // human-readable name.
                presenter.setReceiver(list_id);

                inputAddRecipient.setText(list_name);
            }
        } else if (requestCode == SELECT_DEDICATED_NUMBER_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK && data != null){
                String dedicatedNumber = data.getStringExtra("dedicated_number");
                etNumber.setText(dedicatedNumber);
            }
        } else if (requestCode == CHOOSE_DATE_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK){
                if (data != null){
                    // A missing extra gives 0, the same value the send-now option passes.
                    long scheduledDateTime = data.getLongExtra("scheduled", 0);
                    presenter.calculateSmsCampaignPrice(etCampaignName.getText().toString(),
                            etNumber.getText().toString(), etSms.getText().toString(), scheduledDateTime);
                }
            }
        }
    }

    @OnClick(R.id.btn_use_template)
    public void onUseTemplateClick(){
        Intent intent = new Intent(getActivity(), ListTemplatesActivity.class);
        intent.putExtra("isSelectMode",true);
        startActivityForResult(intent, SELECT_TEMPLATE_REQUEST_CODE);
    }


    /**
     * Entry point from the send menu item; the actual choice happens in sendSmsDialog.
     */
    private void send(){
        sendSmsDialog();
    }

    public void sendSmsDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Option rows come from send_options and are drawn by ListDialogArrayAdapter; only index 0
        // is treated specially.
        String[] options = getActivity().getResources().getStringArray(R.array.send_options);

        builder.setAdapter(new ListDialogArrayAdapter(getContext(), Arrays.asList(options)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // first option sends now, the other asks for a schedule date
                if (which == 0){
                    presenter.calculateSmsCampaignPrice(etCampaignName.getText().toString(), etNumber.getText().toString(), etSms.getText().toString(), 0);
                } else {
                    // Scheduled path: pricing waits until the date screen returns under
                    // CHOOSE_DATE_REQUEST_CODE.
                    Intent intent = new Intent(getActivity(), SendScheduledMessageActivity.class);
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

    @OnClick(R.id.input_add_recipient)
    public void onAddRecipientClick(){

        Log.d(TAG, "onAddRecipientClick: ");
        Intent intent = new Intent(getActivity(), ContactsListsActivity.class);
        // Opens the lists screen in selection mode; the chosen list returns as list_id and
        // list_name extras.
        intent.putExtra("mode", ContactsListsPresenter.SELECT_CONTACTS_MODE);
        startActivityForResult(intent, SELECT_CONTACTS_LIST);
    }

    @Override
    public void showProgressDialog(boolean show) {
        // One dialog instance is kept, so hiding always dismisses the same dialog that was shown.
        if(show){
            if(pd == null){
                pd = ProgressFragmentDialog.newInstance();
            }
            pd.show(getActivity().getSupportFragmentManager(), "TAG");
        } else {
            if (pd != null){
                pd.dismiss();
            }
        }
    }

    @OnClick(R.id.tv_choose_dedicated_number)
    public void onSelectDedicatedNumberClick(){
        startActivityForResult(new Intent(getContext(),DedicatedNumbersActivity.class), SELECT_DEDICATED_NUMBER_REQUEST_CODE);
    }

    private void showHintDialog() {
        // The preference decides whether the hint appears; only the negative button changes it.
        if (PreferenceUtil.getInstance(getActivity()).toShowHintForSmsCampaign()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.send_campaign_dialog_title);
            builder.setMessage(R.string.send_campaign_dialog_text);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.do_not_show_this_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // AlertDialog buttons dismiss the dialog themselves, so only the preference
                    // needs writing here.
                    PreferenceUtil.getInstance(getActivity()).setToShowHintForSmsCampaign(false);
                }
            });
            builder.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never invoked and the send item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The send item is consumed here and returns true; other items are passed to the
        // superclass.
        switch (item.getItemId()){
            case R.id.item_send:
                send();
                break;
                default: return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
