package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the AMap stand-in (no such class in the SDK): the places the stand-in's POI search and
 * reverse geocoding know, in place of the vendor's place database. A run's own set-up or a test
 * adds them; there are none until then.
 */
public final class Gazetteer {

    private static final List<PoiItem> PLACES = new ArrayList<>();

    private Gazetteer() {
    }

    public static synchronized void add(PoiItem place) {
        PLACES.add(place);
    }

    public static synchronized void clear() {
        PLACES.clear();
    }

    /** A copy of the known places, in the order they were added. */
    public static synchronized List<PoiItem> places() {
        return new ArrayList<>(PLACES);
    }

    /** Metres between two points along the earth's surface (haversine). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
