/*
 * Holds one address and converts it to and from the persisted AddressEntity. fromEntity copies the
 * location, title, uuid and type fields, but not name or remark. It derives an AddressType from
 * the entity's default flag and type, and keeps a reference to the source entity. toEntity returns
 * that held entity if there is one; otherwise it builds a new entity from the fields and caches
 * it.
 */
package com.syrelio.driver.module.selectaddress.vo;

import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.config.AddressType;
import com.syrelio.driver.data.entity.AddressEntity;

/**
 * 地址VO
 *
 */
public class AddressVO {
    private String address;
    private String country;
    private String city;
    private String province;
    private String district;
    private String street;
    private String streetNumber;
    private String countryCode;
    private String adCode;
    private double lng;
    private double lat;
    private String name;
    private String remark;    // 备注
    private String uuid;
    private int type;
    private String addressTitle;
    private AddressType addressType;
    /**
     * The entity this object came from or was first converted to. When set, toEntity returns it
     * unchanged.
     */
    private AddressEntity entity;

    /**
     * The entity must be non-null. The raw type is copied alongside the derived addressType, so a
     * common address with type 0 ends up with addressType COMMON and type 0.
     */
    public static AddressVO fromEntity(AddressEntity entity) {
        AddressVO vo = new AddressVO();
        vo.uuid = entity.getUuid();
        vo.addressType = typeOf(entity);
        vo.addressTitle = entity.getAddressTitle();
        vo.address = entity.getAddress();
        vo.country = entity.getCountry();
        vo.province = entity.getProvince();
        vo.city = entity.getCity();
        vo.district = entity.getDistrict();
        vo.street = entity.getStreet();
        vo.streetNumber = entity.getStreetNumber();
        vo.countryCode = entity.getCountryCode();
        vo.adCode = entity.getAdCode();
        vo.lng = entity.getLng();
        vo.lat = entity.getLat();
        vo.entity = entity;
        vo.type = entity.getType();
        return vo;
    }

    /**
     * The default flag is checked before the type. isdefault 1 gives COMMON whatever the type;
     * otherwise type 0 gives HOME, type 1 gives COMPANY, and any other value gives null.
     */
    private static AddressType typeOf(AddressEntity entity) {
        if(entity.getIsdefault() == 1) {    // 常用地址
            return AddressType.COMMON;
        }

        if(entity.getType() == 0) {
            return AddressType.HOME;
        }

        if(entity.getType() == 1) {
            return AddressType.COMPANY;
        }

        return null;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLat(double lat) {

        this.lat = lat;
    }

    public void setType(int type) {

        this.type = type;
    }

    public void setUuid(String uuid) {

        this.uuid = uuid;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setLng(double lng) {

        this.lng = lng;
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

    public String getCountryCode() {

        return countryCode;
    }

    public void setCountryCode(String countryCode) {

        this.countryCode = countryCode;
    }

    public String getAdCode() {

        return adCode;
    }

    public void setAdCode(String adCode) {

        this.adCode = adCode;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public double getLat() {

        return lat;
    }

    public void setRemark(String remark) {

        this.remark = remark;
    }

    public double getLng() {

        return lng;
    }

    /**
     * Builds a map coordinate from the stored latitude and longitude. An object whose coordinates
     * were never set yields 0, 0.
     */
    public LatLng toLatLng() {

        return new LatLng(lat, lng);
    }

    public int getType() {

        return type;
    }

    public String getRemark() {

        return remark;
    }

    /**
     * Returns the held entity without copying current fields into it, so setter calls made after
     * fromEntity or a first toEntity are not reflected in the result.
     */
    public AddressEntity toEntity() {
        if(this.entity != null) {
            return this.entity;
        }

        AddressEntity entity = new AddressEntity();

        entity.setUuid(uuid);
        // HOME or COMPANY gives isdefault 1; COMMON or a null addressType gives 2.
        entity.setIsdefault((addressType == AddressType.HOME || addressType == AddressType.COMPANY) ? 1 : 2);
        // Only HOME maps to type 0; COMPANY, COMMON and null all become 1. The int type field is
        // not consulted here.
        entity.setType(addressType == AddressType.HOME ? 0 : 1 );
        entity.setAddressTitle(addressTitle);
        entity.setAddress(address);
        entity.setCountry(country);
        entity.setProvince(province);
        entity.setCity(city);
        entity.setDistrict(district);
        entity.setStreet(street);
        entity.setStreetNumber(streetNumber);
        entity.setAdCode(adCode);
        entity.setCountryCode(countryCode);
        entity.setLat(lat);
        entity.setLng(lng);

        // Caches the new entity so that later calls return this same instance.
        this.entity = entity;

        return entity;
    }

}
