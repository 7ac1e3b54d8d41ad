package com.amap.api.services.route;

/**
 * Stand-in for the AMap search SDK's BusRouteResult. The app only plans driving routes; the type
 * only appears in the route search listener.
 */
public class BusRouteResult {

    BusRouteResult() {
    }
}
