package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.PositionSource;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the AMap navigation SDK's navigator (the real one plans on the vendor's servers
 * and follows GPS). Here a route runs in straight lines from the start through the way points to
 * the end. GPS navigation follows the positions of {@link PositionSource}; emulated navigation
 * drives the route at the emulator speed, one step a second; both report positions and what is
 * left, and arrival within {@link #ARRIVAL_RADIUS_M}. Cruising (aimless mode) only reports
 * positions. Every report arrives on the main thread, after the call that caused it returns.
 * New listeners are told the navigator is ready.
 */
public class AMapNavi {

    /** Navigation type: follow the device's positions. */
    public static final int GPS = 1;
    /** Navigation type: drive the route at the emulator speed. */
    public static final int EMULATOR = 2;
    /** This stand-in's route failure code: a start or an end point is missing. */
    public static final int ERROR_NO_POINTS = 1;
    /** Closer than this (metres) to the end counts as arrived. */
    public static final int ARRIVAL_RADIUS_M = 30;
    /** Speed (km/h) remaining times are worked out at, except in emulation. */
    public static final float PLANNING_SPEED_KMH = 30f;

    private static final List<AMapNaviView> VIEWS = new CopyOnWriteArrayList<>();
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final PositionSource.Listener positionListener = this::onPosition;
    private int emulatorSpeedKmh = 60;
    private List<NaviLatLng> route;
    private int routeId;
    private int naviType;
    private boolean aimless;
    private NaviLatLng position;
    private float bearing;
    private double travelled;
    private Runnable emulatorStep;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        handler.post(() -> {
            if (listeners.contains(listener)) listener.onInitNaviSuccess();
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setEmulatorNaviSpeed(int speedKmh) {
        if (speedKmh > 0) emulatorSpeedKmh = speedKmh;
    }

    /**
     * Plans a route from the first start point through the way points to the first end point;
     * the strategy is ignored. Returns false (and reports a failure) without both points.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || from.get(0) == null
                || to == null || to.isEmpty() || to.get(0) == null) {
            handler.post(() -> {
                for (AMapNaviListener l : listeners) l.onCalculateRouteFailure(ERROR_NO_POINTS);
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from.get(0));
        if (wayPoints != null) {
            for (NaviLatLng p : wayPoints) if (p != null) points.add(p);
        }
        points.add(to.get(0));
        route = Collections.unmodifiableList(points);
        travelled = 0;
        final int id = ++routeId;
        final List<NaviLatLng> planned = route;
        handler.post(() -> {
            for (AMapNaviView view : VIEWS) view.showRoute(planned);
            for (AMapNaviListener l : listeners) l.onCalculateRouteSuccess(new int[]{id});
        });
        return true;
    }

    /** What is left of the route from the car (from the start before navigating), or null. */
    public NaviInfo getNaviInfo() {
        if (route == null) return null;
        return infoFrom(position != null && naviType != 0 ? position : route.get(0));
    }

    public boolean startNavi(int type) {
        if (route == null) return false;
        stopNavi();
        naviType = type;
        handler.post(() -> {
            for (AMapNaviListener l : listeners) {
                l.onStartNavi(type);
                // Guidance text is sent only here and on arrival, whereas the SDK's navigator also
                // sends turn-by-turn prompts along the way.
                l.onGetNavigationText(type, String.format(Locale.CHINA, "开始导航，全程%.1f公里",
                        RouteMath.length(route) / 1000));
            }
        });
        if (type == EMULATOR) {
            travelled = 0;
            emulatorStep = this::emulate;
            handler.post(emulatorStep);
        } else {
            PositionSource.addListener(positionListener);
            AMapLocation now = PositionSource.get();
            if (now != null) handler.post(() -> onPosition(now));
        }
        return true;
    }

    public void stopNavi() {
        if (emulatorStep != null) {
            handler.removeCallbacks(emulatorStep);
            emulatorStep = null;
        }
        naviType = 0;
        if (!aimless) PositionSource.removeListener(positionListener);
    }

    /** Cruising: positions are reported without a route (the type is ignored). */
    public void startAimlessMode(int type) {
        aimless = true;
        PositionSource.addListener(positionListener);
        AMapLocation now = PositionSource.get();
        if (now != null) handler.post(() -> onPosition(now));
    }

    public void stopAimlessMode() {
        aimless = false;
        if (naviType != GPS) PositionSource.removeListener(positionListener);
    }

    /** Stops everything and drops the navigator; getInstance then makes a new one. */
    public void destroy() {
        aimless = false;
        stopNavi();
        listeners.clear();
        route = null;
        position = null;
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }

    static void attachView(AMapNaviView view) {
        if (!VIEWS.contains(view)) VIEWS.add(view);
    }

    static void detachView(AMapNaviView view) {
        VIEWS.remove(view);
    }

    private void onPosition(AMapLocation fix) {
        if (fix.getErrorCode() != AMapLocation.LOCATION_SUCCESS || (naviType != GPS && !aimless)) return;
        NaviLatLng p = new NaviLatLng(fix.getLatitude(), fix.getLongitude());
        if (fix.hasBearing()) {
            bearing = fix.getBearing();
        } else if (position != null && RouteMath.distance(position, p) > 1) {
            bearing = RouteMath.bearing(position, p);
        }
        position = p;
        report(new AMapNaviLocation(p, bearing, fix.getSpeed() * 3.6f, fix.getTime()));
        if (naviType == GPS && route != null) {
            NaviInfo info = infoFrom(p);
            for (AMapNaviListener l : listeners) l.onNaviInfoUpdate(info);
            if (info.getPathRetainDistance() <= ARRIVAL_RADIUS_M) arrive();
        }
    }

    private void emulate() {
        if (route == null) return;
        double length = RouteMath.length(route);
        travelled = Math.min(length, travelled + emulatorSpeedKmh / 3.6);
        position = RouteMath.pointAt(route, travelled);
        bearing = RouteMath.bearingAt(route, travelled);
        report(new AMapNaviLocation(position, bearing, emulatorSpeedKmh, System.currentTimeMillis()));
        NaviInfo info = infoFrom(position);
        for (AMapNaviListener l : listeners) l.onNaviInfoUpdate(info);
        if (travelled >= length) {
            arrive();
        } else if (emulatorStep != null) {
            handler.postDelayed(emulatorStep, 1000);
        }
    }

    private void report(AMapNaviLocation location) {
        for (AMapNaviListener l : listeners) l.onLocationChange(location);
        if (naviType != 0) {
            for (AMapNaviView view : VIEWS) view.showCar(location);
        }
    }

    private void arrive() {
        int type = naviType;
        stopNavi();
        for (AMapNaviListener l : listeners) {
            l.onGetNavigationText(type, "到达目的地附近，本次导航结束");
            l.onArriveDestination();
            if (type == EMULATOR) l.onEndEmulatorNavi();
        }
    }

    private NaviInfo infoFrom(NaviLatLng p) {
        double metres = RouteMath.remaining(route, p);
        float speed = naviType == EMULATOR ? emulatorSpeedKmh : PLANNING_SPEED_KMH;
        return new NaviInfo((int) Math.round(metres), (int) Math.round(metres / (speed / 3.6)));
    }
}
