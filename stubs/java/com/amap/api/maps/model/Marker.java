package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK's Marker: a marker on a map, made by AMap.addMarker. It stays on the
 * map until removed or the map is cleared.
 */
public final class Marker {

    private final Runnable onChange;
    private final Runnable onRemove;
    private LatLng position;
    /**
     * The title and draggable flag are kept but cannot be read back, unlike the SDK's Marker with
     * getTitle and isDraggable.
     */
    private final String title;
    private final float anchorU;
    private final float anchorV;
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private float rotateAngle;
    private boolean removed;

    /** Made by the map: onChange redraws it, onRemove takes the marker off it. */
    public Marker(MarkerOptions options, Runnable onChange, Runnable onRemove) {
        this.position = options.position;
        this.title = options.title;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.icon = options.icon;
        this.draggable = options.draggable;
        this.rotateAngle = options.rotateAngle;
        this.onChange = onChange;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float angle) {
        this.rotateAngle = angle;
        onChange.run();
    }

    public boolean isRemoved() {
        return removed;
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
