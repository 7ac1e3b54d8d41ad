/*
 * Holds one row of a line listing as a mutable bean. Each private field has a matching getter and
 * setter that only read or assign it, with no checks or cross-field rules. Identifiers are
 * strings, counts and flags are primitive ints that read 0 until set, and times are unparsed text.
 */
package com.syrelio.driver.data.entity;

public class LineListEntity {
    /**
     * uuid identifies this row. wayUuid, companyUuid, driUuid, carLevelUuid and the two site uuids
     * only hold string keys of other records, and nothing here resolves them.
     */
    private String uuid;
    private String wayUuid;
    private String companyUuid;
    private String driUuid;
    private String plateNum;
    private String carLevelUuid;
    /**
     * resNum and seats are separate ints, and this class keeps no relation between them. A caller
     * that compares the two must read both getters.
     */
    private int resNum;
    /**
     * Both departure-time fields are plain strings. No parsing takes place and nothing requires
     * firstDeparTime to come before endDeparTime.
     */
    private String firstDeparTime;
    private String endDeparTime;
    private int seats;
    private String originSiteUuid;
    private String destSiteUuid;
    /**
     * An int rather than a boolean, so any value can be stored. The class gives none of those
     * values a meaning.
     */
    private int isEmpty;
    /**
     * joinOn and joinOff are text kept as given, with no format enforced.
     */
    private String joinOn;
    private String joinOff;
    /**
     * A display name stored beside driUuid. Updating one does not touch the other.
     */
    private String driName;
    /**
     * A plain int. Nothing in this class sorts or compares rows by it.
     */
    private int sort;
    private String appid;
    private String agentUuid;
    /**
     * Like the other int fields, this defaults to 0 when the source gives no value.
     */
    private int assignStatus;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWayUuid() {
        return wayUuid;
    }

    public void setWayUuid(String wayUuid) {
        this.wayUuid = wayUuid;
    }

    public String getCompanyUuid() {
        return companyUuid;
    }

    public void setCompanyUuid(String companyUuid) {
        this.companyUuid = companyUuid;
    }

    public String getDriUuid() {
        return driUuid;
    }

    public void setDriUuid(String driUuid) {
        this.driUuid = driUuid;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getCarLevelUuid() {
        return carLevelUuid;
    }

    public void setCarLevelUuid(String carLevelUuid) {
        this.carLevelUuid = carLevelUuid;
    }

    public int getResNum() {
        return resNum;
    }

    public void setResNum(int resNum) {
        this.resNum = resNum;
    }

    public String getFirstDeparTime() {
        return firstDeparTime;
    }

    public void setFirstDeparTime(String firstDeparTime) {
        this.firstDeparTime = firstDeparTime;
    }

    public String getEndDeparTime() {
        return endDeparTime;
    }

    public void setEndDeparTime(String endDeparTime) {
        this.endDeparTime = endDeparTime;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public String getOriginSiteUuid() {
        return originSiteUuid;
    }

    public void setOriginSiteUuid(String originSiteUuid) {
        this.originSiteUuid = originSiteUuid;
    }

    public String getDestSiteUuid() {
        return destSiteUuid;
    }

    public void setDestSiteUuid(String destSiteUuid) {
        this.destSiteUuid = destSiteUuid;
    }

    public int getIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(int isEmpty) {
        this.isEmpty = isEmpty;
    }

    public String getJoinOn() {
        return joinOn;
    }

    public void setJoinOn(String joinOn) {
        this.joinOn = joinOn;
    }

    public String getJoinOff() {
        return joinOff;
    }

    public void setJoinOff(String joinOff) {
        this.joinOff = joinOff;
    }

    public String getDriName() {
        return driName;
    }

    public void setDriName(String driName) {
        this.driName = driName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAgentUuid() {
        return agentUuid;
    }

    public void setAgentUuid(String agentUuid) {
        this.agentUuid = agentUuid;
    }

    public int getAssignStatus() {
        return assignStatus;
    }

    public void setAssignStatus(int assignStatus) {
        this.assignStatus = assignStatus;
    }
}
