/*
 * Drives a RecyclerView of delivery report rules that always shows one extra row. That row is an
 * empty-list placeholder when there are no rules, and otherwise a loading row after the last rule.
 * getItemCount and getItemViewType agree on that extra row, onCreateViewHolder inflates a layout
 * for each view type, and onBindViewHolder fills the matching holder. Row and delete taps reach
 * the OnItemClickListener by adapter position, and a delete also drops the row locally. The list
 * given to the constructor is the one that updateItems, addItems and deletes later change in
 * place.
 */
package com.fenrenia.ui.delivery_report_rules.list;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.DeliveryReportRule;
import com.fenrenia.ui.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DeliveryReportRulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any code
     * other than the empty and loading ones inflates a rule row.
     */
    private static final int ITEM_TYPE = 1;
    private static final int LOADING_ITEM_TYPE = 2;
    private static final int EMPTY_ITEM_TYPE = 3;

    private Context context;
    private List<DeliveryReportRule> items = new ArrayList<>();
    /**
     * Read only when the loading row is bound; setLoading does not notify the adapter, so a change
     * appears the next time that row is bound.
     */
    private boolean isLoading = false;
    private OnItemClickListener listener;

    public DeliveryReportRulesAdapter(Context context, List<DeliveryReportRule> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemDelete(int adapterPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_list, parent, false);
            return new DeliveryReportRulesAdapter.EmptyViewHolder(view);
        } else if (viewType == LOADING_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_delivery_report_rules, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeliveryReportRulesAdapter.EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.tvEmptyList.setText(R.string.no_rules_yet);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
            loadingHolder.setLoading(isLoading);
        } else {
            ViewHolder itemHolder = (ViewHolder) holder;

            // Positions map straight to list indexes because the extra row always comes after the
            // last rule.
            itemHolder.tvRuleName.setText(items.get(position).getRuleName());
            itemHolder.tvAction.setText(items.get(position).getAction());
            itemHolder.tvActionAddress.setText(items.get(position).getActionAddress());
            itemHolder.tvMatchType.setText(items.get(position).getMatchTypeDisplay());
            itemHolder.tvEnabled.setText(items.get(position).getStatus());

            // Status text is green for enabled rules and uses the delete colour otherwise.
            if (items.get(position).isEnabled()) {
                itemHolder.tvEnabled.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.clearGreenLightColor, null));
            } else {
                itemHolder.tvEnabled.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.delete_btn_color, null));
            }

            itemHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of using the bound position,
                    // because rows above may have been removed since binding. NO_POSITION means
                    // the holder is no longer tied to a row.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener runs before the removal because the fragment looks the rule up
                    // with getItem at this same position; in the other order it would get the next
                    // rule or go out of range.
                    listener.onItemDelete(adapterPosition);
                    items.remove(adapterPosition);
                    // notifyItemRemoved updates just this row instead of redrawing the whole list.
                    notifyItemRemoved(adapterPosition);
                }
            });

            itemHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            });

        }
    }

    // One extra row: the empty placeholder or the trailing loading row
    @Override
    public int getItemCount() {
        return items.size() == 0 ? 1 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three rules the count is 4, positions 0 to 2 are rules and position 3 is
        // the loading row; with no rules, position 0 is the placeholder.
        if (items.size() == 0) {
            return EMPTY_ITEM_TYPE;
        } else if (position != 0 && position == getItemCount() - 1) {
            return LOADING_ITEM_TYPE;
        }
        return ITEM_TYPE;
    }

    /**
     * Replaces the held list's contents in place and redraws everything; a full reload uses this.
     */
    public void updateItems(List<DeliveryReportRule> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends a fetched page after the existing rules, and the loading row moves to the new end.
     */
    public void addItems(List<DeliveryReportRule> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public DeliveryReportRule getItem(int position) {
        return items.get(position);
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmptyList;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tvEmptyList = itemView.findViewById(R.id.tv_empty_list);
        }
    }

    /**
     * Holds the views of one rule row, looked up once when the row is created so binding needs no
     * further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout root;

        TextView tvRuleName;
        TextView tvAction;
        TextView tvActionAddress;
        TextView tvMatchType;
        TextView tvEnabled;
        TextView tvDelete;

        public ViewHolder(View view) {
            super(view);

            root = view.findViewById(R.id.root);
            tvRuleName = view.findViewById(R.id.tv_rule_name);
            tvAction = view.findViewById(R.id.tv_action);
            tvActionAddress = view.findViewById(R.id.tv_action_address);
            tvMatchType = view.findViewById(R.id.tv_match_type);
            tvEnabled = view.findViewById(R.id.tv_enabled);
            tvDelete = view.findViewById(R.id.tv_delete);

        }
    }


}
