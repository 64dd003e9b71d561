/*
 * Feeds billing transactions to a RecyclerView, adding one loading row after the last transaction
 * whenever the list is not empty. Each transaction row shows its invoice number, its date split
 * into day, year and time, and its amount with the symbol of its currency code. The fragment
 * replaces the list with updateItems, appends pages with addItems and sets the footer's state with
 * setLoading.
 */
package com.fenrenia.ui.billing.billing_transactions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Transaction;
import com.fenrenia.ui.LoadingViewHolder;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two values only need to differ, since onCreateViewHolder picks the layout from them.
     */
    private static final int LOADING_VIEW_TYPE = 22;
    private static final int TRANSACTION_ITEM_TYPE = 11;

    private Context context;
    private List<Transaction> items = new ArrayList<>();

    private boolean isLoading = false;

    public TransactionAdapter(Context context, List<Transaction> items) {
        this.context = context;
        // The passed list is stored as is, so updateItems and addItems modify the caller's list.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) viewHolder).setLoading(isLoading);
        } else {
            ((ViewHolder) viewHolder).tvInvoiceNumber.setText(items.get(position).getInvoiceNumber());
            // Three patterns over the same date fill separate views: month and day, four-digit
            // year, and 12-hour time with an AM/PM marker.
            String date = Util.formatDate("MMM d", items.get(position).getDate());
            String year = Util.formatDate("yyyy", items.get(position).getDate());
            String hours = Util.formatDate("hh:mm a", items.get(position).getDate());

            ((ViewHolder) viewHolder).tvDate.setText(date);
            ((ViewHolder) viewHolder).tvYear.setText(year);
            ((ViewHolder) viewHolder).tvHours.setText(hours);

            // Currency.getInstance throws on a code it does not know, and the amount string must
            // parse as a double or parseDouble throws.
            String currencySymbol = Currency.getInstance(items.get(position).getCurrency()).getSymbol();
            String amount = Util.toCurrency(Double.parseDouble(items.get(position).getAmount()), currencySymbol);

            ((ViewHolder) viewHolder).tvAmount.setText(amount);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gets no footer, so 0 items give 0 rows, while 5 items give 6 rows with the
        // loading row last.
        if (items.size() == 0) {
            return 0;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, positions 0 to 4 are transactions and position 5 (getItemCount() - 1) is
        // the loading row.
        if (position == 0) {
            return TRANSACTION_ITEM_TYPE;
        } else if (position == getItemCount() - 1) {
            return LOADING_VIEW_TYPE;
        } else {
            return TRANSACTION_ITEM_TYPE;
        }
    }

    public void updateItems(List<Transaction> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<Transaction> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public Transaction getItem(int position) {
        return items.get(position);
    }

    public void setLoading(boolean isLoading) {
        // Only stores the flag; the footer shows it the next time it is bound, for example after
        // addItems calls notifyDataSetChanged.
        this.isLoading = isLoading;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvYear, tvInvoiceNumber, tvHours, tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvYear = itemView.findViewById(R.id.tv_year);
            tvInvoiceNumber = itemView.findViewById(R.id.tv_invoice_number);
            tvHours = itemView.findViewById(R.id.tv_hours);
            tvAmount = itemView.findViewById(R.id.tv_amount);
        }
    }
}
