/*
 * Shows top-up packages as grid cards, one per Package, with the quantity and approximate unit
 * price of whichever service the current type key selects, plus the package price. The fragment
 * feeds it: updateItems swaps the rows, while setType and setCurrency change how the next bind
 * formats them. setHasCreditCard shows or hides every purchase button at once. A tap on a visible
 * purchase button goes back through OnItemClickListener with the row's current adapter position,
 * which the listener turns into a package through getItem.
 */
package com.fenrenia.ui.top_up_account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Package;

import java.util.ArrayList;
import java.util.List;

public class PackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the list object given to the constructor; updateItems clears and refills this same
     * object instead of replacing it.
     */
    private List<Package> list = new ArrayList<>();
    private Context context;
    /**
     * Selects which Package quantity and price onBindViewHolder reads. It is matched
     * case-sensitively against the keys in that switch, so this starting value takes the default
     * branch until setType is called.
     */
    private String type = "SMS";
    private String currency = "$";
    private OnItemClickListener onItemClickListener;
    /**
     * Read both when a row is bound and again inside the click listener, so the value at tap time
     * decides whether a tap does anything.
     */
    private boolean hasCreditCard = false;

    public PackagesAdapter(Context context, List<Package> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_package, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof ViewHolder)) {
            return;
        }

        final ViewHolder holder = (ViewHolder) viewHolder;
        String quantity = "", price = "";
        double approxPrice = 0;
        // Each case pairs one service's quantity with a unit word and its price. For example, with
        // type "fax_package_type" and a fax quantity of 10 the card reads "10 Fax". An unknown key
        // leaves quantity empty and the approximate price at 0.
        switch (type) {
            case "sms":
                quantity = list.get(position).getSmsQuantity() + " SMS";
                approxPrice = list.get(position).getSmsPrice();
                break;

            case "voice_landline_package_type":
                quantity = list.get(position).getVoiceLandlineQuantity() + " Calls";
                approxPrice = list.get(position).getVoiceLandlinePrice();
                break;

            case "voice_mobile_package_type":
                quantity = list.get(position).getVoiceMobileQuantity() + " Calls";
                approxPrice = list.get(position).getVoiceMobilePrice();
                break;

            case "fax_package_type":
                quantity = list.get(position).getFaxQuantity() + " Fax";
                approxPrice = list.get(position).getFaxPrice();
                break;

            case "email_package_type":
                quantity = list.get(position).getEmailQuantity() + " Emails";
                approxPrice = list.get(position).getEmailPrice();
                break;

            case "post_letter_black":
                quantity = list.get(position).getPostLetterBlackQuantity() + " Letters";
                approxPrice = list.get(position).getPostLetterBlackPrice();
                break;

            case "post_letter_colour":
                quantity = list.get(position).getPostLetterColourQuantity() + " Letters";
                approxPrice = list.get(position).getPostLetterColourPrice();
                break;

            default:
                break;
        }

        // getPackagePrice must hold numeric text, because Double.parseDouble throws on null or
        // non-numeric strings and nothing here catches it.
        price = Util.toCurrency(Double.parseDouble(list.get(position).getPackagePrice()), currency, 0, 0);
        holder.tvQuantity.setText(quantity);
        holder.tvApproxPrice.setText(Util.toCurrency(approxPrice, currency, 2, 4));
        holder.tvPrice.setText(price);

        // INVISIBLE rather than GONE keeps the button's space, so cards keep the same layout
        // whether or not purchase is offered.
        holder.tvPurchase.setVisibility(hasCreditCard ? View.VISIBLE : View.INVISIBLE);
        holder.tvPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasCreditCard) {
                    // getAdapterPosition is read at tap time because the bound position can be
                    // stale after the list changes; it is -1 (NO_POSITION) once the row has left
                    // the adapter.
                    onItemClickListener.onPurchaseClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Copies the given elements into the adapter's own list, then redraws every row.
     */
    public void updateItems(List<Package> list) {
        this.list.clear();
        this.list.addAll(list);

        notifyDataSetChanged();
    }

    public Package getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only stores the key; rows already on screen keep their old text until a rebind, which
     * TopUpAccountFragment.setPackageType triggers right after calling this.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Also takes effect only on the next bind.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Unlike the two setters above, this rebinds all rows itself, so every purchase button updates
     * at once.
     */
    public void setHasCreditCard(boolean hasCreditCard) {
        this.hasCreditCard = hasCreditCard;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onPurchaseClick(int position);
    }

    /**
     * Caches the four text views of one card so binding does not search the layout each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvQuantity;
        TextView tvApproxPrice;
        TextView tvPrice;
        TextView tvPurchase;

        public ViewHolder(View itemView) {
            super(itemView);

            tvQuantity = itemView.findViewById(R.id.tv_quantity);
            tvApproxPrice = itemView.findViewById(R.id.tv_approx_price);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPurchase = itemView.findViewById(R.id.tv_purchase);
        }
    }

}
