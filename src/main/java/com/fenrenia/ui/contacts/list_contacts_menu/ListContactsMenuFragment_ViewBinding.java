/*
 * Connects the menu fragment's nine rows to the fragment. The constructor looks up each row in the
 * inflated layout and stores it in the fragment's matching field. It then gives the row a
 * debounced click listener that calls the fragment's handler for that row. unbind reverses this:
 * it clears the fragment's fields and removes the listeners. After that, no row view still
 * references the fragment through its listener.
 */
package com.fenrenia.ui.contacts.list_contacts_menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

public class ListContactsMenuFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the binding as released, and any further unbind call
     * throws.
     */
    private ListContactsMenuFragment target;

    /**
     * The row views are also kept here, so unbind can still remove their listeners after nulling
     * the fragment's fields.
     */
    private View rlAddNewContactView;
    private View rlTransferContactsView;
    private View rlCopyContactsView;
    private View rlRenameListView;
    private View rlSendToSelectedView;
    private View rlSendToAllView;
    private View rlDeleteSelectedView;
    private View rlRemoveOptedOutView;
    private View rlRemoveDuplicateContactsView;

    /**
     * Must run on the main thread with the fragment's freshly inflated view as source. Each lookup
     * throws if a row id is missing from the layout or the view is not a RelativeLayout. The error
     * message names the field and the handler method.
     */
    @UiThread
    public ListContactsMenuFragment_ViewBinding(final ListContactsMenuFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_add_new_contact, "field 'rlAddNewContact' and method 'onAddNewContactClick'");
        target.rlAddNewContact = Utils.castView(view, R.id.rl_add_new_contact, "field 'rlAddNewContact'", RelativeLayout.class);
        rlAddNewContactView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run
        // on the main thread. The flag is shared by all such listeners, so two rows tapped in the
        // same frame fire only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddNewContactClick();
            }
        });
        // Transfer and copy, like remove-opted-out and remove-duplicates, reach handlers that call
        // the host activity.
        view = Utils.findRequiredView(source, R.id.rl_transfer_contacts, "field 'rlTransferContacts' and method 'onTransferContactsClick'");
        target.rlTransferContacts = Utils.castView(view, R.id.rl_transfer_contacts, "field 'rlTransferContacts'", RelativeLayout.class);
        rlTransferContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTransferContactsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_copy_contacts, "field 'rlCopyContacts' and method 'onCopyContactsClick'");
        target.rlCopyContacts = Utils.castView(view, R.id.rl_copy_contacts, "field 'rlCopyContacts'", RelativeLayout.class);
        rlCopyContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopyContactsClick();
            }
        });
        // Rename reaches the presenter, which calls back showRenameListDialog with its stored
        // name.
        view = Utils.findRequiredView(source, R.id.rl_rename_list, "field 'rlRenameList' and method 'onRenameListClick'");
        target.rlRenameList = Utils.castView(view, R.id.rl_rename_list, "field 'rlRenameList'", RelativeLayout.class);
        rlRenameListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRenameListClick();
            }
        });
        // Both send rows reach presenter methods. Send-to-selected checks the selection before
        // leaving the screen; send-to-all does not.
        view = Utils.findRequiredView(source, R.id.rl_send_to_selected, "field 'rlSendToSelected' and method 'onSendSelectedClick'");
        target.rlSendToSelected = Utils.castView(view, R.id.rl_send_to_selected, "field 'rlSendToSelected'", RelativeLayout.class);
        rlSendToSelectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendSelectedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_send_to_all, "field 'rlSendToAll' and method 'onSendAllClick'");
        target.rlSendToAll = Utils.castView(view, R.id.rl_send_to_all, "field 'rlSendToAll'", RelativeLayout.class);
        rlSendToAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendAllClick();
            }
        });
        // Delete reaches the presenter's batch delete, which may end by leaving the menu.
        view = Utils.findRequiredView(source, R.id.rl_delete_selected, "field 'rlDeleteSelected' and method 'onDeleteSelectedClick'");
        target.rlDeleteSelected = Utils.castView(view, R.id.rl_delete_selected, "field 'rlDeleteSelected'", RelativeLayout.class);
        rlDeleteSelectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteSelectedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_remove_opted_out, "field 'rlRemoveOptedOut' and method 'onRemoveOptedOutClick'");
        target.rlRemoveOptedOut = Utils.castView(view, R.id.rl_remove_opted_out, "field 'rlRemoveOptedOut'", RelativeLayout.class);
        rlRemoveOptedOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveOptedOutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_remove_duplicate_contacts, "field 'rlRemoveDuplicateContacts' and method 'onRemoveDuplicatesClick'");
        target.rlRemoveDuplicateContacts = Utils.castView(view, R.id.rl_remove_duplicate_contacts, "field 'rlRemoveDuplicateContacts'", RelativeLayout.class);
        rlRemoveDuplicateContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveDuplicatesClick();
            }
        });
    }

    /**
     * Call once, before the fragment's view is discarded. A second call fails at the check below
     * with IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        ListContactsMenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else, so a repeated call is stopped by the check above.
        this.target = null;

        target.rlAddNewContact = null;
        target.rlTransferContacts = null;
        target.rlCopyContacts = null;
        target.rlRenameList = null;
        target.rlSendToSelected = null;
        target.rlSendToAll = null;
        target.rlDeleteSelected = null;
        target.rlRemoveOptedOut = null;
        target.rlRemoveDuplicateContacts = null;

        // Removing each listener ensures the views no longer reach the fragment through the
        // listeners' captured target.
        rlAddNewContactView.setOnClickListener(null);
        rlAddNewContactView = null;
        rlTransferContactsView.setOnClickListener(null);
        rlTransferContactsView = null;
        rlCopyContactsView.setOnClickListener(null);
        rlCopyContactsView = null;
        rlRenameListView.setOnClickListener(null);
        rlRenameListView = null;
        rlSendToSelectedView.setOnClickListener(null);
        rlSendToSelectedView = null;
        rlSendToAllView.setOnClickListener(null);
        rlSendToAllView = null;
        rlDeleteSelectedView.setOnClickListener(null);
        rlDeleteSelectedView = null;
        rlRemoveOptedOutView.setOnClickListener(null);
        rlRemoveOptedOutView = null;
        rlRemoveDuplicateContactsView.setOnClickListener(null);
        rlRemoveDuplicateContactsView = null;
    }
}
