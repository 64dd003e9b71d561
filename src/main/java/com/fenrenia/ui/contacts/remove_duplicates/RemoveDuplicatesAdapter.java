/*
 * Shows a list of label strings as checkable rows and records which labels the user has ticked.
 * The selection is kept as a separate list of label strings, not by position, so onBindViewHolder
 * rebuilds each recycled row's checkbox from it. Both the row and its checkbox edit the selection
 * through click listeners. Callers read the result through getSelectedItems.
 */
package com.fenrenia.ui.contacts.remove_duplicates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrenia.R;

import java.util.ArrayList;
import java.util.List;

public class RemoveDuplicatesAdapter extends RecyclerView.Adapter<RemoveDuplicatesAdapter.ViewHolder> {

    private static final String TAG = "RemoveDuplicatesAdapter";

    private List<String> items = new ArrayList<String>();
    /**
     * Ticked labels are matched by equals, so two rows with the same text share one checked state.
     * Labels appear in the order they were ticked.
     */
    private List<String> selectedItems = new ArrayList<String>();
    private Context context;




    public RemoveDuplicatesAdapter( Context context, List<String> items) {

        this.items = items;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_remove_duplicates,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textView.setText(items.get(position));
        // Both branches set the checkbox because a recycled holder keeps the previous row's check
        // state.
        if (selectedItems.contains(items.get(position))){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: ");
                // The holder's current adapter position is read at click time instead of the
                // captured position, which can be stale after the list changes.
                if (selectedItems.contains(items.get(holder.getAdapterPosition()))){
                    selectedItems.remove(items.get(holder.getAdapterPosition()));
                    // Calling setChecked from code does not fire the checkbox's OnClickListener,
                    // so this toggle is not counted twice.
                    holder.checkBox.setChecked(false);

                }else {
                    selectedItems.add(items.get(holder.getAdapterPosition()));
                    holder.checkBox.setChecked(true);

                }

            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already flipped itself, so isChecked
                // gives the new state: true means it was just ticked.
                if (holder.checkBox.isChecked()){
                    selectedItems.add(items.get(holder.getAdapterPosition() ));
                    Log.d(TAG, holder.checkBox.isChecked() + " add");
                }else{
                    selectedItems.remove(items.get(holder.getAdapterPosition()));
                    Log.d(TAG, holder.checkBox.isChecked() + " remove");
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the backing list itself, so later ticks show up in any reference a caller keeps.
     */
    public List<String> getSelectedItems() {
        return selectedItems;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        CheckBox checkBox;
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            checkBox = view.findViewById(R.id.checkBox);
            textView = view.findViewById(R.id.textView);
        }
    }

}
