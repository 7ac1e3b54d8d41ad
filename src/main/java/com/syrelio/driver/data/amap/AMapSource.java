/*
 * Map and location operations that callers reach through AMapManager: drive routes, one-shot
 * location streams, a shared location client and its release, the last fix and area code, the car
 * marker bitmap, POI keyword search and reverse geocoding.
 */
package com.syrelio.driver.data.amap;

import android.graphics.Bitmap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.route.DriveRouteResult;
import com.syrelio.driver.data.entity.AddressEntity;

import java.util.List;

import rx.Observable;

/**
 * 使用{@link AMapManager}
 */
public interface AMapSource {

    Observable<DriveRouteResult> routeSearch(LatLonPoint startPoint, LatLonPoint endPoint);

    Observable<AMapLocation> getHomeLocation();

    /**
     * In AMapManager this creates and starts a new client on every call and stores it as the
     * shared one.
     */
    AMapLocationClient getLocationClient();

    void finishLocateClient();

    AMapLocation getLastLocation();

    /**
     * AMapManager implements this and finishLocateClient the same way.
     */
    void finishLocation();

    void setCarImage(Bitmap bitmap);

    Bitmap getCarImage();

    /**
     * 地址搜索
     * Observable<List<AddressEntity>>
     */
    Observable<List<AddressEntity>> search(String keyword, String city);

    /**
     * 逆地址解析
     */
    Observable<RegeocodeAddress> geocodeSearch(LatLng point);

    /**
     * Returns null when no fix is cached.
     */
    String getAdCode();

    Observable<AMapLocation> getMyLocation();
}
