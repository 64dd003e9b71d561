/*
 * Hosts the chat screen. It inflates the layout, binds its views and fills a chatkit message list
 * from the calls a ChatContract.Presenter makes on it. The presenter must be given through
 * setPresenter before onCreateView runs, because that method starts it at once. User actions go
 * the other way: the send button, the refresh menu item and the list's load-more callback each
 * forward to the presenter, which answers through the View methods. The send button stays disabled
 * until the input holds non-blank text.
 */
package com.fenrenia.ui.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.Message;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChatFragment extends Fragment implements ChatContract.View, MessagesListAdapter.OnLoadMoreListener {

	@BindView(R.id.messagesList)
	MessagesList messagesList;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.btn_send)
	TextView btnSend;
	@BindView(R.id.et_input_message)
	EditText etInputMessage;

	private MessagesListAdapter<Message> adapter;
	private ChatContract.Presenter presenter;
	private ProgressFragmentDialog pd;


	/**
	 * The arguments bundle is empty; the fragment gets its presenter through setPresenter, not
	 * through arguments.
	 */
	public static ChatFragment newInstance() {
		Bundle args = new Bundle();
		ChatFragment fragment = new ChatFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chat, container, false);
		ButterKnife.bind(this, view);
		// Progress is shown before the presenter starts, and the presenter's load callbacks hide
		// it again on reply or failure.
		showProgress(true);
		presenter.start();
		// The current account's user id, as a string, becomes the adapter's sender id, which
		// chatkit uses to tell the user's own messages from others'. No image loader is passed.
		adapter = new MessagesListAdapter<>(String.valueOf(PreferenceUtil.getInstance(getActivity()).getAccount().getUserId()), null);
		// Date headers read Today or Yesterday, and otherwise show a short month name, a two-digit
		// day and a four-digit year.
		adapter.setDateHeadersFormatter(new DateFormatter.Formatter() {
			@Override
			public String format(Date date) {
				if (DateFormatter.isToday(date)) {
					return "Today";
				} else if (DateFormatter.isYesterday(date)) {
					return "Yesterday";
				} else {
					SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					return dateFormat.format(calendar.getTime());
				}
			}
		});
		adapter.setLoadMoreListener(this);
		messagesList.setAdapter(adapter);
		// disable button
		btnSend.setEnabled(false);
		// add text watcher
		etInputMessage.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
			}

			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
				// Trimming means whitespace alone keeps the button off. For example, two spaces
				// trim to length 0, so the button stays disabled and greyed.
				if (sequence.toString().trim().length() > 0) {
					btnSend.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorLightBue, null));
					btnSend.setEnabled(true);
				} else {
					btnSend.setTextColor(ResourcesCompat.getColor(getResources(), R.color.input_btn_color, null));
					btnSend.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable sequence) {
			}
		});
		return view;
	}

	@OnClick(R.id.btn_send)
	public void onBtnSendClick() {
		// Sends the raw text. The presenter trims it only to test for blankness, and the field is
		// cleared through addMessage once the send succeeds.
		presenter.sendMessage(etInputMessage.getText().toString());
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is never called and the refresh item never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_chat, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh empties the adapter before reloading page one, because showMessages appends
		// rather than replaces.
		if (item.getItemId() == R.id.item_update) {
			adapter.clear();
			adapter.notifyDataSetChanged();
			showProgress(true);
			presenter.getConversation();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void setPresenter(ChatContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showMessages(List<Message> messages) {
		// Appends below the existing items without reversing them; a fresh load relies on the list
		// being empty at that point.
		adapter.addToEnd(messages, false);
	}

	@Override
	public void addMessages(List<Message> messages) {
		adapter.addToEnd(messages, false);
	}

	@Override
	public void showProgress(boolean show) {
		if (show) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void showMessage(String errorMessage) {
		// Callbacks can arrive after the fragment has left its activity; no toast is shown then.
		if (getActivity() == null)
			return;
		Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
	}

	@Override
	public void addMessage(Message message) {
		// Clearing the input also fires the text watcher, which disables the send button again.
		// The new message goes to the start of the list, which scrolls to it.
		etInputMessage.setText("");
		adapter.addToStart(message, true);
	}

	@Override
	public void showProgressDialog(boolean show) {
		if (show) {
			// One dialog instance is kept and reused across shows. Hiding dismisses it only if it
			// was ever created.
			if (pd == null) {
				pd = ProgressFragmentDialog.newInstance();
			}
			pd.show(getActivity().getSupportFragmentManager(), "TAG");
		} else {
			if (pd != null) {
				pd.dismiss();
			}
		}
	}

	@Override
	public void deleteMessage(Message message) {
		adapter.delete(message);
	}

	@Override
	public void onLoadMore(int page, int totalItemsCount) {
		presenter.loadNextPage();
	}
}
