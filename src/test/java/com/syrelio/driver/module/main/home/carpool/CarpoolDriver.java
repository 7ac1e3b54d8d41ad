/*
 * Drives the app under Robolectric as one fixed carpool driver. login() starts the server, fixes
 * the position, grants permissions and submits the login form; main() opens the screen that login
 * returns, and queueTab() also clicks the queue tab and runs the socket service it starts. Every
 * activity and service these helpers build is recorded in two static lists, so that finish(),
 * which runs after each test, can tear them all down in one place and then wait for the driver to
 * drop offline. The static server field is shared state that the tests and the order lookup both
 * read.
 */
package com.syrelio.driver.module.main.home.carpool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.PositionSource;
import com.cynemex.utils.SP;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.account.AccountSteps;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.socket.SocketService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Test helper of the carpool tests: the carpool driver (drv-carpool-1) logs in through the login screen against the
 * stand-in server, standing in Xiamen's software park (inside the Xiamen queue site).
 */
public final class CarpoolDriver {
    /**
     * The id that finish() and runStartedService() poll the server's push channel for, and that
     * queue tests match entries against.
     */
    public static final String UUID = "drv-carpool-1";
    /**
     * The position set before login; tests compare the server's stored profile to LAT and LNG
     * within 1e-6.
     */
    public static final double LAT = 24.489231;
    public static final double LNG = 118.182316;

    /**
     * Kept newest first, because open() inserts at index 0, so finish() tears activities down in
     * reverse order of opening.
     */
    private static final List<ActivityController<?>> ACTIVITIES = new ArrayList<>();
    /**
     * Services started by runStartedService(); finish() destroys them before any activity.
     */
    private static final List<ServiceController<?>> SERVICES = new ArrayList<>();

    /** The stand-in server of the current test, set by login(). */
    public static StubServer server;

    /** Starts the server, sets the position and logs the carpool driver in; returns the intent of the main screen. */
    public static Intent login() throws Exception {
        // Each login starts a new server and replaces the static reference, so the previous test's
        // finish() must already have run.
        server = Backend.start();
        PositionSource.set(LAT, LNG);
        // Grants every permission the app's package info lists as requested, so the app's
        // permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                        RuntimeEnvironment.getApplication().getPackageName(), 4096).requestedPermissions);
        // Stored before the login screen is built, so the flag is already set when the first
        // screen of the test is created.
        new SP(RuntimeEnvironment.getApplication()).put("IS_NOT_FIRST", true);
        LoginActivity login = AccountSteps.submitLogin(open(LoginActivity.class, null), "13800000004", "12345678");
        try {
            // A waitFor timeout surfaces as an AssertionError. It is rethrown with the latest
            // toast text, so a refused login reports the app's message instead of a bare timeout.
            Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("login did not open the main screen; toast: " + ShadowToast.getTextOfLatestToast());
        }
        // get rather than peek consumes the intent, so a test's later peekNextStartedActivity sees
        // only activities the app starts afterwards.
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Logs in and shows the main screen (its first tab: the carpool home). */
    public static MainActivity main() throws Exception {
        return open(MainActivity.class, login());
    }

    /** Logs in, opens the queue tab and runs the socket service it starts (which saves the driver's position). */
    public static MainActivity queueTab() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.main_tab_second).performClick();
        runStartedService(main);
        return main;
    }

    /** Shows the activity the intent names (created, started and resumed); finish() destroys it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the whole lifecycle up to a resumed, visible activity before the caller
        // touches its views.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ACTIVITIES.add(0, controller);
        return controller.get();
    }

    /**
     * Destroys what the test opened, the service first (its socket closes), so that nothing of it stays subscribed to
     * the event bus or connected to the next test's server.
     */
    public static void finish() {
        for (ServiceController<?> service : SERVICES) {
            service.destroy();
        }
        for (ActivityController<?> activity : ACTIVITIES) {
            // An activity the app already finished throws from these lifecycle calls. Catching the
            // exception lets the remaining controllers still be destroyed.
            try {
                activity.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app during the test
            }
        }
        // Clearing the static lists keeps the next test's finish() from destroying these
        // controllers a second time.
        SERVICES.clear();
        ACTIVITIES.clear();
        // server is null only if no test has logged in yet. Waiting until the driver is offline
        // means the next test starts from a disconnected driver.
        if (server != null) {
            Backend.waitFor(() -> !server.push().isOnline(UUID));
        }
    }

    /**
     * Runs the service the activity asked to start (the socket service of the queue tab) as the system would, and
     * waits until its socket has logged in.
     */
    public static void runStartedService(Activity activity) {
        // The tab starts the service asynchronously, so this peeks until the start request exists
        // before consuming it.
        Backend.waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(SocketService.class.getName(), intent.getComponent().getClassName());
        // The service is built from the exact intent the app sent and registered for finish()
        // before the wait below.
        SERVICES.add(Robolectric.buildService(SocketService.class, intent).create().startCommand(0, 1));
        // Returns only once the server's push channel reports the driver online, so any push a
        // test sends next can reach the app.
        Backend.waitFor(() -> server.push().isOnline(UUID));
    }

    /** The server's copy of a carpool order. */
    public static JSONObject serverOrder(String uuid) {
        // Scans the server's carpool orders linearly and returns the element object itself, so
        // callers that poll it see later server changes. It returns null when no uuid matches, and
        // a caller polling a field on that result would then fail with a NullPointerException.
        for (Object o : server.store.data.getJSONObject("carpool").getJSONArray("orders")) {
            if (uuid.equals(((JSONObject) o).getString("uuid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Lays the list out tall enough for all its rows and returns how many row views it shows. */
    public static int rows(RecyclerView list) {
        // The width is exactly 1080 px and the height at most 5000 px, so a wrap-content list
        // grows to fit its rows. After layout, getChildCount counts only rows that got a view, so
        // rows past 5000 px would not be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildCount();
    }

    /**
     * Only static helpers, so no instances.
     */
    private CarpoolDriver() {
    }
}
