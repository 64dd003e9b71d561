/*
 * A fragment screen that composes a voice message: recipients entered as chips in a token field, a
 * language and a voice picked from spinners, a body with placeholders and a live character count,
 * and two switches. It is the view half of SendVoiceContract. It forwards input to the presenter
 * and renders what the presenter pushes back: suggestions, languages, toasts, dialogs and a
 * progress dialog. Sending runs as a chain. The send menu item opens a choice dialog, which either
 * calls onSendClick with schedule 0 or starts a date-picking activity whose result calls it with
 * the picked time. confirmMessageSending then opens a confirmation activity, and only an OK result
 * from it calls presenter.confirmSending. The presenter must be set before the view is created,
 * because onCreateView starts it.
 */
package com.fenrenia.ui.send_voice;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.model.VoiceLanguage;
import com.fenrenia.model.response.GetPriceResponse;
import com.fenrenia.ui.ContactsCompletionView;
import com.fenrenia.ui.ListDialogArrayAdapter;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.SendScheduledMessageActivity;
import com.fenrenia.ui.sms_confirmation.SmsConfirmationActivity;
import com.fenrenia.ui.templates.templates_list.ListTemplatesActivity;
import com.tokenautocomplete.FilteredArrayAdapter;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class SendVoiceFragment extends Fragment implements SendVoiceContract.View, TextWatcher {

  /**
   * Created on the first show and reused for later shows; a hide before any show does nothing
   * because this stays null.
   */
  private ProgressFragmentDialog pd;
  private SendVoiceContract.Presenter presenter;
  /**
   * Shared by the recipient field and showContactsSuggestions, which swaps its contents whenever
   * the presenter returns matches.
   */
  private ArrayAdapter<ContactListChip> arrayAdapter;

  /**
   * The arguments bundle is empty; the presenter is attached separately through setPresenter.
   */
  public static SendVoiceFragment newInstance() {
    Bundle args = new Bundle();
    SendVoiceFragment fragment = new SendVoiceFragment();
    fragment.setArguments(args);
    return fragment;
  }

  // Request codes
  private static final int SELECT_TEMPLATE_REQUEST_CODE = 9;
  /**
   * The three codes differ so onActivityResult can tell the template, date and confirmation
   * results apart.
   */
  private static final int CHOOSE_DATE_REQUEST_CODE = 19;
  private static final int CONFIRM_SENDING_REQUEST_CODE = 29;

  /**
   * Assigned by ButterKnife.bind in onCreateView and set back to null by the binding's unbind.
   */
  @BindView(R.id.input_add_recipient) ContactsCompletionView inputAddRecipient;
  @BindView(R.id.spinner_select_language) Spinner spinnerSelectLanguage;
  @BindView(R.id.spinner_select_voice) Spinner spinnerSelectVoice;
  @BindView(R.id.et_body) EditText etBody;
  @BindView(R.id.tv_characters_count) TextView tvCharactersCount;
  @BindView(R.id.switch_require_input) SwitchCompat switchRequireInput;
  @BindView(R.id.switch_answering_machine) SwitchCompat switchAnsweringMachine;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_send_voice, container, false);
    ButterKnife.bind(this, root);

    // Builds arrayAdapter before presenter.start, so suggestions pushed after start find the
    // adapter ready.
    initInputAddRecipient();

    setVoiceListAdapter();

    etBody.addTextChangedListener(this);
    // Starts the counter at zero for both values, matching the empty body before any text change
    // fires.
    tvCharactersCount.setText(getString(R.string.approx_characters, 0, 0));

    // presenter must already be set through setPresenter, or this call throws
    // NullPointerException.
    presenter.start();

    return root;
  }

  @Override
  public void setPresenter(SendVoiceContract.Presenter presenter) {
    this.presenter = presenter;
  }

  private void initInputAddRecipient() {
    // Starts with no items; each row shows the chip's name and info, and filtering is done by
    // keepObject below.
    arrayAdapter = new FilteredArrayAdapter<ContactListChip>(getActivity(), R.layout.item_search_relults, new ContactListChip[0]) {
      @NonNull
      @Override
      public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates a new one only when convertView is
        // null.
        if (convertView == null) {
          LayoutInflater inflater = LayoutInflater.from(getContext());
          convertView = inflater.inflate(R.layout.item_search_relults, parent, false);
        }

        ContactListChip chip = getItem(position);
        if (chip != null) {
          ((TextView)convertView.findViewById(R.id.textView1)).setText(chip.getName());
          ((TextView)convertView.findViewById(R.id.textView2)).setText(chip.getInfo());
        }

        return convertView;
      }

      @Override
      protected boolean keepObject(ContactListChip obj, String mask) {
        // Case-insensitive substring match on either name or number: the mask "AN" becomes "an"
        // and keeps a chip named "Joanne".
        mask = mask.toLowerCase();
        return obj.getName().toLowerCase().contains(mask) || obj.getNumber().toLowerCase().contains(mask);
      }
    };

    inputAddRecipient.setAdapter(arrayAdapter);

    inputAddRecipient.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence query, int i, int i1, int i2) {
        // Removes every ",, " sequence before the blank test, so text made only of those sequences
        // and spaces starts no search; otherwise the cleaned text goes to the presenter together
        // with the chips already picked.
        String q = query.toString().replace(",, ","");
        if (!q.trim().isEmpty()) {
          presenter.searchContactOrList(q, inputAddRecipient.getObjects());
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    inputAddRecipient.setMaxLines(2);

  }

  @Override
  public void showContactsSuggestions(List<ContactListChip> suggestions) {
    ContactListChip[] newList = suggestions.toArray(new ContactListChip[suggestions.size()]);

    // Replaces all earlier suggestions rather than merging with them, then refreshes the dropdown.
    arrayAdapter.clear();
    arrayAdapter.addAll(newList);
    arrayAdapter.notifyDataSetChanged();
  }

  @Override
  public void setLanguagesList(final List<VoiceLanguage> list) {
    // Labels are built from getCountry in list order, so spinner position i maps back to
    // list.get(i) in the listener below.
    String[] languageLabels = new String[list.size()];
    for (int i = 0; i < list.size(); i++) {
      languageLabels[i] = list.get(i).getCountry();
    }

    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
        android.R.layout.simple_spinner_dropdown_item, languageLabels);
    spinnerSelectLanguage.setAdapter(adapter);
    spinnerSelectLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Forwards the whole VoiceLanguage, not its label; list is final so this listener can
        // capture it.
        presenter.setSelectedLanguage(list.get(position));
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
  }

  @Override
  public void showMessage(String message) {
    // Skips the toast when the fragment is detached, since there is then no Activity context to
    // show it with.
    if (getActivity() == null)
      return;
    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showSmsBodyIsEmpty() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

    dialogBuilder.setMessage(R.string.message_is_empty);

    dialogBuilder.setPositiveButton(R.string.ok,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        });

    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.show();
  }

  /**
   * Packs the price response into extras for the confirmation screen; its result returns to
   * onActivityResult under CONFIRM_SENDING_REQUEST_CODE.
   */
  @Override
  public void confirmMessageSending(GetPriceResponse response) {
    Intent confirmActivityIntent = new Intent(getActivity(), SmsConfirmationActivity.class);

    // set recipients count
    confirmActivityIntent
        .putExtra("recipients_count", response.getData().getTotalCount());

    // getTotalPrice must parse as a double, or this throws NumberFormatException. "#0.###" keeps
    // at most three decimals and drops trailing zeros. For example, 3.14159 becomes "3.142", 12.50
    // becomes "12.5", and 0.5 becomes "0.5".
    double totalCost = Double.parseDouble(response.getData().getTotalPrice());
    DecimalFormat df = new DecimalFormat("#0.###");
    String formattedTotalCost = df.format(totalCost);

    // set cost
    confirmActivityIntent.putExtra("cost",
        response.getData().getCurrency().getCurrencyPrefix_d() + formattedTotalCost);

    // set account balance
    double balance = Double.parseDouble(PreferenceUtil.getInstance(getActivity())
        .getAccount()
        .getBalance());
    // The balance comes from the stored account, not from the response, and must also parse as a
    // double; it shares the formatter and currency prefix with the cost, so a balance of 20.0
    // shows as the prefix plus "20".
    String formattedBalance = df.format(balance);
    confirmActivityIntent.putExtra("account_balance",
        response.getData().getCurrency().getCurrencyPrefix_d() + formattedBalance);

    // set delivery time
    String deliveryTime = response.getData().getMessages().get(0).getSchedule();
    // Only the first message's schedule is sent, so getMessages must hold at least one entry or
    // get(0) throws.
    confirmActivityIntent.putExtra("delivery_time", deliveryTime);

    startActivityForResult(confirmActivityIntent, CONFIRM_SENDING_REQUEST_CODE);
  }

  @Override
  public void showMessageSentAlert() {
    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

    dialogBuilder.setIcon(getResources().getDrawable(R.drawable.ic_check));
    dialogBuilder.setMessage(R.string.voice_msg_sent);

    dialogBuilder.setPositiveButton(R.string.ok,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        });

    final Dialog alertDialog = dialogBuilder.create();
    alertDialog.show();

    // Dismisses the dialog after 2500 ms through a Handler on the calling thread's looper; tapping
    // OK closes it sooner.
    new Handler().postDelayed(new Runnable() {
      public void run() {
        alertDialog.dismiss();
      }
    }, 2500);
  }

  @Override
  public void showProgressDialog(boolean show) {
    // Each show reuses the same instance under the tag "SEND_VOICE_TAG".
    if (show) {
      if (pd == null) {
        pd = ProgressFragmentDialog.newInstance();
      }
      pd.show(getActivity().getSupportFragmentManager(), "SEND_VOICE_TAG");
    } else {
      if (pd != null) {
        pd.dismiss();
      }
    }
  }

  public void setVoiceListAdapter() {
    // The selected label itself is what the presenter receives: both send paths cast
    // getSelectedItem to String and pass "Male" or "Female".
    String[] voicesArray = {"Male", "Female"};

    ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
        android.R.layout.simple_spinner_dropdown_item, voicesArray);
    spinnerSelectVoice.setAdapter(adapter);
  }

  @OnClick(R.id.tv_first_name) public void onFirstNamePlaceholderClick() {
    // Appends at the end of the body whatever the cursor position; the last-name handler below
    // does the same.
    etBody.append(getString(R.string.first_name_placeholder));
  }

  @OnClick(R.id.tv_last_name) public void onLastNamePlaceholderClick() {
    etBody.append(getString(R.string.last_name_placeholder));
  }

  @OnClick(R.id.iv_choose_placeholder) public void onChoosePlaceholderClick() {
    showDialogToChoosePlaceholder();
  }

  public void showDialogToChoosePlaceholder() {
    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

    final String[] items = getActivity().getResources()
        .getStringArray(R.array.voice_placeholders_list);
    ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
        android.R.layout.simple_list_item_1, items);

    dialogBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        // Wraps the chosen entry in parentheses, so an entry "City" is appended as "(City)" at the
        // end of the body.
        etBody.append("(");
        etBody.append(items[i]);
        etBody.append(")");
      }
    });

    dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
      }
    });

    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.show();
  }

  @OnClick(R.id.iv_placeholders_info) public void onPlaceholdersInfoClick() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

    dialogBuilder.setMessage(R.string.placeholders_info);

    dialogBuilder.setPositiveButton(R.string.ok,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        });

    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.show();
  }

  @OnClick(R.id.tv_use_template) public void onUseTemplateClick() {
    Intent listTemplatesIntent = new Intent(getActivity(), ListTemplatesActivity.class);
    // The chosen text is read back from the "selected_template" extra in onActivityResult.
    listTemplatesIntent.putExtra("isSelectMode", true);
    startActivityForResult(listTemplatesIntent, SELECT_TEMPLATE_REQUEST_CODE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == SELECT_TEMPLATE_REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        String selectedTemplate = data.getStringExtra("selected_template");
        // Replaces the whole body rather than appending to it; the change fires onTextChanged, so
        // the counter updates.
        etBody.setText(selectedTemplate);
      }
    } else if (requestCode == CHOOSE_DATE_REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        // A missing extra yields 0, the same schedule value the immediate path in sendSmsDialog
        // passes.
        long scheduled = data.getLongExtra("scheduled", 0);
        presenter.onSendClick(etBody.getText().toString(),
            (String) spinnerSelectVoice.getSelectedItem(), switchRequireInput.isChecked(),
            switchAnsweringMachine.isChecked(), inputAddRecipient.getObjects(), scheduled);
      }
    } else if (requestCode == CONFIRM_SENDING_REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        // Only an OK result commits the send; any other result does nothing here.
        presenter.confirmSending();
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Shows the body length and a count that Util derives from that length and from whether the
    // text contains Unicode.
    tvCharactersCount.setText(getString(R.string.approx_characters, s.length(),
        Util.getVoiceCreditsCount(s.length(), Util.containsUnicode(s.toString()))));
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  public void sendSmsDialog() {
    inputAddRecipient.clearFocus();
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

    String[] options = getActivity().getResources().getStringArray(R.array.send_options);
    dialogBuilder.setAdapter(new ListDialogArrayAdapter(getContext(), Arrays.asList(options)),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Position 0 of send_options sends at once with schedule 0; any other position opens
            // the scheduling screen and leaves sending to its result.
            if (which == 0) {
              presenter.onSendClick(etBody.getText().toString(),
                  (String) spinnerSelectVoice.getSelectedItem(),
                  switchRequireInput.isChecked(), switchAnsweringMachine.isChecked(),
                  inputAddRecipient.getObjects(), 0);
            } else {
              Intent chooseDateIntent = new Intent(getActivity(), SendScheduledMessageActivity.class);
              startActivityForResult(chooseDateIntent, CHOOSE_DATE_REQUEST_CODE);
            }
          }
        });
    dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
      }
    });

    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.show();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this call onCreateOptionsMenu is not invoked, and the send item never appears.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_send, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.item_send: {
        sendSmsDialog();
        return true;
      }
      default:
        // Items other than send fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
  }
}
