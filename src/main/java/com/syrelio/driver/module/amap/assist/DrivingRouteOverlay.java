/*
 * Turns a route-search DrivePath into polylines and markers on an AMap, and keeps every object it
 * adds so that it can remove them later. The caller builds the overlay and may change the two
 * display flags. It then calls addToMap, which reads the flags, the step polylines and the points
 * given to the constructor. removeFromMap takes off everything collected up to that point. Each
 * addToMap call adds a fresh set to the same lists, so calling it twice without removeFromMap in
 * between draws the route twice.
 */
package com.syrelio.driver.module.amap.assist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.syrelio.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving path of a route search on the map: the route line from the start point through
 * every step to the end point, the way points, and optionally a node at the start of each step.
 * The start and end markers are left to the caller, which draws its own.
 *
 * The colourful line shows each step in a traffic colour taken from its average speed (distance
 * over time); otherwise the whole route is one line in the route colour.
 */
public class DrivingRouteOverlay {

    /**
     * Every line this overlay draws, in either mode, uses this same width.
     */
    private static final float ROUTE_WIDTH = 17f;

    /**
     * Average speeds (km/h) from which a step counts as smooth, slow or congested; below the last
     * one it is jammed.
     */
    private static final double SPEED_SMOOTH = 30;
    /**
     * The limits are checked from high to low, so each one is the lower bound of its band: 20 km/h
     * is below 30 but not below 15, so it counts as slow.
     */
    private static final double SPEED_SLOW = 15;
    private static final double SPEED_CONGESTED = 5;

    private final Context context;
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLonPoint startPoint;
    private final LatLonPoint endPoint;
    private final List<LatLonPoint> throughPoints;

    /**
     * Both flags are only read when addToMap runs, so they must be set before that call to take
     * effect.
     */
    private boolean nodeIconVisible = true;
    private boolean colorfulLine = true;

    /**
     * These lists hold everything this overlay has put on the map; removeFromMap depends on them
     * because it has no other way to find its objects.
     */
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();

    /**
     * @param throughPoints way points of the route, may be null
     */
    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint startPoint,
                               LatLonPoint endPoint, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.throughPoints = throughPoints;
    }

    /**
     * Whether addToMap puts a node marker at the start of each step.
     */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    /**
     * Whether addToMap draws each step in its traffic colour instead of one route-coloured line.
     */
    public void setColorfulLine(boolean colorful) {
        this.colorfulLine = colorful;
    }

    /**
     * Takes the lines and markers this overlay added off the map.
     */
    public void removeFromMap() {
        // Each object is removed from the map before its list is cleared, so a later addToMap
        // starts from empty lists.
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * @param context used for the colours and icons; null falls back to the constructor's
     */
    public void addToMap(Context context) {
        // With no path, nothing is drawn and the lists stay as they were.
        if (drivePath == null) {
            return;
        }
        if (context == null) {
            context = this.context;
        }
        List<DriveStep> steps = drivePath.getSteps();
        LatLng start = toLatLng(startPoint);
        // A null start or end point becomes a null LatLng, and the checks below then leave that
        // point out of the line.
        LatLng end = toLatLng(endPoint);
        if (colorfulLine) {
            // Each step is its own line; it begins where the previous one ended so the route has
            // no gaps.
            LatLng last = start;
            // Trace with start S and steps with points [A,B] and [C]: step one draws S-A-B and
            // last becomes B, and step two draws B-C and last becomes C. Then the tail C-E is
            // drawn.
            for (DriveStep step : steps) {
                List<LatLng> points = new ArrayList<>();
                // When the start is null, the first step line begins at the step's own first
                // point.
                if (last != null) {
                    points.add(last);
                }
                points.addAll(toLatLngs(step.getPolyline()));
                // A polyline needs two points, so a step that adds nothing is skipped. last stays
                // unchanged, and the next step joins from the earlier point.
                if (points.size() >= 2) {
                    addLine(points, trafficColor(context, step));
                    last = points.get(points.size() - 1);
                }
            }
            // The tail joining the last step to the end point has no speed of its own, so it uses
            // the route colour.
            if (last != null && end != null) {
                List<LatLng> tail = new ArrayList<>();
                tail.add(last);
                tail.add(end);
                addLine(tail, ContextCompat.getColor(context, R.color.map_route));
            }
        } else {
            // Single-colour mode collects start, all step points and end in order into one list
            // and draws a single line.
            List<LatLng> points = new ArrayList<>();
            if (start != null) {
                points.add(start);
            }
            for (DriveStep step : steps) {
                points.addAll(toLatLngs(step.getPolyline()));
            }
            if (end != null) {
                points.add(end);
            }
            if (points.size() >= 2) {
                addLine(points, ContextCompat.getColor(context, R.color.map_route));
            }
        }

        if (nodeIconVisible) {
            BitmapDescriptor node = descriptor(context, R.drawable.map_icon_node);
            // Each step's node goes on the first point of its polyline.
            for (DriveStep step : steps) {
                List<LatLonPoint> polyline = step.getPolyline();
                if (polyline == null || polyline.isEmpty()) {
                    continue;
                }
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(polyline.get(0)))
                        .anchor(0.5f, 0.5f).icon(node)));
            }
        }

        if (throughPoints != null && !throughPoints.isEmpty()) {
            // One icon descriptor is decoded and shared by all the way-point markers.
            BitmapDescriptor through = descriptor(context, R.drawable.map_icon_waypoint);
            for (LatLonPoint point : throughPoints) {
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(point))
                        .title("途经点").anchor(0.5f, 0.5f).icon(through)));
            }
        }
    }

    /**
     * Every line goes through this method, so each one is recorded for removeFromMap.
     */
    private void addLine(List<LatLng> points, int color) {
        polylines.add(aMap.addPolyline(new PolylineOptions().addAll(points).width(ROUTE_WIDTH).color(color)));
    }

    /**
     * A step without a time (or length) has no known speed and keeps the route colour.
     */
    private static int trafficColor(Context context, DriveStep step) {
        // A zero or negative duration would give a division by zero or a meaningless speed, so
        // such a step is not rated.
        if (step.getDuration() <= 0 || step.getDistance() <= 0) {
            return ContextCompat.getColor(context, R.color.map_route);
        }
        // distance / duration gives metres per second, and the factor 3.6 turns it into km/h: 1000
        // over 120 gives 8.33 m/s, which is 30 km/h and counts as smooth.
        double kmh = step.getDistance() / step.getDuration() * 3.6;
        int colorRes;
        if (kmh >= SPEED_SMOOTH) {
            colorRes = R.color.map_traffic_smooth;
        } else if (kmh >= SPEED_SLOW) {
            colorRes = R.color.map_traffic_slow;
        } else if (kmh >= SPEED_CONGESTED) {
            colorRes = R.color.map_traffic_congested;
        } else {
            colorRes = R.color.map_traffic_jammed;
        }
        return ContextCompat.getColor(context, colorRes);
    }

    private static BitmapDescriptor descriptor(Context context, int resId) {
        // A new bitmap is decoded from the resource each time this is called.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * A null list gives an empty list, so the callers can addAll without checking for null.
     */
    private static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> list = new ArrayList<>();
        if (points != null) {
            for (LatLonPoint point : points) {
                list.add(toLatLng(point));
            }
        }
        return list;
    }
}
