/*
 * Shares one StubServer among the tests. start() creates it on first use and resets its store on
 * later calls. It also clears static state in ButterKnife, EventBus and ValueAnimator that earlier
 * tests may have left, and points the host at the server. waitFor drives the paused main looper
 * while polling a condition, because server answers arrive on other threads and are delivered
 * through the looper.
 */
package com.syrelio.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;

import com.syrelio.driver.common.AppConfig;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/** Test helper: the stand-in backend in-process on a free loopback port, with the app's host pointed at it. */
public final class Backend {
    /**
     * Null until the first start(); later calls reuse this server.
     */
    private static StubServer server;

    /** Starts the server once per run, resets its state to data.json, and points the app at it. */
    public static synchronized StubServer start() {
        try {
            if (server == null) {
                // Port 0 lets the system choose a free port, which server.port() then reports.
                server = new StubServer(Store.load("stubs/server/data.json")).start(0);
            } else {
                // Resetting the store undoes codes and passwords that earlier tests changed.
                server.store.reset();
            }
        } catch (IOException e) {
            // Wrapped so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
        // ButterKnife drops a click until a runnable it posts after the last click has run; a test that ended
        // before its looper ran it would leave every later click dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Likewise EventBus's main-thread poster stays stuck once a test ends before its message ran: a new bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Robolectric plays an endless animation (the duty and home rings) as two turns, moving the clock 2.4 s each
        // time one restarts; with animations off (a device setting) they end at once and only the tests move the clock.
        ValueAnimator.setDurationScale(0f);
        String host = "http://127.0.0.1:" + server.port() + "/";
        // Both the system property and AppConfig are set, so code reading either one sees this
        // server.
        System.setProperty(AppConfig.HOST_PROPERTY, host);
        AppConfig.setHost(host);
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), at most 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(() -> shadowOf(Looper.getMainLooper()).idle(), condition);
    }

    /**
     * As waitFor, with the main looper's clock also moved on by this step each round (the looper is paused: nothing
     * runs at a later time unless the clock gets there).
     */
    public static void waitFor(Duration step, BooleanSupplier condition) {
        waitFor(() -> shadowOf(Looper.getMainLooper()).idleFor(step), condition);
    }

    private static void waitFor(Runnable round, BooleanSupplier condition) {
        // 600 rounds with a 50 ms sleep each add up to at least 30 s.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            round.run();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // the exception clears a stray interrupt; keeping it would make every later sleep return at once
            }
        }
        // One more round always runs, even when the condition held at once, so work posted
        // meanwhile is handled before the final check.
        round.run();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private Backend() {
    }
}
