/*
 * Shows inbox messages as rows of name, body and a relative date, with a single placeholder row
 * when the list is empty. getItemCount and getItemViewType both switch on an empty list, and
 * onCreateViewHolder and onBindViewHolder follow the view type they report. Row clicks reach the
 * listener as an adapter position, which the caller resolves with getItem. updateItems replaces
 * the contents and addItems appends, each redrawing the whole list.
 */
package com.fenrenia.ui.inbox;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Message> items = new ArrayList<>();
    private final static int ITEM_TYPE = 1;
    private final static int EMPTY_ITEM_TYPE = 3;
    private ItemClickListener itemClickListener;

    public InboxAdapter(Context context, List<Message> messages, ItemClickListener itemClickListener) {
        this.context = context;
        // Keeps the caller's list itself; updateItems and addItems then change that same list in
        // place.
        this.items = messages;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == EMPTY_ITEM_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_empty_list, viewGroup, false);
            return new EmptyViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_inbox, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The placeholder row gets no click listener, so a click never calls getItem on an empty
        // list.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tvEmptyList.setText(R.string.no_history);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(getDisplayName(items.get(i)));
            viewHolder.tvMessage.setText(items.get(i).getBody());
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time rather than the bound i, so it stays
                    // correct if rows shift after binding.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
            viewHolder.tvDate.setText(getDisplayDate(items.get(i)));
        }


    }


    /**
     * First and last names are joined with a space, so a first name "Ann" with no last name gives
     * "Ann ". With neither name, the other party's number is shown: to when the direction is "out"
     * in any letter case, from otherwise.
     */
    private String getDisplayName(Message message) {
        String name = "";
        if (!TextUtils.isEmpty(message.getFirstName()))
            name += message.getFirstName() + " ";

        if (!TextUtils.isEmpty(message.getLastName()))
            name += message.getLastName();

        if (TextUtils.isEmpty(name)) {
            if (message.getDirection().toLowerCase().equals("out"))
                name = message.getTo();
            else
                name = message.getFrom();
        }

        return name;
    }

    /**
     * message.getDate() holds seconds as a string, hence the multiply by 1000. The checks run in
     * order, so today wins over yesterday: today shows the time only, yesterday adds a prefix, a
     * weekday with 12-hour time is shown when Util.isWeekAgo holds, and a numeric date is shown
     * otherwise.
     */
    private String getDisplayDate(Message message) {
        Date dateNow = new Date(Calendar.getInstance().getTimeInMillis());
        Date messageDate = Util.getDateFromMilliseconds(Long.parseLong(message.getDate()) * 1000);
        if (Util.isTheSameDays(dateNow, messageDate))
            return Util.formatDateForMessagesHistory(message.getDate());
        else if (Util.isYesterdayDate(messageDate))
            return "Yesterday " + Util.formatDateForMessagesHistory(message.getDate());
        else if (Util.isWeekAgo(messageDate))
            return Util.formatDate("EEE hh:mm a", message.getDate());
        else
            return Util.formatDate("MM/dd/yy", message.getDate());
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder, which getItemViewType marks as
        // EMPTY_ITEM_TYPE.
        if (items.size() == 0)
            return 1;
        else
            return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0)
            return EMPTY_ITEM_TYPE;
        else
            return ITEM_TYPE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvName;
        ConstraintLayout root;
        TextView tvMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMessage = itemView.findViewById(R.id.tv_message);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmptyList;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tvEmptyList = itemView.findViewById(R.id.tv_empty_list);
        }
    }

    interface ItemClickListener {
        void onItemClick(int position);
    }

    public void updateItems(List<Message> newItems) {
        items.clear();
        items.addAll(newItems);
        // Redraws every row; this is needed because the row count can also switch between the
        // placeholder and real items.
        notifyDataSetChanged();
    }

    public Message getItem(int position) {
        return items.get(position);
    }

    public void addItems(List<Message> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
