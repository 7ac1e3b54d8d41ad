/*
 * Builds a logged-in driver on the duty tab, with the socket service that tab asked for, and lets
 * duty tests read what the app sent and showed. open grants permissions, sets the device position,
 * clears the log, and logs in. It then opens MainActivity from the login screen's intent and
 * switches to the duty tab. Last, it builds the service from the intent the app started and waits
 * until the push server sees the driver online and the notification shows a duty status. The push
 * server fills its received list from its own threads, so every read or clear locks on that list.
 */
package com.syrelio.driver.module.main.duty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/**
 * Test helper: a driver logged in through the login screen, on the duty tab of MainActivity, with the socket service
 * the tab starts (built by Robolectric from the intent the tab sent) connected to the stand-in push server.
 * {@link #close()} ends the service and the screen, so no socket or event subscriber outlives the test.
 */
public final class DutyScreen {
    /** Xiamen, near the orders the tests place. */
    public static final double LAT = 24.4876, LNG = 118.1043;

    public final StubServer server;
    public final String driverUuid;
    public final ActivityController<MainActivity> main;
    public final DutyFragment fragment;
    /**
     * Built by the test from the intent the app started; close destroys it.
     */
    public final ServiceController<SocketService> service;

    private DutyScreen(StubServer server, String driverUuid, ActivityController<MainActivity> main,
                       DutyFragment fragment, ServiceController<SocketService> service) {
        this.server = server;
        this.driverUuid = driverUuid;
        this.main = main;
        this.fragment = fragment;
        this.service = service;
    }

    /** Starts the stand-in server from its data, then {@link #open(StubServer, String)}. */
    public static DutyScreen open(String mobile) {
        return open(Backend.start(), mobile);
    }

    /**
     * Logs the driver in, opens the duty tab and starts the socket service it asks for; waits until the socket is
     * logged in and the tab has shown the duty status the server gave.
     */
    public static DutyScreen open(StubServer server, String mobile) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // Set before login so every position the app reads from now on is LAT / LNG.
        PositionSource.set(LAT, LNG);
        // Cleared so spoken() sees only speech from this run.
        ShadowLog.clear();

        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = AccountSteps.submitLogin(loginScreen.get(), mobile, "12345678");
        // MainActivity is started only after the server answers the login, so the wait ends on
        // that intent.
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is taken through to destroyed so it stays out of the screens that
        // follow.
        loginScreen.pause().stop().destroy();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The second tab button selects the duty tab; the fragment is only taken once it is
        // resumed, so its view exists.
        main.get().findViewById(R.id.main_tab_second).performClick();
        Backend.waitFor(() -> main.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DutyFragment && f.isResumed()));
        DutyFragment fragment = (DutyFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DutyFragment).findFirst().get();

        // Robolectric records the service start without running it, so the service is built below
        // from this intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SocketService.class.getName(), started.getComponent().getClassName());
        // Frames from before this service are dropped, so frames() counts from its start; the lock
        // is the same one frames() takes.
        synchronized (server.push().received) {
            server.push().received.clear();
        }
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class, started)
                .create().startCommand(0, 1);
        String uuid = server.store.byMobile(mobile).uuid();
        DutyScreen screen = new DutyScreen(server, uuid, main, fragment, service);
        // the status notification tells listening or not once the tab has the server's duty status
        Backend.waitFor(() -> server.push().isOnline(uuid) && (screen.notification().startsWith("听单中")
                || screen.notification().startsWith("您已收车")));
        return screen;
    }

    /** The text of the socket service's status notification. */
    public String notification() {
        // Null until the service has gone foreground; the empty string then lets callers use
        // startsWith without a null check.
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        CharSequence text = n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT);
        return text == null ? "" : text.toString();
    }

    /** The frames of this type the push server received from the app since the service started, oldest first. */
    public List<JSONObject> frames(String type) {
        synchronized (server.push().received) {
            return server.push().received.stream().filter(f -> type.equals(f.getString("type")))
                    .collect(Collectors.toList());
        }
    }

    /** Taps 出车 and waits until the button shows 听单中. */
    public void goOnDuty() {
        click(R.id.tv_on_duty);
        Backend.waitFor(() -> onDutyText().equals("听单中"));
    }

    public void click(int id) {
        fragment.getView().findViewById(id).performClick();
    }

    public String onDutyText() {
        return ((TextView) fragment.getView().findViewById(R.id.tv_on_duty)).getText().toString();
    }

    /** The texts the app has spoken (iFlytek stand-in), oldest first. */
    public static List<String> spoken() {
        List<String> texts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            // Keeps the text after the first "]: " in each line; if a line had none, indexOf gives
            // -1 and the text from index 2 would be kept.
            texts.add(item.msg.substring(item.msg.indexOf("]: ") + 3));
        }
        return texts;
    }

    /** Stops the socket service and the screen. */
    public void close() {
        service.destroy();
        main.pause().stop().destroy();
    }
}
