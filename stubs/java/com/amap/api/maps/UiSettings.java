package com.amap.api.maps;

/**
 * Stand-in for the AMap SDK's UiSettings: which map controls are shown.
 */
public final class UiSettings {

    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        // Stored only: no zoom buttons are drawn, unlike the SDK.
        zoomControlsEnabled = enabled;
    }
}
