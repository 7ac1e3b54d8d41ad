/*
 * Holds one address with its coordinates and is Serializable, so it can be written out whole. The
 * two string getters pass their fields through TypeUtils.stringOrEmpty, while the Double
 * coordinates are returned as stored, and getLatLng combines them into a map LatLng.
 */
package com.syrelio.driver.module.vo;

import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.TypeUtils;

import java.io.Serializable;

public class AddressVO implements Serializable {
    private String address;
    private String addressDetail;

    private Double lat;
    private Double lng;

    public String getAddress() {
        return TypeUtils.stringOrEmpty(address);
    }

    public String getAddressDetail() {
        return TypeUtils.stringOrEmpty(addressDetail);
    }

    public Double getLat() {
        return lat;
    }

    /**
     * Builds a new LatLng on each call, and only when both coordinates are set, so a lone lat or
     * lng gives null. Unlike the order's coordinate checks, any sign is accepted here, so 0 or
     * negative values still produce a point.
     */
    public LatLng getLatLng() {
        if (lat == null || lng == null) {
            return null;
        }
        return new LatLng(lat, lng);
    }

    public Double getLng() {
        return lng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "AddressVO{" +
            ", address='" + address + '\'' +
            ", addressDetail='" + addressDetail + '\'' +
            ", lat=" + lat +
            ", lng=" + lng +
            '}';
    }
}
