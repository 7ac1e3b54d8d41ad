package com.amap.api.location;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the AMap stand-in (no such class in the SDK): where the device's position comes from,
 * in place of GPS and the vendor's location servers. A run's own set-up or a test sets the
 * position; started location clients and the navigator are told of each new one on the main
 * thread. Until a position is set there is none.
 */
public final class PositionSource {

    /** Told of each new position. */
    public interface Listener {
        void onPosition(AMapLocation location);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static AMapLocation current;

    private PositionSource() {
    }

    /** Sets a good fix at the given point, taken now. */
    public static void set(double latitude, double longitude) {
        AMapLocation location = new AMapLocation("stand-in");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        set(location);
    }

    /** Sets the position; a copy is kept and handed out. */
    public static void set(AMapLocation location) {
        final AMapLocation fix = new AMapLocation(location);
        synchronized (PositionSource.class) {
            current = fix;
        }
        MAIN.post(() -> {
            for (Listener listener : LISTENERS) {
                listener.onPosition(new AMapLocation(fix));
            }
        });
    }

    /** A copy of the current position, or null if none was set. */
    public static synchronized AMapLocation get() {
        return current == null ? null : new AMapLocation(current);
    }

    public static void addListener(Listener listener) {
        if (!LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }
}
