package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK's MarkerOptions: the settings of a marker to add to a map.
 * The anchor is the point of the image (0..1 across and down) placed on the position.
 */
public final class MarkerOptions {

    LatLng position;
    String title;
    float anchorU = 0.5f;
    float anchorV = 1f;
    BitmapDescriptor icon;
    boolean draggable;
    float rotateAngle;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /** Rotation of the image in degrees, counter-clockwise. */
    public MarkerOptions rotateAngle(float angle) {
        this.rotateAngle = angle;
        return this;
    }
}
