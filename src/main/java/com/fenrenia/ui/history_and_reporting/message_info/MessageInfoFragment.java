/*
 * Shows the details of one message and lets the user file a delivery-issue report about it. The
 * presenter is injected through setPresenter. onCreateView binds the views and then calls
 * presenter.start(), which fills them through showData and, for voice messages, through
 * setVoiceTypeUI. A click on the report button opens a SendReportDialog, and its result goes back
 * to the presenter. While that request runs, the presenter drives showProgressDialog and
 * showMessage.
 */
package com.fenrenia.ui.history_and_reporting.message_info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Message;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.dialogs.SendReportDialog;

public class MessageInfoFragment extends Fragment implements MessageInfoContract.View{

    public static final String TAG = "MessageInfoFragment";
    private MessageInfoContract.Presenter presenter;

    /**
     * The arguments bundle is empty, so all data reaches the fragment through the presenter rather
     * than through arguments.
     */
    public static MessageInfoFragment newInstance(){
        Bundle args = new Bundle();
        MessageInfoFragment fragment = new MessageInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_message_id)
    TextView tvMessageId;
    @BindView(R.id.tv_status_code)
    TextView tvStatusCode;
    @BindView(R.id.tv_status_text)
    TextView tvStatusText;
    @BindView(R.id.tv_error_code)
    TextView tvErrorCode;
    @BindView(R.id.tv_error_text)
    TextView tvErrorText;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_carrier)
    TextView tvCarrier;
    @BindView(R.id.tv_message_parts)
    TextView tvMessageParts;
    @BindView(R.id.tv_message_price)
    TextView tvMessagePrice;
    @BindView(R.id.tv_from_email)
    TextView tvFromEmail;
    @BindView(R.id.tv_custom_string)
    TextView tvCustomString;
    @BindView(R.id.textView13)
    TextView tvIssue;
    @BindView(R.id.tv_key_press)
    TextView tvKeyPress;
    @BindView(R.id.tv_answering_machine)
    TextView tvAnsweringMachine;
    @BindView(R.id.btn_report_issue)
    AppCompatButton btnReportIssue;
    @BindView(R.id.layout_key_press)
    ConstraintLayout layoutKeyPress;
    @BindView(R.id.layout_answering_machine)
    ConstraintLayout layoutAnsweringMachine;

    /**
     * Created lazily on the first show and then reused, so repeated show/hide cycles share one
     * dialog instance.
     */
    private ProgressFragmentDialog pd;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message_info, container, false);

        // Binding must come before start(), because start() calls showData, which writes to these
        // bound fields; setPresenter must also have run already, or presenter is null here.
        ButterKnife.bind(this, root);

        presenter.start();

        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag onCreateOptionsMenu is never called; the override below adds no items
        // of its own.
        setHasOptionsMenu(true);
    }

    @Override
    public void setPresenter(MessageInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData(Message message) {
        tvMessage.setText(message.getBody());
        tvMessageId.setText(message.getMessageId());
        tvStatusCode.setText(message.getStatusCode());
        tvStatusText.setText(message.getStatusText());
        tvErrorCode.setText(message.getErrorCode());
        tvErrorText.setText(message.getErrorText());
        tvCountry.setText(message.getCountry());
        tvCarrier.setText(message.getCarrier());

        // getMessagePrice() must hold a numeric string, or parseDouble throws; the currency prefix
        // comes from the stored account, and the values 2 and 4 are passed through to
        // Util.toCurrency.
        String price = Util.toCurrency(Double.parseDouble(message.getMessagePrice()),
                PreferenceUtil.getInstance(getActivity()).getAccount().getCurrency().getCurrencyPrefix_d(), 2, 4);

        tvMessagePrice.setText(price);
        tvMessageParts.setText(message.getMessageParts());
        tvFromEmail.setText(message.getFromEmail());
        tvCustomString.setText(message.getCustomString());
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideReportBtn() {
        // The label and the button are hidden together, so no orphan heading is left when
        // reporting is not allowed.
        tvIssue.setVisibility(View.GONE);
        btnReportIssue.setVisibility(View.GONE);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.btn_report_issue)
    public void onReportIssueClick(){
        new SendReportDialog(getActivity(), new SendReportDialog.OnSendClickListener() {
            @Override
            public void onSendClick(String emailAddress, String description, String clientComments) {
                Log.d(TAG, "onSendClick:  ");
                // The address sent is the account's stored user email; the dialog's emailAddress
                // argument is not forwarded.
                presenter.sendReportIssue(PreferenceUtil
                        .getInstance(getContext()).getAccount().getUserEmail(), description, clientComments);
            }
        }).show();
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show){
            if (pd == null){
                pd = ProgressFragmentDialog.newInstance();
            }

            // Each call with true shows the same cached instance under the tag "TAG".
            pd.show(getActivity().getSupportFragmentManager(), "TAG");

        } else {
            // Calling this with false before any show does nothing, because pd is still null.
            if (pd!=null){
                pd.dismiss();
            }
        }
    }

    @Override
    public void setVoiceTypeUI(Message message) {
        // These two rows are made visible only here, so they appear for voice messages alone.
        tvKeyPress.setText(message.getRequireInputValue());
        tvAnsweringMachine.setText(message.getMachineDetectedValue());
        layoutAnsweringMachine.setVisibility(View.VISIBLE);
        layoutKeyPress.setVisibility(View.VISIBLE);
    }
}
