/*
 * Shows templates in a RecyclerView with one extra row at the end for a loading indicator, or a
 * single placeholder row when the list is empty. getItemCount and getItemViewType decide which
 * kind of row sits at each position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Row taps and delete taps go to the OnItemClickListener with the row's
 * current adapter position, and a delete also removes the row here. Owners change what is shown
 * through updateItems, addItems and setLoading.
 */
package com.fenrenia.ui.templates.templates_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.Template;
import com.fenrenia.ui.LoadingViewHolder;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class ListTemplatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row-kind codes returned by getItemViewType and matched in onCreateViewHolder; they only need
     * to differ from each other.
     */
    private static final int EMPTY_ITEM_TYPE = 111;
    private static final int ITEM_TYPE = 222;
    private static final int LOADING_ITEM_TYPE = 3;

    private Context context;
    private List<Template> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean isSelectMode;

    private boolean isLoading = false;

    /**
     * Both callbacks get the adapter position at tap time, which the owner can pass to getItem to
     * look up the template.
     */
    public interface OnItemClickListener {
        void onClick(int adapterPosition);

        void onDeleteClick(int adapterPosition);
    }

    public ListTemplatesAdapter(Context context, List<Template> list, OnItemClickListener onItemClickListener, boolean isSelectMode) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        this.isSelectMode = isSelectMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == EMPTY_ITEM_TYPE){
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }else if(viewType == LOADING_ITEM_TYPE){
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_template, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder's class, chosen in onCreateViewHolder from the view type, decides what to
        // bind; list.get(position) is only reached for item rows, whose positions are all below
        // list.size().
        if(holder instanceof EmptyViewHolder){
            ((EmptyViewHolder) holder).tvEmptyList.setText(R.string.no_templates);

        } else if(holder instanceof LoadingViewHolder){
           ((LoadingViewHolder) holder).setLoading(isLoading);

        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvTemplateName.setText(list.get(position).getTemplateName());
            viewHolder.tvTemplateValue.setText(list.get(position).getBody());

            // Listeners read holder.getAdapterPosition() when tapped instead of capturing
            // position, so they still point at the right template after earlier rows are removed.
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(holder.getAdapterPosition());
                }
            });

            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or the data is being reset, and
                    // indexing the list with it would fail.
                    if(holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The listener runs before the row is removed, so getItem at this position
                    // still returns the template being deleted.
                    onItemClickListener.onDeleteClick(holder.getAdapterPosition());
                    list.remove(holder.getAdapterPosition());
                    notifyItemRemoved(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives one row, the placeholder; otherwise one extra row follows for
        // loading, e.g. 4 templates give 5 rows with the loading row at position 4.
        if(list.size() == 0)
            return 1;

        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // With templates present, only the last position (getItemCount() - 1, which equals
        // list.size()) is the loading row and every other position is an item.
        if(list.size() == 0){
            return EMPTY_ITEM_TYPE;
        }

        if(position == 0){

        }else if(position == getItemCount() - 1){
            return LOADING_ITEM_TYPE;
        }

        return ITEM_TYPE;
    }

    public void updateItems(List<Template> list) {
        // Copies into the adapter's own list instead of keeping the caller's reference, so later
        // changes to the caller's list do not alter the rows.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<Template> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public Template getItem(int position) {
        return list.get(position);
    }

    /**
     * Only stores the flag; the loading row picks it up the next time it is bound, e.g. after
     * addItems calls notifyDataSetChanged.
     */
    public void setLoading(boolean isLoading) {
         this.isLoading = isLoading;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvTemplateName;
        TextView tvTemplateValue;
        TextView tvDelete;

        LinearLayout root;
        SwipeLayout swipeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            tvTemplateName = view.findViewById(R.id.tv_template_name);
            tvTemplateValue = view.findViewById(R.id.tv_template_value);
            tvDelete = view.findViewById(R.id.tv_delete);
            root = view.findViewById(R.id.root);
            swipeLayout = view.findViewById(R.id.swipeLayout);

            // isSelectMode is read from the outer adapter when the holder is built; in select mode
            // rows cannot be swiped.
            if(isSelectMode){
                swipeLayout.setSwipeEnabled(false);
            }else {
                swipeLayout.setSwipeEnabled(true);
            }
        }


    }

    /**
     * Holder for the single placeholder row shown when there are no templates.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmptyList;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tvEmptyList = itemView.findViewById(R.id.tv_empty_list);
        }
    }


}
