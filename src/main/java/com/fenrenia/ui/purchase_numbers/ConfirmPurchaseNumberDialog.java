/*
 * A title-less dialog that shows the account balance and one available dedicated number with its
 * country and formatted total price. Tapping the purchase view hands that number to the registered
 * listener. setData must run before the tap; until then the listener receives an empty string.
 */
package com.fenrenia.ui.purchase_numbers;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.AvailableDedicatedNumber;

public class ConfirmPurchaseNumberDialog extends Dialog {
    private TextView tvAccountBalance;
    private TextView tvNumber;
    private TextView tvCountry;
    private TextView tvPrice;
    private TextView tvPurchase;
    private OnPurchaseClickListener onPurchaseClickListener;
    /**
     * Empty until setData runs; it is what the purchase tap reports.
     */
    private String number = "";

    public ConfirmPurchaseNumberDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before content is set, and init sets the content view,
        // so this call comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public ConfirmPurchaseNumberDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    private void init() {
        setContentView(R.layout.layout_confirm_purchase_number);
        tvAccountBalance = findViewById(R.id.tv_account_balance);
        tvNumber = findViewById(R.id.tv_number);
        tvCountry = findViewById(R.id.tv_country);
        tvPrice = findViewById(R.id.tv_price);
        tvPurchase = findViewById(R.id.tv_purchase);

        tvPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing, and the dialog is not dismissed here in
                // either case.
                if (onPurchaseClickListener != null) {
                    onPurchaseClickListener.onPurchaseClick(number);
                }
            }
        });
    }


    public void setData(String accoutBalance, AvailableDedicatedNumber availableDedicatedNumber) {
        this.tvAccountBalance.setText(accoutBalance);
        this.number = availableDedicatedNumber.getDedicatedNumber();
        tvNumber.setText(availableDedicatedNumber.getDedicatedNumber());
        tvCountry.setText(availableDedicatedNumber.getCountry());
        // The total price string is parsed as a double, so a non-numeric value throws
        // NumberFormatException.
        tvPrice.setText(Util.toCurrency(Double.parseDouble(availableDedicatedNumber.getPriceTotal()),
                availableDedicatedNumber.getCurrency().getCurrencyPrefix_d()));
    }

    public void setOnPurchaseClickListener(OnPurchaseClickListener onPurchaseClickListener) {
        this.onPurchaseClickListener = onPurchaseClickListener;
    }

    public interface OnPurchaseClickListener {
        void onPurchaseClick(String dedicatedNumber);
    }
}
