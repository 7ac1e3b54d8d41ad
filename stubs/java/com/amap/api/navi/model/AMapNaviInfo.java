package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviInfo: the old form of the guidance update (NaviInfo replaces it). The stand-in navigator has no
 * such data and never reports one; the type only appears in the navigation listener.
 */
public class AMapNaviInfo {

    AMapNaviInfo() {
    }
}
