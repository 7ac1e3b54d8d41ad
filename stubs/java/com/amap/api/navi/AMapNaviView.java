package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviView: a real View holding a {@link MapView}.
 * Once created it shows the route the navigator plans and, while navigating, the car, with the
 * camera following the car while the map is locked. Dragging the map unlocks it (listener:
 * onLockMap(false), onNaviMapMode(1)); recoverLockMode locks it again.
 */
public class AMapNaviView extends FrameLayout {

    /** Navigation mode: the map turns with the car. */
    public static final int CAR_UP_MODE = 0;
    /** Navigation mode: north stays up. */
    public static final int NORTH_UP_MODE = 1;
    private static final float FOLLOW_ZOOM = 17f;

    private final MapView mapView;
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private int naviMode = CAR_UP_MODE;
    private boolean created;
    private boolean paused;
    private boolean locked = true;
    private Marker car;
    private Polyline routeLine;
    private AMapNaviLocation lastCar;
    private float downX, downY;

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onCreate(Bundle savedInstanceState) {
        // Only onCreate reaches the inner MapView. onResume, onPause and onDestroy below just set
        // flags, while the SDK's view hands its whole lifecycle to its map.
        mapView.onCreate(savedInstanceState);
        created = true;
        AMapNavi.attachView(this);
        if (isAttachedToWindow()) post(this::reportLoaded);
    }

    public void onResume() {
        paused = false;
        if (locked) follow();
    }

    /** While paused the camera does not follow the car. */
    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        created = false;
        AMapNavi.detachView(this);
    }

    public AMap getMap() {
        return mapView.getMap();
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    /** {@link #CAR_UP_MODE} or {@link #NORTH_UP_MODE}. */
    public void setNaviMode(int mode) {
        naviMode = mode;
        if (locked) follow();
    }

    public void setTrafficLine(boolean enabled) {
        options.setTrafficLine(enabled);
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        if (options != null) this.options = options;
    }

    /** Locks the map on the car again. */
    public void recoverLockMode() {
        boolean changed = !locked;
        locked = true;
        if (changed && listener != null) {
            listener.onLockMap(true);
            listener.onNaviMapMode(0);
        }
        follow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (created) post(this::reportLoaded);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (locked && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    locked = false;
                    if (listener != null) {
                        listener.onLockMap(false);
                        listener.onNaviMapMode(1);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void reportLoaded() {
        if (created && listener != null) listener.onNaviViewLoaded();
    }

    /** Draws the route the navigator planned, in place of the one drawn before. */
    void showRoute(List<NaviLatLng> route) {
        if (!created) return;
        if (routeLine != null) routeLine.remove();
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng p : route) points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        routeLine = getMap().addPolyline(new PolylineOptions().addAll(points).width(18f)
                .color(Color.rgb(0x1E, 0x88, 0xE5)));
    }

    /** Moves the car marker (re-adding it if the map was cleared) and follows it if locked. */
    void showCar(AMapNaviLocation location) {
        if (!created) return;
        lastCar = location;
        LatLng at = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
        if (car == null || car.isRemoved()) {
            car = getMap().addMarker(new MarkerOptions().position(at).anchor(0.5f, 0.5f)
                    .rotateAngle(360 - location.getBearing()));
        } else {
            car.setPosition(at);
            car.setRotateAngle(360 - location.getBearing());
        }
        if (locked) follow();
    }

    private void follow() {
        if (paused || lastCar == null) return;
        LatLng at = new LatLng(lastCar.getCoord().getLatitude(), lastCar.getCoord().getLongitude());
        float zoom = Math.max(getMap().getCameraPosition().zoom, FOLLOW_ZOOM);
        float turn = naviMode == CAR_UP_MODE ? lastCar.getBearing() : 0f;
        getMap().animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(at, zoom, 0, turn)));
    }
}
