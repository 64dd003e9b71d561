/*
 * RecyclerView adapter for available dedicated numbers that always adds one extra row. With no
 * items, that row is an empty-list placeholder; otherwise it is a loading row after the last item.
 * The fragment replaces or appends items, removes purchased numbers by value and sets the loading
 * flag. Buy taps reach the listener as adapter positions, which equal list indexes because items
 * occupy positions 0 to size-1.
 */
package com.fenrenia.ui.purchase_numbers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.AvailableDedicatedNumber;
import com.fenrenia.ui.LoadingViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurchaseNumbersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int EMPTY_ITEM_TYPE = 111;
    private static final int ITEM_TYPE = 222;
    private static final int LOADING_ITEM_TYPE = 333;

    private boolean isLoading = false;
    private Context context;
    /**
     * Replaced by the constructor's list, which the adapter then mutates in place.
     */
    private List<AvailableDedicatedNumber> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public PurchaseNumbersAdapter(Context context, List<AvailableDedicatedNumber> items, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }

        if (viewType == LOADING_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_purchase_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tvEmptyList.setText(R.string.empty_list);
            return;
        }

        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).setLoading(isLoading);
            return;
        }

        final ViewHolder vh = (ViewHolder) holder;
        vh.tvCountry.setText(items.get(position).getCountryName());
        vh.tvNumber.setText(items.get(position).getDedicatedNumber());

        vh.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // items shift after removals; NO_POSITION means the row is being removed or the
                // layout is stale.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClickListener.onBuyClick(adapterPosition);
            }
        });
    }

    public void addItems(List<AvailableDedicatedNumber> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void updateItems(List<AvailableDedicatedNumber> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public AvailableDedicatedNumber getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // Count is items plus one row. Zero items give 1 (the empty row); five items give 6, with
        // positions 0 to 4 as numbers and 5 as the loading row.
        if (items.size() == 0) {
            return 1;
        }
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0) {
            return EMPTY_ITEM_TYPE;
        }
        // With at least one item the count is at least 2, so position 0 is never the trailing row.
        if (position == 0) {
            return ITEM_TYPE;
        }
        // For five items the count is 6, so position 5 gets the loading type.
        if (position == getItemCount() - 1) {
            return LOADING_ITEM_TYPE;
        }
        return ITEM_TYPE;
    }

    public void removeNumber(String dedicatedNumber) {
        // The iterator's own remove avoids ConcurrentModificationException, and every entry with a
        // matching number is dropped, not only the first.
        Iterator<AvailableDedicatedNumber> iterator = items.iterator();

        while (iterator.hasNext()) {
            AvailableDedicatedNumber temp = iterator.next();

            if (temp.getDedicatedNumber().equals(dedicatedNumber)) {
                iterator.remove();
            }
        }

        notifyDataSetChanged();

    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCountry;
        TextView tvNumber;
        TextView tvBuy;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBuy = itemView.findViewById(R.id.tv_buy);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvCountry = itemView.findViewById(R.id.tv_country);
        }

    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmptyList;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tvEmptyList = itemView.findViewById(R.id.tv_empty_list);
        }
    }

    public interface OnItemClickListener {
        void onBuyClick(int position);
    }
}
