/*
 * Shows a two-option fix-sender-id choice, seeded from the locally stored account, and forwards
 * the selection to its presenter. Save clicks go to the presenter, whose callbacks show or hide a
 * progress dialog, toast failures, or store the server-confirmed value in the cached account and
 * leave the screen. While resumed it sets the hosting settings activity's title, and it restores
 * the general title on destroy.
 */
package com.fenrenia.ui.sms_settings.nuber_pool_settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.User;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.sms_settings.SmsSettingsActivity;

public class NumberPoolSettingsFragment extends Fragment implements NumberPoolSettingsContract.View {
    public static final String TAG = "NumberPoolSettings";
    public static NumberPoolSettingsFragment newInstance() {
        Bundle args = new Bundle();
        NumberPoolSettingsFragment fragment = new NumberPoolSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned through setPresenter. onCreateView calls it, so the presenter must be attached
     * before the view is inflated.
     */
    private NumberPoolSettingsContract.Presenter presenter;
    /**
     * Created on the first show and reused for later shows and dismissals.
     */
    private ProgressFragmentDialog pd;

    @BindView(R.id.radioButton1) RadioButton radioButton1;
    @BindView(R.id.radioButton2) RadioButton radioButton2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_number_pool_settings, container, false);
        ButterKnife.bind(this, v);
        // The presenter is seeded before any button is checked, so a save with no new choice
        // resends the stored value. Checking a previously unchecked button also fires its bound
        // change listener. A stored 0 keeps the presenter at 0, while any other stored value, say
        // 3, checks radioButton2 and leaves the presenter at 1.
        int settingFixSenderId = PreferenceUtil.getInstance(getActivity()).getAccount().getSettingFixSenderId();
        presenter.setSelectedSettingFixSenderId(settingFixSenderId);
        if (settingFixSenderId == 0) {
            radioButton1.setChecked(true);
        } else {
            radioButton2.setChecked(true);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() instanceof SmsSettingsActivity){
            ((SmsSettingsActivity) getActivity()).setActionBarTitle(getString(R.string.number_pool_settings));
        }
    }

    @Override
    public void setPresenter(NumberPoolSettingsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            if(pd == null){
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
    public void onSettingSaved(int settingFixSenderId) {
        // Preferences are updated before the attachment check, so only the back navigation depends
        // on the activity still being present.
        User account = PreferenceUtil.getInstance(getActivity()).getAccount();
        account.setSettingFixSenderId(settingFixSenderId);
        PreferenceUtil.getInstance(getActivity()).saveAccount(account);
        if (getActivity() == null)
            return;
        getActivity().onBackPressed();
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.btn_save)
    public void onSave(){
        presenter.save();
    }

    @OnCheckedChanged(R.id.radioButton1)
    public void onRbBtn1Checked(boolean checked){
        // Only the newly checked button reports, so the other button's uncheck event cannot
        // overwrite the choice. radioButton1 maps to 0 and radioButton2 maps to 1.
        if(checked) presenter.setSelectedSettingFixSenderId(0);
    }

    @OnCheckedChanged(R.id.radioButton2)
    public void onRbBtn2Checked(boolean checked){
        if(checked) presenter.setSelectedSettingFixSenderId(1);
    }

    @Override
    public void onDestroy() {
        if(getActivity() instanceof SmsSettingsActivity){
            ((SmsSettingsActivity) getActivity()).setActionBarTitle(getString(R.string.settings));
        }
        super.onDestroy();
    }
}
