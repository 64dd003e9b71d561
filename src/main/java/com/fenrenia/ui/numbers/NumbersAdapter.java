/*
 * Turns the dedicated-number list into rows showing number and country, plus a loading footer
 * after the last item while the list is non-empty. updateItems replaces and addItems appends to
 * the adapter's own list, each followed by a full refresh; setLoading only records the flag for
 * the footer's next bind.
 */
package com.fenrenia.ui.numbers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.DedicatedNumber;
import com.fenrenia.ui.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the account's dedicated numbers (number and country). A non-empty list gets one extra
 * row at the end, the loading footer. The adapter keeps its own copy of the items.
 */
public class NumbersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer view type; it differs from the default type 0 used for number rows.
     */
    private static final int LOADING_ITEM_TYPE = 2;

    private Context context;
    private List<DedicatedNumber> items = new ArrayList<>();
    private boolean isLoading = false;

    public NumbersAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).setLoading(isLoading);
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // Reaching here means position is below items.size(), the footer having been caught above.
        viewHolder.tvNumber.setText(items.get(position).getDedicatedNumber());
        viewHolder.tvCountry.setText(items.get(position).getCountryName());
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 numbers, positions 0 to 3 are rows and position 4 is the footer.
        return position == items.size() ? LOADING_ITEM_TYPE : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Zero numbers give zero rows, so no footer shows on an empty list.
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    /**
     * Only stores the flag; the footer shows it the next time it is bound.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void updateItems(List<DedicatedNumber> numbers) {
        // Copies the given numbers rather than keeping the caller's list.
        items.clear();
        items.addAll(numbers);
        notifyDataSetChanged();
    }

    public void addItems(List<DedicatedNumber> numbers) {
        items.addAll(numbers);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumber;
        TextView tvCountry;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvCountry = itemView.findViewById(R.id.tv_country);
        }
    }
}
