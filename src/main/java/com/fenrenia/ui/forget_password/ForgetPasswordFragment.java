/*
 * Collects a username and, when the send button is tapped, hands it to the presenter. The
 * presenter then drives the inline progress bar and toast messages through this view. setPresenter
 * must have been called before the button is tapped.
 */
package com.fenrenia.ui.forget_password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;

public class ForgetPasswordFragment extends Fragment implements ForgetPasswordContract.View {

    private ForgetPasswordContract.Presenter presenter;

    public ForgetPasswordFragment() {
        // Required empty public constructor
    }


    public static ForgetPasswordFragment newInstance() {

        Bundle args = new Bundle();

        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.btn_send)
    AppCompatButton btnSend;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setPresenter(ForgetPasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        // Returns early when the fragment is detached, because a callback can arrive after the
        // user has left and the Toast needs a context.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void displayProgress(boolean show) {
        // Progress uses an inline bar; GONE rather than INVISIBLE frees its layout space while it
        // is hidden.
        if(show){
            progressBar.setVisibility(View.VISIBLE);
        }else{

            progressBar.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_send)
    public void onBtnSendClick() {
        // The raw text is passed unchanged, including surrounding spaces; the presenter decides
        // whether it is blank.
        presenter.send(etUsername.getText().toString());
    }
}
