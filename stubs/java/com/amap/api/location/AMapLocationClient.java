package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap SDK's location client (the real one needs GPS and the vendor's servers).
 * Its positions come from {@link PositionSource}: once started, it tells its listener the current
 * position (or a fix with {@link AMapLocation#ERROR_CODE_NO_POSITION} if none is set yet) and then
 * each new position set, on the main thread, until stopped.
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PositionSource.Listener sourceListener = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastLocation;
    private boolean started;

    /**
     * The context is ignored here, whereas the SDK's client uses it to reach the device's location
     * service.
     */
    public AMapLocationClient(Context context) {
    }

    /**
     * The option is stored but never read, so interval and mode change nothing here, whereas the
     * SDK's client locates again at each interval.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        PositionSource.addListener(sourceListener);
        handler.post(() -> {
            if (!started) return;
            AMapLocation now = PositionSource.get();
            deliver(now != null ? now : noPosition());
        });
    }

    public void stopLocation() {
        started = false;
        PositionSource.removeListener(sourceListener);
    }

    /** The last fix this client had, else the current position, else a "no position" fix. */
    public AMapLocation getLastKnownLocation() {
        if (lastLocation != null) return new AMapLocation(lastLocation);
        AMapLocation now = PositionSource.get();
        return now != null ? now : noPosition();
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (!started) return;
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            lastLocation = location;
        }
        if (listener != null) listener.onLocationChanged(location);
    }

    private static AMapLocation noPosition() {
        AMapLocation location = new AMapLocation("stand-in");
        location.setErrorCode(AMapLocation.ERROR_CODE_NO_POSITION);
        location.setErrorInfo("no position");
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
