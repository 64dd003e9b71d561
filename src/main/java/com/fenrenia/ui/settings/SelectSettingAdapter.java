/*
 * Shows setting names as checkable rows, with at most one checked: the row whose position equals
 * the stored selection. A tap only reports the position to the listener; the caller decides and
 * calls setSelected, which redraws every row. The adapter uses the caller's list directly rather
 * than a copy.
 */
package com.fenrenia.ui.settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.fenrenia.R;

import java.util.List;

/**
 * Single-choice rows of a settings dialog. The current choice is checked; a tap reports
 * the row's position.
 */
public class SelectSettingAdapter extends RecyclerView.Adapter<SelectSettingAdapter.ViewHolder> {

    private Context context;
    private List<String> items;
    private OnItemClickListener listener;
    /**
     * -1 matches no position, so nothing is checked until setSelected is called.
     */
    private int selected = -1;

    public SelectSettingAdapter(Context context, List<String> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvItem.setText(items.get(position));
        // Also unchecks recycled rows, so a reused view never keeps an old check mark.
        holder.tvItem.setChecked(position == selected);
        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelected(int index) {
        // Any int is accepted; an index outside the list simply leaves every row unchecked.
        selected = index;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckedTextView tvItem;

        ViewHolder(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
