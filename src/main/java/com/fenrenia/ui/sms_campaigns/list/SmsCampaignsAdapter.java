/*
 * Binds SMS campaigns to a RecyclerView and always adds one extra row: an empty-list message when
 * there are no campaigns, otherwise a loading footer after the last campaign. Each campaign row
 * shows its name, recipient count, status with a date, and a status badge tinted from a
 * status-to-colour map. Clicks are reported to the listener by adapter position. The loading flag
 * set from outside appears only when the footer is next bound.
 */
package com.fenrenia.ui.sms_campaigns.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.SmsCampaign;
import com.fenrenia.ui.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SmsCampaignsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private OnItemClickListener onItemClickListener;
	/**
	 * The constructor replaces this with the list it is given, and updateItems and addItems then
	 * change that same list in place.
	 */
	private List<SmsCampaign> items = new ArrayList<>();

	/**
	 * These are view type ids and only their distinctness matters.
	 */
	private static final int ITEM_TYPE = 222;
	private static final int EMPTY_ITEM_TYPE = 111;
	private static final int LOADING_ITEM_TYPE = 333;

	private static final String UNKNOWN = "Unknown";
	private static final String SENT = "sent";
	private static final String COMPLETED = "completed";
	private static final String SCHEDULED = "scheduled";
	private static final String WAITAPPROVAL = "waitapproval";
	private static final String RECEIVED = "received";
	private static final String QUEUED = "queued";
	private static final String CANCELLED = "cancelled";
	private static final String FAILED = "failed";

	private boolean isLoading = false;

	public SmsCampaignsAdapter(Context context, List<SmsCampaign> items, OnItemClickListener onItemClickListener) {
		this.context = context;
		this.items = items;
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if(viewType == EMPTY_ITEM_TYPE) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_empty_list, parent, false);
			return new EmptyViewHolder(view);
		} else if(viewType == LOADING_ITEM_TYPE) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
			return new LoadingViewHolder(view);
		} else {
			View view = LayoutInflater.from(context).inflate(R.layout.item_sms_campaigns, parent, false);
			return new ViewHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		if(holder instanceof EmptyViewHolder) {
			EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
			emptyViewHolder.tvEmptyList.setText(R.string.no_sms_campaigns);
		} else if(holder instanceof LoadingViewHolder){
			LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
			loadingViewHolder.setLoading(isLoading);

		} else {
			ViewHolder viewHolder = (ViewHolder) holder;
			viewHolder.tvName.setText(items.get(position).getName());
			viewHolder.tvRecipientCount.setText(String.valueOf(items.get(position).getTotalCount()));
			// The schedule holds seconds as a numeric string and is multiplied by 1000 into
			// milliseconds before formatting, so "90" becomes "90000". A non-numeric string makes
			// Long.parseLong throw NumberFormatException.
			String date = Util.formatDate(String.valueOf(Long.parseLong(items.get(position).getSchedule()) * 1000));
			viewHolder.tvDate.setText(items.get(position).getStatus() + " " + date);
			String status = items.get(position).getStatus();
			int color = getColorForStatus(status);
			// SRC_ATOP tints the badge's existing background drawable and keeps its shape.
			viewHolder.tvStatus.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			viewHolder.tvStatus.setText(status);
			viewHolder.view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is read at click time, not captured at bind, so it follows
					// later inserts or moves. It can be RecyclerView.NO_POSITION, which the
					// listener has to check.
					onItemClickListener.onClick(holder.getAdapterPosition());
				}
			});
		}
	}

	/**
	 * Matching ignores case, so "Sent" and "SENT" get the same colour. Queued reuses the completed
	 * colour, cancelled is plain red, and any other status falls to the unknown colour.
	 */
	private int getColorForStatus(String status) {
		switch (status.toLowerCase()) {
			case SENT:
				return ResourcesCompat.getColor(context.getResources(), R.color.sent_status_color, null);
			case COMPLETED:
				return ResourcesCompat.getColor(context.getResources(), R.color.completed_status_color, null);
			case SCHEDULED:
				return ResourcesCompat.getColor(context.getResources(), R.color.scheduled_status_color, null);
			case WAITAPPROVAL:
				return ResourcesCompat.getColor(context.getResources(), R.color.wait_approval_status_color, null);
			case RECEIVED:
				return ResourcesCompat.getColor(context.getResources(), R.color.received_status_color, null);
			case QUEUED:
				return ResourcesCompat.getColor(context.getResources(), R.color.completed_status_color, null);
			case CANCELLED:
				return Color.RED;
			case FAILED:
				return ResourcesCompat.getColor(context.getResources(), R.color.failed_status_color, null);
			default:
				return ResourcesCompat.getColor(context.getResources(), R.color.unknown_status_color, null);
		}
	}

	@Override
	public int getItemCount() {
		// With no items, the single row is the empty placeholder. Otherwise there is one row more
		// than the items to hold the footer, so 5 campaigns give 6 rows.
		if (items.size() == 0)
			return 1;

		return items.size() + 1;
	}

	/**
	 * Copies the given campaigns into the adapter's own list instead of keeping a reference to the
	 * caller's list.
	 */
	public void updateItems(List<SmsCampaign> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void addItems(List<SmsCampaign> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public SmsCampaign getItem(int position) {
		return items.get(position);
	}

	/**
	 * Nothing is notified here; the footer reads this flag in onBindViewHolder.
	 */
	public void setLoading(boolean loading) {
		isLoading = loading;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: 3 items give 4 rows, where positions 0 to 2 are campaigns and position 3 is the
		// loading footer.
		if(items.size() == 0)
			return EMPTY_ITEM_TYPE;

		if(position == 0)
			return ITEM_TYPE;
		else if(position == getItemCount()-1)
			return LOADING_ITEM_TYPE;
		else
			return ITEM_TYPE;
	}

	/**
	 * Holds the row's views, looked up once, plus the root view that receives the click listener.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView tvName;
		TextView tvDate;
		TextView tvStatus;
		TextView tvRecipientCount;
		View view;

		public ViewHolder(View view) {
			super(view);
			this.view = view;
			tvName = view.findViewById(R.id.tv_name);
			tvDate = view.findViewById(R.id.tv_date);
			tvRecipientCount = view.findViewById(R.id.tv_recipients_value);
			tvStatus = view.findViewById(R.id.tv_status);
		}
	}

	public class EmptyViewHolder extends RecyclerView.ViewHolder {
		TextView tvEmptyList;
		public EmptyViewHolder(View view) {
			super(view);
			tvEmptyList = view.findViewById(R.id.tv_empty_list);
		}
	}

	/**
	 * Receives the adapter position of the tapped campaign row.
	 */
	public interface OnItemClickListener {
		void onClick(int position);
	}
}
