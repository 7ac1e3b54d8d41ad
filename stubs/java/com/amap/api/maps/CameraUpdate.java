package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for the AMap SDK's CameraUpdate: a change of camera, worked out against the camera
 * it starts from and the size of the map view. Made by CameraUpdateFactory.
 */
public abstract class CameraUpdate {

    CameraUpdate() {
    }

    abstract CameraPosition apply(CameraPosition from, int viewWidth, int viewHeight);
}
