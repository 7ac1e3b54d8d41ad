package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Part of the AMap stand-in: Web Mercator maths. At zoom z the world is 256 * 2^z pixels wide;
 * x and y here are fractions of it (0..1, y growing southwards).
 */
final class Mercator {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    private static final double MAX_LAT = 85.05112878;

    private Mercator() {
    }

    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double y(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    static float clampZoom(double zoom) {
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** The point halfway between two points in map space. */
    static LatLng middle(double x1, double y1, double x2, double y2) {
        return new LatLng(latitude((y1 + y2) / 2), longitude((x1 + x2) / 2));
    }
}
