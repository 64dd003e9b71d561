/*
 * Feeds a RecyclerView with email campaign rows plus one extra row: a single empty-list row when
 * there are no campaigns, otherwise a loading row after the last campaign. getItemCount and
 * getItemViewType decide which row sits where, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it, colouring each status badge through getColorForStatus. The
 * adapter keeps the list it is given and changes it in place through updateItems and addItems,
 * each of which redraws the whole list. setLoading only stores a flag, which the loading row reads
 * the next time it is bound.
 */
package com.fenrenia.ui.email_campaigns.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.EmailCampaign;
import com.fenrenia.ui.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EmailCampaignsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //types
    private static final int ITEM_TYPE = 222;
    private static final int EMPTY_ITEM_TYPE = 111;
    private static final int LOADING_ITEM_TYPE = 333;

    private Context context;
    /**
     * Replaced by the constructor's argument, so this is the caller's own list; updateItems and
     * addItems clear and append to it, and the caller sees those changes too.
     */
    private List<EmailCampaign> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Read only when the loading row is bound; changing it does not by itself rebind that row.
     */
    private boolean isLoading = false;

    /**
     * Lower-case status names, matched against the campaign status after toLowerCase, so "Sent"
     * and "SENT" both match SENT.
     */
    private static final String SENT = "sent";
    private static final String RECEIVED = "received";
    private static final String FAILED = "failed";
    private static final String SCHEDULED = "scheduled";
    private static final String COMPLETED = "completed";
    private static final String CANCELLED = "cancelled";
    private static final String WAITAPPROVAL = "waitapproval";

    /**
     * Badge text for any status outside the seven names above.
     */
    private static final String UNKNOWN = "Unknown";

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public EmailCampaignsAdapter(Context context, List<EmailCampaign> items, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type comes from getItemViewType, so EMPTY_ITEM_TYPE appears only when the list
        // is empty and LOADING_ITEM_TYPE only at the last position.
        if (viewType == EMPTY_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == LOADING_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_email_campaings, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder class mirrors the view type chosen in onCreateViewHolder, so the branch can
        // be picked by class instead of by position.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tvEmptyList.setText(R.string.no_email_campaigns);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).setLoading(isLoading);
        } else {

            final ViewHolder itemHolder = ((ViewHolder) holder);

            itemHolder.tvName.setText(items.get(position).getName());

            itemHolder.tvSentValue.setText(items.get(position).getSendCount());
            itemHolder.tvClickValue.setText(items.get(position).getClickCount());
            itemHolder.tvOpenValue.setText(items.get(position).getOpenCount());
            itemHolder.tvAbuseValue.setText(items.get(position).getAbuseCount());
            itemHolder.tvUnsubscribeValue.setText(items.get(position).getUnsubscribeCount());
            itemHolder.tvHardBounceValue.setText(items.get(position).getHardBounceCount());
            itemHolder.tvSoftBounceValue.setText(items.get(position).getSoftBounceCount());

            // The schedule is a whole number of seconds held as text, and it is turned into
            // milliseconds before formatting: "1500000000" becomes 1500000000000. A non-numeric
            // value makes parseLong throw NumberFormatException.
            long schedule = Long.parseLong(items.get(position).getSchedule()) * 1000L;
            String scheduleFormatted = Util.formatDate(String.valueOf(schedule));
            // The date line shows the status text exactly as received, followed by the formatted
            // schedule.
            itemHolder.tvDate.setText(items.get(position).getStatus() + " " + scheduleFormatted);

            final String status = items.get(position).getStatus();
            int color = getColorForStatus(status);
            // Tints the badge's background drawable in place, so tv_status must have a background.
            itemHolder.tvStatus.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            // The lower-cased status picks the branch, but the badge keeps the status's own
            // casing: "Scheduled" shows "Scheduled", while "draft" shows Unknown and gets the
            // unknown colour from getColorForStatus.
            switch (status.toLowerCase()) {
                case SENT:
                case RECEIVED:
                case FAILED:
                case SCHEDULED:
                case COMPLETED:
                case CANCELLED:
                case WAITAPPROVAL:
                    itemHolder.tvStatus.setText(status);
                    break;
                default:
                    itemHolder.tvStatus.setText(UNKNOWN);
                    break;
            }

            //set click listener to item view
            itemHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time rather than capturing the bound position, so
                    // a tap still maps to the right campaign after rows shift.
                    onItemClickListener.onClick(holder.getAdapterPosition());
                }
            });
        }
    }


    /**
     * Maps a status to a badge colour without regard to case. Cancelled uses the fixed Color.RED,
     * the other six known names use their own colour resources, and anything else uses
     * unknown_status_color. The status must not be null.
     */
    private int getColorForStatus(String status) {
        switch (status.toLowerCase()) {
            case SENT:
                return ResourcesCompat.getColor(context.getResources(), R.color.sent_status_color, null);
            case RECEIVED:
                return ResourcesCompat.getColor(context.getResources(), R.color.received_status_color, null);
            case FAILED:
                return ResourcesCompat.getColor(context.getResources(), R.color.failed_status_color, null);
            case SCHEDULED:
                return ResourcesCompat.getColor(context.getResources(), R.color.scheduled_status_color, null);
            case COMPLETED:
                return ResourcesCompat.getColor(context.getResources(), R.color.completed_status_color, null);
            case CANCELLED:
                return Color.RED;
            case WAITAPPROVAL:
                return ResourcesCompat.getColor(context.getResources(), R.color.wait_approval_status_color, null);
            default:
                return ResourcesCompat.getColor(context.getResources(), R.color.unknown_status_color, null);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the empty-list message, and no loading row.
        if (items.size() == 0) {
            return 1;
        }
        // + 1 for the loader item which is at the end of the list
        return items.size() + 1;
    }


    /**
     * Holds the campaign row's views, each looked up once per inflated view so that binding does
     * not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvName;
        TextView tvStatus;
        TextView tvDate;
        TextView tvSentValue;
        TextView tvClickValue;
        TextView tvOpenValue;
        TextView tvAbuseValue;
        TextView tvUnsubscribeValue;
        TextView tvHardBounceValue;
        TextView tvSoftBounceValue;

        public ViewHolder(View view) {
            super(view);

            this.view = view;

            tvName = view.findViewById(R.id.tv_name);
            tvDate = view.findViewById(R.id.tv_date);

            tvSentValue = view.findViewById(R.id.tv_sent_value);
            tvClickValue = view.findViewById(R.id.tv_click_value);
            tvOpenValue = view.findViewById(R.id.tv_open_value);
            tvAbuseValue = view.findViewById(R.id.tv_abuse_value);
            tvUnsubscribeValue = view.findViewById(R.id.tv_unsubscribe_value);
            tvHardBounceValue = view.findViewById(R.id.tv_hard_bounce_value);
            tvSoftBounceValue = view.findViewById(R.id.tv_soft_bounce_value);
            tvStatus = view.findViewById(R.id.tv_status);
        }
    }


    /**
     * Holder for the single row shown when there are no campaigns.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmptyList;

        public EmptyViewHolder(View view) {
            super(view);
            tvEmptyList = view.findViewById(R.id.tv_empty_list);
        }
    }

    /**
     * update items in the adapter
     * @param newItems new items
     */
    public void updateItems(List<EmailCampaign> newItems) {
        // Clearing first makes this a full replacement, which suits the first page and a refresh.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the existing campaigns; the loading row stays last because it
     * is counted after the items.
     */
    public void addItems(List<EmailCampaign> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * The position is an index into the campaigns; the empty row and the loading row have no item
     * here.
     */
    public EmailCampaign getItem(int position) {
        return items.get(position);
    }


    /**
     * set isLoading flag
     * @param loading loading
     */
    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    /**
     * return item view type depending on its position
     * @return item view type
     */
    @Override
    public int getItemViewType(int position) {
        // Worked case: with 3 campaigns the count is 4, so positions 0 to 2 are ITEM_TYPE and
        // position 3 is LOADING_ITEM_TYPE.
        if (items.size() == 0) {
            return EMPTY_ITEM_TYPE;
        } else if (position == 0) {
            return ITEM_TYPE;
        } else if (position == getItemCount() - 1) {
            return LOADING_ITEM_TYPE;
        } else {
            return ITEM_TYPE;
        }
    }
}
