/*
 * Shows routes on an AMap map view and reacts to MapEvent messages from the event bus. A type-3
 * event stores the start and end points and asks the presenter for a driving route, which returns
 * asynchronously to showDriveRoute. updateRouteView draws only once the map has loaded and a
 * result exists, so whichever of the two arrives last triggers the drawing. The map field, the
 * load flag and the event-bus registration live between onCreateView and onDestroyView, while the
 * route result and the points are kept for the next view.
 */
package com.syrelio.driver.module.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.cynemex.utils.DisplayUtil;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.module.amap.assist.DrivingRouteOverlay;
import com.syrelio.driver.module.amap.assist.MapUtils;
import com.syrelio.driver.module.amap.dagger.AMapModule;
import com.syrelio.driver.module.amap.dagger.DaggerAMapComponent;
import com.syrelio.driver.util.PolylineUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class AMapFragment extends BaseFragment implements AMapContract.View {

    @BindView(R.id.map_view)
    MapView mMapView;

    @Inject
    AMapPresenter presenter;

    private static final int MAP_PADDING = 80;


    private AMap aMap;
    private boolean mapLoaded;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * Both values start at 2, which selects the plain start and end pins until a type-3 event
     * replaces them.
     */
    private int orderType = 2;
    private int carType = 2;

    // 路线显示的上下边框
    private int topPadding;
    private int bottomPadding;

    private DriveRouteResult routeResult;// 路线数据

    /**
     * The load listener sets mapLoaded and retries any route that arrived before the map was
     * ready.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setOnMapLoadedListener(() -> {
            mapLoaded = true;
            updateRouteView();
        });
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
    }

    // 路线及起终点更新时刷新
    private void updateRouteView() {
        // With either guard failing, drawing is deferred: the map-load listener or showDriveRoute
        // calls this method again later.
        if (!mapLoaded) {
            return;
        }
        if (routeResult == null) {
            return;
        }
        aMap.clear();// 清理地图上所有覆盖物
        LatLng startPos = new LatLng(routeResult.getStartPos().getLatitude(), routeResult.getStartPos().getLongitude());
        LatLng endPos = new LatLng(routeResult.getTargetPos().getLatitude(), routeResult.getTargetPos().getLongitude());
        // With orderType 1, 3 or 4, the start marker becomes a car icon and the end marker reuses
        // the start pin. The car icon depends on carType: 1 and 4 each have their own icon, and
        // any other value gets a third. All other order types, such as the default 2, use the
        // start and end pins.
        Bitmap begBitmap,endBitmap;
        if (orderType==1||orderType==3||orderType==4){
            int iconId=carType==1? R.drawable.chuzuche_map_icon_car : carType==4?R.drawable.map_icon_car:R.drawable.zhuanche_map_icon_car;
            begBitmap = BitmapFactory.decodeResource(getResources(), iconId);
            endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.public_pic_qidian);
        }else {
            begBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.public_pic_qidian);
            endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.public_pic_zhongdian);
        }
        aMap.addMarker(new MarkerOptions().position(startPos).title("起点").anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(begBitmap)));
        aMap.addMarker(new MarkerOptions().position(endPos).title("终点").anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(endBitmap)));
        // Only the first path of the result is drawn.
        DrivePath drivePath = routeResult.getPaths().get(0);
        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                getContext(), aMap, drivePath,
                routeResult.getStartPos(),
                routeResult.getTargetPos(), null);
        drivingRouteOverlay.setNodeIconVisibility(false);
        drivingRouteOverlay.setColorfulLine(false);
        drivingRouteOverlay.removeFromMap();
        drivingRouteOverlay.addToMap(getContext());
        //计算最佳显示范围borderRect
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // The bounds come from the requested startPoint and endPoint fields, not from the result's
        // positions. The insets are left, right, top and bottom, so a topPadding of 100 gives a
        // top inset of 180.
        builder.include(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
        builder.include(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
        mMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), MAP_PADDING,
                MAP_PADDING, MAP_PADDING + topPadding, MAP_PADDING + bottomPadding), 200, null);
    }

    @Override
    public void showDriveRoute(DriveRouteResult result) {
        routeResult = result;
        updateRouteView();
    }

    @Override
    public void showRoutePoints(List<LatLng> list) {
        // Leaves routeResult untouched, so a later updateRouteView, for example from a type-5
        // event, clears this line and redraws any stored route. The list needs at least one point;
        // with a single point the two markers coincide.
        aMap.clear();// 清理地图上所有覆盖物
        LatLng startPoint = list.get(0);
        LatLng endPoint = list.get(list.size() - 1);
        Bitmap begBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.public_pic_qidian);
        Bitmap endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.public_pic_zhongdian);
        // This local bottom inset of 330 dp replaces the event-driven bottomPadding. The local
        // start and end variables shadow the fields of the same names.
        int bottomPadding = DisplayUtil.dp2px(getContext(), 330);
        aMap.addMarker(new MarkerOptions().position(startPoint).draggable(false).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(begBitmap)));
        aMap.addMarker(new MarkerOptions().position(endPoint).draggable(false).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(endBitmap)));
        aMap.addPolyline(new PolylineOptions().addAll(list)
                .width(17f).color(getContext().getResources().getColor(R.color.map_route)));
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        mMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), MAP_PADDING,
                MAP_PADDING, MAP_PADDING, bottomPadding), 200, null);
    }

    public void requestRoute() {
        // Does nothing until a type-3 event has set both points; the result arrives later through
        // showDriveRoute.
        if (startPoint == null || endPoint == null) {
            return;
        }
        presenter.searchRoute(startPoint, endPoint);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Building the component on attach sets presenter before onCreateView registers for the
        // events that can call requestRoute.
        DaggerAMapComponent
                .builder()
                .appComponent(getAppComponent())
                .mapModule(new AMapModule(this))
                .build()
                .inject(this);
    }

    public static AMapFragment newInstance() {
        return new AMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before initMap reads mMapView. Registering with EventBus last
        // means events arrive only after the map field is set.
        rootView = inflater.inflate(R.layout.fragment_amap, container, false);
        ButterKnife.bind(this, rootView);
        initMap(savedInstanceState);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when there is no view, because mMapView is unbound before onCreateView and
        // already destroyed after onDestroyView.
        if (getView() != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing aMap and mapLoaded makes the next onCreateView fetch a fresh map and wait for
        // it to load before redrawing the retained routeResult.
        mMapView.onDestroy();
        aMap = null;
        mapLoaded = false;
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Types other than 1, 3, 5, 6, 9 and 10 are ignored, and each case
     * casts the obj fields to the types it expects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent mapEvent) {
        switch (mapEvent.type) {
            case 1: // 调整地图视野
                LatLngBounds.Builder builder = LatLngBounds.builder();
                builder.include((LatLng) mapEvent.obj1);
                builder.include((LatLng) mapEvent.obj2);
                mMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), MAP_PADDING, MAP_PADDING, MAP_PADDING, MAP_PADDING), 500, null);
                break;
            case 3: // 规划路线
                if (mapEvent.obj1 == null || mapEvent.obj2 == null) return;
                LatLng startLatLng = (LatLng) mapEvent.obj1;
                LatLng endLatLng = (LatLng) mapEvent.obj2;
                // obj3 and obj4 are unboxed as ints, so they must be Integers. The new types take
                // effect when the route result is drawn.
                orderType=(int)mapEvent.obj3;
                carType=(int)mapEvent.obj4;
                startPoint = new LatLonPoint(startLatLng.latitude, startLatLng.longitude);
                endPoint = new LatLonPoint(endLatLng.latitude, endLatLng.longitude);
                requestRoute();
                break;
            case 5: // 更新地图上下边框
                if (mapEvent.obj1 == null || mapEvent.obj2 == null) return;
                // Applied at once to any stored route: values of 100 and 300 give top and bottom
                // insets of 180 and 380.
                topPadding = (int) mapEvent.obj1;
                bottomPadding = (int) mapEvent.obj2;
                updateRouteView();
                break;
            case 6: // 移动到指定位置
                if (mapEvent.obj1 == null) return;
                moveToLocation((LatLng) mapEvent.obj1);
                break;
            case 9: // 绘制起终点
                drawRoute((LatLng) mapEvent.obj1, (LatLng) mapEvent.obj2, (int) mapEvent.obj3);
                break;
            case 10: // 显示编码后的路线点
                if (mapEvent.obj1 == null) return;
                List<LatLng> routePoints = PolylineUtils.decode((String) mapEvent.obj1);
                showRoutePoints(routePoints);
                break;
        }
    }

    // 地图移动到指定位置
    private void moveToLocation(LatLng latLng) {
        if (null == latLng) {
            return;
        }
        // Adds a start marker without clearing the map, then zooms to level 15 over 800 ms.
        MapUtils.addStartMarker(getContext(), latLng, aMap);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f), 800L, null);
    }

    // 延迟绘制起终点标记并调整镜头
    private void drawRoute(LatLng start, LatLng end, int bearing) {
        // The map is cleared at once, but markers are added only after an 800 ms timer. A null
        // start draws nothing, and a null end draws only the start marker and skips the zoom.
        aMap.clear();
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .compose(RxUtil.applySchedulers())
                .subscribe(l -> {
                    if (null == start) {
                        return;
                    }
                    MapUtils.addStartMarker(getContext(), start, aMap);
                    if (null == end) {
                        return;
                    }
                    MapUtils.addEndMarker(getContext(), end, aMap);
                    // The last inset is 240 plus bearing, so a bearing of 60 gives 300.
                    MapUtils.zoomToSpan(aMap, start, end, MAP_PADDING, MAP_PADDING, MAP_PADDING, 240 + bearing);
                });
    }
}
