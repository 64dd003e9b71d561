/*
 * Shows a list of text options as a single choice, with a check icon on the row at index selected
 * and hidden on all others. A tap moves the selection, redraws every row and reports the new
 * position to the listener. setSelected lets the owner move the mark from outside without
 * triggering that callback.
 */
package com.fenrenia.ui.email_sms_settings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenia.R;

import java.util.ArrayList;
import java.util.List;

public class SmsSettingsAdapter extends RecyclerView.Adapter<SmsSettingsAdapter.ViewHolder> {
    private Context context;
    private List<String> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means no row is checked, since no row index equals it.
     */
    private int selected = -1;

    public SmsSettingsAdapter(Context context, List<String> items, int selected, OnItemClickListener onItemClickListener) {
        this.context = context;
        // The given list is kept, not copied, so updateItems also clears and refills the caller's
        // list.
        this.items = items;
        this.selected = selected;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sms_settings, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tvTitle.setText(items.get(i));
        if (selected == i) {
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so row layout does not shift when
            // the selection moves.
            viewHolder.ivCheck.setVisibility(View.INVISIBLE);
        }
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not taken from the bound i, so it
                // stays correct if rows have moved since binding.
                selected = viewHolder.getAdapterPosition();
                // A full refresh is needed because the previously checked row is not tracked and
                // must also lose its icon.
                notifyDataSetChanged();
                onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        // Redraws every row so the old and new check marks both update. The listener is not
        // called.
        this.selected = selected;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView ivCheck;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
