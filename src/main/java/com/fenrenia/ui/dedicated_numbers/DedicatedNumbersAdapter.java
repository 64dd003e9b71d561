/*
 * Shows dedicated numbers in a RecyclerView, with a trailing loading row while the list has items
 * and a single empty-message row when it has none. getItemCount and getItemViewType decide which
 * kind of row sits at each position. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it according to the holder class. Taps on a number row are reported
 * through OnItemClickListener by adapter position, and updateItems and addItems change the backing
 * list and redraw everything.
 */
package com.fenrenia.ui.dedicated_numbers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.DedicatedNumber;
import com.fenrenia.ui.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DedicatedNumbersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView tvNumber;

        public ViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root);
            tvNumber = itemView.findViewById(R.id.tv_number);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmptyList;

        public EmptyViewHolder(View itemView) {
            super(itemView);

            tvEmptyList = itemView.findViewById(R.id.tv_empty_list);
        }
    }

    /**
     * Receives the adapter position of a tapped number row. That position can be
     * RecyclerView.NO_POSITION if the row is no longer in the adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int ITEM_TYPE = 1;
    private static final int LOADING_ITEM_TYPE = 2;
    private static final int EMPTY_ITEM_TYPE = 3;

    private List<DedicatedNumber> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    private boolean isLoading = false;

    /**
     * Keeps the given list itself as the backing list, so updateItems and addItems change the
     * caller's list in place.
     */
    public DedicatedNumbersAdapter(Context context, List<DedicatedNumber> items,
                                   OnItemClickListener onItemClickListener) {
        this.context = context;
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == EMPTY_ITEM_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }

        if (viewType == LOADING_ITEM_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }

        view = LayoutInflater.from(context).inflate(R.layout.item_dedicated_numbers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.tvEmptyList.setText(R.string.no_numbers);
            return;
        }

        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
            viewHolder.setLoading(isLoading);
            return;
        }

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvNumber.setText(items.get(position).getDedicatedNumber());
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens rather than captured at bind time,
                // so it stays correct after rows shift without a rebind.
                onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no items a single row is reported, and getItemViewType turns it into the
        // empty-message row, so no loading row appears then.
        if (items.size() == 0) {
            return 1;
        }

        // one extra row for the loading indicator
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0) {
            return EMPTY_ITEM_TYPE;
        }

        if (position == 0) {
            return ITEM_TYPE;
        }

        // The last position is the extra loading row: with 3 items the count is 4, positions 0 to
        // 2 are numbers and position 3 is the loading row.
        if (position == getItemCount() - 1) {
            return LOADING_ITEM_TYPE;
        }

        return ITEM_TYPE;
    }

    public void updateItems(List<DedicatedNumber> items) {
        // Clears the held list and then refills it, so passing in the very list the adapter holds
        // would leave it empty.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<DedicatedNumber> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public DedicatedNumber getItem(int position) {
        return items.get(position);
    }

    /**
     * Only stores the flag and does not notify. The loading row picks it up the next time it is
     * bound, for example after addItems or updateItems redraws the list.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }
}
