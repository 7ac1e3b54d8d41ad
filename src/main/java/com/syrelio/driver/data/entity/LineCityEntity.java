/*
 * Holds one city record as a mutable bean. Each private field has a getter and setter that only
 * read or assign it, with no validation, conversion or link between fields. Nothing here parses
 * the string fields or checks the numeric ones, so callers get back exactly what was stored.
 */
package com.syrelio.driver.data.entity;

public class LineCityEntity {


    private String agentUuid;

    private String appid;

    /**
     * centerLat and centerLng are primitive doubles, so an unset coordinate reads as 0.0 rather
     * than null. A record with no center cannot be told apart from one that sits at coordinate 0.
     */
    private double centerLat;

    private double centerLng;

    /**
     * cityName is kept apart from name below. No setter copies one into the other, so the two can
     * differ.
     */
    private String cityName;

    private String cityNo;

    private String companyUuid;

    private String createdBy;

    /**
     * Stored as text and never parsed here, so its format is whatever the producer supplied.
     */
    private String createdOn;

    /**
     * Held as a single string. Any list or structure inside it is left for the reader of this
     * value to decode.
     */
    private String includeAreas;

    /**
     * A plain int that defaults to 0 when unset. This class gives no meaning to any of its values.
     */
    private int matchCurPoint;

    private String name;

    /**
     * state and status are independent ints that both start at 0. Setting one leaves the other
     * unchanged.
     */
    private int state;

    private int status;

    private int type;

    private String uuid;

    public String getAgentUuid() {
        return agentUuid;
    }

    public void setAgentUuid(String agentUuid) {
        this.agentUuid = agentUuid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public double getCenterLng() {
        return centerLng;
    }

    public void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public String getCompanyUuid() {
        return companyUuid;
    }

    public void setCompanyUuid(String companyUuid) {
        this.companyUuid = companyUuid;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getIncludeAreas() {
        return includeAreas;
    }

    public void setIncludeAreas(String includeAreas) {
        this.includeAreas = includeAreas;
    }

    public int getMatchCurPoint() {
        return matchCurPoint;
    }

    public void setMatchCurPoint(int matchCurPoint) {
        this.matchCurPoint = matchCurPoint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
