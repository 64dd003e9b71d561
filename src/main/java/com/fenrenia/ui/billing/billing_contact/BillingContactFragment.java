/*
 * Shows and edits the billing contact fields (account name, billing email, billing mobile) and
 * forwards the edit button to the presenter. The presenter must be injected through setPresenter
 * before onCreateView, because view creation calls presenter.start() at once, which fills the
 * fields. One button toggles between edit and save, with its label set by setEditMode, and the
 * fields are enabled only in edit mode.
 */
package com.fenrenia.ui.billing.billing_contact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.model.User;
import com.fenrenia.ui.ProgressFragmentDialog;

public class BillingContactFragment extends Fragment implements BillingContactContract.View {
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.et_billing_email)
    EditText etBillingEmail;
    @BindView(R.id.et_billing_mobile)
    EditText etBillingMobile;
    @BindView(R.id.btn_edit)
    TextView btnEdit;

    private BillingContactContract.Presenter presenter;
    /**
     * Progress dialog created on the first show and reused for later shows and dismissals.
     */
    private ProgressFragmentDialog pd;

    public BillingContactFragment() {
    }

    public static BillingContactFragment newInstance() {
        Bundle args = new Bundle();
        BillingContactFragment fragment = new BillingContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billing_contact, container, false);
        ButterKnife.bind(this, view);

        // Runs after binding because start() pushes user data into the bound EditTexts; a
        // presenter that was never set would throw here.
        presenter.start();

        return view;
    }

    @Override
    public void setPresenter(BillingContactContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        etAccountName.setEnabled(isEditMode);
        etBillingEmail.setEnabled(isEditMode);
        etBillingMobile.setEnabled(isEditMode);
        if (isEditMode) {
            btnEdit.setText(R.string.save);
        } else {
            btnEdit.setText(R.string.edit);
        }
    }

    @Override
    public void setUserData(User user) {
        etAccountName.setText(user.getAccountName());
        etBillingEmail.setText(user.getAccountBillingEmail());
        etBillingMobile.setText(user.getAccountBillingMobile());
    }

    @Override
    public void showProgressDialog(boolean value) {
        if (value) {
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }
            // Shown through the host activity's fragment manager under a fixed tag.
            pd.show(getActivity().getSupportFragmentManager(), "ACCOUNT_UPDATING");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Returns without a toast when detached, such as when a request callback arrives after the
        // fragment has left its activity.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.btn_edit)
    public void onEditClick() {
        // Sends the current text of all three fields on every click; the presenter decides whether
        // the click enters edit mode or saves.
        presenter.onEditClick(etAccountName.getText().toString(),
                              etBillingEmail.getText().toString(),
                              etBillingMobile.getText().toString());
    }
}
