/*
 * Binds a list of inbound SMS rules to a RecyclerView and adds one extra row after the data: an
 * empty-list message when there are no rules, otherwise a loading row at the end. getItemCount and
 * getItemViewType agree on this layout, so data rows sit at adapter positions 0 to size-1 and map
 * straight onto list indices. Row taps and delete taps go to an OnItemClickListener by position,
 * and a delete also removes the row locally. The list given to the constructor is held and changed
 * in place by updateItems, addItems and delete.
 */
package com.fenrenia.ui.sms_inbound_rules.list;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.InboundRule;
import com.fenrenia.ui.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SmsInboundRulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Data rows use the default type from super.getItemViewType, so these constants must stay
     * distinct from it.
     */
    private static final int EMPTY_VIEW_TYPE = 2;
    private static final int LOADING_ITEM_TYPE = 3;
    private Context context;

    private List<InboundRule> items = new ArrayList<>();

    private OnItemClickListener listener;

    /**
     * Last value given to setLoading; it is read only when the trailing loading row is bound.
     */
    private boolean isLoading = false;

    public SmsInboundRulesAdapter(Context context, List<InboundRule> inboundRules,
            OnItemClickListener listener) {
        this.context = context;
        this.items = inboundRules;
        this.listener = listener;
    }

    /**
     * Inflates one of three layouts by view type; any type other than the empty and loading
     * constants gets a data-row holder, which onBindViewHolder relies on when it casts.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == EMPTY_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }

        if (viewType == LOADING_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sms_inbound_rule, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Placeholder rows return before the list is indexed; the loading row's position equals
        // items.size() and would be past the end of the list.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tvEmptyList.setText(R.string.no_rules_yet);
            return;
        }

        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).setLoading(isLoading);
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvRuleName.setText(items.get(position).getRuleName());
        viewHolder.tvDedicatedNumber.setText(items.get(position).getDedicatedNumber());
        viewHolder.tvAction.setText(items.get(position).getActionDisplay());
        viewHolder.tvActionAddress.setText(items.get(position).getActionAddress());
        viewHolder.tvSearchTerm.setText(items.get(position).getMessageSearchTerm());

        // Only a value of exactly 1 counts as enabled; any other value shows as disabled in the
        // delete colour.
        if (items.get(position).getEnabled() == 1) {
            viewHolder.tvEnabled.setText(context.getString(R.string.enabled));
            viewHolder.tvEnabled.setTextColor(
                    ResourcesCompat.getColor(context.getResources(), R.color.clearGreenLightColor, null));
        } else {
            viewHolder.tvEnabled.setText(R.string.disabled);
            viewHolder.tvEnabled.setTextColor(
                    ResourcesCompat.getColor(context.getResources(), R.color.delete_btn_color, null));
        }

        // Listeners are set again on each bind and read the position at click time, since a
        // recycled or shifted holder may no longer sit at the position it was bound for.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onItemClick(viewHolder.getAdapterPosition());
            }
        });

        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A holder that has left the adapter reports NO_POSITION, which would index the
                // list with -1.
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The listener runs before the removal so it can still look up the rule at this
                // position; the removal then shifts later rows up by one, animated through
                // notifyItemRemoved.
                listener.onItemDelete(viewHolder.getAdapterPosition());

                items.remove(holder.getAdapterPosition());
                notifyItemRemoved(holder.getAdapterPosition());
            }
        });
    }

    /**
     * One extra slot: the empty row when there are no rules, otherwise the loading row after the
     * last rule. With 3 rules the count is 4 and position 3 is the loading row.
     */
    @Override
    public int getItemCount() {
        if (items.size() == 0) {
            return 1;
        }

        return items.size() + 1;
    }

    /**
     * Replaces the contents with a fresh first page; the adapter's list is emptied and refilled
     * rather than swapped.
     */
    public void updateItems(List<InboundRule> inboundRules) {
        items.clear();
        items.addAll(inboundRules);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page; the loading row stays last because its position follows from the new
     * size.
     */
    public void addItems(List<InboundRule> inboundRules) {
        items.addAll(inboundRules);
        notifyDataSetChanged();
    }

    /**
     * Only positions below items.size() are valid here; the loading row's position would index
     * past the end of the list.
     */
    public InboundRule getItem(int position) {
        return items.get(position);
    }

    /**
     * Only stores the flag; nothing is notified here, so the loading row shows the new state when
     * it is next bound.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Returns EMPTY_VIEW_TYPE for the only row of an empty list, LOADING_ITEM_TYPE for the last
     * position otherwise, and the default type for every data row.
     */
    @Override
    public int getItemViewType(int position) {

        if (items.size() == 0) {
            return EMPTY_VIEW_TYPE;
        }

        if (position == 0) {
            return super.getItemViewType(position);
        } else if (position == getItemCount() - 1) {
            return LOADING_ITEM_TYPE;
        }

        return super.getItemViewType(position);
    }

    /**
     * Holder for the single row shown when there are no rules.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmptyList;

        public EmptyViewHolder(View itemView) {
            super(itemView);

            tvEmptyList = itemView.findViewById(R.id.tv_empty_list);
        }
    }

    /**
     * Holder for one rule row; root takes the row tap and tvDelete the delete tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout root;
        TextView tvDelete, tvRuleName, tvDedicatedNumber, tvAction, tvActionAddress, tvSearchTerm,
                tvEnabled;

        public ViewHolder(View itemView) {
            super(itemView);

            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvRuleName = itemView.findViewById(R.id.tv_rule_name);
            tvDedicatedNumber = itemView.findViewById(R.id.tv_dedicated_number);
            tvAction = itemView.findViewById(R.id.tv_action);
            tvActionAddress = itemView.findViewById(R.id.tv_action_address);
            tvSearchTerm = itemView.findViewById(R.id.tv_search_term);
            tvEnabled = itemView.findViewById(R.id.tv_enabled);
            root = itemView.findViewById(R.id.root);
        }
    }

    /**
     * Both callbacks receive adapter positions, which for data rows equal indices into the
     * adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemDelete(int position);
    }

}
