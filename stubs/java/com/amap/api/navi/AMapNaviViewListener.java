package com.amap.api.navi;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviViewListener: what happens on the navigation
 * view. The stand-in view ({@link AMapNaviView}) reports view loaded and lock changes (the map is
 * unlocked by dragging it, and locked again by recoverLockMode); it has no buttons, so the
 * button callbacks are never called.
 */
public interface AMapNaviViewListener {

    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    /** 0: the map follows the car (locked); 1: the user moved the map (unlocked). */
    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();
}
