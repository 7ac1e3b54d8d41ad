package com.amap.api.location;

/**
 * Stand-in for the AMap SDK's AMapLocationClientOption: how a location client works (kept for
 * the record; the stand-in's positions come from {@link PositionSource} whatever the mode).
 */
public class AMapLocationClientOption {

    /**
     * Only Hight_Accuracy exists here, whereas the SDK's enum also has Battery_Saving and
     * Device_Sensors.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean sensorEnable;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        this.sensorEnable = enable;
        return this;
    }
}
