package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's AMapLaneInfo: lane guidance of a junction. The stand-in navigator has no
 * such data and never reports one; the type only appears in the navigation listener.
 */
public class AMapLaneInfo {

    AMapLaneInfo() {
    }
}
