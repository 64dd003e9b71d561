/*
 * Shows statistics rows in a RecyclerView. Each row's title, value text, value color and icon come
 * from one StatisticsListItem, whose color and icon are resource IDs resolved at bind time.
 * updateItems replaces the contents in place and redraws every row.
 */
package com.fenrenia.ui.dashboard;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.StatisticsListItem;

import java.util.ArrayList;
import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.ViewHolder> {

    /**
     * The constructor replaces this initial list with the caller's, so the adapter keeps and later
     * changes the caller's list.
     */
    private List<StatisticsListItem> items = new ArrayList<>();
    private Context context;

    public StatisticsAdapter(Context context, List<StatisticsListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_statistics_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.tvTitle.setText(items.get(i).getTitle());
        viewHolder.tvValue.setText(items.get(i).getValue());
        // Color and drawable are loaded through ResourcesCompat with no theme, so each item must
        // hold valid resource IDs.
        viewHolder.tvValue.setTextColor(ResourcesCompat.getColor(context.getResources(),
                items.get(i).getTextColor(), null));
        viewHolder.imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                items.get(i).getIconId(), null));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItems(List<StatisticsListItem> items) {
        // Clears and refills the held list instead of swapping references; passing that same list
        // would clear it before the copy, leaving it empty.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvValue;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvValue = itemView.findViewById(R.id.tv_value);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
