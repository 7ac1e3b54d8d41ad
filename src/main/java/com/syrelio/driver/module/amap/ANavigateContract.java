/*
 * Declares the navigation screen's view operations: remaining distance and time, current position,
 * start, way-point and end markers, route drawing, the traffic layer, night mode and camera
 * fitting.
 */
package com.syrelio.driver.module.amap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviInfo;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface ANavigateContract {

    interface View extends IBaseView<ANavigateContract.Presenter> {
        void showRouteRemaining(int distance, int time);

        void showCurrentPosition(LatLng point);

        void drawRoute(LatLng start, LatLng end);

        void updateNaviInfo(NaviInfo info);

        void showStartMarker(LatLng position);

        void showWayPointMarker(LatLng position);

        void showEndMarker(LatLng position);

        void setTrafficEnabled(boolean enabled);

        void drawRouteOverlay(LatLng start, LatLng end);

        void setNightMode(boolean enableNightMode);

        void moveCameraBetween(LatLng start, LatLng end);
    }

    /**
     * The presenter adds nothing beyond IBasePresenter.
     */
    interface Presenter extends IBasePresenter {

    }
}
