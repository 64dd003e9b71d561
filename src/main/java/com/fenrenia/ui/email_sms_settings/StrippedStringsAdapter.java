/*
 * Lists stripped-string items, each with edit and delete actions, and shows a single placeholder
 * row with an empty-list message when there are none. Item count and view type both depend only on
 * whether items is empty. An empty list reports one EMPTY_ITEM_TYPE row; otherwise there is one
 * ITEM_TYPE row per item. Edit and delete pass adapter positions to the listener, which can read
 * the model back through getItem. updateItems replaces the contents and addItems appends a page.
 */
package com.fenrenia.ui.email_sms_settings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.StrippedStringModel;

import java.util.ArrayList;
import java.util.List;

public class StrippedStringsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor's list, which is kept rather than copied, so later changes here
     * alter the caller's list.
     */
    private List<StrippedStringModel> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * The two view-type ids only need to differ from each other.
     */
    private static int EMPTY_ITEM_TYPE = 111;
    private static int ITEM_TYPE = 222;

    public StrippedStringsAdapter(Context context, List<StrippedStringModel> items, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == EMPTY_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_list, viewGroup, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_stripped_string, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Reached only when items is empty, because the placeholder type is used only in that
        // case.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tvEmptyList.setText(R.string.there_is_no_items_yet);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // i indexes items directly, since no placeholder row sits among real items.
            viewHolder.tvTitle.setText(items.get(i).getStripString());
            viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it stays correct after
                    // earlier rows have been deleted.
                    onItemClickListener.onItemEdit(viewHolder.getAdapterPosition());
                }
            });
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the position before the row is removed, so it can still
                    // look the item up through getItem. The row is then removed and animated out
                    // at once, without waiting for the server; the last one gives way to the
                    // placeholder in its place.
                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemDelete(viewHolder.getAdapterPosition());
                    items.remove(viewHolder.getAdapterPosition());
                    // After the last item is removed, getItemCount still returns 1 because the
                    // placeholder takes slot 0. A change notice lets that slot rebind as the
                    // placeholder, whereas a removal notice would not match the count.
                    if (items.size() == 0)
                        notifyItemChanged(0);
                    else
                        notifyItemRemoved(viewHolder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 0 items gives 1 row (the placeholder) and 3 items give 3 rows.
        if (items.size() == 0)
            return 1;
        else
            return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on emptiness, not on position, so when items is empty the single
        // row is always the placeholder.
        if (items.size() == 0) {
            return EMPTY_ITEM_TYPE;
        } else return ITEM_TYPE;
    }

    public void updateItems(List<StrippedStringModel> strippedStrings) {
        // Clears and refills the same list object instead of replacing it, so the caller's list
        // stays shared.
        items.clear();
        items.addAll(strippedStrings);
        notifyDataSetChanged();
    }

    public void addItems(List<StrippedStringModel> strippedStrings) {
        items.addAll(strippedStrings);
        // A full refresh also covers the change from the placeholder to real rows when the list
        // was empty.
        notifyDataSetChanged();
    }

    public StrippedStringModel getItem(int pos) {
        // Valid only while items is non-empty and pos is in range; otherwise List.get throws.
        return items.get(pos);
    }

    interface OnItemClickListener {
        void onItemEdit(int pos);

        void onItemDelete(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView tvTitle, tvEdit, tvDelete;

        public ViewHolder(View view) {
            super(view);
            tvEdit = view.findViewById(R.id.tv_edit);
            tvDelete = view.findViewById(R.id.tv_delete);
            root = view.findViewById(R.id.root);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmptyList;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEmptyList = itemView.findViewById(R.id.tv_empty_list);
        }
    }
}
