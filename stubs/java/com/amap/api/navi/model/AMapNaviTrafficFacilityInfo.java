package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviTrafficFacilityInfo: a traffic facility on the road ahead. The stand-in navigator has no
 * such data and never reports one; the type only appears in the navigation listener.
 */
public class AMapNaviTrafficFacilityInfo {

    AMapNaviTrafficFacilityInfo() {
    }
}
