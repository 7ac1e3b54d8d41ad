/*
 * Pairs the map screen's presenter and view. The presenter searches a driving route between a
 * start point and an end point, and the view draws either that search result or a plain list of
 * coordinates.
 */
package com.syrelio.driver.module.amap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

import java.util.List;

public interface AMapContract {

    interface Presenter extends IBasePresenter {

        void searchRoute(LatLonPoint start, LatLonPoint end);
    }

    interface View extends IBaseView<Presenter> {

        void showDriveRoute(DriveRouteResult result);

        void showRoutePoints(List<LatLng> list);
    }
}
