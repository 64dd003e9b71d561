/*
 * Shows a form for one delivery report rule, fills it from a loaded rule and hands the edited
 * fields to the presenter as a map. The presenter has to be attached through setPresenter before
 * the view is created, because onCreateView binds the widgets and then calls start. From then on
 * the presenter drives the screen through the View methods: it picks the SMS or voice action list,
 * pushes loaded data, toggles progress and reports errors or a finished save, which closes the
 * host activity with an OK result.
 */
package com.fenrenia.ui.delivery_report_rules.add_edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.model.DeliveryReportRule;
import com.fenrenia.ui.ProgressFragmentDialog;

import java.util.HashMap;

public class AddDeliveryReportRuleFragment extends Fragment
        implements AddDeliveryReportRuleContract.View {

    private AddDeliveryReportRuleContract.Presenter presenter;
    /**
     * One progress dialog is created lazily and reused for every show and hide.
     */
    private ProgressFragmentDialog pd;

    @BindView(R.id.et_rule_name)
    EditText etRuleName;
    @BindView(R.id.spinnerMatchType)
    Spinner spinnerMatchType;
    @BindView(R.id.spinnerAction)
    Spinner spinnerAction;
    @BindView(R.id.et_action_address)
    EditText etActionAddress;
    @BindView(R.id.switch_enabled)
    SwitchCompat switchEnabled;

    public AddDeliveryReportRuleFragment() {
    }

    public static AddDeliveryReportRuleFragment newInstance() {
        Bundle bundle = new Bundle();
        AddDeliveryReportRuleFragment fragment = new AddDeliveryReportRuleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_add_delivery_report_rule, container, false);
        ButterKnife.bind(this, view);
        // Match types are filled here, but the action list waits for the presenter's
        // setActionsList call, since its entries depend on the rule type.
        setSpinnerMatchTypeItems();
        // Must follow binding, because start calls setActionsList right away and that needs
        // spinnerAction bound; presenter is null here unless setPresenter ran first.
        presenter.start();
        return view;
    }

    @Override
    public void setPresenter(AddDeliveryReportRuleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }
            pd.show(getActivity().getSupportFragmentManager(), "TAG");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Skips the toast when the fragment is detached, since there is no activity to show it in.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showData(DeliveryReportRule deliveryReportRule) {
        etRuleName.setText(deliveryReportRule.getRuleName());
        // The stored match type is used directly as a spinner position, mirroring onSaveClick,
        // which saves the selected position; for example 2 selects the third entry of
        // match_type_items.
        spinnerMatchType.setSelection(deliveryReportRule.getMatchType());
        // Needs the adapter from setActionsList to be in place already, or no entry can match and
        // the action stays unselected.
        setSelectedSpinnerActionItem(deliveryReportRule.getAction());
        etActionAddress.setText(deliveryReportRule.getActionAddress());
        switchEnabled.setChecked(deliveryReportRule.isEnabled());
    }

    @Override
    public void onDeliveryReportRuleSaved() {
        if (getActivity() == null)
            return;
        Intent data = new Intent();
        // The intent carries no data; only the OK result code tells the caller that a save
        // happened.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void setActionsList(int type) {
        String[] array = getResources().getStringArray(R.array.delivery_report_rule_actions);
        // Only VOICE_TYPE switches to the voice list; SMS_TYPE and any other value keep the
        // default actions.
        if (type == AddDeliveryReportRulePresenter.VOICE_TYPE) {
            array = getResources().getStringArray(R.array.voice_delivery_report_rule_actions);
        }
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, array);
        spinnerAction.setAdapter(adapter);
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        HashMap map = new HashMap<String, Object>();
        map.put("rule_name", etRuleName.getText().toString());
        // The action is saved as the selected entry's text, which setSelectedSpinnerActionItem
        // later matches by equality.
        map.put("action", (String)spinnerAction.getSelectedItem());
        map.put("action_address", etActionAddress.getText().toString());
        // Enabled is sent as the integer 1 or 0 rather than a boolean.
        if (switchEnabled.isChecked()) {
            map.put("enabled", 1);
        } else {
            map.put("enabled", 0);
        }
        map.put("match_type", spinnerMatchType.getSelectedItemPosition());
        presenter.save(map);
    }

    public void setSpinnerMatchTypeItems() {
        String[] array = getResources().getStringArray(R.array.match_type_items);
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, array);
        spinnerMatchType.setAdapter(adapter);
    }

    public void setSelectedSpinnerActionItem(String action) {
        // Searches the actions the spinner shows (SMS or voice). The first equal entry wins, and
        // with no match the selection is left as it was.
        for (int i=0; i<spinnerAction.getCount(); i++) {
            if (spinnerAction.getItemAtPosition(i).equals(action)) {
                spinnerAction.setSelection(i);
                break;
            }
        }
    }
}
