/*
 * Mutable bean for one map marker: its id, position, bearing and icon, each with plain accessors
 * and no checks.
 */
package com.syrelio.driver.data.entity;

/**
 * A car marker drawn on the navigation map: where it is, which way it faces and which icon it
 * uses.
 */
public class Car {

    /**
     * Id of the car as text; uniqueness is not enforced here.
     */
    private String id;
    /**
     * Position in degrees; an unset value reads 0.
     */
    private double lat;
    private double lng;
    /**
     * Bearing in degrees, clockwise from north.
     */
    private float angle;
    /**
     * Drawable resource of the marker icon.
     */
    private int resId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Stored as given, with no wrapping into 0 to 360, so 370 stays 370.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Android never assigns 0 as a resource id, so an unset value names no icon.
     */
    public void setResId(int resId) {
        this.resId = resId;
    }
}
