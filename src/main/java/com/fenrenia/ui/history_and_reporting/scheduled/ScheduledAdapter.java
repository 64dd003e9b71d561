/*
 * Turns a list of scheduled messages into RecyclerView rows plus a trailing loading footer, and
 * forwards row taps and cancel taps to a listener as adapter positions. Items arrive through
 * updateItems (replace) or addItems (append), and both trigger a full refresh. The footer sits at
 * position items.size(), which getItemViewType recognises, and it exists only while the list is
 * non-empty. Callers read the message behind a position back through getItem.
 */
package com.fenrenia.ui.history_and_reporting.scheduled;

import android.content.Context;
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

/**
 * Rows of scheduled messages, each with a cancel action. A non-empty list gets one extra row at
 * the end, the loading footer. The adapter keeps its own copy of the items.
 */
public class ScheduledAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the footer; it only has to differ from the default type 0 that
     * super.getItemViewType returns for message rows.
     */
    private static final int LOADING_ITEM_TYPE = 12;

    private Context context;
    private List<Message> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Footer state, applied when the footer row is bound.
     */
    private boolean isLoading = false;

    public ScheduledAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_ITEM_TYPE) {
            View loadingView = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(loadingView);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_scheduled, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).setLoading(isLoading);
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // position is below items.size() here, since the one row at items.size() is the footer
        // handled above.
        Message message = items.get(position);
        // A null sender shows as "From: " with nothing after it; string concatenation would print
        // a null recipient below as "null".
        viewHolder.tvFrom.setText("From: " + (message.getFrom() != null ? message.getFrom() : ""));
        viewHolder.tvTo.setText("To: " + message.getTo());
        viewHolder.tvMessage.setText(message.getBody());

        // The scheduled time if given, else the message date; both are Unix seconds.
        String date = !TextUtils.isEmpty(message.getSchedule()) ? message.getSchedule() : message.getDate();
        if (!TextUtils.isEmpty(date)) {
            // Seconds become milliseconds before formatting, e.g. "1500000000" becomes
            // "1500000000000"; a non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            viewHolder.tvDate.setText(Util.formatDate(String.valueOf(Long.parseLong(date) * 1000L)));
        } else {
            viewHolder.tvDate.setText("");
        }

        // Listeners are set on every bind because rows are recycled; reading getAdapterPosition at
        // click time gives the row's current position rather than the one it had when bound.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onCancelClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items, positions 0 to 2 are messages and position 3 is the footer.
        return position == items.size() ? LOADING_ITEM_TYPE : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no footer at all, so zero items means zero rows; otherwise there is
        // one extra row for the footer.
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    /**
     * Only stores the flag; the footer shows it the next time it is bound.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void updateItems(List<Message> messages) {
        // Copies the given list into the adapter's own list, so later changes to the caller's list
        // don't reach the rows.
        items.clear();
        items.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Appends a page; notifyDataSetChanged rebinds every row, including the footer with the
     * current loading flag.
     */
    public void addItems(List<Message> messages) {
        items.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Valid only for message positions; the footer position items.size() throws
     * IndexOutOfBoundsException.
     */
    public Message getItem(int position) {
        return items.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvFrom, tvTo, tvMessage, tvCancel;
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvTo = itemView.findViewById(R.id.tv_to);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvCancel = itemView.findViewById(R.id.tv_cancel);
            view = itemView;
        }
    }

    /**
     * Receives adapter positions from a tap on the whole row (onItemClick) or on the cancel text
     * (onCancelClick).
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCancelClick(int position);
    }
}
