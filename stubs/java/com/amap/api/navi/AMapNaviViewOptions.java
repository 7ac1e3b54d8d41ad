package com.amap.api.navi;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviViewOptions: display settings of the
 * navigation view. There is no traffic data here, so both settings are only kept.
 */
public class AMapNaviViewOptions {

    private boolean trafficLine = true;
    private boolean trafficInfoUpdateEnabled = true;

    public void setTrafficLine(boolean enabled) {
        this.trafficLine = enabled;
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        this.trafficInfoUpdateEnabled = enabled;
    }
}
