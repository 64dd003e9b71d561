/*
 * Shows a list of timezone strings with a check mark beside the selected one. Tapping a row stores
 * its text as the selection and redraws every row, so at most one mark shows. The selection is
 * matched by string equality, not by position.
 */
package com.fenrenia.ui.settings.select_timezone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenia.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTimezonesAdapter extends RecyclerView.Adapter<SelectTimezonesAdapter.ViewHolder> {

  private List<String> items = new ArrayList<>();
  private Context context;
  /**
   * Starts empty and holds the text of the chosen row. If it names a string not in items, no row
   * is marked.
   */
  private String selected = "";

  public SelectTimezonesAdapter(Context context, List<String> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(R.layout.item_timezones_list, parent, false);

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.tvValue.setText(items.get(position));
    holder.view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The holder's position is read at click time, since the position captured at bind time
        // can be stale after the list changes.
        selected = items.get(holder.getAdapterPosition());
        notifyDataSetChanged();
      }
    });

    if (items.get(position).equals(selected)) {
      holder.ivCheck.setVisibility(View.VISIBLE);
    } else {
      holder.ivCheck.setVisibility(View.GONE);
    }
  }

  public void updateItems(List<String> items) {
    // Copies into the adapter's own list, so later changes to the caller's list do not alter what
    // is shown.
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    TextView tvValue;
    ImageView ivCheck;
    View view;

    public ViewHolder(View itemView) {
      super(itemView);

      this.ivCheck = itemView.findViewById(R.id.iv_check);
      this.tvValue = itemView.findViewById(R.id.tv_value);
      this.view = itemView;
    }
  }

  /**
   * Does not redraw rows; the mark moves at the next refresh.
   */
  public void setSelected(String selected) {
    this.selected = selected;
  }

  public String getSelected() {
    return selected;
  }
}
