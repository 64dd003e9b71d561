/*
 * Shows a read-only summary of an outgoing SMS send, taken from string and boolean extras on the
 * launching intent, and asks the user to confirm it. The delivery time extra holds epoch seconds
 * as text; zero, empty or absent means immediate delivery, and otherwise the formatted date is
 * shown with the time left from now. Only the send button sets RESULT_OK; close and cancel finish
 * without setting a result, so the caller sees the platform default of RESULT_CANCELED.
 */
package com.fenrenia.ui.sms_confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.Util;

import java.util.Calendar;
import java.util.Date;

public class SmsConfirmationActivity extends AppCompatActivity {

    @BindView(R.id.tv_recipients)
    TextView tvRecipients;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tvCampaignAlert)
    TextView tvCampaignAlert;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_confirmation);
        // Binding must run right after setContentView, before any of the annotated text views
        // below are used.
        ButterKnife.bind(this);


        tvRecipients.setText(getIntent().getStringExtra("recipients_count"));
        tvCost.setText(getIntent().getStringExtra("cost"));
        tvAccountBalance.setText(getIntent().getStringExtra("account_balance"));

        // The campaign alert keeps its layout visibility unless this flag is present and true.
        if (getIntent().getBooleanExtra("isCampaignMessage", false)) {
            tvCampaignAlert.setVisibility(View.VISIBLE);
        }

        String deliveryTime = getIntent().getStringExtra("delivery_time");

        if (deliveryTime != null && !deliveryTime.equals("")) {
            // parseLong expects a plain digit string here.
            long deliveryTimeInMillis = Long.parseLong(deliveryTime);
            if (deliveryTimeInMillis != 0) {
                // The extra is in seconds while Date takes milliseconds, so 1500000000 becomes
                // 1500000000000.
                deliveryTimeInMillis = deliveryTimeInMillis * 1000;
                String formatedDate = Util.formatDate(String.valueOf(deliveryTimeInMillis));
                Date deliveryDate = new Date(deliveryTimeInMillis);

                Date currentDate = Calendar.getInstance().getTime();
                String diff = Util.getDifference(currentDate, deliveryDate);

                String dateTime;

                // When the difference helper reports "Immediately", the localized string is shown;
                // otherwise the label reads the formatted date, then " In ", then the difference
                // text.
                if (diff == "Immediately") {
                    dateTime = getString(R.string.immediately);
                } else {
                    dateTime = formatedDate += " In " + diff;
                }

                tvDeliveryTime.setText(dateTime);
            } else {
                tvDeliveryTime.setText(R.string.immediately);
            }
        } else {
            tvDeliveryTime.setText(R.string.immediately);
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        finish();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        finish();
    }

    @OnClick(R.id.btn_send)
    public void onSendClick() {
        // The result intent carries no extras, only RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
