/*
 * Edits a message filter for a history screen and returns it to the host activity. The filter and
 * an integer type come in through arguments from newInstance. onCreateView copies them into the
 * views and into the fromDate, toDate and sub-account fields. Dates are picked in bottom-sheet
 * dialogs, and the sub-account comes back from SelectSubAccountsActivity. The Done menu item
 * builds a new Filter from these fields and sets it as an OK result under "filter" before
 * finishing the activity. The text and sub-account parts are read and written only when type is
 * 11, and are hidden when type is 22.
 */
package com.fenrenia.ui.history_and_reporting.message_filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Filter;
import com.fenrenia.ui.subaccounts.select_subaccount.SelectSubAccountsActivity;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import java.util.Date;

public class MessagesFilterFragment extends Fragment {
    @BindView(R.id.tv_from_date)
    TextView tvFromDate;
    @BindView(R.id.tv_to_date)
    TextView tvToDate;
    @BindView(R.id.tv_subaccount)
    TextView tvSubaccount;
    @BindView(R.id.et_message_id)
    EditText etMessageId;
    @BindView(R.id.et_from)
    EditText etFrom;
    @BindView(R.id.et_to)
    EditText etTo;

    @BindView(R.id.rl_subaccount)
    RelativeLayout rlSubaccount;
    @BindView(R.id.rl_message_id)
    RelativeLayout rlMessageId;
    @BindView(R.id.rl_from)
    RelativeLayout rlFrom;
    @BindView(R.id.rl_to)
    RelativeLayout rlTo;

    /**
     * Milliseconds; they stay 0 when no filter argument was given and no date is picked.
     */
    private long fromDate;
    private long toDate;

    private int type;

    /**
     * Lets onActivityResult tell the sub-account selection result apart from other results.
     */
    private static final int SELECT_SUBACCOUNT_REQUEST_CODE = 43;
    private String subaccountName;
    private String subaccountId;

    /**
     * The same "filter" key is used for the result in onOptionsItemSelected, so a caller can read
     * both with one key.
     */
    public static MessagesFilterFragment newInstance(Filter filter, int type) {
        Bundle args = new Bundle();
        args.putParcelable("filter", filter);
        args.putInt("type", type);
        MessagesFilterFragment fragment = new MessagesFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the Done item never appears.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_done) {
            Intent intent = new Intent();
            // A fresh Filter is built instead of changing the incoming one. For any type other
            // than 11 it carries only the two dates.
            Filter filter = new Filter();
            filter.setFromDate(fromDate);
            filter.setToDate(toDate);
            if (type == 11) {
                filter.setSubAccountName(subaccountName);
                filter.setSubAccountId(subaccountId);
                filter.setMessageId(etMessageId.getText().toString());
                filter.setFrom(etFrom.getText().toString());
                filter.setTo(etTo.getText().toString());
            }
            intent.putExtra("filter", filter);
            // The host activity is finished right after the result is set, so the fragment is
            // never shown again.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_messages_filter, container, false);
        // Views must be bound before the arguments are applied to them below.
        ButterKnife.bind(this, v);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Filter filter = bundle.getParcelable("filter");
            type = bundle.getInt("type");
            // voice history has no sub-account, message id, sender or recipient filters
            if (type == 22) {
                rlSubaccount.setVisibility(View.GONE);
                rlMessageId.setVisibility(View.GONE);
                rlFrom.setVisibility(View.GONE);
                rlTo.setVisibility(View.GONE);
            }
            if (filter != null) {
                // Copying the dates into the fields means pressing Done without opening a picker
                // returns the same range.
                fromDate = filter.getFromDate();
                toDate = filter.getToDate();
                tvFromDate.setText(Util.formatDate(String.valueOf(filter.getFromDate())));
                tvToDate.setText(Util.formatDate(String.valueOf(filter.getToDate())));
                if (type == 11) {
                    subaccountId = filter.getSubAccountId();
                    subaccountName = filter.getSubAccountName();
                    // An empty sub-account name shows "All", while the stored id is kept as given.
                    if (TextUtils.isEmpty(filter.getSubAccountName())) {
                        tvSubaccount.setText("All");
                    } else {
                        tvSubaccount.setText(filter.getSubAccountName());
                    }
                    etMessageId.setText(filter.getMessageId());
                    etFrom.setText(filter.getFrom());
                    etTo.setText(filter.getTo());
                }
            }
        }
        return v;
    }

    @OnClick(R.id.rl_subaccount)
    public void onSubAccountClick() {
        Intent intent = new Intent(getActivity(), SelectSubAccountsActivity.class);
        // The current id is sent under "subaccount_id", the same key read back in
        // onActivityResult.
        intent.putExtra("subaccount_id", subaccountId);
        startActivityForResult(intent, SELECT_SUBACCOUNT_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_SUBACCOUNT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                subaccountId = data.getStringExtra("subaccount_id");
                subaccountName = data.getStringExtra("subaccount_name");
                // "All" is shown if either the id or the name is empty, but both values are still
                // stored as returned and later go into the result filter.
                if (TextUtils.isEmpty(subaccountId) || TextUtils.isEmpty(subaccountName)) {
                    tvSubaccount.setText("All");
                } else {
                    tvSubaccount.setText(subaccountName);
                }
            }
        }
    }

    @OnClick(R.id.rl_date_from)
    public void onChooseDateFrom() {
        new SingleDateAndTimePickerDialog.Builder(getContext())
                .bottomSheet()
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // Keeps the full picked time in milliseconds; Util.formatDate receives it
                        // as a decimal string.
                        fromDate = date.getTime();
                        tvFromDate.setText(Util.formatDate(String.valueOf(fromDate)));
                    }
                }).display();
    }

    @OnClick(R.id.rl_date_to)
    public void onChooseDateTo() {
        new SingleDateAndTimePickerDialog.Builder(getContext())
                .bottomSheet()
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        toDate = date.getTime();
                        tvToDate.setText(Util.formatDate(String.valueOf(toDate)));
                    }
                }).display();
    }
}
