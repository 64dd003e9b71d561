/*
 * Drives the account screens reached from the drawer's account menu through Robolectric:
 * sub-accounts, the billing contact and its transactions, package top-ups and the stored credit
 * card. Each test checks both what the views show and what the server state holds afterwards. Each
 * test opens a screen with helpers inherited from StandInCase, acts on it, then calls settle() so
 * replies land before reading toasts, views or the maps under server.state(). Holding the monitor
 * of server.state() keeps the server from answering, which two tests use to put a user action
 * before a reply. The private helpers at the end handle list rows, popup menus, purchases and card
 * forms.
 */
package com.fenrenia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.StandInCase;
import com.fenrenia.ui.billing.BillingActivity;
import com.fenrenia.ui.credit_card.add_credit_card.AddCreditCardActivity;
import com.fenrenia.ui.credit_card.credit_card_detail.CreditCardsActivity;
import com.fenrenia.ui.subaccounts.edit_subaccount.EditSubaccountActivity;
import com.fenrenia.ui.subaccounts.list.SubAccountsListActivity;
import com.fenrenia.ui.top_up_account.TopUpAccountActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubAccountsAndBillingTest extends StandInCase {

    @Test
    public void subAccountsAreListedAndSearched() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_account);
        SubAccountsListActivity list = open(main, R.id.rl_subaccounts, SubAccountsListActivity.class);
        // Rows keep the server's order, and each row shows the username and, under tv_account_id,
        // the API key.
        assertEquals(Arrays.asList("alice", "bob"), texts(list, R.id.subaccountList, R.id.tv_username));
        assertEquals(Arrays.asList("KEY-ALICE-0001", "KEY-BOB-0002"), texts(list, R.id.subaccountList, R.id.tv_account_id));
        // "BO" matches the lower-case "bob", so the search ignores case; an empty query brings
        // both rows back.
        search(list, "BO");
        assertEquals(Arrays.asList("bob"), texts(list, R.id.subaccountList, R.id.tv_username));
        search(list, "");
        assertEquals(2, texts(list, R.id.subaccountList, R.id.tv_username).size());

        // A search typed before the first page has arrived.
        click(main, R.id.rl_subaccounts);
        // While this block holds the server state's monitor the first page cannot be answered, so
        // the search below is typed on a list that is still empty.
        synchronized (server.state()) {
            list = next(main, SubAccountsListActivity.class);
            search(list, "BO");
        }
        settle();
        // The early "BO" query is not applied to the page that arrives afterwards: both rows show.
        assertEquals(2, texts(list, R.id.subaccountList, R.id.tv_username).size());
    }

    @Test
    public void aSubAccountIsCreatedWithItsPermissionsThenEdited() throws Exception {
        SubAccountsListActivity list = open(drawer("alice", R.id.nav_account), R.id.rl_subaccounts, SubAccountsListActivity.class);
        shadowOf(list).clickMenuItem(R.id.item_add);
        EditSubaccountActivity form = next(list, EditSubaccountActivity.class);
        type(form, R.id.et_first_name, "Carol");
        type(form, R.id.et_second_name, "Cole");
        type(form, R.id.et_username, "carol");
        type(form, R.id.et_mobile, "0412 345 678");
        type(form, R.id.et_password, "carol-pass");
        // The email is still blank, so the save is refused with a toast before anything is stored.
        save(form);
        assertEquals("Fill in all fields", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_email, "carol@acme.example");
        click(form, R.id.switch_access_billing);
        save(form);
        assertEquals("Subaccount was created", ShadowToast.getTextOfLatestToast());
        Map<String, Object> carol = server.state().find("subaccounts", "api_username", "carol");
        // The typed "0412 345 678" is stored as "+61412345678": the spaces are dropped and the
        // leading 0 is replaced by the +61 prefix.
        assertEquals("+61412345678", carol.get("phone_number"));
        // Permission flags are stored as longs: 1L for the switch turned on, 0L for the one left
        // off.
        assertEquals(1L, carol.get("access_billing"));
        assertEquals(0L, carol.get("access_users"));
        // The password is kept outside the sub-account map, in a separate map keyed by its
        // subaccount_id.
        assertEquals("carol-pass", server.state().passwords.get(carol.get("subaccount_id")));
        returnTo(list, form);
        assertEquals(Arrays.asList("alice", "bob", "carol"), texts(list, R.id.subaccountList, R.id.tv_username));

        // Row 1 is bob; tapping its root opens the same form in edit mode, which settle() lets
        // fill from the reply.
        row(list, R.id.subaccountList, 1).findViewById(R.id.root).performClick();
        form = next(list, EditSubaccountActivity.class);
        settle();
        assertEquals("bob", text(form, R.id.et_username));
        // An existing sub-account's password cannot be changed here: the field is disabled, and
        // bob's stored password stays "bob-pass" after the update.
        assertFalse(form.findViewById(R.id.et_password).isEnabled());
        type(form, R.id.et_notes, "Support desk");
        click(form, R.id.switch_modify_users);
        save(form);
        assertEquals("Subaccount was updated", ShadowToast.getTextOfLatestToast());
        Map<String, Object> bob = server.state().find("subaccounts", "api_username", "bob");
        assertEquals("Support desk", bob.get("notes"));
        assertEquals(1L, bob.get("access_users"));
        assertEquals("bob-pass", server.state().passwords.get("2"));
    }

    @Test
    public void aFormTheServerOrTheCheckRefusesStaysOpenWithTheReason() throws Exception {
        SubAccountsListActivity list = open(drawer("alice", R.id.nav_account), R.id.rl_subaccounts, SubAccountsListActivity.class);
        shadowOf(list).clickMenuItem(R.id.item_add);
        EditSubaccountActivity form = next(list, EditSubaccountActivity.class);
        type(form, R.id.et_first_name, "Dan");
        type(form, R.id.et_second_name, "Dale");
        type(form, R.id.et_username, "bob");
        type(form, R.id.et_email, "dan@acme.example");
        type(form, R.id.et_mobile, "12");
        type(form, R.id.et_password, "dan");
        // Checks run in order and the first failure wins: mobile "12" is refused before the short
        // password, and the password before the taken username "bob".
        save(form);
        assertEquals("The mobile is not a valid number", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_mobile, "0412 000 999");
        save(form);
        assertEquals("The password is too short. It should have 8 characters or more.", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_password, "dan-password");
        save(form);
        assertEquals("The username bob is taken.", ShadowToast.getTextOfLatestToast());
        // After the server's refusal the form stays open and the two seeded sub-accounts remain
        // the only ones.
        assertFalse(form.isFinishing());
        assertEquals(2, server.state().items("subaccounts").size());
    }

    @Test
    public void aSwipedSubAccountIsDeletedButNeverTheSignedInOne() throws Exception {
        SubAccountsListActivity list = open(drawer("alice", R.id.nav_account), R.id.rl_subaccounts, SubAccountsListActivity.class);
        // The signed-in user's row (alice, row 0) does not move when swiped; bob's row slides
        // left, a negative translation, exposing its delete button.
        assertEquals(0f, swipe(row(list, R.id.subaccountList, 0)), 0);
        assertTrue(swipe(row(list, R.id.subaccountList, 1)) < 0);
        row(list, R.id.subaccountList, 1).findViewById(R.id.tv_delete).performClick();
        settle();
        assertNull(server.state().find("subaccounts", "api_username", "bob"));
        assertNotNull(server.state().find("subaccounts", "api_username", "alice"));
        assertEquals(Arrays.asList("alice"), texts(list, R.id.subaccountList, R.id.tv_username));
    }

    @Test
    public void anApiKeyIsCopiedAndRegenerated() throws Exception {
        SubAccountsListActivity list = open(drawer("alice", R.id.nav_account), R.id.rl_subaccounts, SubAccountsListActivity.class);
        // Item 0 of the row's menu copies bob's key to the clipboard and names it in the toast.
        popupItem(row(list, R.id.subaccountList, 1), 0);
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KEY-BOB-0002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("KEY-BOB-0002 Copied", ShadowToast.getTextOfLatestToast());

        // Item 1 regenerates the key; the row then shows the new value, and a second regeneration
        // yields yet another key.
        popupItem(row(list, R.id.subaccountList, 1), 1);
        String key = (String) server.state().find("subaccounts", "api_username", "bob").get("api_key");
        assertNotEquals("KEY-BOB-0002", key);
        assertEquals("Api Key was regenerated", ShadowToast.getTextOfLatestToast());
        assertEquals(key, texts(list, R.id.subaccountList, R.id.tv_account_id).get(1));
        popupItem(row(list, R.id.subaccountList, 1), 1);
        assertNotEquals(key, server.state().find("subaccounts", "api_username", "bob").get("api_key"));
    }

    @Test
    public void theBillingContactIsShownAndEdited() throws Exception {
        BillingActivity billing = open(drawer("alice", R.id.nav_account), R.id.rl_billing_master, BillingActivity.class);
        assertEquals("Acme Pty Ltd", text(billing, R.id.et_account_name));
        assertEquals("billing@acme.example", text(billing, R.id.et_billing_email));
        // Fields stay read-only until Edit is pressed, which relabels the button "Save".
        assertFalse(billing.findViewById(R.id.et_account_name).isEnabled());
        click(billing, R.id.btn_edit);
        assertEquals("Save", text(billing, R.id.btn_edit));
        // A mobile of one space counts as empty, so the save is refused with a toast.
        type(billing, R.id.et_billing_mobile, " ");
        click(billing, R.id.btn_edit);
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
        type(billing, R.id.et_account_name, "Acme Holdings");
        type(billing, R.id.et_billing_mobile, "+61400000099");
        click(billing, R.id.btn_edit);
        settle();
        assertEquals("Billing account has been updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Edit", text(billing, R.id.btn_edit));
        assertEquals("Acme Holdings", server.state().account().get("account_name"));
        assertEquals("+61400000099", server.state().account().get("account_billing_mobile"));
        // The saved name reaches the locally cached account as well as the server.
        assertEquals("Acme Holdings", PreferenceUtil.getInstance(context()).getAccount().getAccountName());
    }

    @Test
    public void aBillingContactSaveAnsweredAfterTheScreenWasRecreatedIsStored() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_account);
        click(main, R.id.rl_billing_master);
        ActivityController<BillingActivity> billing = nextController(main, BillingActivity.class);
        settle();
        click(billing.get(), R.id.btn_edit);
        type(billing.get(), R.id.et_account_name, "Acme Holdings");
        // The stand-in answers only once the screen has been recreated.
        synchronized (server.state()) {
            click(billing.get(), R.id.btn_edit);
            // The save request leaves the old activity and is answered only after recreate(); the
            // server must still store the new name.
            billing.recreate();
        }
        settle();
        assertEquals("Acme Holdings", server.state().account().get("account_name"));
    }

    @Test
    public void billingTransactionsAreListedNewestFirst() throws Exception {
        BillingActivity billing = open(drawer("alice", R.id.nav_account), R.id.rl_billing_master, BillingActivity.class);
        // INV-0902 comes before INV-0901, newest first, and amounts carry the A$ prefix with two
        // decimals.
        assertEquals(Arrays.asList("INV-0902", "INV-0901"), texts(billing, R.id.transactionsList, R.id.tv_invoice_number));
        assertEquals(Arrays.asList("A$20.00", "A$50.00"), texts(billing, R.id.transactionsList, R.id.tv_amount));
    }

    @Test
    public void packagesAreBrowsedByCountryAndType() throws Exception {
        TopUpAccountActivity topUp = open(drawer("alice", R.id.nav_account), R.id.rl_top_up_account, TopUpAccountActivity.class);
        // With no card stored the screen warns on opening, and each package's purchase button
        // stays invisible.
        assertEquals("You need to add a credit card to your account before you can recharge.", ShadowToast.getTextOfLatestToast());
        assertEquals("AU", text(topUp, R.id.tv_country));
        assertEquals(Arrays.asList("259 SMS", "649 SMS", "1298 SMS", "3246 SMS"), texts(topUp, R.id.recyclerView, R.id.tv_quantity));
        assertEquals(Arrays.asList("$20", "$50", "$100", "$250"), texts(topUp, R.id.recyclerView, R.id.tv_price));
        assertEquals(View.INVISIBLE, row(topUp, R.id.recyclerView, 0).findViewById(R.id.tv_purchase).getVisibility());

        // Type item 3 is Fax and country item 7 is US; switching the type back to 0 keeps US and
        // shows its SMS packages.
        chooseItem(topUp, R.id.rl_select_type, 3);
        assertEquals("Fax", text(topUp, R.id.tv_title));
        assertEquals("200 Fax", texts(topUp, R.id.recyclerView, R.id.tv_quantity).get(0));
        chooseItem(topUp, R.id.rl_select_country, 7);
        assertEquals("US", text(topUp, R.id.tv_country));
        chooseItem(topUp, R.id.rl_select_type, 0);
        assertEquals("757 SMS", texts(topUp, R.id.recyclerView, R.id.tv_quantity).get(0));
        assertEquals("$0.0264", texts(topUp, R.id.recyclerView, R.id.tv_approx_price).get(0));
    }

    @Test
    public void aPackagePurchaseIsRefusedAsUnpaidAndTheUserSeesWhy() throws Exception {
        storeCard();
        TopUpAccountActivity topUp = open(drawer("alice", R.id.nav_account), R.id.rl_top_up_account, TopUpAccountActivity.class);
        purchase(topUp, 0);
        // Position 0 is the $20 package; the declined payment leaves invoice INV-1000 unpaid, its
        // paid field the string "0", and the balance at its starting 25.0.
        assertEquals("The card payment was declined: invoice INV-1000 for 20 AUD stays unpaid.", ShadowToast.getTextOfLatestToast());
        Map<String, Object> invoice = server.state().items("transactions").get(0);
        assertEquals("unpaid", invoice.get("status"));
        assertEquals("0", invoice.get("paid"));
        assertEquals(25.0, (Double) server.state().account().get("balance"), 0.001);
    }

    @Test
    public void aPaidPurchaseShowsItsReceiptAndTheNewBalance() throws Exception {
        storeCard();
        // With paymentAccepted set the server pays the invoice instead of declining it.
        server.state().paymentAccepted = true;
        TopUpAccountActivity topUp = open(drawer("alice", R.id.nav_account), R.id.rl_top_up_account, TopUpAccountActivity.class);
        // Position 1 is the $50 package: the balance goes 25.0 + 50 = 75.0, a receipt dialog shows
        // the invoice, and the cached balance becomes the string "75.0".
        purchase(topUp, 1);
        Dialog receipt = ShadowDialog.getLatestDialog();
        assertEquals("INV-1000", ((TextView) receipt.findViewById(R.id.tv_invoice)).getText().toString());
        assertEquals(75.0, (Double) server.state().account().get("balance"), 0.001);
        assertEquals("75.0", PreferenceUtil.getInstance(context()).getAccount().getBalance());
    }

    @Test
    public void theCardOnFileIsShownOrItsAbsence() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_account);
        CreditCardsActivity cards = open(main, R.id.rl_credit_cards, CreditCardsActivity.class);
        // With no card stored only the empty-state layout shows; after storeCard() a freshly
        // opened screen shows the card.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.no_card_layout).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.credit_card_layout).getVisibility());
        storeCard();
        cards = open(main, R.id.rl_credit_cards, CreditCardsActivity.class);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.credit_card_layout).getVisibility());
        assertEquals("**** **** **** 4242", text(cards, R.id.tv_card_number));
        assertEquals("Alice Adams", text(cards, R.id.tv_card_holder_name));
        // Expiry month "7" and year "29" are shown as "7/29".
        assertEquals("7/29", text(cards, R.id.tv_card_expired));
    }

    @Test
    public void aCardIsAddedThenUpdated() throws Exception {
        CreditCardsActivity cards = open(drawer("alice", R.id.nav_account), R.id.rl_credit_cards, CreditCardsActivity.class);
        click(cards, R.id.btn_add);
        AddCreditCardActivity form = next(cards, AddCreditCardActivity.class);
        // An empty holder name is caught on the device with an "Invalid input" alert.
        fillCard(form, "4111 1111 1111 1111", "");
        shadowOf(form).clickMenuItem(R.id.item_save);
        assertEquals("Invalid input", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        fillCard(form, "4111 1111 1111 1111", "Alice Adams");
        shadowOf(form).clickMenuItem(R.id.item_save);
        settle();
        // The server keeps only a masked number showing the last four digits.
        assertEquals("**** **** **** 1111", server.state().map("credit_card").get("number"));
        returnTo(cards, form);
        assertEquals("**** **** **** 1111", text(cards, R.id.tv_card_number));

        // Tapping the card reopens the same form titled "Edit credit card", prefilled with the
        // holder name.
        click(cards, R.id.credit_card_layout);
        form = next(cards, AddCreditCardActivity.class);
        assertEquals("Edit credit card", form.getSupportActionBar().getTitle());
        assertEquals("Alice Adams", text(form, R.id.et_card_name));
        fillCard(form, "5555", "Alice Adams");
        shadowOf(form).clickMenuItem(R.id.item_save);
        settle();
        // "5555" passes the form but is refused after settle(), and the refusal is shown as a
        // toast.
        assertEquals("The card number is invalid.", ShadowToast.getTextOfLatestToast());
        fillCard(form, "5555 5555 5555 4444", "A. Adams");
        shadowOf(form).clickMenuItem(R.id.item_save);
        settle();
        assertEquals("A. Adams", server.state().map("credit_card").get("name"));
        assertEquals("**** **** **** 4444", server.state().map("credit_card").get("number"));
    }

    @Test
    public void billingScreensFollowTheBillingPermissionNotTheUsersOne() throws Exception {
        // The map from find is changed in place, so the flags the server reports for bob follow
        // these puts.
        Map<String, Object> bob = server.state().find("subaccounts", "api_username", "bob");
        bob.put("access_billing", 1L);
        MainActivity main = drawer("bob", R.id.nav_account);
        open(main, R.id.rl_top_up_account, TopUpAccountActivity.class);
        open(main, R.id.rl_credit_cards, CreditCardsActivity.class);
        open(main, R.id.rl_billing_master, BillingActivity.class);

        bob.put("access_billing", 0L);
        bob.put("access_users", 1L);
        // Signing out makes the next drawer() call sign bob in again, so the changed flags take
        // effect.
        PreferenceUtil.getInstance(context()).signOut();
        main = drawer("bob", R.id.nav_account);
        // With billing access off, even with users access on, each of the three billing rows opens
        // the refusal screen, which is passed "Access Billing".
        for (int row : new int[]{R.id.rl_top_up_account, R.id.rl_credit_cards, R.id.rl_billing_master}) {
            PermissionActivity refusal = open(main, row, PermissionActivity.class);
            assertEquals("Access Billing", refusal.getIntent().getStringExtra("permission"));
        }
    }

    /**
     * Taps the form's save menu item and lets the resulting request finish before the caller reads
     * toasts or server state.
     */
    private static void save(Activity form) throws Exception {
        shadowOf(form).clickMenuItem(R.id.item_save);
        settle();
    }

    /** The texts of one view in each row that has it, in order. */
    private static List<String> texts(Activity screen, int listId, int viewId) {
        // Only attached children are read, so rows not laid out on screen are left out.
        RecyclerView list = screen.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(viewId);
            if (view != null) out.add(view.getText().toString());
        }
        return out;
    }

    /** Opens the row's ⋮ menu and taps its item at the position. */
    private static void popupItem(View row, int position) throws Exception {
        row.findViewById(R.id.iv_more).performClick();
        // The menu is a popup window, so it is taken from the application shadow's latest popup
        // rather than from the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        // The position is passed as the item id as well, with no row view.
        items.performItemClick(null, position, position);
        settle();
    }

    /**
     * Depth-first search of the view tree for the first ListView; returns null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    private static void purchase(TopUpAccountActivity topUp, int position) throws Exception {
        row(topUp, R.id.recyclerView, position).findViewById(R.id.tv_purchase).performClick();
        // The confirmation dialog must carry the "Purchase package" title before its positive
        // button is pressed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Purchase package", shadowOf(confirm).getTitle());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Expiry 7/29, CVC 123 and bank name are fixed; only the number and holder name vary between
     * calls.
     */
    private static void fillCard(Activity form, String number, String name) {
        type(form, R.id.et_card_number, number);
        type(form, R.id.et_expired_month, "7");
        type(form, R.id.et_expired_year, "29");
        type(form, R.id.et_card_cvc, "123");
        type(form, R.id.et_card_name, name);
        type(form, R.id.et_card_bank_name, "Acme Bank");
    }

    private static void storeCard() {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("number", "**** **** **** 4242");
        card.put("name", "Alice Adams");
        card.put("expiry_month", "7");
        card.put("expiry_year", "29");
        // Places a card straight into the server state under "credit_card", as though one had been
        // saved; LinkedHashMap keeps the keys in insertion order.
        server.state().root.put("credit_card", card);
    }
}
