package com.amap.api.navi;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

/**
 * Part of the AMap navigation stand-in: distances and positions along a route of straight legs.
 */
final class RouteMath {

    private RouteMath() {
    }

    static double distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    static double length(List<NaviLatLng> route) {
        double total = 0;
        for (int i = 1; i < route.size(); i++) total += distance(route.get(i - 1), route.get(i));
        return total;
    }

    /** Degrees clockwise from north, from a to b. */
    static float bearing(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    /** The point {@code metres} along the route from its start (its end if past it). */
    static NaviLatLng pointAt(List<NaviLatLng> route, double metres) {
        for (int i = 1; i < route.size(); i++) {
            double leg = distance(route.get(i - 1), route.get(i));
            if (metres <= leg && leg > 0) {
                return lerp(route.get(i - 1), route.get(i), metres / leg);
            }
            metres -= leg;
        }
        return route.get(route.size() - 1);
    }

    /** Bearing of the leg that holds the point {@code metres} along the route. */
    static float bearingAt(List<NaviLatLng> route, double metres) {
        for (int i = 1; i < route.size(); i++) {
            double leg = distance(route.get(i - 1), route.get(i));
            if (metres <= leg || i == route.size() - 1) return bearing(route.get(i - 1), route.get(i));
            metres -= leg;
        }
        return 0f;
    }

    /**
     * Metres still to drive from {@code p}: to the nearest point of the route, then along the
     * route to its end.
     */
    static double remaining(List<NaviLatLng> route, NaviLatLng p) {
        if (route.size() == 1) return distance(p, route.get(0));
        double nearest = Double.MAX_VALUE;
        double remaining = 0;
        for (int i = 1; i < route.size(); i++) {
            NaviLatLng a = route.get(i - 1);
            NaviLatLng b = route.get(i);
            NaviLatLng q = lerp(a, b, fraction(a, b, p));
            double off = distance(p, q);
            // The nearest leg decides what is left to drive.
            if (off < nearest) {
                nearest = off;
                remaining = off + distance(q, b) + length(route.subList(i, route.size()));
            }
        }
        return remaining;
    }

    /** Where p falls along a-b, 0..1, on a flat projection around a. */
    private static double fraction(NaviLatLng a, NaviLatLng b, NaviLatLng p) {
        double k = Math.cos(Math.toRadians(a.getLatitude()));
        double bx = (b.getLongitude() - a.getLongitude()) * k;
        double by = b.getLatitude() - a.getLatitude();
        double px = (p.getLongitude() - a.getLongitude()) * k;
        double py = p.getLatitude() - a.getLatitude();
        double len2 = bx * bx + by * by;
        if (len2 == 0) return 0;
        return Math.max(0, Math.min(1, (px * bx + py * by) / len2));
    }

    private static NaviLatLng lerp(NaviLatLng a, NaviLatLng b, double t) {
        return new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t);
    }
}
