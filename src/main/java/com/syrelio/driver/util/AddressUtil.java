/*
 * Static helpers that turn map SDK results into this app's address data. A POI becomes an
 * AddressEntity, and a located fix yields either a shortened street address or a LatLng.
 */
package com.syrelio.driver.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.syrelio.driver.data.entity.AddressEntity;

public class AddressUtil {

    private AddressUtil() {

    }

    public static AddressEntity toAddressEntity(PoiItem item) {
        AddressEntity entity = new AddressEntity();
        entity.setAddressTitle(item.getTitle());

        // Joined with no separators: city "A", district "B" and snippet "C1" give "ABC1".
        entity.setAddress(item.getCityName() + item.getAdName() + item.getSnippet());

        entity.setAdCode(item.getAdCode());
        entity.setProvince(item.getProvinceName());
        entity.setCity(item.getCityName());
        entity.setDistrict(item.getAdName());
        // Requires the item to carry a point; the latitude and longitude are copied out as plain
        // doubles.
        entity.setLat(item.getLatLonPoint().getLatitude());
        entity.setLng(item.getLatLonPoint().getLongitude());

        return entity;
    }

    public static String trimAddress(AMapLocation info) {
        if (info == null) {
            throw new IllegalArgumentException("参数不能为空");
        }

        // String.replace removes every occurrence, so a name repeated later in the street text is
        // also removed. A null province, city or district makes replace throw.
        return info.getAddress().replace(info.getProvince(), "").replace(info.getCity(), "")
                .replace(info.getDistrict(), "");
    }

    /**
     * No null check here, unlike trimAddress.
     */
    public static LatLng toLatLng(AMapLocation info) {
        return new LatLng(info.getLatitude(), info.getLongitude());
    }

}
