package com.fenrenia.ui.contacts.list_contacts_menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;

/**
 * Binds the nine menu rows of ListContactsMenuFragment to its fields and click methods, and undoes
 * all of it in unbind.
 */
public class ListContactsMenuFragment_ViewBinding implements Unbinder {
    private ListContactsMenuFragment target;

    /**
     * Each row is also kept here so unbind can detach its listener after the target's fields are
     * cleared.
     */
    private View view2131362167;
    private View view2131362212;
    private View view2131362173;
    private View view2131362192;
    private View view2131362198;
    private View view2131362197;
    private View view2131362179;
    private View view2131362191;
    private View view2131362190;

    @UiThread
    public ListContactsMenuFragment_ViewBinding(final ListContactsMenuFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and castView throws if the view is
        // not a RelativeLayout. A layout change therefore fails here rather than later as a null
        // field.
        view = Utils.findRequiredView(source, R.id.rl_add_new_contact, "field 'rlAddNewContact' and method 'onAddNewContactClick'");
        target.rlAddNewContact = Utils.castView(view, R.id.rl_add_new_contact, "field 'rlAddNewContact'", RelativeLayout.class);
        view2131362167 = view;
        // DebouncingOnClickListener ignores further clicks on any view using it until the main
        // thread next processes its queue. A quick double tap starts one action, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the fragment's handler by name, so renaming that method needs the same
                // change here.
                target.onAddNewContactClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_transfer_contacts, "field 'rlTransferContacts' and method 'onTransferContactsClick'");
        target.rlTransferContacts = Utils.castView(view, R.id.rl_transfer_contacts, "field 'rlTransferContacts'", RelativeLayout.class);
        view2131362212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTransferContactsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_copy_contacts, "field 'rlCopyContacts' and method 'onCopyContactsClick'");
        target.rlCopyContacts = Utils.castView(view, R.id.rl_copy_contacts, "field 'rlCopyContacts'", RelativeLayout.class);
        view2131362173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopyContactsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rename_list, "field 'rlRenameList' and method 'onRenameListClick'");
        target.rlRenameList = Utils.castView(view, R.id.rl_rename_list, "field 'rlRenameList'", RelativeLayout.class);
        view2131362192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRenameListClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_send_to_selected, "field 'rlSendToSelected' and method 'onSendSelectedClick'");
        target.rlSendToSelected = Utils.castView(view, R.id.rl_send_to_selected, "field 'rlSendToSelected'", RelativeLayout.class);
        view2131362198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendSelectedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_send_to_all, "field 'rlSendToAll' and method 'onSendAllClick'");
        target.rlSendToAll = Utils.castView(view, R.id.rl_send_to_all, "field 'rlSendToAll'", RelativeLayout.class);
        view2131362197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delete_selected, "field 'rlDeleteSelected' and method 'onDeleteSelectedClick'");
        target.rlDeleteSelected = Utils.castView(view, R.id.rl_delete_selected, "field 'rlDeleteSelected'", RelativeLayout.class);
        view2131362179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteSelectedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_remove_opted_out, "field 'rlRemoveOptedOut' and method 'onRemoveOptedOutClick'");
        target.rlRemoveOptedOut = Utils.castView(view, R.id.rl_remove_opted_out, "field 'rlRemoveOptedOut'", RelativeLayout.class);
        view2131362191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveOptedOutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_remove_duplicate_contacts, "field 'rlRemoveDuplicateContacts' and method 'onRemoveDuplicatesClick'");
        target.rlRemoveDuplicateContacts = Utils.castView(view, R.id.rl_remove_duplicate_contacts, "field 'rlRemoveDuplicateContacts'", RelativeLayout.class);
        view2131362190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveDuplicatesClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ListContactsMenuFragment target = this.target;
        // A second unbind fails fast instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the fragment instance lives on.
        target.rlAddNewContact = null;
        target.rlTransferContacts = null;
        target.rlCopyContacts = null;
        target.rlRenameList = null;
        target.rlSendToSelected = null;
        target.rlSendToAll = null;
        target.rlDeleteSelected = null;
        target.rlRemoveOptedOut = null;
        target.rlRemoveDuplicateContacts = null;

        // Each listener holds the target through its anonymous class, so listeners are removed
        // before the references are dropped.
        view2131362167.setOnClickListener(null);
        view2131362167 = null;
        view2131362212.setOnClickListener(null);
        view2131362212 = null;
        view2131362173.setOnClickListener(null);
        view2131362173 = null;
        view2131362192.setOnClickListener(null);
        view2131362192 = null;
        view2131362198.setOnClickListener(null);
        view2131362198 = null;
        view2131362197.setOnClickListener(null);
        view2131362197 = null;
        view2131362179.setOnClickListener(null);
        view2131362179 = null;
        view2131362191.setOnClickListener(null);
        view2131362191 = null;
        view2131362190.setOnClickListener(null);
        view2131362190 = null;
    }
}
