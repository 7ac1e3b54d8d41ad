/*
 * Runs route searches for the map view: it asks AMapManager for a driving route and hands the
 * result to the view.
 */
package com.syrelio.driver.module.amap;

import com.amap.api.services.core.LatLonPoint;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;

import javax.inject.Inject;

public class AMapPresenter extends BasePresenter implements AMapContract.Presenter {

    private final AMapContract.View view;

    private final AMapManager manager;


    @Inject
    public AMapPresenter(AMapContract.View view, AMapManager manager) {
        this.view = view;
        this.manager = manager;
    }

    @Override
    public void searchRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
        // The subscription joins the inherited subscriptions collection. A result goes to
        // view.showDriveRoute, while an error is only logged, so the view receives no call on
        // failure.
        subscriptions.add(manager.routeSearch(startPoint, endPoint).compose(RxUtil.applySchedulers())
                .subscribe(view::showDriveRoute, KLog::e));
    }

    @Override
    public void subscribe() {
        super.subscribe();
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
    }
}
