/*
 * Wraps AMap location, driving route, POI search and reverse geocoding behind AMapSource, turning
 * callback-based SDK calls into RxJava Observables. Work starts on each subscription, so every
 * subscriber runs its own search. One AMapLocationClient is kept in mLocationClient and shared by
 * the location methods. finishLocation and finishLocateClient destroy it and clear the field, so
 * the next call creates a fresh one. Location results store their area code in SP under
 * KEY_AD_CODE.
 */
package com.syrelio.driver.data.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.cynemex.utils.SP;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.data.entity.AddressEntity;
import com.syrelio.driver.util.AddressUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * One instance per Dagger component, so the shared location client, the last baseline fix and the
 * car bitmap are seen by every AMapSource caller.
 */
@Singleton
public class AMapManager implements AMapSource {
    /**
     * 地址编码
     */
    public static final String KEY_AD_CODE = "AD_CODE";
    private final Context mContext;

    /**
     * Baseline fix read by getHomeLocation before its listener fires; the listener measures
     * movement against it.
     */
    private AMapLocation lastLocation;

    /**
     * Shared client: created lazily by several methods, replaced on every getLocationClient call,
     * and set to null by the two finish methods.
     */
    private AMapLocationClient mLocationClient;
    private Bitmap mBitmap = null;

    @Inject
    public AMapManager(Context context) {
        mContext = context;
    }

    /**
     * Field-injected by AMapManager_MembersInjector after the constructor runs, so it is still
     * null inside the constructor.
     */
    @Inject
    SP mSP;

