/*
 * Adapts campaign history records to a RecyclerView with three row kinds: one placeholder row when
 * the list is empty, one row per record, and a loading footer after the records. The list passed
 * in is kept and changed in place by updateItems and addItems, each of which redraws every row.
 * Record rows show counts and a status coloured by getStatusColor, and their report button passes
 * the holder's current position to OnItemClickListener. The flag set through setLoading reaches
 * the footer the next time the footer is bound.
 */
package com.fenrenia.ui.email_campaigns.email_campaign_details;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.EmailCampaignHistory;
import com.fenrenia.ui.LoadingViewHolder;

import java.util.List;

class EmailCampaignHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Same list instance the caller passed in; updateItems and addItems modify it, so the caller's
     * list changes too.
     */
    private List<EmailCampaignHistory> items;
    private OnItemClickListener onItemClickListener;
    /**
     * Read only when the footer is bound; setLoading alone does not rebind it.
     */
    private boolean isLoading;

    /**
     * Distinct view-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int EMPTY_ITEM_TYPE = 111;
    private static final int ITEM_TYPE = 222;
    private static final int LOADING_ITEM_TYPE = 333;

    /**
     * Lowercase status names, compared with status.toLowerCase() in getStatusColor.
     */
    private static final String DELIVERED = "delivered";
    private static final String PROCESSED = "processed";
    private static final String DROPPED = "dropped";
    private static final String DEFFERED = "deffered";

    public EmailCampaignHistoryAdapter(Context context, List<EmailCampaignHistory> items, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == EMPTY_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == LOADING_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_email_campaign_history, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only record rows read from items; the footer sits at position items.size(), which would
        // be out of range for items.get.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).tvToValue.setText(items.get(position).getToName());
            ((ViewHolder) holder).tvStatusValue.setText(items.get(position).getStatus());
            ((ViewHolder) holder).tvOpenValue.setText(items.get(position).getOpenCount());
            ((ViewHolder) holder).tvClickValue.setText(items.get(position).getClickCount());
            ((ViewHolder) holder).tvHardBounceValue.setText(items.get(position).getHardBounceCount());
            ((ViewHolder) holder).tvSoftBounceValue.setText(items.get(position).getSoftBounceCount());
            ((ViewHolder) holder).tvMessageValue.setText(items.get(position).getMessageId());
            ((ViewHolder) holder).tvStatusValue.setTextColor(getStatusColor(items.get(position).getStatus()));
            ((ViewHolder) holder).btnReportIssue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after the list changes; NO_POSITION, seen while the row is
                    // gone or the data is being redrawn, drops the click.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onItemClickListener.onReportClick(adapterPosition);
                    }
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).setLoading(isLoading);
        } else {
            ((EmptyViewHolder) holder).tvEmptyList.setText(R.string.no_items);
        }
    }

    @Override
    public int getItemCount() {
        // There is always one extra row: the empty placeholder, or the loading footer after the
        // records; three records give a count of 4.
        if (items.size() == 0) {
            return 1;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 records, positions 0 to 2 are ITEM_TYPE and position 3, the last, is
        // LOADING_ITEM_TYPE; with no records, position 0 is the empty row.
        if (items.size() == 0) {
            return EMPTY_ITEM_TYPE;
        } else {
            if (position == 0) {
                return ITEM_TYPE;
            } else if (position == getItemCount() - 1) {
                return LOADING_ITEM_TYPE;
            } else {
                return ITEM_TYPE;
            }
        }
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Replaces the contents rather than the list reference, so the list object stays shared with
     * the caller.
     */
    public void updateItems(List<EmailCampaignHistory> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<EmailCampaignHistory> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    /**
     * Valid only for record positions 0 to items.size() - 1; neither the footer nor the empty row
     * has an item.
     */
    public EmailCampaignHistory getItem(int position) {
        return items.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvToValue, tvStatusValue, tvOpenValue, tvClickValue, tvHardBounceValue, tvSoftBounceValue, tvMessageValue;
        AppCompatButton btnReportIssue;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            tvToValue = itemView.findViewById(R.id.tv_to_value);
            tvStatusValue = itemView.findViewById(R.id.tv_status_value);
            tvOpenValue = itemView.findViewById(R.id.tv_open_value);
            tvClickValue = itemView.findViewById(R.id.tv_click_value);
            tvHardBounceValue = itemView.findViewById(R.id.tv_hard_bounce_value);
            tvSoftBounceValue = itemView.findViewById(R.id.tv_soft_bounce_value);
            tvMessageValue = itemView.findViewById(R.id.tv_message_value);
            btnReportIssue = itemView.findViewById(R.id.btn_report_issue);
            view = itemView;
        }

    }


    public interface OnItemClickListener {
        void onReportClick(int position);
    }

    /**
     * Shown alone when the list is empty; its text is set to no_items when bound.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmptyList;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tvEmptyList = itemView.findViewById(R.id.tv_empty_list);
        }
    }


    private int getStatusColor(String status) {
        // toLowerCase makes the match ignore case, so "Delivered" gets delivered_color; any status
        // not listed falls back to black.
        switch (status.toLowerCase()) {
            case DELIVERED:
                return ResourcesCompat.getColor(context.getResources(), R.color.delivered_color, null);
            case PROCESSED:
                return ResourcesCompat.getColor(context.getResources(), R.color.processed_color, null);
            case DROPPED:
                return ResourcesCompat.getColor(context.getResources(), R.color.dropped_color, null);
            case DEFFERED:
                return ResourcesCompat.getColor(context.getResources(), R.color.deffered_color, null);
            default:
                return Color.BLACK;
        }
    }


}
