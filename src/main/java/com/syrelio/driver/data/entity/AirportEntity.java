/*
 * Serializable data holder for one airport record: identifiers, name and address, coordinates,
 * administrative area names and codes, timestamps, and integer type and status values. Each field
 * has a plain getter and setter with no checks. Every field type (String, Double, Date, Integer)
 * is itself Serializable, so the whole object can go through Java serialization or into an Android
 * Bundle or Intent extra.
 */
package com.syrelio.driver.data.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and bytes written before the change can then no
 * longer be read back.
 */
public class AirportEntity implements Serializable {
    private String uuid;
    private String threeCode;
    private String fourCode;
    private String name;
    private String address;
    /**
     * Longitude and latitude are boxed Double, so either may be null. Unboxing a null in
     * arithmetic throws NullPointerException, so check both before building a point.
     */
    private Double longitude;
    private Double latitude;
    private String city;
    private String cityAreaCode;
    private String province;
    private String country;
    private String county;
    private String countyAreaCode;
    /**
     * Date is mutable, and the getters hand back the stored instance itself. Changing the returned
     * Date therefore changes this entity too.
     */
    private Date createTime;
    private Date updateTime;
    /**
     * muchTerminal, type and status are boxed Integer and may be null. Compare them with equals or
     * after a null check, because == on boxed values larger than the small cached range compares
     * references.
     */
    private Integer muchTerminal;
    private Integer type;
    private Integer status;
    private String parentUuid;

    public String getUuid() {
        return uuid;
    }

    public String getThreeCode() {
        return threeCode;
    }

    public String getFourCode() {
        return fourCode;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityAreaCode() {
        return cityAreaCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public String getCountyAreaCode() {
        return countyAreaCode;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Integer getMuchTerminal() {
        return muchTerminal;
    }

    public Integer getType() {
        return type;
    }

    public Integer getStatus() {
        return status;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setThreeCode(String threeCode) {
        this.threeCode = threeCode;
    }

    public void setFourCode(String fourCode) {
        this.fourCode = fourCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityAreaCode(String cityAreaCode) {
        this.cityAreaCode = cityAreaCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCountyAreaCode(String countyAreaCode) {
        this.countyAreaCode = countyAreaCode;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setMuchTerminal(Integer muchTerminal) {
        this.muchTerminal = muchTerminal;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }
}
