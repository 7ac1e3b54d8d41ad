/*
 * A plain mutable bean for one address: the two kind flags, the text parts from country down to
 * street number, the area code and the coordinates. Each field has a matching getter and setter
 * with no checks, so text fields read null and numbers read 0 until they are set. The class
 * implements Serializable, and all its fields are strings or primitives, so any field added later
 * must also be serializable.
 */
package com.syrelio.driver.data.entity;

import java.io.Serializable;

/**
 * An address: a saved address of the driver (token/address/*) or a POI found by the map search.
 * type: 0 home, 1 company; isdefault: 1 common address, 2 other. lat/lng default to 0.
 */
public class AddressEntity implements Serializable {

    /**
     * Id of a saved address; null until set.
     */
    private String uuid;
    /**
     * 0 home, 1 company; being an int, an address whose type was never set also reads as 0, the
     * home value.
     */
    private int type;
    /**
     * 1 common, 2 other; the unset default 0 matches neither value.
     */
    private int isdefault;
    /**
     * Title text kept separate from the full address text in address.
     */
    private String addressTitle;
    private String address;
    private String country;
    private String countryCode;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    /**
     * Area code kept as text, the same kind of value the order source sends as cityId or adCode.
     */
    private String adCode;
    /**
     * Latitude and longitude in degrees are primitives, so an address without coordinates reads 0,
     * 0 rather than null.
     */
    private double lat;
    private double lng;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
