/*
 * Steps the order tests share. login starts the backend, lets the test change the store under its
 * lock, grants permissions, places the device, logs in and keeps the main screen in main. goOnDuty
 * then builds the socket service from the intent it sent and switches the driver to listening.
 * Every screen and service built here is recorded so that close() can tear them down between
 * tests. The navigation and dialog helpers poll with waitFor, which also advances the clock.
 */
package com.syrelio.driver.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.PositionSource;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.account.AccountSteps;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.socket.SocketService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.Store;
import stubserver.StubServer;

/** Steps the order tests share: logging in as a driver of data.json, following screens, dialogs and sliders. */
public final class OrderTestSupport {

    public static final String TAXI = "13800000001";
    public static final String SPECIAL = "13800000002";

    /** The device's place: near 软件园二期, Xiamen (Siming district, adCode 350203). */
    public static final double LAT = 24.4850, LNG = 118.1790;

    /** The main screen the last login opened. */
    public static ActivityController<MainActivity> main;

    /** Screens and the socket service a test started through these steps, closed by {@link #close()}. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();
    /**
     * Set only by goOnDuty, so close destroys a service only after a test went on duty.
     */
    private static ServiceController<SocketService> socket;

    /**
     * Closes what the test opened through these steps, so no screen, presenter on the event bus or socket outlives
     * it and acts in the next test.
     */
    public static void close() {
        // The socket goes first, then screens newest first, the reverse of how they were built. A
        // controller whose screen is already destroyed may throw, and that is caught so the rest
        // still close.
        if (socket != null) {
            socket.destroy();
            socket = null;
        }
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                SCREENS.get(i).close();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        // Clearing the list keeps the next test from closing this test's screens again.
        SCREENS.clear();
    }

    /** Builds the screen of an order as the app starts it (ORDER_UUID extra). */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen, String orderUuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ORDER_UUID", orderUuid);
        return track(Robolectric.buildActivity(screen, intent).setup());
    }

    /** Builds a screen from an intent the app sent. */
    public static <T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
        return track(Robolectric.buildActivity(screen, intent).setup());
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> screen) {
        SCREENS.add(screen);
        return screen;
    }

    /**
     * Starts the backend, puts the device in Xiamen, logs in on the login screen as a user does and opens the main
     * screen it leads to (kept in {@link #main}).
     */
    public static StubServer login(String mobile) {
        return login(mobile, store -> {
        });
    }

    /** As login, with the server's state first changed by the test (what happened before the app starts). */
    public static StubServer login(String mobile, Consumer<Store> before) {
        StubServer server = Backend.start();
        // The server's threads use the store too, so the test's setup runs under the same lock
        // they take.
        synchronized (server.store) {
            before.accept(server.store);
        }
        // Granted up front, so the screens find these permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE);
        // The position is set before the login screen exists, so every location it reads is
        // already the fixed one.
        moveTo(LAT, LNG);
        LoginActivity login = track(Robolectric.buildActivity(LoginActivity.class).setup()).get();
        // submitLogin returns the screen that starts the main screen, and open waits for that
        // start.
        main = open(AccountSteps.submitLogin(login, mobile, "12345678"), MainActivity.class);
        return server;
    }

    /**
     * Goes on duty as the driver does after logging in: the duty tab of {@link #main} starts the socket service
     * (built here from the intent it sent, as the system would), which connects to the push server; then 出车.
     */
    public static void goOnDuty(StubServer server, String driverUuid) {
        MainActivity activity = main.get();
        click(activity.findViewById(R.id.main_tab_second));
        // A one-element array, because the lambda can only write through an effectively final
        // reference.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each poll consumes one started service. Services other than the socket one are taken
            // and dropped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && SocketService.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        // Built the way the system starts a service: created, then given one start command with
        // flags 0 and start id 1.
        socket = Robolectric.buildService(SocketService.class, started[0]).create().startCommand(0, 1);
        // Both must hold: the push server sees the driver online, and the button shows its
        // off-duty label.
        waitFor(() -> server.push().isOnline(driverUuid) && text(activity, R.id.tv_on_duty).equals("出车"));
        click(activity.findViewById(R.id.tv_on_duty));
        waitFor(() -> text(activity, R.id.tv_on_duty).equals("听单中"));
        click(activity.findViewById(R.id.main_tab_first));
    }

    /** As Backend.waitFor, with the clock moving on a frame each round, so views lay out again after their data changed. */
    public static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms, moving the clock a frame each round.
        Backend.waitFor(Duration.ofMillis(20), condition);
    }

    /** Sets the device's position (a good fix in Xiamen, taken now). */
    public static void moveTo(double lat, double lng) {
        AMapLocation here = new AMapLocation("stand-in");
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setAdCode("350203");
        here.setProvince("福建省");
        here.setCity("厦门市");
        // Stamped with the current time so the fix counts as fresh.
        here.setTime(System.currentTimeMillis());
        PositionSource.set(here);
    }

    /** The server's copy of an order. */
    public static JSONObject order(StubServer server, String uuid) {
        synchronized (server.store) {
            // Cloned while holding the store lock, so the server cannot change the order during
            // the copy.
            return (JSONObject) server.store.order(uuid).clone();
        }
    }

    /** Waits until the screen (or the application, with null) starts another, checks its class and returns its intent. */
    public static Intent next(Activity from, Class<? extends Activity> expected) {
        // peek leaves the intent in the queue and the line below takes it. A null from means the
        // application's queue.
        waitFor(() -> peek(from) != null);
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent peek(Activity from) {
        return from == null ? shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                : shadowOf(from).peekNextStartedActivity();
    }

    /** As next, then builds that screen from its intent (created, started, resumed). */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        return track(Robolectric.buildActivity(expected, next(from, expected)).setup());
    }

    /** The text of a text view of the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Idles the main looper first (a ButterKnife click is ignored until the previous one's re-enable ran), then clicks. */
    public static void click(View view) {
        // Idling first lets the previous click's re-enable run, so this click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The showing CustomizeDialog whose content or title holds the text; fails if there is none. */
    public static Dialog dialog(String text) {
        waitFor(() -> findDialog(text) != null);
        // Searched again after the wait, which is needed to hand back the dialog.
        return findDialog(text);
    }

    private static Dialog findDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest shown dialog first, skipping any that have since been dismissed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && (has(d, R.id.tv_content, text) || has(d, R.id.tv_title, text))) {
                return d;
            }
        }
        return null;
    }

    private static boolean has(Dialog d, int id, String text) {
        View v = d.findViewById(id);
        // instanceof is false for a null view, so a dialog without that id just does not match.
        return v instanceof TextView && ((TextView) v).getText().toString().contains(text);
    }

    /** Taps the confirm button of the showing dialog that holds the text. */
    public static void confirm(String text) {
        click(dialog(text).findViewById(R.id.tv_confirm));
    }

    /** Drags the slider's thumb from its start to the right end and lets go, as the driver does. */
    public static void slide(View slider) {
        // Idling first lets layout finish, so the slider's width and height are no longer zero.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(slider);
        // Touches at mid-height, 2 px inside the left padding, then moves to half the width and to
        // the full width, 50 ms apart, and lifts at the end. For example, width 600 and padding 10
        // give x = 12, 312, then 612.
        float y = slider.getHeight() / 2f;
        float start = slider.getPaddingLeft() + 2;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, start + slider.getWidth() / 2f, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, start + slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, start + slider.getWidth(), y, 0));
    }

    private OrderTestSupport() {
    }
}
