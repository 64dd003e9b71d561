/*
 * Screen with two radio choices for the Unicode SMS setting, preselected from the cached account,
 * which passes 0 or 1 to the presenter on save. When the presenter reports success, the returned
 * value is written into the cached account and the screen goes back; errors appear as a toast.
 * While hosted by SmsSettingsActivity, it sets the action bar title on resume and restores the
 * settings title on destroy.
 */
package com.fenrenia.ui.sms_settings.unicode_sms_settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.User;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.sms_settings.SmsSettingsActivity;

public class UnicodeSmsSettingsFragment extends Fragment implements UnicodeSmsSettingsContract.View {

    public static final String TAG = "UnicodeSmsSettingsTag";

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.rb_autodetect)
    RadioButton rbAutodetect;

    @BindView(R.id.rb_force_non_unicode)
    RadioButton rbForceNonUnicode;

    private UnicodeSmsSettingsContract.Presenter presenter;

    /**
     * Kept between calls so that a hide can dismiss the dialog an earlier show opened.
     */
    private ProgressFragmentDialog progressFragmentDialog;

    public UnicodeSmsSettingsFragment() {
    }

    public static UnicodeSmsSettingsFragment newInstance() {
        Bundle args = new Bundle();
        UnicodeSmsSettingsFragment fragment = new UnicodeSmsSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_unicode_sms_settings, container, false);
        // Binding must happen before the view fields below are used, since they are null until
        // then.
        ButterKnife.bind(this, root);
        // Lets links in the text be tapped.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A stored value of 0 selects autodetect; any other value, such as 1, selects force
        // non-Unicode.
        if (PreferenceUtil.getInstance(getActivity()).getAccount().getSettingUnicodeSms() == 0) {
            rbAutodetect.setChecked(true);
        } else {
            rbForceNonUnicode.setChecked(true);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof SmsSettingsActivity) {
            ((SmsSettingsActivity) getActivity()).setActionBarTitle(getString(R.string.unicode_sms_settings));
        }
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // Maps the radio choice to the same coding used when loading: autodetect is 0, the other
        // option 1.
        if (rbAutodetect.isChecked()) {
            presenter.save(0);
        } else {
            presenter.save(1);
        }
    }

    @Override
    public void setPresenter(UnicodeSmsSettingsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        // Skips the toast when the fragment is detached, since a Toast needs a Context.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // Only the first show builds the dialog.
            if (progressFragmentDialog == null)
                progressFragmentDialog = ProgressFragmentDialog.newInstance();
            progressFragmentDialog.show(getActivity().getSupportFragmentManager(), "TAG");
        } else {
            progressFragmentDialog.dismiss();
        }
    }

    @Override
    public void onSettingUnicodeSmsUpdated(int setting) {
        // Updates the locally cached account with the value the server returned, so the next
        // onCreateView preselects it.
        User user = PreferenceUtil.getInstance(getActivity()).getAccount();
        user.setSettingUnicodeSms(setting);
        PreferenceUtil.getInstance(getActivity()).saveAccount(user);
        if (getActivity() == null)
            return;
        // Returns to the previous screen once the setting is stored.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Puts back the general settings title that onResume replaced.
        if (getActivity() instanceof SmsSettingsActivity) {
            ((SmsSettingsActivity) getActivity()).setActionBarTitle(getString(R.string.settings));
        }
        super.onDestroy();
    }
}
