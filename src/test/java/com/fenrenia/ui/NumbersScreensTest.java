/*
 * Robolectric tests of the numbers screens, driven the way a user would drive them: a test opens
 * the numbers section from the drawer as "alice", selects tabs or opens the purchase screen, acts
 * on views, and calls settle() before each check. Each check compares what the screen shows with
 * the `server.state()` collections (numbers, available_numbers, account). The private helpers
 * chain together: tab() relies on fragment() to find the selected page. openPurchase() and buy()
 * return the next screen or dialog. numbers() reads the visible rows back as strings in order.
 */
package com.fenrenia.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.StandInCase;
import com.fenrenia.ui.numbers.NumbersFragment;
import com.fenrenia.ui.purchase_numbers.PurchaseNumbersActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NumbersScreensTest extends StandInCase {

    /**
     * The SMS tab (index 0) starts with two numbers. A search query narrows the list to matching
     * rows. Clearing the query brings back both rows, so filtering never drops the loaded data.
     * Tabs 1 and 2 each hold their own two numbers. The last step adds a fax number to the server
     * after the list has loaded. It shows up only once onRefresh() runs and the list has settled.
     */
    @Test
    public void myNumbersAreListedByTypeSearchedAndRefreshed() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_numbers);
        View sms = tab(main, 0);
        assertEquals(Arrays.asList("+447400900555", "+61481000001"), numbers(sms));
        ((SearchView) sms.findViewById(R.id.searchView)).setQuery("4474", false);
        settle();
        assertEquals(Arrays.asList("+447400900555"), numbers(sms));
        ((SearchView) sms.findViewById(R.id.searchView)).setQuery("", false);
        settle();
        assertEquals(2, numbers(sms).size());

        assertEquals(Arrays.asList("+61481000002", "+64211000005"), numbers(tab(main, 1)));
        View fax = tab(main, 2);
        assertEquals(Arrays.asList("+61291000003", "+61291000006"), numbers(fax));
        // The number() helper gives the new entry the type "fax", so the refreshed list on tab 2
        // is expected to include it at the end.
        server.state().items("numbers").add(number("+61291000099", "fax"));
        fragment(main, 2).onRefresh();
        settle();
        assertEquals(Arrays.asList("+61291000003", "+61291000006", "+61291000099"), numbers(fax));
    }

    /**
     * Opening the purchase screen from tab 1 selects Australia in the country spinner by default.
     * Its two offers show the monthly ($15.00) and setup ($5.00) prices, and the total is their
     * sum ($20.00).
     */
    @Test
    public void numbersToBuyAreSearchedByCountryTypeAndDigitsWithPrices() throws Exception {
        PurchaseNumbersActivity purchase = openPurchase(drawer("alice", R.id.nav_numbers), 1);
        assertEquals("Australia", ((Spinner) purchase.findViewById(R.id.spinner_countries)).getSelectedItem());
        assertEquals(Arrays.asList("+61481234567", "+61481234568"), numbers(purchase.findViewById(R.id.recyclerViewNumbers)));
        assertEquals("$15.00", text(purchase, R.id.tv_monthly));
        assertEquals("$5.00", text(purchase, R.id.tv_setup));
        assertEquals("$20.00", text(purchase, R.id.tv_total));

        ((Spinner) purchase.findViewById(R.id.spinner_countries)).setSelection(7);
        settle();
        assertEquals(Arrays.asList("+12025550101"), numbers(purchase.findViewById(R.id.recyclerViewNumbers)));

        ((Spinner) purchase.findViewById(R.id.spinner_search_type)).setSelection(2);
        searchNumbers(purchase, "0100");
        ShadowAlertDialog refusal = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Could not load numbers", refusal.getTitle());
        assertEquals("No numbers are available for this search.", refusal.getMessage());
        assertEquals(0, numbers(purchase.findViewById(R.id.recyclerViewNumbers)).size());
    }

    /**
     * The account balance starts at $25.00 and the second offer on tab 0 costs $12.00, so buying
     * it leaves 25 - 12 = 13.0. Four things must all agree: the server account, the balance saved
     * in PreferenceUtil, the shortened offer list and the SMS tab of the main screen.
     */
    @Test
    public void buyingANumberMakesItMineAndTheBalancePaysForIt() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_numbers);
        PurchaseNumbersActivity purchase = openPurchase(main, 0);
        assertEquals(Arrays.asList("+61481000010", "+61481000011"), numbers(purchase.findViewById(R.id.recyclerViewNumbers)));
        Dialog confirm = buy(purchase, 1);
        assertEquals("$25.00", ((TextView) confirm.findViewById(R.id.tv_account_balance)).getText().toString());
        assertEquals("+61481000011", ((TextView) confirm.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("$12.00", ((TextView) confirm.findViewById(R.id.tv_price)).getText().toString());
        confirm.findViewById(R.id.tv_purchase).performClick();
        settle();

        // The number must move from available_numbers to numbers on the server. It is not enough
        // for it to vanish from the screen.
        assertNotNull(server.state().find("numbers", "dedicated_number", "+61481000011"));
        assertNull(server.state().find("available_numbers", "dedicated_number", "+61481000011"));
        assertEquals(13.0, (Double) server.state().account().get("balance"), 0.001);
        assertEquals(Arrays.asList("+61481000010"), numbers(purchase.findViewById(R.id.recyclerViewNumbers)));
        assertEquals("13.0", PreferenceUtil.getInstance(context()).getAccount().getBalance());
        assertTrue(numbers(tab(main, 0)).contains("+61481000011"));
    }

    /**
     * The balance is set to 20.0 only after the purchase screen has loaded and before buying. The
     * server then refuses the fax offer +61291000020: no number is created and the balance stays
     * at 20.0.
     */
    @Test
    public void aPurchaseTheBalanceCannotPayIsRefusedWithTheServersMessage() throws Exception {
        PurchaseNumbersActivity purchase = openPurchase(drawer("alice", R.id.nav_numbers), 2);
        server.state().account().put("balance", 20.0);
        buy(purchase, 0).findViewById(R.id.tv_purchase).performClick();
        settle();
        ShadowAlertDialog refusal = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Purchase failed", refusal.getTitle());
        assertTrue(refusal.getMessage().toString().startsWith("Your balance (20.0) is too low"));
        assertNull(server.state().find("numbers", "dedicated_number", "+61291000020"));
        assertEquals(20.0, (Double) server.state().account().get("balance"), 0.001);
    }

    /**
     * The loop adds 20 SMS numbers, "+61481000110" to "+61481000129", on top of the two the tab
     * already has, making 22. The first page holds 20, and the adapter counts one more item beyond
     * them. Scrolling to position 20 loads the remaining 2, so the count becomes 22 + 1.
     */
    @Test
    public void myNumbersBeyondOnePageLoadAsTheListScrolls() throws Exception {
        for (int i = 10; i < 30; i++) {
            server.state().items("numbers").add(number("+614810001" + i, "sms"));
        }
        RecyclerView list = tab(drawer("alice", R.id.nav_numbers), 0).findViewById(R.id.recyclerViewNumbers);
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(20);
        settle();
        assertEquals(22 + 1, list.getAdapter().getItemCount());
    }

    /**
     * Casts the pager's adapter to FragmentPagerAdapter and the item at the position to
     * NumbersFragment. Each page the tests ask for must be a NumbersFragment, or the cast throws.
     */
    private static NumbersFragment fragment(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        return (NumbersFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Taps the tab and gives its page. */
    private static View tab(MainActivity main, int position) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // The tab's page is read only after settle(), so the selected tab has had time to load its
        // list.
        settle();
        return fragment(main, position).getView();
    }

    /**
     * The tab argument picks which number type's add button is pressed. The offers shown on the
     * purchase screen depend on that tab (tab 0, 1 and 2 each give different numbers in the tests
     * above).
     */
    private static PurchaseNumbersActivity openPurchase(MainActivity main, int tab) throws Exception {
        tab(main, tab).findViewById(R.id.btn_add_number).performClick();
        // The purchase screen is obtained through next() from the main activity right after the
        // click, then settled so its first offer list has loaded.
        PurchaseNumbersActivity purchase = next(main, PurchaseNumbersActivity.class);
        settle();
        return purchase;
    }

    /**
     * Typing alone does not search. The IME search action on the field is what starts the lookup.
     */
    private static void searchNumbers(PurchaseNumbersActivity purchase, String digits) throws Exception {
        EditText field = purchase.findViewById(R.id.et_enter_number);
        field.setText(digits);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * The row index counts laid-out child views, not adapter positions, so it only reaches rows
     * currently on screen. The dialog returned is the latest one shown, which is the confirmation
     * opened by that row's buy button.
     */
    private static Dialog buy(PurchaseNumbersActivity purchase, int row) throws Exception {
        RecyclerView list = purchase.findViewById(R.id.recyclerViewNumbers);
        list.getChildAt(row).findViewById(R.id.tv_buy).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    /** The numbers the list shows, in order. */
    private static List<String> numbers(View page) {
        // Accepts either a page holding the list or the RecyclerView itself, so it works for the
        // purchase screen's list view and for a tab page alike.
        RecyclerView list = page instanceof RecyclerView ? (RecyclerView) page : page.findViewById(R.id.recyclerViewNumbers);
        List<String> out = new ArrayList<>();
        // Only children currently laid out are read. Rows without a tv_number view, such as the
        // extra adapter item, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.tv_number);
            if (number != null) out.add(number.getText().toString());
        }
        return out;
    }

    /**
     * Builds a number entry in the server's field format. The country is always Australia ("AU"),
     * and only the number and its type vary. A LinkedHashMap keeps the fields in the order they
     * were put.
     */
    private static Map<String, Object> number(String dedicatedNumber, String type) {
        Map<String, Object> number = new LinkedHashMap<>();
        number.put("dedicated_number", dedicatedNumber);
        number.put("country", "AU");
        number.put("type", type);
        number.put("country_name", "Australia");
        return number;
    }
}
