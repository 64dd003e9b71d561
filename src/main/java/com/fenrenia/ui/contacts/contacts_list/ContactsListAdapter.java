package com.fenrenia.ui.contacts.contacts_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.Contact;
import com.fenrenia.ui.LoadingViewHolder;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts of one list with a checkbox each, plus one trailing loading row; with no contacts only
 * the empty-list row. Swiping a row reveals Edit and Delete. Selected contacts are kept by id
 * across reloads and searches.
 */
public class ContactsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int LOADING_ITEM_TYPE = 12;
    private static final int EMPTY_LIST_ITEM = 13;

    private Context context;
    private List<Contact> items;
    private OnItemClickListener listener;
    private ArrayList<Contact> selectedContacts = new ArrayList<>();
    private boolean isLoading = false;

    public ContactsListAdapter(Context context, List<Contact> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_ITEM_TYPE) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(itemView);
        } else if (viewType == EMPTY_LIST_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_empty_list, parent, false);
            return new EmptyViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).setLoading(isLoading);
            return;
        }
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tvEmptyList.setText(R.string.empty_list);
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        Contact contact = items.get(position);
        viewHolder.tvName.setText(contact.getFullName());
        viewHolder.tvNumber.setText(contact.getPhoneNumber());
        viewHolder.swipeLayout.close();

        viewHolder.checkBox.setChecked(indexOfSelected(contact) >= 0);
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Contact clicked = items.get(holder.getAdapterPosition());
                int index = indexOfSelected(clicked);
                if (viewHolder.checkBox.isChecked()) {
                    if (index < 0) selectedContacts.add(clicked);
                } else if (index >= 0) {
                    selectedContacts.remove(index);
                }
            }
        });

        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(holder.getAdapterPosition());
            }
        });
        viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(holder.getAdapterPosition());
            }
        });
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first so it can still read the contact at this position; the
                // row is then removed without waiting for the request.
                int adapterPosition = holder.getAdapterPosition();
                listener.onDelete(adapterPosition);
                Contact removed = items.remove(adapterPosition);
                int index = indexOfSelected(removed);
                if (index >= 0) selectedContacts.remove(index);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0) return EMPTY_LIST_ITEM;
        if (position == items.size()) return LOADING_ITEM_TYPE;
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * Only stores the flag; the loading row shows it the next time it is bound.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void updateItems(List<Contact> contacts) {
        items.clear();
        items.addAll(contacts);
        notifyDataSetChanged();
    }

    public void addItems(List<Contact> contacts) {
        items.addAll(contacts);
        notifyDataSetChanged();
    }

    public Contact getItem(int position) {
        return items.get(position);
    }

    public ArrayList<Contact> getSelectedContacts() {
        return selectedContacts;
    }

    private int indexOfSelected(Contact contact) {
        for (int i = 0; i < selectedContacts.size(); i++) {
            if (selectedContacts.get(i).getContactId().equals(contact.getContactId())) return i;
        }
        return -1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        View rootLayout;
        CheckBox checkBox;
        TextView tvName;
        TextView tvNumber;
        TextView tvEdit;
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipeLayout);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            checkBox = itemView.findViewById(R.id.checkBox);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmptyList;

        EmptyViewHolder(View itemView) {
            super(itemView);
            tvEmptyList = itemView.findViewById(R.id.tv_empty_list);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onEdit(int position);

        void onDelete(int position);
    }
}
