/*
 * Feeds the subaccount list to a RecyclerView and adds one trailing row that shows a loading
 * indicator whenever the list is non-empty. Each normal row shows a subaccount's API username, API
 * key and optional notes. Taps on the row, the overflow menu and the swipe-revealed delete button
 * go to the OnItemClickListener with the row's current adapter position. The backing list is the
 * one passed to the constructor, and addItems, updateItems and the delete handler change it in
 * place. isLoading is read only when the loading row is bound, so setLoading takes effect on the
 * next bind of that row.
 */
package com.fenrenia.ui.subaccounts.list;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.SubAccount;
import com.fenrenia.ui.LoadingViewHolder;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class SubAccountsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the trailing loading row; it only has to differ from the default type 0
     * returned by the superclass.
     */
    private static final int LOADING_ITEM_TYPE = 14;

    /**
     * The constructor's list replaces this initial empty list and is used directly, so the caller
     * and the adapter share the same list object.
     */
    private List<SubAccount> items = new ArrayList<>();

    private Context context;

    private OnItemClickListener onItemClickListener;

    private boolean isLoading = false;

    public SubAccountsListAdapter(Context context, List<SubAccount> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the trailing row uses the loading layout; every other position gets a subaccount
        // row.
        if (viewType == LOADING_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_subaccount_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the loading row; three subaccounts give
        // four rows.
        if (items.size() == 0) {
            return 0;
        }
        // one extra row for the loading indicator
        return items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The loading row has no data to bind; it only mirrors the current isLoading flag.
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).setLoading(isLoading);
            return;
        }

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvUsername.setText(items.get(position).getApiUsername());
        viewHolder.tvAccountId.setText(items.get(position).getApiKey());
        viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified first, then a fresh popup menu is built and anchored on
                // the tapped icon on every tap.
                onItemClickListener.onMenuClick();

                //creating a popup menu
                PopupMenu popup = new PopupMenu(context, v);
                //inflating menu from xml resource
                popup.inflate(R.menu.menu_subaccount_list_item);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_copy:
                                // Positions are read when the menu item is chosen, not captured at
                                // bind time, so they still match after rows above have been
                                // removed.
                                onItemClickListener.onCopyClick(viewHolder.getAdapterPosition());
                                return true;
                            case R.id.item_regenerate:
                                onItemClickListener.onRegenerateClick(viewHolder.getAdapterPosition());
                                return true;
                            default:
                                return false;
                        }
                    }
                });

                popup.show();
            }
        });
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
            }
        });
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder that is being removed or is not yet laid out reports NO_POSITION, so
                // the tap is ignored.
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The listener is told before the row leaves the list, so it can still look up the
                // item at this position.
                onItemClickListener.onDeleteClick(viewHolder.getAdapterPosition());

                items.remove(viewHolder.getAdapterPosition());
                // When the last subaccount goes, getItemCount drops from 2 to 0 because the
                // loading row disappears too, so the whole set is refreshed instead of reporting a
                // single removal.
                if (items.size() > 0) {
                    notifyItemRemoved(viewHolder.getAdapterPosition());
                } else {
                    notifyDataSetChanged();
                }
            }
        });
        // the logged-in subaccount cannot be swiped away
        if (PreferenceUtil.getInstance(context).getAccount().getSubAccount().getSubaccountId()
                .equals(items.get(position).getSubaccountId())) {

            viewHolder.swipeLayout.setSwipeEnabled(false);
        } else {

            // Recycled holders can carry a disabled state from another row, so swipe is set
            // explicitly in both branches.
            viewHolder.swipeLayout.setSwipeEnabled(true);
        }

        // When notes are empty the view is hidden entirely, so the row shrinks instead of keeping
        // blank space; the visible branch restores visibility for recycled holders.
        if (TextUtils.isEmpty(items.get(position).getNotes())) {
            viewHolder.tvNotes.setVisibility(View.GONE);
        } else {
            viewHolder.tvNotes.setText(items.get(position).getNotes());
            viewHolder.tvNotes.setVisibility(View.VISIBLE);
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * Appends the next page after the existing rows and redraws every row.
     */
    public void addItems(List<SubAccount> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole contents inside the same list instance that the adapter was given.
     */
    public void updateItems(List<SubAccount> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, and never position 0, gets the loading type. With two
        // subaccounts, getItemCount is 3 and only position 2 is the loading row.
        if (position == 0 || position != getItemCount() - 1) {
            return super.getItemViewType(position);
        } else {
            return LOADING_ITEM_TYPE;
        }
    }

    /**
     * position indexes the subaccount list directly, so the loading row's position lies past the
     * end of this list.
     */
    public SubAccount getItem(int position) {
        return items.get(position);
    }

    /**
     * Looks up the row's views once per holder, so binding does not search for them again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        TextView tvUsername;

        TextView tvAccountId;

        TextView tvNotes;

        ImageView ivMore;

        TextView tvDelete;

        LinearLayout root;

        SwipeLayout swipeLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            this.view = itemView;
            tvUsername = this.view.findViewById(R.id.tv_username);
            tvAccountId = this.view.findViewById(R.id.tv_account_id);
            tvNotes = this.view.findViewById(R.id.tv_notes);
            ivMore = this.view.findViewById(R.id.iv_more);
            tvDelete = this.view.findViewById(R.id.tv_delete);
            root = this.view.findViewById(R.id.root);
            swipeLayout = this.view.findViewById(R.id.swipeLayout);
        }
    }

    /**
     * Callbacks receive adapter positions, which index the backing list; onMenuClick fires when
     * the overflow icon is tapped, before the popup appears.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCopyClick(int position);

        void onRegenerateClick(int position);

        void onDeleteClick(int position);

        void onMenuClick();
    }
}
