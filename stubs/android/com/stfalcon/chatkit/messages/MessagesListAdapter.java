// Stand-in for ChatKit's MessagesListAdapter: message texts in plain TextViews, own ones at the end side, under a date
// header per day; asks for more at the oldest end.
package com.stfalcon.chatkit.messages;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    /**
     * Newest first: position 0 is drawn at the bottom of the MessagesList. The messages of a day are followed by
     * their date header (the Date of the oldest one), which is drawn above them.
     */
    private final List<Object> items = new ArrayList<>();
    private final String senderId;
    private OnLoadMoreListener loadMoreListener;
    private DateFormatter.Formatter dateHeadersFormatter;
    private RecyclerView recyclerView;
    private int page;
    private int countAtLastLoad;

    /** Messages whose user id equals senderId are the user's own. Images are not loaded: imageLoader is unused. */
    public MessagesListAdapter(String senderId, Object imageLoader) {
        this.senderId = senderId;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    /** Adds the newest message; scroll moves the list to it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        if (items.isEmpty() || !DateFormatter.isSameDay(((IMessage) items.get(0)).getCreatedAt(), message.getCreatedAt())) {
            items.add(0, message.getCreatedAt());
            notifyItemInserted(0);
        }
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) recyclerView.scrollToPosition(0);
    }

    /** Adds older messages after those shown, in the given order (reversed when reverse is true). */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) Collections.reverse(older);
        int start = items.size();
        for (MESSAGE message : older) {
            if (!items.isEmpty() && DateFormatter.isSameDay((Date) items.get(items.size() - 1), message.getCreatedAt())) {
                items.remove(items.size() - 1);
            }
            items.add(message);
            items.add(message.getCreatedAt());
        }
        if (start > 0) notifyItemChanged(start - 1);
        notifyItemRangeInserted(start, items.size() - start);
    }

    /** Removes the message with the same id, and its date header when it was the day's last message. */
    public void delete(MESSAGE message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof IMessage && ((IMessage) items.get(i)).getId().equals(message.getId())) {
                items.remove(i);
                notifyItemRemoved(i);
                if (items.get(i) instanceof Date && (i == 0 || items.get(i - 1) instanceof Date)) {
                    items.remove(i);
                    notifyItemRemoved(i);
                }
                return;
            }
        }
    }

    public void clear() {
        items.clear();
        page = 0;
        countAtLastLoad = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        if (items.get(position) instanceof Date) {
            text.setText(dateHeadersFormatter.format((Date) items.get(position)));
            text.setGravity(Gravity.CENTER);
            return;
        }
        IMessage message = (IMessage) items.get(position);
        text.setText(message.getText());
        boolean own = message.getUser() != null && senderId.equals(message.getUser().getId());
        text.setGravity(own ? Gravity.END : Gravity.START);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                int count = getItemCount();
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                if (loadMoreListener != null && count > 0 && count != countAtLastLoad
                        && manager.findLastVisibleItemPosition() == count - 1) {
                    countAtLastLoad = count;
                    loadMoreListener.onLoadMore(++page, count);
                }
            }
        });
    }
}
