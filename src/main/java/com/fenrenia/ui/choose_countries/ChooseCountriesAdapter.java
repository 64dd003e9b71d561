/*
 * Shows countries in a RecyclerView, each row with the country's name, its flag and a check mark,
 * and reports taps to a listener by adapter position. updateItems clears and refills the held list
 * in place. setSelected stores one string, and each bind compares it with both the country's value
 * and its code, so either form marks the row.
 */
package com.fenrenia.ui.choose_countries;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Country;

import java.util.List;

public class ChooseCountriesAdapter extends RecyclerView.Adapter<ChooseCountriesAdapter.ViewHolder> {
    private List<Country> items;
    private OnItemClickListener clickListener;
    private Context context;
    /**
     * Empty until setSelected is called, so normally no row shows a check before then.
     */
    private String selected = "";

    public ChooseCountriesAdapter(List<Country> items, Context context, OnItemClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvCountryName.setText(items.get(position).getValue());
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bound position,
                // because rows can move after binding. It may be NO_POSITION, which the listener
                // has to handle.
                clickListener.onItemClick(holder.getAdapterPosition());
            }
        });

        holder.ivCountryIcon.setImageDrawable(Util.getFlagIconForCountry(context, items.get(position).getCode()));

        // Either form matches, so a selection of "France" or of that country's code ticks the same
        // row. INVISIBLE rather than GONE keeps the check's space in the row layout.
        if (items.get(position).getValue().equals(selected) || items.get(position).getCode().equals(selected))
            holder.ivCheck.setVisibility(View.VISIBLE);
        else
            holder.ivCheck.setVisibility(View.INVISIBLE);
    }

    public void setSelected(String countryName) {
        this.selected = countryName;
        // Rebinds every row, since any row may gain or lose the check.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Country getItem(int position) {
        return items.get(position);
    }

    public void updateItems(List<Country> data) {
        // Changes the list given to the constructor in place. Clearing first means the new data
        // replaces the old rather than being appended.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView ivCountryIcon, ivCheck;
        TextView tvCountryName;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ivCountryIcon = view.findViewById(R.id.iv_country_icon);
            tvCountryName = view.findViewById(R.id.tv_country_name);
            ivCheck = view.findViewById(R.id.iv_check);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
