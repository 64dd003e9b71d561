/*
 * Shows a completed purchase in an untitled dialog. The constructors inflate the layout and look
 * up four text views, and setData then fills them from a Transaction. Any field whose value is
 * missing keeps whatever the layout gives it.
 */
package com.fenrenia.ui.top_up_account;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Transaction;

import java.util.Currency;

public class SuccessfulTransactionDialog extends Dialog {

    private TextView tvInvoice;
    private TextView tvDate;
    private TextView tvAmount;
    private TextView tvTotalValue;

    public SuccessfulTransactionDialog(@NonNull Context context) {
        super(context);

        // The no-title feature has to be requested before init sets the content view, since
        // Android throws if it is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public SuccessfulTransactionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public void init() {
        setContentView(R.layout.dialog_successful_transaction);

        tvInvoice = findViewById(R.id.tv_invoice);
        tvDate = findViewById(R.id.tv_date);
        tvAmount = findViewById(R.id.tv_amount);
        tvTotalValue = findViewById(R.id.tv_total_value);
    }

    /**
     * A null transaction leaves the dialog exactly as inflated.
     */
    public void setData(Transaction transaction) {
        if (transaction == null) {
            return;
        }

        if (transaction.getInvoiceNumber() != null) {
            tvInvoice.setText(transaction.getInvoiceNumber());
        }

        // Both amounts are formatted with the symbol of this ISO 4217 code, so without a currency
        // neither amount is shown. Currency.getInstance throws on a code it does not know.
        if (transaction.getCurrency() != null) {
            String currency = Currency.getInstance(transaction.getCurrency()).getSymbol();
            if (transaction.getAmount() != null) {
                // A parse or format failure empties the field rather than showing partial text.
                try {
                    String amount = Util.toCurrency(Double.parseDouble(transaction.getAmount()), currency);
                    tvAmount.setText(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                    tvAmount.setText("");
                }
            }

            if (transaction.getPaid() != null) {
                try {
                    String paid = Util.toCurrency(Double.parseDouble(transaction.getPaid()), currency);
                    tvTotalValue.setText(paid);
                } catch (Exception e) {
                    e.printStackTrace();
                    tvTotalValue.setText("");
                }
            }
        }

        if (transaction.getDate() != null) {
            // The pattern gives a month abbreviation, a two-digit day, a four-digit year and a
            // 12-hour time with an AM/PM marker.
            String date = Util.formatDate("MMM dd yyyy hh:mm a", transaction.getDate());
            tvDate.setText(date);
        }
    }

}
