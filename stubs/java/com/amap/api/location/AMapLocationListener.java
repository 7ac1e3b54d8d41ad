package com.amap.api.location;

/**
 * Stand-in for the AMap SDK's AMapLocationListener: told each fix of a location client.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
