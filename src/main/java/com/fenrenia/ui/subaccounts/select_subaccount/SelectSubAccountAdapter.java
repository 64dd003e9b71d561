/*
 * Adapts sub-accounts to a single-choice RecyclerView list with an "All" row at the top and a
 * loading row at the bottom. Position 0 is the header, positions 1 to n map to items 0 to n-1, and
 * position n+1 is the loading row, so getItemCount is always items.size() + 2. The selection lives
 * in isAllSelected and selectedId. The click handlers set in onBindViewHolder change these fields
 * and redraw, and getSelected reads them back for the caller.
 */
package com.fenrenia.ui.subaccounts.select_subaccount;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.SubAccount;
import com.fenrenia.ui.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectSubAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both custom types differ from the 0 that the base getItemViewType returns for ordinary rows.
     */
    private static final int HEADER_VIEW_TYPE = 12;
    private static final int LOADING_ITEM_TYPE = 14;

    private Context context;
    private List<SubAccount> items = new ArrayList<>();
    /**
     * Id of the checked row. It is ignored while isAllSelected is true and is set to null when the
     * All row is clicked.
     */
    private String selectedId = "";
    private boolean isAllSelected = false;
    private boolean isLoading = false;

    public SelectSubAccountAdapter(Context context, List<SubAccount> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == HEADER_VIEW_TYPE) {
            // The header reuses the item row layout and only shows a different label.
            View view = LayoutInflater.from(context).inflate(R.layout.item_subaccount, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_subaccount, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The loading row reads isLoading at bind time, so setLoading takes effect on the next
            // rebind.
            loadingViewHolder.setLoading(isLoading);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.tvSubaccountName.setText(R.string.all);
            if (isAllSelected) {
                headerViewHolder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.ivCheck.setVisibility(View.GONE);
            }
            headerViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAllSelected = true;
                    notifyDataSetChanged();
                    selectedId = null;
                }
            });
        } else {
            // position 0 is the "All" header, so items are shifted by one
            final SubAccount subaccount = getItem(position - 1);
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.tvSubaccountName.setText(subaccount.getApiUsername());
            // A row is checked only when All is not chosen and the row's id equals selectedId.
            if (!isAllSelected && selectedId != null && selectedId.equals(subaccount.getSubaccountId())) {
                viewHolder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivCheck.setVisibility(View.GONE);
            }
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAllSelected = false;
                    // Picking a row clears the All choice, so after the redraw only this row shows
                    // the check.
                    selectedId = subaccount.getSubaccountId();
                    notifyDataSetChanged();
                }
            });
        }
    }

    public SubAccount getItem(int position) {
        return items.get(position);
    }

    /**
     * Copies the entries into the adapter's own list, so later adds or removals on the passed list
     * do not change what is shown.
     */
    public void updateItems(List<SubAccount> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Nullable
    public SubAccount getSelected() {
        // Returns null when All is chosen. Otherwise it returns the first loaded item whose id
        // equals selectedId, or null if none matches.
        if (isAllSelected) {
            return null;
        }
        for (SubAccount subAccount : items) {
            if (selectedId.equals(subAccount.getSubaccountId())) {
                return subAccount;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW_TYPE;
        } else {
            // With 3 items the count is 5: position 4 is the loading row and positions 1 to 3 show
            // items 0 to 2.
            if (position != 0 && position == getItemCount() - 1) {
                return LOADING_ITEM_TYPE;
            } else {
                return super.getItemViewType(position);
            }
        }
    }

    // header row + items + loading row
    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void addItems(List<SubAccount> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * A null id selects the All row. Only a non-null id triggers notifyDataSetChanged here.
     */
    public void setSelected(@Nullable String subaccountId) {
        if (subaccountId == null) {
            isAllSelected = true;
        } else {
            selectedId = subaccountId;
            isAllSelected = false;
            notifyDataSetChanged();
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubaccountName;
        ImageView ivCheck;
        View view;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvSubaccountName = itemView.findViewById(R.id.tv_subaccount_name);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubaccountName;
        ImageView ivCheck;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvSubaccountName = itemView.findViewById(R.id.tv_subaccount_name);
        }
    }
}
