package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Stand-in for the AMap search SDK's RegeocodeAddress: the address of a point and the places
 * near it, nearest first. Parts are null when nothing is known near the point.
 */
public class RegeocodeAddress {

    private final String formatAddress;
    /**
     * Province, district and adCode are stored but have no getters here, unlike the SDK's
     * getProvince, getDistrict and getAdCode.
     */
    private final String province;
    private final String city;
    private final String district;
    private final String adCode;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, String province, String city, String district,
                     String adCode, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
