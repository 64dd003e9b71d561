/*
 * Shows allowed email addresses in a RecyclerView, with one placeholder row when the list is empty
 * and, otherwise, one loading row after the entries. getItemCount and getItemViewType decide which
 * kind of row each position gets, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Clicks on a row or its delete control reach OnItemClickListener as
 * adapter positions, and a delete also removes the entry here. The list given to the constructor
 * is kept and changed in place by updateItems, addItems and deletes.
 */
package com.fenrenia.ui.allowed_email_addresses.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.EmailAddress;
import com.fenrenia.ui.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AllowedEmailAddressesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes that are only compared with each other, so they just have to differ.
     */
    private static final int ITEM_TYPE = 222;
    private static final int EMPTY_ITEM_TYPE = 111;
    private static final int LOADING_ITEM_TYPE = 333;

    private Context context;
    private List<EmailAddress> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Handed to the loading row only when that row is bound; setLoading does not notify, so a
     * change shows on the row's next bind.
     */
    private boolean isLoading = false;

    /**
     * The given list becomes the backing list itself, and later updates write into that same list.
     */
    public AllowedEmailAddressesAdapter(Context context, List<EmailAddress> items, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }


    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmptyList;

        public EmptyViewHolder(View itemView) {
            super(itemView);

            tvEmptyList = itemView.findViewById(R.id.tv_empty_list);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmail;
        TextView tvSenderNumber;
        LinearLayout root;
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            tvEmail = itemView.findViewById(R.id.tv_email);
            tvSenderNumber = itemView.findViewById(R.id.tv_sender_number);
            root = itemView.findViewById(R.id.root);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than empty or loading falls through to an entry row.
        if (viewType == EMPTY_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else if(viewType== LOADING_ITEM_TYPE){
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_allowed_email_address, parent, false);
            return new ViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tvEmptyList.setText(R.string.no_items);
        } else if(holder instanceof LoadingViewHolder){
            ((LoadingViewHolder)holder).setLoading(isLoading);
        }  else {
            ((ViewHolder) holder).tvEmail.setText(items.get(position).getEmailAddress());

            // TextUtils.isEmpty is true for both null and "", so an entry with no sender shows the
            // shared-number label.
            if (TextUtils.isEmpty(items.get(position).getFrom())) {
                ((ViewHolder) holder).tvSenderNumber.setText(R.string.shared_number);
            } else {
                ((ViewHolder) holder).tvSenderNumber.setText(items.get(position).getFrom());
            }


            ((ViewHolder) holder).tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // right after earlier rows are removed; NO_POSITION means the holder no longer
                    // maps to a row.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener runs before the removal because the fragment looks the id up
                    // with getItem(position), which would give the next entry, or throw, once this
                    // one is gone.
                    onItemClickListener.onItemDeleteClick(adapterPosition);
                    items.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                }
            });


            ((ViewHolder) holder).root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // For example, 0 entries give 1 row (the placeholder), and 3 entries give 4 rows:
        // positions 0 to 2 are entries and 3 is the loading row.
        return items.size() == 0 ? 1 : items.size() + 1;
    }


    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }


    @Override
    public int getItemViewType(int position) {
        // With 3 entries the count is 4, so position 3 is the loading row and positions 0 to 2 are
        // entries.
        if(items.size()==0){
            return EMPTY_ITEM_TYPE;
        } else if(position!=0&&position==getItemCount()-1){
            return LOADING_ITEM_TYPE;
        }
        return ITEM_TYPE;
    }


    /**
     * Replaces the whole contents and rebinds every row.
     */
    public void updateItems(List<EmailAddress> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends a page; the full refresh moves the loading row after the new entries.
     */
    public void addItems(List<EmailAddress> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public EmailAddress getItem(int position) {
        return items.get(position);
    }


    /**
     * Positions are adapter positions, which equal indices into the list because entry rows start
     * at position 0.
     */
    public interface OnItemClickListener {
        void onItemDeleteClick(int position);

        void onItemClick(int position);
    }
}
