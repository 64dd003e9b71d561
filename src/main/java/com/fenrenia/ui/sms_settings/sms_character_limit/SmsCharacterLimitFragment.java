/*
 * Shows eight radio options for the SMS character-limit setting, numbered 1 to 8 and seeded from
 * the locally stored account, and forwards the chosen number to its presenter. The presenter must
 * be attached through setPresenter before the view is inflated. Save clicks go to the presenter,
 * whose callbacks show or hide a progress dialog, toast failures, or write the server-confirmed
 * value into the cached account and navigate back. While resumed it titles the hosting settings
 * activity, and it restores the general title on destroy.
 */
package com.fenrenia.ui.sms_settings.sms_character_limit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SmsCharacterLimitFragment extends Fragment implements SmsCharacterLimitContract.View {

    public static final String TAG = "SmsCharacterLimit";

    /**
     * Passes an empty arguments bundle, since the fragment reads its state from preferences, not
     * from arguments.
     */
    public static SmsCharacterLimitFragment newInstance() {
        Bundle args = new Bundle();
        SmsCharacterLimitFragment fragment = new SmsCharacterLimitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dereferenced in onCreateView and in every handler, so it has to be set before inflation.
     */
    private SmsCharacterLimitContract.Presenter presenter;
    /**
     * Created on the first show and reused; hiding before any show does nothing.
     */
    private ProgressFragmentDialog pd;

    @BindView(R.id.rb_character_1) AppCompatRadioButton rbCharacter1;
    @BindView(R.id.rb_character_2) AppCompatRadioButton rbCharacter2;
    @BindView(R.id.rb_character_3) AppCompatRadioButton rbCharacter3;
    @BindView(R.id.rb_character_4) AppCompatRadioButton rbCharacter4;
    @BindView(R.id.rb_character_5) AppCompatRadioButton rbCharacter5;
    @BindView(R.id.rb_character_6) AppCompatRadioButton rbCharacter6;
    @BindView(R.id.rb_character_7) AppCompatRadioButton rbCharacter7;
    @BindView(R.id.rb_character_8) AppCompatRadioButton rbCharacter8;
    @BindView(R.id.btn_save) AppCompatButton btnSave;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sms_character_limit, container, false);
        ButterKnife.bind(this, v);
        // The stored value reaches the presenter before any button is checked, so saving without a
        // new choice sends it back unchanged. If setSelectedSetting then checks a button, that
        // button's listener reports the same number again.
        int settingSmsMessageCharLimit = PreferenceUtil.getInstance(getActivity()).getAccount().getSettingSmsMessageCharLimit();
        presenter.setSelectedSettingSmsMessageCharLimit(settingSmsMessageCharLimit);
        setSelectedSetting(settingSmsMessageCharLimit);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, so returning to this screen from another one restores this
        // title.
        if(getActivity() instanceof SmsSettingsActivity){
            ((SmsSettingsActivity) getActivity()).setActionBarTitle(getString(R.string.character_limit));
        }
    }

    @Override
    public void setPresenter(SmsCharacterLimitContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.btn_save)
    public void onBtnSaveClick() {
        presenter.save();
    }

    /**
     * Each of the eight handlers forwards only the checked event, mapping rb_character_N to N, so
     * the uncheck of the previously chosen button cannot overwrite the new choice.
     */
    @OnCheckedChanged(R.id.rb_character_1)
    public void onCharacter1Checked(boolean checked) {
        if (checked) {
            presenter.setSelectedSettingSmsMessageCharLimit(1);
        }
    }

    @OnCheckedChanged(R.id.rb_character_2)
    public void onCharacter2Checked(boolean checked) {
        if (checked) {
            presenter.setSelectedSettingSmsMessageCharLimit(2);
        }
    }

    @OnCheckedChanged(R.id.rb_character_3)
    public void onCharacter3Checked(boolean checked) {
        if (checked) {
            presenter.setSelectedSettingSmsMessageCharLimit(3);
        }
    }

    @OnCheckedChanged(R.id.rb_character_4)
    public void onCharacter4Checked(boolean checked) {
        if (checked) {
            presenter.setSelectedSettingSmsMessageCharLimit(4);
        }
    }



    @OnCheckedChanged(R.id.rb_character_5)
    public void onCharacter5Checked(boolean checked) {
        if (checked) {
            presenter.setSelectedSettingSmsMessageCharLimit(5);
        }
    }

    @OnCheckedChanged(R.id.rb_character_6)
    public void onCharacter6Checked(boolean checked) {
        if (checked) {
            presenter.setSelectedSettingSmsMessageCharLimit(6);
        }
    }

    @OnCheckedChanged(R.id.rb_character_7)
    public void onCharacter7Checked(boolean checked) {
        if (checked) {
            presenter.setSelectedSettingSmsMessageCharLimit(7);
        }
    }

    @OnCheckedChanged(R.id.rb_character_8)
    public void onCharacter8Checked(boolean checked) {
        if (checked) {
            presenter.setSelectedSettingSmsMessageCharLimit(8);
        }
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

    /**
     * Ignores messages arriving after detachment, since the toast needs the activity as its
     * context.
     */
    @Override
    public void showMessage(String message) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSettingSaved(int settingSmsMessageCharLimit) {
        // The cached account is updated and saved before the attachment check, and only the back
        // navigation is skipped when the fragment is detached.
        User account = PreferenceUtil.getInstance(getActivity()).getAccount();
        account.setSettingSmsMessageCharLimit(settingSmsMessageCharLimit);
        PreferenceUtil.getInstance(getActivity()).saveAccount(account);
        if (getActivity() == null)
            return;
        getActivity().onBackPressed();
    }

    /**
     * Maps a stored value to its button. A value outside 1 to 8, such as 0, checks nothing and
     * leaves whatever state the layout set, while the presenter still holds that value.
     */
    public void setSelectedSetting(int settingSmsMessageCharLimit) {
        switch (settingSmsMessageCharLimit) {
            case 1:
                rbCharacter1.setChecked(true);
                break;
            case 2:
                rbCharacter2.setChecked(true);
                break;
            case 3:
                rbCharacter3.setChecked(true);
                break;
            case 4:
                rbCharacter4.setChecked(true);
                break;
            case 5:
                rbCharacter5.setChecked(true);
                break;
            case 6:
                rbCharacter6.setChecked(true);
                break;
            case 7:
                rbCharacter7.setChecked(true);
                break;
            case 8:
                rbCharacter8.setChecked(true);
                break;

        }
    }

    /**
     * Puts back the general settings title that onResume replaced; the instanceof check also skips
     * a null activity.
     */
    @Override
    public void onDestroy() {
        if(getActivity() instanceof SmsSettingsActivity){
            ((SmsSettingsActivity) getActivity()).setActionBarTitle(getString(R.string.settings));
        }
        super.onDestroy();
    }
}
