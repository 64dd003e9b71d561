/*
 * Connects an EmailSmsFragment to its inflated layout. The constructor looks up three TextViews by
 * id and assigns them straight into the fragment's package-visible fields. It then attaches a
 * debouncing click listener to five row views, and each listener forwards to one of the fragment's
 * handler methods. Each row view is kept in its own field so that unbind can later detach its
 * listener. unbind clears everything that was set and may run only once; a second call throws
 * IllegalStateException.
 */
package com.fenrenia.ui.email_sms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class EmailSmsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private EmailSmsFragment target;

  private View rlSendSmsUsingEmailView;

  private View rlSmsToContactGroupsView;

  private View rlAuthenticatedEmailToSmsView;

  private View rlAllowedEmailAddressesView;

  private View rlStripEmailSignaturesView;

  @UiThread
  public EmailSmsFragment_ViewBinding(final EmailSmsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted text names the field in that error.
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // The local view variable is reused for each row, so the separate field is what keeps the
    // reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.rl_send_sms_using_email, "method 'onClickSendSmsUsingEmail'");
    rlSendSmsUsingEmailView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been dispatched, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendSmsUsingEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sms_to_contact_groups, "method 'onClickSmsToContactGroups'");
    rlSmsToContactGroupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSmsToContactGroups();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_authenticated_email_to_sms, "method 'onAuthenticatedEmailToSmsClick'");
    rlAuthenticatedEmailToSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthenticatedEmailToSmsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_allowed_email_addresses, "method 'onAllowedEmailAddressesClick'");
    rlAllowedEmailAddressesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllowedEmailAddressesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_strip_email_signatures, "method 'onStripEmailSignaturesClick'");
    rlStripEmailSignaturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStripEmailSignaturesClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSmsFragment target = this.target;
    // A second unbind reaches this line with target already null and fails here instead of
    // dereferencing the null row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views of a layout that is being torn
    // down.
    target.textView8 = null;
    target.textView9 = null;
    target.textView = null;

    // Each listener captures target, so it is removed from the view before the reference to the
    // view is dropped.
    rlSendSmsUsingEmailView.setOnClickListener(null);
    rlSendSmsUsingEmailView = null;
    rlSmsToContactGroupsView.setOnClickListener(null);
    rlSmsToContactGroupsView = null;
    rlAuthenticatedEmailToSmsView.setOnClickListener(null);
    rlAuthenticatedEmailToSmsView = null;
    rlAllowedEmailAddressesView.setOnClickListener(null);
    rlAllowedEmailAddressesView = null;
    rlStripEmailSignaturesView.setOnClickListener(null);
    rlStripEmailSignaturesView = null;
  }
}
