package com.amap.api.services.route;

/**
 * Stand-in for the AMap search SDK's RideRouteResult. The app only plans driving routes; the type
 * only appears in the route search listener.
 */
public class RideRouteResult {

    RideRouteResult() {
    }
}
