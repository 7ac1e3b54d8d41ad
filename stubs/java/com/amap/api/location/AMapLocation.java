package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap SDK's AMapLocation: a position fix (an android.location.Location) with
 * the address parts the SDK adds, and an error code (0 = a good fix).
 */
public class AMapLocation extends Location {

    /** A good fix. */
    public static final int LOCATION_SUCCESS = 0;
    /** This stand-in's code for "no position yet": no run or test has set one. */
    public static final int ERROR_CODE_NO_POSITION = 100;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String adCode;
    private String province;
    private String city;
    private String district;
    private String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A copy of {@code location}, with its address parts if it is an AMapLocation. */
    public AMapLocation(Location location) {
        super(location);
        if (location instanceof AMapLocation) {
            AMapLocation other = (AMapLocation) location;
            errorCode = other.errorCode;
            errorInfo = other.errorInfo;
            adCode = other.adCode;
            province = other.province;
            city = other.city;
            district = other.district;
            address = other.address;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "AMapLocation[" + getLatitude() + "," + getLongitude() + " errorCode=" + errorCode
                + " " + errorInfo + " city=" + city + " adCode=" + adCode + "]";
    }
}
