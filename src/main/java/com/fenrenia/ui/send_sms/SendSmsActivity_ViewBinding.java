/*
 * Binds the activity's toolbar by id and clears it on unbind. The one-argument constructor
 * searches the window's decor view, so the layout must already be set or the required toolbar
 * lookup throws; unbinding twice throws IllegalStateException.
 */
package com.fenrenia.ui.send_sms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class SendSmsActivity_ViewBinding implements Unbinder {
  private SendSmsActivity target;

  @UiThread
  public SendSmsActivity_ViewBinding(SendSmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendSmsActivity_ViewBinding(SendSmsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendSmsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
