package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's geocoder (the real one asks the vendor's servers). Reverse
 * geocoding names a point from the places in {@link Gazetteer} within the query's radius: the
 * nearest gives province, city, district and area code, and the address reads
 * province + city + district + its street address. With no place in reach every part is null and
 * the place list empty. Results arrive on the main thread after the call returns.
 */
public class GeocodeSearch {

    /** Coordinates as AMap uses them. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;
    /** An answer that came before the listener. */
    private Runnable waiting;

    public GeocodeSearch(Context context) {
    }

    public synchronized void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
        if (waiting != null) handler.post(waiting);
        waiting = null;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Runnable answer = () -> {
            if (query == null || query.getPoint() == null) {
                listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_INVALID_PARAMETER);
                return;
            }
            List<PoiItem> near = new ArrayList<>();
            for (PoiItem place : Gazetteer.places()) {
                if (place.getLatLonPoint() != null
                        && Gazetteer.distance(query.getPoint(), place.getLatLonPoint()) <= query.getRadius()) {
                    near.add(place);
                }
            }
            Collections.sort(near, Comparator.comparingDouble(
                    p -> Gazetteer.distance(query.getPoint(), p.getLatLonPoint())));
            RegeocodeAddress address;
            if (near.isEmpty()) {
                address = new RegeocodeAddress(null, null, null, null, null, near);
            } else {
                PoiItem nearest = near.get(0);
                address = new RegeocodeAddress(
                        join(nearest.getProvinceName(), nearest.getCityName(), nearest.getAdName(), nearest.getSnippet()),
                        nearest.getProvinceName(), nearest.getCityName(), nearest.getAdName(),
                        nearest.getAdCode(), near);
            }
            listener.onRegeocodeSearched(new RegeocodeResult(address), AMapException.CODE_AMAP_SUCCESS);
        };
        handler.post(() -> deliver(answer));
    }

    /** Answers now or, with no listener yet (the app may set it after starting the search), once one is set. */
    private synchronized void deliver(Runnable answer) {
        if (listener == null) waiting = answer;
        else answer.run();
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) sb.append(part);
        }
        return sb.toString();
    }
}
