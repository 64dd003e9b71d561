/*
 * Binds contact lists to a RecyclerView and always adds one extra trailing row. That row is an
 * empty-state message when there are no lists, and a loading footer after the last list otherwise.
 * A row tap goes to OnItemClickListener, except in copy, transfer and remove-opted-out modes. In
 * those modes the tap records the row's list id as the selected target and redraws all rows so the
 * check mark follows it. The fragment reads that id through getSelectedListId. The constructor
 * keeps the caller's list object, and updateItems, addItems and swipe-delete all change that same
 * list.
 */
package com.fenrenia.ui.contacts.contacts_lists;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.ContactsList;
import com.fenrenia.ui.LoadingViewHolder;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

class ContactsListsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ContactsList> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    /**
     * Set once in the constructor. It decides both what a row tap does and whether swiping is
     * allowed in each ViewHolder.
     */
    private int mode = ContactsListsPresenter.ORDINARY_MODE;
    private String selectedListId = "";

    /**
     * Read only when the footer row is bound, so a change through setLoading appears only at the
     * footer's next bind.
     */
    private boolean isLoading = false;

    /**
     * Both view types differ from the 0 that the default getItemViewType returns for ordinary list
     * rows.
     */
    private static final int LOADING_ITEM_TYPE = 12;
    private static final int EMPTY_LIST_ITEM = 13;

    public ContactsListsAdapter(Context context, List<ContactsList> items, OnItemClickListener listener, int mode) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_ITEM_TYPE) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(itemView);
        } else if (viewType == EMPTY_LIST_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_empty_list, parent, false);
            return new EmptyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_contacts_lists, parent, false);
            return new ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class picks the binding, which matches the view type that getItemViewType
        // gave for this position.
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).setLoading(isLoading);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tvEmptyList.setText(R.string.empty_list);
        } else {
            final ViewHolder contactHolder = (ViewHolder) holder;
            // set the data in items
            contactHolder.tvTitle.setText(items.get(position).getListName());

            // A list with contacts shows "N contacts" and a group icon. An empty list shows the
            // empty string resource and a person icon.
            if (items.get(position).getContactsCount() > 0) {
                contactHolder.tvDescription.setText(items.get(position).getContactsCount() + " contacts");
                contactHolder.imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.ic_contacts_group, null));
            } else {
                contactHolder.tvDescription.setText(R.string.empty);
                contactHolder.imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.ic_person, null));
            }

            // Every handler reads holder.getAdapterPosition() at click time instead of the bound
            // position, because removals shift rows after binding.
            contactHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // copy, transfer and remove modes select a target list instead of opening it
                    if (mode == ContactsListsPresenter.COPY_CONTACTS_MODE || mode == ContactsListsPresenter.TRANSFER_CONTACTS_MODE || mode == ContactsListsPresenter.REMOVE_OPTED_OUT_CONTACTS) {
                        selectedListId = items.get(holder.getAdapterPosition()).getListId();

                        // Rebinds every row so the old target hides its check mark and the new one
                        // shows it.
                        notifyDataSetChanged();

                    } else {
                        listener.onClick(holder.getAdapterPosition());
                    }
                }
            });

            contactHolder.tvRename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEditTitle(holder.getAdapterPosition());
                }
            });

            contactHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips a tap on a row already leaving the list. onRemove runs before the row
                    // is removed, so the listener can still look the list up by this position.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onRemove(holder.getAdapterPosition());
                    items.remove(holder.getAdapterPosition());
                    notifyItemRemoved(holder.getAdapterPosition());
                }
            });

            // Only the row whose list id equals the recorded target shows ivSelect. INVISIBLE
            // keeps the icon's space, so rows don't shift when the selection moves.
            if (selectedListId.equals(items.get(position).getListId())) {
                contactHolder.ivSelect.setVisibility(View.VISIBLE);
            } else {
                contactHolder.ivSelect.setVisibility(View.INVISIBLE);
            }

            // Colors repeat down the list. With a 5-entry color array, position 7 takes colors[7 %
            // 5], which is colors[2].
            int colors[] = context.getResources().getIntArray(R.array.colors);
            int posColor = colors[position % colors.length];

            contactHolder.imageView.getBackground().setColorFilter(posColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * No lists gives one empty row. Otherwise the last position is the footer; with 3 lists
     * getItemCount is 4, so position 3 is LOADING_ITEM_TYPE and positions 0–2 are list rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0) {
            return EMPTY_LIST_ITEM;
        }
        if (position != 0 && position == getItemCount() - 1) {
            return LOADING_ITEM_TYPE;
        }
        return super.getItemViewType(position);
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * 0 lists gives 1 row (the empty row), and n lists give n + 1 rows (the lists plus the
     * footer).
     */
    @Override
    public int getItemCount() {
        if (items.size() == 0) {
            return 1;
        } else {
            return items.size() + 1;
        }
    }

    /**
     * Replaces the contents in place rather than the reference, so the list given to the
     * constructor stays the one shown.
     */
    public void updateItems(List<ContactsList> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the rows already shown.
     */
    public void addItems(List<ContactsList> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Valid only for list rows. The footer position equals items.size() and is out of range.
     */
    public ContactsList getItem(int position) {
        return items.get(position);
    }

    /**
     * Non-static, so it reads the adapter's mode. Swiping to rename or delete is switched off only
     * in copy and transfer modes; remove-opted-out mode keeps it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        TextView tvTitle;
        TextView tvDescription;
        ImageView imageView;
        ImageView ivSelect;
        View rootLayout;
        SwipeLayout swipeLayout;

        TextView tvRename;
        TextView tvDelete;


        public ViewHolder(View itemView) {
            super(itemView);

            this.view = itemView;

            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvDescription = this.view.findViewById(R.id.tvDescription);

            imageView = this.view.findViewById(R.id.imageView);

            tvRename = this.view.findViewById(R.id.tv_rename);
            tvDelete = this.view.findViewById(R.id.tv_delete);

            rootLayout = this.view.findViewById(R.id.rootLayout);

            swipeLayout = this.view.findViewById(R.id.swipeLayout);

            ivSelect = this.view.findViewById(R.id.iv_select);

            // no rename/delete swipe while copying or transferring
            if (mode == ContactsListsPresenter.COPY_CONTACTS_MODE || mode == ContactsListsPresenter.TRANSFER_CONTACTS_MODE) {
                swipeLayout.setSwipeEnabled(false);
            } else {
                swipeLayout.setSwipeEnabled(true);
            }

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
     * Positions are adapter positions read at tap time. onRemove is guarded against NO_POSITION,
     * while onClick and onEditTitle can receive it.
     */
    public interface OnItemClickListener {
        void onClick(int position);
        void onEditTitle(int position);
        void onRemove(int position);
    }

    /**
     * The target list picked in copy, transfer or remove mode. It stays the initial value until a
     * row is tapped in one of those modes.
     */
    public String getSelectedListId() {
        return this.selectedListId;
    }
}
