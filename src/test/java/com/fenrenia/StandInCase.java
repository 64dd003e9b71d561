package com.fenrenia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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
}
