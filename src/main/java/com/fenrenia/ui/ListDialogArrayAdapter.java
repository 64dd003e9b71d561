/*
 * ArrayAdapter that renders each String of a list as a dialog_list_item row, reusing recycled rows
 * and keeping each row's TextView in a holder.
 */
package com.fenrenia.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrenia.R;

import java.util.ArrayList;
import java.util.List;

public class ListDialogArrayAdapter extends ArrayAdapter<String>{

    /**
     * The constructor replaces this empty ArrayList with its own list, which is the same list
     * handed to ArrayAdapter, so getView reads the items the adapter was built with.
     */
    private List<String> items = new ArrayList<>();
    private Context context;

    public ListDialogArrayAdapter(@NonNull Context context, List<String> items) {
        super(context, R.layout.dialog_list_item, items);
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView;
        // Only a new row is inflated and given a holder. A recycled convertView already carries
        // its ViewHolder in its tag, which skips findViewById.
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.dialog_list_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.textView = rowView.findViewById(R.id.tv_title);
            rowView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) rowView.getTag();
        // position must lie within items; for a list of three, the valid positions are 0 to 2.
        String option = items.get(position);
        holder.textView.setText(option);

        return rowView;
    }

    static class ViewHolder {
        private TextView textView;
    }

}
