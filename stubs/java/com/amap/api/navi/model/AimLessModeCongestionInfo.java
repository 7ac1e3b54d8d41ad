package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's AimLessModeCongestionInfo: congestion ahead while cruising. The stand-in navigator has no
 * such data and never reports one; the type only appears in the navigation listener.
 */
public class AimLessModeCongestionInfo {

    AimLessModeCongestionInfo() {
    }
}
