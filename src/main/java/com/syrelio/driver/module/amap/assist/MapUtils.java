/*
 * Puts markers on an AMap and moves its camera, for both plain map views and navigation views. The
 * static helpers need no state, except for the current-position marker: a weak map keyed by the
 * AMap holds one marker per map, and each new position moves that marker. An instance owns the car
 * markers it drew, keyed by car id. drawCar either adds or moves a car's marker, and clear removes
 * them all. Each icon is decoded from a drawable every time a marker is created.
 */
package com.syrelio.driver.module.amap.assist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.data.entity.Car;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Map drawing helpers shared by the map and navigation fragments. The static methods add the
 * start, end, way-point and current-position markers and move the camera; an instance keeps the
 * car markers it drew (one per car id), so drawCar moves a car instead of adding a second one.
 */
public class MapUtils {

    /**
     * Duration of the camera move of zoomToSpan, in milliseconds.
     */
    private static final long ZOOM_DURATION = 500L;

    /**
     * One current-position marker per map: a new position moves it.
     */
    private static final Map<AMap, Marker> currentMarkers = new WeakHashMap<>();

    /**
     * Car markers drawn by this instance, by car id.
     */
    private final Map<String, Marker> carMarkers = new HashMap<>();

    public static Marker addStartMarker(Context context, LatLng latLng, AMap aMap) {
        // The anchor at (0.5, 1) is the bottom centre of the icon, so the tip of the pin sits on
        // the point.
        return aMap.addMarker(new MarkerOptions().position(latLng).title("起点").anchor(0.5f, 1f)
                .icon(descriptor(context, R.drawable.public_pic_qidian)));
    }

    public static Marker addEndMarker(Context context, LatLng latLng, AMap aMap) {
        return aMap.addMarker(new MarkerOptions().position(latLng).title("终点").anchor(0.5f, 1f)
                .icon(descriptor(context, R.drawable.public_pic_zhongdian)));
    }

    public static Marker addWayPointMarker(Context context, LatLng latLng, AMap aMap) {
        // The way-point icon is centred on its point, unlike the start and end pins.
        return aMap.addMarker(new MarkerOptions().position(latLng).title("途经点").anchor(0.5f, 0.5f)
                .icon(descriptor(context, R.drawable.map_icon_waypoint)));
    }

    /**
     * The map keeps one current-position marker: it is moved when still on the map, else added
     * again (aMap.clear() removes it).
     */
    public static Marker addCurrentMarker(Context context, LatLng latLng, AMap aMap) {
        // The map is the key of a WeakHashMap, so its entry goes away once the map itself is no
        // longer referenced.
        Marker marker = currentMarkers.get(aMap);
        // isRemoved catches a marker that was removed by aMap.clear() or by the caller; in that
        // case a new one is added and replaces the stored entry.
        if (marker != null && !marker.isRemoved()) {
            marker.setPosition(latLng);
            return marker;
        }
        marker = aMap.addMarker(new MarkerOptions().position(latLng).title("当前位置").anchor(0.5f, 0.5f)
                .icon(descriptor(context, R.drawable.map_icon_current)));
        currentMarkers.put(aMap, marker);
        return marker;
    }

    /**
     * Navigation view setup: no zoom buttons, traffic shown on the route and kept up to date.
     */
    public static void initNaviView(Context context, AMap aMap, AMapNaviView naviView) {
        // Only the zoom buttons of the map are hidden; the context argument is not used.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        AMapNaviViewOptions options = naviView.getViewOptions();
        options.setTrafficLine(true);
        options.setTrafficInfoUpdateEnabled(true);
        naviView.setViewOptions(options);
    }

    /**
     * Moves the camera so that both points show inside the view less the given margins (pixels).
     */
    public static void zoomToSpan(AMap aMap, LatLng start, LatLng end, int paddingLeft,
                                  int paddingRight, int paddingTop, int paddingBottom) {
        // Nothing happens unless both points are known.
        if (start == null || end == null) {
            return;
        }
        // The bounds are the smallest box that holds both points, and the camera animates onto
        // that box over ZOOM_DURATION.
        LatLngBounds bounds = LatLngBounds.builder().include(start).include(end).build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, paddingLeft, paddingRight,
                paddingTop, paddingBottom), ZOOM_DURATION, null);
    }

    /**
     * Draws the car at its position, turned to its angle (degrees clockwise from north; a marker
     * turns counter-clockwise). A car already drawn on this map is moved rather than added again.
     */
    public void drawCar(Car car, AMap aMap) {
        LatLng position = new LatLng(car.getLat(), car.getLng());
        // Example: a heading of 90 gives (360 − 90) % 360 = 270, and a heading of 0 gives 360 %
        // 360 = 0.
        float rotate = (360f - car.getAngle()) % 360f;
        // The lookup uses the car id only, not the map, so one instance keeps one marker per id.
        Marker marker = carMarkers.get(car.getId());
        if (marker != null && !marker.isRemoved()) {
            marker.setPosition(position);
            marker.setRotateAngle(rotate);
            return;
        }
        // A car with a resource id of 0 gets the default car icon.
        int resId = car.getResId() != 0 ? car.getResId() : R.drawable.map_icon_car;
        marker = aMap.addMarker(new MarkerOptions().position(position).anchor(0.5f, 0.5f)
                .rotateAngle(rotate).icon(descriptor(Application.getContext(), resId)));
        carMarkers.put(car.getId(), marker);
    }

    /**
     * Takes every car drawn by this instance off its map.
     */
    public void clear() {
        // The removal goes through the iterator so that the map can shrink during the loop without
        // a ConcurrentModificationException.
        Iterator<Marker> it = carMarkers.values().iterator();
        while (it.hasNext()) {
            it.next().remove();
            it.remove();
        }
    }

    /**
     * The same decoding as the overlay: a new bitmap is made on every call.
     */
    private static BitmapDescriptor descriptor(Context context, @DrawableRes int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
