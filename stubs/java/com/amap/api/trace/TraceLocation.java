package com.amap.api.trace;

/**
 * Stand-in for the AMap trace SDK's TraceLocation: one recorded point of a trip (degrees,
 * bearing in degrees, speed in m/s, time in ms).
 */
public class TraceLocation {

    private double latitude;
    private double longitude;
    /**
     * Bearing and speed have setters but no getters here, unlike the SDK's TraceLocation.
     */
    private float bearing;
    private float speed;
    private long time;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
