/*
 * Hosts an AMap navigation view that either follows a calculated driving route or, after
 * showEndMarker, switches to aimless mode, where it only draws the car and follows it.
 * ANavigatePresenter calls the view methods here from EventBus events, and the navigation SDK
 * calls the listener overrides. A destination given to drawRouteOverlay is stored in the point
 * lists. onInitNaviSuccess turns those points into a route calculation, onCalculateRouteSuccess
 * starts guidance, and onNaviInfoUpdate and onLocationChange publish progress as MapEvents. The
 * aimlessMode and naviStarted flags are shared by these paths and decide which ones act, and
 * Dagger injection in onAttach must run before onCreateView registers the presenter.
 */
package com.syrelio.driver.module.amap;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.data.entity.Car;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.module.amap.assist.MapUtils;
import com.syrelio.driver.module.amap.dagger.ANavigateModule;
import com.syrelio.driver.module.amap.dagger.DaggerANavigateComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ANavigateFragment extends ANavigateBaseFragment implements ANavigateContract.View {

    /**
     * These hold the endpoints passed to calculateDriveRoute; drawRouteOverlay refills each list
     * with exactly one point, and onInitNaviSuccess skips calculation while either list is empty.
     */
    protected final List<NaviLatLng> naviStartPoints = new ArrayList<>();
    protected final List<NaviLatLng> naviEndPoints = new ArrayList<>();
    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;
    @Inject
    ANavigatePresenter presenter;
    /**
     * endPoint is the last destination accepted by drawRouteOverlay, and each new destination is
     * compared against it so repeats are dropped.
     */
    LatLng startPoint;
    LatLng endPoint;
    LatLng wayPointStart;
    LatLng wayPointEnd;
    private AMap aMap;
    private AMapNavi aMapNavi;
    private int viewWidth, viewHeight;
    /**
     * naviStarted becomes true the first time onInitNaviSuccess runs outside aimless mode and then
     * stays true; aimlessMode is set by showEndMarker and cleared only in onDestroy.
     */
    private boolean naviStarted, aimlessMode, autoNavi;
    /**
     * Bearing of the latest location fix, 0 until the first fix arrives; showEndMarker reuses it
     * to orient the car icon.
     */
    private float carBearing;
    private MapUtils mapUtils;
    /**
     * Pending 5-second timer that restores lock mode, kept so that a newer onNaviMapMode call can
     * cancel it.
     */
    private Subscription recoverSubscription;

    public static ANavigateFragment newInstance() {
        return new ANavigateFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run before onCreateView, which calls presenter.register on the injected presenter.
        DaggerANavigateComponent.builder().appComponent(getAppComponent())
                .navigateModule(new ANavigateModule(this)).build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_anavigate, container, false);
        ButterKnife.bind(this, rootView);

        mapUtils = new MapUtils();
        initNavi(savedInstanceState);
        presenter.register();

        return rootView;
    }

    private void initNavi(Bundle savedInstanceState) {
        // The engine is obtained with the application context; this fragment adds itself as a
        // listener here and destroys the engine in onDestroy.
        aMapNavi = AMapNavi.getInstance(getContext().getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.setEmulatorNaviSpeed(100);

        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);

        // Fetched for each new view, so a view recreated from the back stack draws on its own map.
        aMap = mAMapNaviView.getMap();
        MapUtils.initNaviView(getContext(), aMap, mAMapNaviView);
        mAMapNaviView.setNaviMode(1);
        mAMapNaviView.setTrafficLine(true);
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        super.onLocationChange(location);

        KLog.i(location.getCoord().getLatitude() + "," + location.getCoord().getLongitude());
        carBearing = location.getBearing();
        // Every fix is published as MapEvent 203 in both modes, before the aimless-mode drawing
        // below.
        EventBus.getDefault().post(new MapEvent(203, location));
        if (aimlessMode) {
            LatLng latLng = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
            Car car = new Car();
            car.setId("10000");
            car.setLat(latLng.latitude);
            car.setLng(latLng.longitude);
            car.setAngle(carBearing);
            // The icon comes from the first matching car type in this order; if no type matches,
            // no resource id is set on the car.
            if (AppConfig.isDefaultCar()) {
                car.setResId(R.drawable.map_icon_car);
            } else if (AppConfig.isTaxi()) {
                car.setResId(R.drawable.chuzuche_map_icon_car);
            } else if (AppConfig.isSpecialCar()) {
                car.setResId(R.drawable.zhuanche_map_icon_car);
            }

            mapUtils.drawCar(car, aMap);
            // Recenters on the car at zoom 15 with no tilt or rotation, animated over 800 ms.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0)), 800, null);
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        if (aimlessMode) {
            return;
        }
        // Publishes the first route info before guidance starts; in aimless mode the route is not
        // followed, so the method returns above.
        updateNaviInfo(aMapNavi.getNaviInfo());
        boolean autoNavi = this.autoNavi;
        aMapNavi.startNavi(1);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);

        if (aimlessMode) {
            return;
        }
        updateNaviInfo(naviInfo);
    }

    @Override
    public void showRouteRemaining(int bottom, int height) {
        viewWidth = bottom;
        viewHeight = height;
    }

    @Override
    public void showStartMarker(LatLng latLng) {

        if (latLng == null) {
            return;
        }
        // Pans the camera to the user location and keeps the current zoom; a null location is
        // ignored.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void showEndMarker(LatLng latLng) {

        // Aimless mode is one-way for this fragment: route callbacks and onInitNaviSuccess return
        // early until onDestroy. latLng must be non-null, because its fields are read below.
        aimlessMode = true;
        aMapNavi.stopNavi();
        aMap.clear();
        aMapNavi.startAimlessMode(3);

        mapUtils.clear();

        Car car = new Car();
        car.setId("10000");
        car.setLat(latLng.latitude);
        car.setLng(latLng.longitude);
        car.setAngle(carBearing);
        if (AppConfig.isDefaultCar()) {
            car.setResId(R.drawable.map_icon_car);
        } else if (AppConfig.isTaxi()) {
            car.setResId(R.drawable.chuzuche_map_icon_car);
        } else if (AppConfig.isSpecialCar()) {
            car.setResId(R.drawable.zhuanche_map_icon_car);
        }

        mapUtils.drawCar(car, aMap);
        // The camera move waits 800 ms and then animates over 800 ms to zoom 15 on the point;
        // timer errors are only logged.
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .compose(RxUtil.applySchedulers())
                .subscribe(aLong -> {
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                    latLng, 15, 0, 0)), 800,
                            null);
                }, KLog::e);
    }

    @Override
    public void drawRouteOverlay(LatLng userLatLng, LatLng druggiesLatLng) {

        // A destination that exactly matches the stored one returns here, even if the start point
        // moved. Example: with endPoint (30.1, 120.2), a new target of (30.1, 120.2) causes no
        // recalculation. druggiesLatLng is dereferenced, so it must be non-null.
        if (endPoint != null && endPoint.latitude == druggiesLatLng.latitude &&
                endPoint.longitude == druggiesLatLng.longitude) {
            return;
        }

        naviStartPoints.clear();
        naviEndPoints.clear();

        startPoint = userLatLng;
        endPoint = druggiesLatLng;

        naviStartPoints.add(new NaviLatLng(startPoint.latitude, startPoint.longitude));
        naviEndPoints.add(new NaviLatLng(endPoint.latitude, endPoint.longitude));

        // Before the engine reports init, the points are only stored, and onInitNaviSuccess picks
        // them up when the SDK calls it; after init, a new destination recalculates at once.
        if (naviStarted) {
            onInitNaviSuccess();
        }
    }

    @Override
    public void drawRoute(LatLng startLatLng, LatLng endLatLng) {

    }

    @Override
    public void setTrafficEnabled(boolean isEnabled) {
        // Toggles the traffic line and traffic updates.
        AMapNaviViewOptions options = mAMapNaviView.getViewOptions();
        options.setTrafficLine(isEnabled);
        options.setTrafficInfoUpdateEnabled(isEnabled);
        mAMapNaviView.setViewOptions(options);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        if (aimlessMode) {
            return;
        }
        // The flag is set before the empty check, so a destination that arrives later triggers
        // calculation directly from drawRouteOverlay.
        naviStarted = true;
        if (naviStartPoints.isEmpty() || naviEndPoints.isEmpty()) {
            return;
        }
        //清空地图上的所有覆盖物
        aMap.clear();
        // Current guidance stops and MapEvent 201 is posted before the new calculation; the result
        // arrives in onCalculateRouteSuccess, which starts navigation.
        aMapNavi.stopNavi();
        EventBus.getDefault().post(new MapEvent(201));
        aMapNavi.calculateDriveRoute(naviStartPoints, naviEndPoints, null, 10);
    }

    @Override
    public void showWayPointMarker(LatLng latLng) {
        if (latLng != null) {
            MapUtils.addWayPointMarker(getContext(), latLng, aMap);
        }
    }

    @Override
    public void showCurrentPosition(LatLng latLng) {
        if (latLng != null) {
            MapUtils.addCurrentMarker(getContext(), latLng, aMap);
        }
    }

    @Override
    public void moveCameraBetween(LatLng latLngStart, LatLng latLngEnd) {
        wayPointStart = latLngStart;
        wayPointEnd = latLngEnd;
    }

    @Override
    public void setNightMode(boolean isNightMode) {
        // Stores the flag in autoNavi and, once the engine has initialized, recalculates the route
        // from the stored points.
        autoNavi = isNightMode;
        if (naviStarted) {
            onInitNaviSuccess();
        }
    }

    @Override
    public void updateNaviInfo(NaviInfo naviInfo) {
        // Null info is dropped; any other info is forwarded as MapEvent 202.
        if (naviInfo == null) {
            return;
        }
        EventBus.getDefault().post(new MapEvent(202, naviInfo));
    }

    @Override
    public void onNaviMapMode(int isLock) {
        // Only the value 1 acts, and any pending timer is cancelled first, so repeated calls
        // restart the countdown. Example: calls at 0 s and 3 s give a single recoverLockMode at 8
        // s.
        if (isLock == 1) {
            if (recoverSubscription != null && !recoverSubscription.isUnsubscribed()) {
                recoverSubscription.unsubscribe();
            }
            recoverSubscription = Observable.timer(5, TimeUnit.SECONDS)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(aLong -> {
                        mAMapNaviView.recoverLockMode();
                    }, KLog::e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
        presenter.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        aimlessMode = false;
        // Stops both modes and destroys the engine obtained in initNavi; the view itself was
        // already released in onDestroyView.
        aMapNavi.stopAimlessMode();
        aMapNavi.stopNavi();
        aMapNavi.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with onCreateView: releases the navi view and unregisters the presenter from
        // EventBus, so events stop reaching this view.
        mAMapNaviView.onDestroy();
        presenter.unregister();
    }
}
