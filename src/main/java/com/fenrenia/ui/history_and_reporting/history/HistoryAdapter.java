/*
 * Shows Message objects in a RecyclerView, with one extra footer row after them whose loading
 * indicator follows setLoading. getItemCount adds the footer only when the list is non-empty, and
 * getItemViewType gives the last position the footer type, so message rows span positions 0 to
 * items.size()-1. A message row shows sender, recipient, body, a status label tinted by
 * getColorForStatus and a formatted date. Taps go out through OnItemClickListener. The constructor
 * keeps the caller's list itself, so updateItems, which clears it and refills it, and addItems,
 * which appends to it, both change that list and then redraw every row.
 */
package com.fenrenia.ui.history_and_reporting.history;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Message;
import com.fenrenia.ui.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String SENT = "sent";
    private static final String SCHEDULED = "scheduled";
    private static final String FAILED = "failed";
    private static final String RECEIVED = "received";
    private static final String COMPLETED = "completed";
    private static final String UNKNOWN = "unknown";
    private static final String CANCELLED = "cancelled";
    private static final String WAITAPPROVAL = "waitapproval";

    /**
     * View type of the footer row; it differs from the default type 0 that super.getItemViewType
     * returns for message rows.
     */
    private static final int LOADING_ITEM_TYPE = 12;

    private static final int EMPTY_ITEM = 11;

    private Context context;
    private List<Message> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Read only when the footer row is bound, so a change shows the next time that row is bound.
     */
    private boolean isLoading = false;

    public HistoryAdapter(Context context, List<Message> items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_ITEM) {
            View emptyListView = LayoutInflater.from(context).inflate(R.layout.item_empty_list, parent, false);
            return new EmptyViewHolder(emptyListView);
        } else if (viewType == LOADING_ITEM_TYPE) {
            View loadingView = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(loadingView);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder class that onCreateViewHolder chose for this row's view type.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tvEmptyList.setText(R.string.no_messages_yet);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).setLoading(isLoading);
        } else {
            final ViewHolder viewHolder = (ViewHolder) holder;
            String date;
            String firstName = "";
            String lastName = "";

            if (items.get(position).getFirstName() != null) firstName = items.get(position).getFirstName();
            if (items.get(position).getLastName() != null) lastName  = items.get(position).getLastName();
            String to = items.get(position).getTo();
            String from = items.get(position).getFrom();

            // For an incoming message the contact name replaces the sender address, otherwise it
            // replaces the recipient, and the address stays if both name parts are null; e.g.
            // direction "out", firstName "Ann", lastName null gives to = "Ann " with a trailing
            // space, since the null part becomes "".
            if (items.get(position).getDirection() != null) {
                if (items.get(position).getDirection().equals("in")) {
                    if (items.get(position).getFirstName() != null || items.get(position).getLastName() != null)
                        from = firstName + " " + lastName;
                } else {
                    if (items.get(position).getFirstName() != null || items.get(position).getLastName() != null)
                        to = firstName + " " + lastName;
                }
            }

            viewHolder.tvName.setText(items.get(position).getUsername());
            viewHolder.tvFrom.setText("From: " + from);
            viewHolder.tvTo.setText("To: " + to);
            viewHolder.tvMessage.setText(items.get(position).getBody());
            viewHolder.tvStatus.setText(items.get(position).getStatus());
            date = items.get(position).getDate();
            // The stored value is multiplied by 1000 before formatting, e.g. "1500000000" reaches
            // Util.formatDate as "1500000000000"; Long.parseLong throws NumberFormatException on
            // non-numeric text.
            if (date != null && !date.equals("")) {
                long timestamp = Long.parseLong(date);
                timestamp *= 1000L;
                date = Util.formatDate(String.valueOf(timestamp));
                viewHolder.tvDate.setText(date);
            } else if (!TextUtils.isEmpty(items.get(position).getDateAdded())){
                long timestamp = Long.parseLong(items.get(position).getDateAdded());
                timestamp *= 1000L;
                date = Util.formatDate(String.valueOf(timestamp));
                viewHolder.tvDate.setText(date);
            } else viewHolder.tvDate.setText("");

            int color = getColorForStatus(items.get(position).getStatus());

            // SRC_ATOP tints the status label's background drawable with the color chosen for the
            // status.
            viewHolder.tvStatus.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            // The reply action shows only for status "received", in any letter case.
            viewHolder.tvReply.setVisibility(items.get(position).getStatus().equalsIgnoreCase("received") ? View.VISIBLE : View.GONE);

            viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands over the message at the position captured when this row was bound.
                    onItemClickListener.onReplyClick(items.get(position));
                }
            });
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the holder's current adapter position at click time; the listener
                    // turns it back into a message.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the loading footer; a non-empty list always has at least two rows,
        // so position 0 is always a message row.
        if (position == 0) return super.getItemViewType(position);
        else {
            return (position == getItemCount() - 1) ? LOADING_ITEM_TYPE : super.getItemViewType(position);
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the footer.
        if (items.size() == 0) return 0;
        // one extra row for the loading footer
        return items.size() + 1;
    }

    public void updateItems(List<Message> messages) {
        items.clear();
        items.addAll(messages);
        notifyDataSetChanged();
    }

    public void addItems(List<Message> messages) {
        items.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Positions map straight onto items; the footer position, items.size(), is out of range and
     * throws IndexOutOfBoundsException.
     */
    public Message getItem(int position) {
        return items.get(position);
    }

    /**
     * Holds the row's text views, found once when the row is created, so binding does not look
     * them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvFrom, tvTo, tvMessage, tvDate, tvStatus, tvReply;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvTo = itemView.findViewById(R.id.tv_to);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvReply = itemView.findViewById(R.id.tv_reply);
            view = itemView;
        }
    }

    /**
     * Holder for rows of the EMPTY_ITEM view type, showing a single text line.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmptyList;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tvEmptyList = itemView.findViewById(R.id.tv_empty_list);
        }
    }

    /**
     * Compares the status in lower case, so "SENT" and "sent" get the same color; cancelled is
     * plain red and any other value falls back to white.
     */
    private int getColorForStatus(String status) {
        switch (status.toLowerCase()) {
            case SENT:
                return ResourcesCompat.getColor(context.getResources(), R.color.sent_status_color, null);
            case SCHEDULED:
                return ResourcesCompat.getColor(context.getResources(), R.color.scheduled_status_color, null);
            case RECEIVED:
                return ResourcesCompat.getColor(context.getResources(), R.color.received_status_color, null);
            case FAILED:
                return ResourcesCompat.getColor(context.getResources(), R.color.failed_status_color, null);
            case COMPLETED:
                return ResourcesCompat.getColor(context.getResources(), R.color.completed_status_color, null);
            case UNKNOWN:
                return ResourcesCompat.getColor(context.getResources(), R.color.unknown_status_color, null);
            case CANCELLED:
                return Color.RED;
            case WAITAPPROVAL:
                return ResourcesCompat.getColor(context.getResources(), R.color.wait_approval_status_color, null);
            default:
                return ResourcesCompat.getColor(context.getResources(), android.R.color.white, null);
        }
    }

    /**
     * onItemClick gets an adapter position, while onReplyClick gets the Message itself.
     */
    public interface OnItemClickListener{
        void onItemClick(final int position);
        void onReplyClick(final Message message);
    }
}
