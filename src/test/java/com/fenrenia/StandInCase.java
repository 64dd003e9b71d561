package com.fenrenia;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrenia.source.RemoteDataSource;
import com.fenrenia.source.Repository;
import com.fenrenia.stubserver.ApiServer;
import com.fenrenia.ui.MainActivity;
import com.fenrenia.ui.SignInActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the API stand-in on loopback: one server for the whole run, its state set
 * back to the seed and the app's singletons cleared before each test. The event bus is new too:
 * screens of earlier tests stay subscribed to the old one, with its sticky events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInCase {

    protected static ApiServer server;

    @Before
    public void setUpStandIn() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        server.reset();
        for (Class<?> singleton : new Class<?>[]{PreferenceUtil.class, RemoteDataSource.class, Repository.class, EventBus.class}) {
            Field field = singleton.getDeclaredField(singleton == EventBus.class ? "defaultInstance" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        PreferenceUtil.getInstance(context()).setBaseUrl(server.baseUrl());
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds: answers from the stand-in arrive there.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    /**
     * Lets the requests in flight answer and runs what they posted, until nothing more has arrived
     * on the main looper for 300 ms.
     */
    protected static void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 30 && System.currentTimeMillis() < end; quiet++) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = 0;
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the activity that the given one started last, as the system would.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    /**
     * As next, but hands back the controller, so that a test can recreate the screen.
     */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Signs in from the program's start with the username and password typed.
     */
    protected static MainActivity signIn(String username, String password) throws Exception {
        final SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.et_username, username);
        type(signIn, R.id.et_password, password);
        click(signIn, R.id.btn_sign_in);
        waitUntil(() -> signIn.isFinishing());
        MainActivity main = next(signIn, MainActivity.class);
        settle();
        return main;
    }

    /**
     * Signs in as the user (password: the name and "-pass", as the seed has it) and opens the drawer item.
     */
    protected static MainActivity drawer(String username, int navItemId) throws Exception {
        MainActivity main = signIn(username, username + "-pass");
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(navItemId));
        settle();
        return main;
    }

    /**
     * Taps the view and gives the screen it starts, settled.
     */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> type) throws Exception {
        click(from, id);
        T screen = next(from, type);
        settle();
        return screen;
    }

    /**
     * Waits until the activity starts another one, then starts that.
     */
    protected static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /**
     * Waits for the started screen to finish, then hands its result to the screen that started it.
     */
    protected static void returnTo(Activity caller, Activity finished) throws Exception {
        waitUntil(finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle();
    }

    /**
     * The row at the position of a list, laid out, or null while the list shows no such row (an empty
     * or loading placeholder is none).
     */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View row = holder == null ? null : holder.itemView;
        boolean placeholder = row != null && (row.findViewById(R.id.progressBar) != null || row.findViewById(R.id.tv_empty_list) != null);
        return placeholder ? null : row;
    }

    /**
     * Drags the row from right to left as a finger would; gives where its surface ends.
     */
    protected static float swipe(View row) {
        ViewGroup swipeLayout = row.findViewById(R.id.swipeLayout);
        float y = swipeLayout.getHeight() / 2f;
        float from = swipeLayout.getWidth() - 5;
        long down = SystemClock.uptimeMillis();
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            swipeLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    from - step * from / 10, y, 0));
        }
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 5, y, 0));
        return row.findViewById(R.id.root).getTranslationX();
    }

    /**
     * Taps the item at the position in the list dialog shown last.
     */
    protected static void chooseItem(int position) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        settle();
    }

    /**
     * Taps the view, then the item at the position in the list dialog it opens.
     */
    protected static void chooseItem(Activity activity, int id, int position) throws Exception {
        click(activity, id);
        chooseItem(position);
    }

    /**
     * Types the text into the latest dialog's field and presses its positive button; gives the text
     * the field showed first.
     */
    protected static String answer(String text) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.editText);
        String shown = field.getText().toString();
        field.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return shown;
    }

    protected static void search(Activity activity, String text) throws Exception {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(text, false);
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
