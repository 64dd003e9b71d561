/*
 * Shows a contact form whose name and email fields start filled from the stored account. The
 * toolbar send action passes all fields, plus the stored user id, to the presenter. The presenter
 * must be set through setPresenter before send is tapped, because onOptionsItemSelected calls it
 * directly.
 */
package com.fenrenia.ui.email_us;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.User;
import com.fenrenia.ui.ProgressFragmentDialog;

public class EmailUsFragment extends Fragment implements EmailUsContract.View {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_subject)
    EditText etSubject;
    @BindView(R.id.et_body)
    EditText etBody;
    private EmailUsContract.Presenter presenter;

    public EmailUsFragment() {
        // Required empty public constructor
    }

    public static EmailUsFragment newInstance() {
        Bundle args = new Bundle();

        EmailUsFragment fragment = new EmailUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ProgressFragmentDialog pd;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_email_us, container, false);
        // ButterKnife.bind fills the four EditText fields, which setData writes into on the next
        // step, so the order matters.
        ButterKnife.bind(this, view);

        // set local pref to views
        setData(PreferenceUtil.getInstance(getActivity()).getAccount());
        return view;
    }

    @Override
    public void setPresenter(EmailUsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(boolean active) {
        // The dialog is created once and kept in pd, so later calls show and dismiss that same
        // object.
        if(active){
            if(pd ==null){
                pd = ProgressFragmentDialog.newInstance();
            }
            pd.show(getActivity().getSupportFragmentManager(), "TAG");
        }else{
            // A dismiss before any show is skipped, because pd is still null then.
            if(pd != null){
                pd.dismiss();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the account's full name and email into the form; subject and body stay empty for the
     * user to fill in.
     */
    public void setData(User account) {
        etName.setText(account.getFullName());
        etEmail.setText(account.getUserEmail());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called and the send item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.item_send:
                // The user id is read from the stored account at tap time and sent as text, e.g.
                // 42 becomes "42"; a blank body is rejected by the presenter, not here.
                presenter.send(etName.getText().toString(),
                        etEmail.getText().toString(),
                        etSubject.getText().toString(),
                        String.valueOf(PreferenceUtil.getInstance(getActivity()).getAccount().getUserId()),
                        etBody.getText().toString());

                return true;
        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
