package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap SDK's Polyline: a line on a map, made by AMap.addPolyline. It stays on
 * the map until removed or the map is cleared.
 */
public final class Polyline {

    /**
     * These are fixed once the line is made here, while the SDK's Polyline can change them with
     * setPoints, setWidth and setColor.
     */
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final Runnable onRemove;
    private boolean removed;

    /** Made by the map: onRemove takes the line off it. */
    public Polyline(PolylineOptions options, Runnable onRemove) {
        this.points = Collections.unmodifiableList(new ArrayList<>(options.points));
        this.width = options.width;
        this.color = options.color;
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            onRemove.run();
        }
    }

    /** Marks it removed without telling the map again (the map is clearing itself). */
    public void detach() {
        removed = true;
    }
}