    @Override
    public Observable<DriveRouteResult> routeSearch(LatLonPoint startPoint, LatLonPoint endPoint) {
        // On subscription, builds a new RouteSearch and a drive query from start to end with mode
        // value 10, no waypoints, no avoid polygons and an empty avoid road, then starts the async
        // search.
        return Observable.create(subscriber -> {
            RouteSearch mRouteSearch = new RouteSearch(mContext);
            RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.DriveRouteQuery query =
                    new RouteSearch.DriveRouteQuery(mFromAndTo, 10, null, null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);


            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
                    // Only rCode 1000 reaches the success branch, and even then a result with no
                    // paths becomes an error. Code 27 maps to a network message, 32 to a key
                    // message, and anything else to a generic message.
                    if (rCode == 1000) {
                        if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                            subscriber.onNext(driveRouteResult);
                        } else {
                            subscriber.onError(new Throwable("对不起，没有搜索到相关数据！"));
                        }
                    } else if (rCode == 27) {
                        subscriber.onError(new Throwable("搜索失败,请检查网络连接！"));
                    } else if (rCode == 32) {
                        subscriber.onError(new Throwable("Key 验证无效！"));
                    } else {
                        // For example, rCode 1802 gives the unknown-error text ending in 错误码为1802.
                        subscriber.onError(new Throwable("未知错误，请稍后重试！错误码为" + rCode));
                    }

                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                    // 骑行
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                    // 步行
                }
            });
        });
    }

    @Override
    public Observable<AMapLocation> getHomeLocation() {
        // On subscription, reuses or creates the shared client and sets high accuracy with a 1000
        // ms interval. It starts location and saves the client's last known fix as the baseline in
        // lastLocation. The listener emits one fix and completes, or emits an error. Fixes that
        // are filtered out let location keep running.
        return Observable.create((Observable.OnSubscribe<AMapLocation>) subscriber -> {
            if (null == mLocationClient) {
                mLocationClient = new AMapLocationClient(mContext);
            }
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(1000);
            //设置定位参数
            mLocationClient.setLocationOption(locationOption);
            mLocationClient.startLocation();


            lastLocation = mLocationClient.getLastKnownLocation();
            KLog.e("AMap", lastLocation);
            // 设置定位回调监听
            mLocationClient.setLocationListener(aMapLocation -> {
                // A fix with either coordinate exactly 0 is dropped, and the next fix arrives
                // about one interval (1000 ms) later.
                if (aMapLocation.getLatitude() == 0 || aMapLocation.getLongitude() == 0)
                    return;
                // The area code is saved before the error code is checked, so a non-empty code is
                // stored even from a failed fix.
                String adCode = aMapLocation.getAdCode();
                if (!TextUtils.isEmpty(adCode)) {
                    mSP.putString(KEY_AD_CODE, adCode);
                }
                KLog.e(aMapLocation.getErrorCode());
                if (aMapLocation.getErrorCode() == 0) {
                    // With no baseline the distance is Float.MAX_VALUE, so the first good fix
                    // always passes. Otherwise, for example, a fix 25 m from the baseline is
                    // emitted, while one 6 m away returns early and waits for the next fix.
                    float lineDistance = lastLocation == null ? Float.MAX_VALUE : AMapUtils.calculateLineDistance(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                    if (lineDistance > 10) {
                        subscriber.onNext(aMapLocation);
                        subscriber.onCompleted();
                    } else {
                        // 移动距离不足时继续定位
                        return;
                    }
                } else {
                    subscriber.onError(new Throwable(aMapLocation.getErrorInfo()));
                }
                // Reached only after emitting or after an error, never after the early returns, so
                // location stops once the stream has ended.
                mLocationClient.stopLocation();
            });

        });
    }

    @Override
    public AMapLocationClient getLocationClient() {
        // Always creates and starts a new client with a 5000 ms interval and sensors enabled,
        // stores it as the shared client and returns it.
        mLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(5000);
        locationOption.setSensorEnable(true);
        mLocationClient.setLocationOption(locationOption);
        mLocationClient.startLocation();
        return mLocationClient;
    }

    @Override
    public void finishLocateClient() {
        // onDestroy releases the client, and clearing the field makes the next location call
        // create a new one.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public AMapLocation getLastLocation() {
        // With no client, this starts one through getLocationClient as a side effect. The cached
        // fix can be null, which getAdCode checks for.
        if (mLocationClient == null) {
            mLocationClient = getLocationClient();
        }
        return mLocationClient.getLastKnownLocation();
    }

    @Override
    public void finishLocation() {
        // Same steps as finishLocateClient; either one releases the shared client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void setCarImage(Bitmap mBitmap) {
        // Held only in memory. The singleton scope makes it visible to every getCarImage caller
        // until it is replaced.
        this.mBitmap = mBitmap;
    }

    @Override
    public Bitmap getCarImage() {
        return mBitmap;
    }

    @Override
    public Observable<List<AddressEntity>> search(String keyword, String city) {

        // On subscription, queries keyword within city only, asking for page 1 with 10 items, so
        // at most ten results come back. rCode 1000 emits them converted by AddressUtil in POI
        // order and completes. Any other code emits the search_address_error string as an error.
        return Observable.create(subscriber -> {
            PoiSearch.Query query = new PoiSearch.Query(keyword, null, city);
            query.setPageSize(10);
            query.setPageNum(1);
            query.setCityLimit(true);

            PoiSearch poiSearch = new PoiSearch(mContext, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rCode) {
                    if (rCode == 1000) {
                        List<PoiItem> pois = poiResult.getPois();

                        List<AddressEntity> addresses = new ArrayList<>();
                        // An empty POI list gives an empty address list followed by completion,
                        // not an error.
                        for (PoiItem poi : pois) {
                            AddressEntity entity = AddressUtil.toAddressEntity(poi);
                            addresses.add(entity);
                        }
                        subscriber.onNext(addresses);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable(mContext.getResources()
                                .getString(R.string.search_address_error)));
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem item, int rCode) {
                }
            });
            poiSearch.searchPOIAsyn();
        });

    }

    @Override
    public Observable<RegeocodeAddress> geocodeSearch(LatLng latLng) {
        return Observable.create(observer -> {
            GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
            // Reverse-geocodes the point with radius 200 and AMAP coordinate type.
            geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP));
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (rCode == 1000) {
                        // Even a success code counts as failure when there is no address or its
                        // city is empty, so subscribers only get addresses that have a city.
                        if (result == null || result.getRegeocodeAddress() == null
                                || TextUtils.isEmpty(result.getRegeocodeAddress().getCity())) {
                            KLog.e("AMapManager#onRegeocodeSearched(): 未解析到地址信息");
                            observer.onError(new Throwable("未解析到地址信息"));
                            return;
                        }
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        observer.onNext(regeocodeAddress);
                        observer.onCompleted();
                    } else {
                        KLog.e("AMapManager#onRegeocodeSearched(): " + rCode);
                        observer.onError(new Throwable("解析地址失败"));
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }
            });
        });
    }


    @Override
    public String getAdCode() {
        // Goes through getLastLocation, so it may start the shared client, and it returns null
        // when no fix is cached.
        AMapLocation aMapLocation = getLastLocation();
        return aMapLocation == null ? null : aMapLocation.getAdCode();
    }

    @Override
    public Observable<AMapLocation> getMyLocation() {
        // Reads the client's cached fix at once without starting location, stores its non-empty
        // area code, then emits and completes, or errors with the fix's error info.
        return Observable.create((Observable.OnSubscribe<AMapLocation>) subscriber -> {
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(mContext);
            }
            AMapLocation aMapLocation = mLocationClient.getLastKnownLocation();
            String adCode = aMapLocation.getAdCode();
            if (!TextUtils.isEmpty(adCode)) {
                mSP.putString(KEY_AD_CODE, adCode);
            }
            if (aMapLocation.getErrorCode() == 0) {
                subscriber.onNext(aMapLocation);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(aMapLocation.getErrorInfo()));
            }
        });
    }
}
