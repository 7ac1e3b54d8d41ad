package com.autonavi.tbt;

/**
 * Stand-in for the AMap navigation engine's TrafficFacilityInfo: a traffic facility on the road
 * ahead. The stand-in navigator has no such data and never reports one; the type only appears in
 * the navigation listener.
 */
public class TrafficFacilityInfo {

    TrafficFacilityInfo() {
    }
}
