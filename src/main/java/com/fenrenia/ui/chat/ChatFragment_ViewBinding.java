/*
 * Connects ChatFragment's view fields to the views in an inflated layout and wires the send button
 * to onBtnSendClick, then undoes both in unbind. Each lookup is required, so a missing id or a
 * wrong view type fails at bind time and names the field. unbind may run only once; a second call
 * throws.
 */
package com.fenrenia.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;
import com.stfalcon.chatkit.messages.MessagesList;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Kept separately so that unbind can remove the click listener after the fragment's btnSend
   * field has been nulled.
   */
  private View btnSendView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.messagesList = Utils.findRequiredViewAsType(source, R.id.messagesList, "field 'messagesList'", MessagesList.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onBtnSendClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap calls onBtnSendClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnSendClick();
      }
    });
    target.etInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etInputMessage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagesList = null;
    target.progressBar = null;
    target.btnSend = null;
    target.etInputMessage = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
