/*
 * Describes one city served by a line, with its centre point and status codes, and is filled from
 * its entity through a fastjson round trip that sets the private fields via the setters. equals
 * and hashCode cover every field, including the public isLight flag, so two cities match only when
 * all data and the light state agree. isLight defaults to false and can be changed through
 * setLight or the field itself.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.LineCityEntity;

import java.io.Serializable;

public class LineCityVO implements Serializable {
    private String uuid; //UUID
    private String agentUuid; //代理公司Uuid
    private String appid; // 设备标记
    /**
     * Stored as primitives, so a city without a centre point reads as 0, 0 rather than null.
     */
    private double centerLat;
    private double centerLng;
    private String cityName;
    private String cityNo; //城市编号
    private String companyUuid; //司机所属公司编号
    private String createdBy; //创建者
    private String createdOn;
    private String includeAreas; //城区ID
    private Integer matchCurPoint; //0不匹配、1匹配

    private String name;
    /**
     * state, status and type are primitives too, so keys absent from the JSON read as 0.
     */
    private int state;
    private int status;
    private int type;

    /**
     * Requires the exact same class, so a subclass never equals a LineCityVO. Coordinates go
     * through Double.compare, which makes NaN equal NaN and 0.0 differ from -0.0. Each string
     * comparison is null-safe, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LineCityVO lineCityVO = (LineCityVO) o;

        if (Double.compare(lineCityVO.centerLat, centerLat) != 0) return false;
        if (Double.compare(lineCityVO.centerLng, centerLng) != 0) return false;
        if (matchCurPoint != lineCityVO.matchCurPoint) return false;
        if (state != lineCityVO.state) return false;
        if (status != lineCityVO.status) return false;
        if (type != lineCityVO.type) return false;
        // isLight takes part in equality, so toggling the highlight makes a city differ from an
        // otherwise identical copy.
        if (isLight != lineCityVO.isLight) return false;
        if (agentUuid != null ? !agentUuid.equals(lineCityVO.agentUuid) : lineCityVO.agentUuid != null)
            return false;
        if (appid != null ? !appid.equals(lineCityVO.appid) : lineCityVO.appid != null)
            return false;
        if (cityName != null ? !cityName.equals(lineCityVO.cityName) : lineCityVO.cityName != null)
            return false;
        if (cityNo != null ? !cityNo.equals(lineCityVO.cityNo) : lineCityVO.cityNo != null)
            return false;
        if (companyUuid != null ? !companyUuid.equals(lineCityVO.companyUuid) : lineCityVO.companyUuid != null)
            return false;
        if (createdBy != null ? !createdBy.equals(lineCityVO.createdBy) : lineCityVO.createdBy != null)
            return false;
        if (createdOn != null ? !createdOn.equals(lineCityVO.createdOn) : lineCityVO.createdOn != null)
            return false;
        if (includeAreas != null ? !includeAreas.equals(lineCityVO.includeAreas) : lineCityVO.includeAreas != null)
            return false;
        if (name != null ? !name.equals(lineCityVO.name) : lineCityVO.name != null)
            return false;
        return uuid != null ? uuid.equals(lineCityVO.uuid) : lineCityVO.uuid == null;

    }

    /**
     * A null entity gives a blank city with zero coordinates and codes.
     */
    public static LineCityVO createFrom(LineCityEntity lineCityEntity) {
        if (lineCityEntity == null) {
            return new LineCityVO();
        }
        String jsonString = JSON.toJSONString(lineCityEntity);
        return JSON.parseObject(jsonString, LineCityVO.class);
    }

    /**
     * Highlight flag, public and false by default. Because equals and hashCode read it, changing
     * it while the object is in a HashSet or is a HashMap key leaves it in the wrong bucket.
     */
    public boolean isLight = false;

    public String getUuid() {
        return uuid;
    }

    public String getAgentUuid() {
        return agentUuid;
    }

    public String getAppid() {
        return appid;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public double getCenterLng() {
        return centerLng;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getCompanyUuid() {
        return companyUuid;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getIncludeAreas() {
        return includeAreas;
    }

    /**
     * Reports a missing match flag as 0; hashCode relies on this, so null and 0 hash the same.
     */
    public Integer getMatchCurPoint() {
        if (matchCurPoint == null) {
            return 0;
        }
        return matchCurPoint;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isLight() {
        return isLight;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAgentUuid(String agentUuid) {
        this.agentUuid = agentUuid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setCompanyUuid(String companyUuid) {
        this.companyUuid = companyUuid;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setIncludeAreas(String includeAreas) {
        this.includeAreas = includeAreas;
    }

    public void setMatchCurPoint(Integer matchCurPoint) {
        this.matchCurPoint = matchCurPoint;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Writes the same flag that isLight() reads and that the public field exposes.
     */
    public void setLight(boolean light) {
        isLight = light;
    }

    /**
     * Combines the fields in a fixed order with multiplier 31, and null strings count as 0. Each
     * double is hashed from its bit pattern folded to 32 bits with temp ^ (temp >>> 32), the same
     * folding Double.hashCode uses.
     */
    @Override
    public int hashCode() {
        int result = agentUuid != null ? agentUuid.hashCode() : 0;
        result = 31 * result + (appid != null ? appid.hashCode() : 0);
        long temp;
        temp = Double.doubleToLongBits(centerLat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(centerLng);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
        result = 31 * result + (cityNo != null ? cityNo.hashCode() : 0);
        result = 31 * result + (companyUuid != null ? companyUuid.hashCode() : 0);
        result = 31 * result + (createdBy != null ? createdBy.hashCode() : 0);
        result = 31 * result + (createdOn != null ? createdOn.hashCode() : 0);
        result = 31 * result + (includeAreas != null ? includeAreas.hashCode() : 0);
        result = 31 * result + getMatchCurPoint();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + state;
        result = 31 * result + status;
        result = 31 * result + type;
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + (isLight ? 1 : 0);
        return result;
    }
}
