/*
 * Form screen for creating or editing an SMS inbound rule, acting as the view half of
 * AddInboundRuleContract. onCreateView inflates the layout, binds fields, fills both spinners from
 * string arrays, then starts the presenter, which may push an existing rule back through showData.
 * Picking a dedicated number opens another activity, and the chosen value returns through
 * onActivityResult. Save gathers every field into a map that the presenter validates and sends; on
 * success the host activity finishes with RESULT_OK.
 */
package com.fenrenia.ui.sms_inbound_rules.add_edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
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

import com.fenrenia.R;
import com.fenrenia.model.InboundRule;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.dedicated_numbers.DedicatedNumbersActivity;

import java.util.HashMap;

public class AddInboundRuleFragment extends Fragment implements AddInboundRuleContract.View {

    @BindView(R.id.spinner_action)
    Spinner spinnerAction;
    @BindView(R.id.spinner_search_type)
    Spinner spinnerSearchType;
    @BindView(R.id.et_search_term)
    EditText etSearchTerm;
    @BindView(R.id.tv_dedicated_number)
    TextView tvDedicatedNumber;
    @BindView(R.id.et_rule_name)
    EditText etRuleName;
    @BindView(R.id.et_action_address)
    EditText etActionAddress;
    @BindView(R.id.switch_enabled)
    SwitchCompat switchEnabled;
    /**
     * Identifies the dedicated-number picker result in onActivityResult; results for any other
     * request code are ignored there.
     */
    private static final int SELECT_DEDICATED_NUMBER_REQUEST_CODE = 2;

    private AddInboundRuleContract.Presenter presenter;

    private ProgressFragmentDialog pd;

    /**
     * Arguments are an empty bundle; the rule id is given to the presenter's constructor rather
     * than to the fragment.
     */
    public static AddInboundRuleFragment newInstance() {
        Bundle args = new Bundle();
        AddInboundRuleFragment fragment = new AddInboundRuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.fragment_add_edit_inbound_rule, container, false);
        ButterKnife.bind(this, root);

        setSpinnerActionItems();
        setSpinnerSearchTypeItems();

        // The presenter must already be set through setPresenter, which AddInboundRulePresenter's
        // constructor does, or this call fails on null. The spinners are filled first so that
        // showData can select positions in them.
        presenter.start();
        return root;
    }

    @Override
    public void setPresenter(AddInboundRuleContract.Presenter presenter) {
        this.presenter = presenter;
    }


    public void setSpinnerActionItems() {
        String[] items = getResources().getStringArray(R.array.actions_email_array);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, items);

        spinnerAction.setAdapter(adapter);
        // New rules default to the second action in the array; showData replaces this when
        // editing.
        spinnerAction.setSelection(1);
    }

    /**
     * Finds the item's index by exact string match; if no entry matches, the current selection is
     * kept.
     */
    public void setSelectedSpinnerActionItem(String item){
        String[] items = getResources().getStringArray(R.array.actions_email_array);
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(item)){
                spinnerAction.setSelection(i);
                break;
            }
        }
    }

    public void setSpinnerSearchTypeItems() {
        String[] items = getResources().getStringArray(R.array.search_types_array);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, items);

        spinnerSearchType.setAdapter(adapter);
        spinnerSearchType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, android.view.View view, int position, long id) {
                // Position 0 hides the search term field, and onClickSave sends an empty term for
                // that position, so a hidden term is never submitted.
                if (position != 0) {
                    etSearchTerm.setVisibility(android.view.View.VISIBLE);
                } else {
                    etSearchTerm.setVisibility(android.view.View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void showData(InboundRule inboundRule) {
        tvDedicatedNumber.setText(inboundRule.getDedicatedNumber());
        etRuleName.setText(inboundRule.getRuleName());
        // The stored search type is used directly as a spinner position, so its values must line
        // up with the order of search_types_array.
        spinnerSearchType.setSelection(inboundRule.getMessageSearchType());
        // The action is matched by text rather than by index because it is stored as the item
        // string.
        setSelectedSpinnerActionItem(inboundRule.getAction());
        etSearchTerm.setText(inboundRule.getMessageSearchTerm());
        etActionAddress.setText(inboundRule.getActionAddress());
        switchEnabled.setChecked(inboundRule.isEnabled());
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            // One dialog is created lazily and reused for later shows.
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }
            // Uses the host activity's fragment manager, so this must run while the fragment is
            // attached.
            pd.show(getActivity().getSupportFragmentManager(), "ADD_INBOUND_RULE_TAG");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }

    @Override
    public void onInboundRuleSaved() {
        if (getActivity() == null)
            return;
        Intent intent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick(R.id.rl_dedicated_number)
    public void onDedicatedNumberClick() {
        Intent intent = new Intent(getActivity(), DedicatedNumbersActivity.class);
        // Passes "Any" under the add_option extra; onClickSave maps a label of "any" to "*".
        intent.putExtra("add_option", "Any");
        startActivityForResult(intent, SELECT_DEDICATED_NUMBER_REQUEST_CODE);
    }

    // Receives the dedicated number picked in DedicatedNumbersActivity
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A result counts only for this request code with RESULT_OK and non-null data; a cancelled
        // pick leaves the shown number unchanged.
        if (requestCode == SELECT_DEDICATED_NUMBER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dedicatedNumber = data.getStringExtra("dedicated_number");
                    tvDedicatedNumber.setText(dedicatedNumber);
                }
            }
        }
    }

    @OnClick(R.id.btn_save)
    public void onClickSave() {
        HashMap<String, Object> options = new HashMap<>();
        options.put("rule_name", etRuleName.getText().toString());
        // The comparison ignores case, so "Any" or "ANY" both become the wildcard "*"; any other
        // text is sent as shown.
        if (tvDedicatedNumber.getText().toString().toLowerCase().equals("any")) {
            options.put("dedicated_number", "*");
        } else {
            options.put("dedicated_number", tvDedicatedNumber.getText().toString());
        }
        // At position 0 the term is sent empty, whatever the hidden field still holds.
        if (spinnerSearchType.getSelectedItemPosition() == 0) {
            options.put("message_search_term", "");
        } else {
            options.put("message_search_term", etSearchTerm.getText().toString());
        }
        // The cast holds because the adapter is built from the String items of
        // actions_email_array.
        options.put("action", (String) spinnerAction.getSelectedItem());
        options.put("action_address", etActionAddress.getText().toString());
        // Sent as the Integer spinner position, matching how showData reads it back.
        options.put("message_search_type", spinnerSearchType.getSelectedItemPosition());
        if (switchEnabled.isChecked()) {
            // The switch state is sent as the integer 1 or 0 rather than as a boolean.
            options.put("enabled", 1);
        } else {
            options.put("enabled", 0);
        }
        // Validation, and the choice between create and update, happen in the presenter.
        presenter.save(options);
    }
}
