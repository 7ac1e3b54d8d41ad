/*
 * Represents a carpool line or area. It holds city fields, centre coordinates, included area names
 * and a nested areaList of the same type. It implements IndexableEntity so lists of it can be
 * indexed by city name. getFieldIndexBy supplies the index text, and the two interface setters
 * write back into cityName and pinyin. getLimitCity and getMatchCurPoint derive values from
 * includeAreas and the boxed matchCurPoint.
 */
package com.syrelio.driver.data.entity;

import android.text.TextUtils;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class CarpoolLineEntity implements IndexableEntity {

    private String cityName;
    private String adCode;
    private String uuid;
    private String city;
    private double centerLat;
    private double centerLng;
    private String includeAreas;
    private String name;
    private int state;
    private int status;
    private String cityNo;
    private int type;
    private Integer matchCurPoint; //坐标匹配状态
    /**
     * Entries use this same class, so each can carry its own areaList, and the structure can nest
     * to any depth.
     */
    private List<CarpoolLineEntity> areaList;
    private String pinyin;

    public String getAdCode() {
        return adCode;
    }

    public List<CarpoolLineEntity> getAreaList() {
        return areaList;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public double getCenterLng() {
        return centerLng;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityNo() {
        return cityNo;
    }

    @Override
    public String getFieldIndexBy() {
        // Starts from the plain city name. For five specific names it uses the name prefixed by a
        // pinyin spelling between '#' marks; for example, 长沙市 becomes "#changshashi#长沙市". Every
        // other name, null included, passes through unchanged. The five checks are separate if
        // statements, but only one can match a given name.
        String cName = cityName;
        if ("重庆市".equals(cityName)) {
            cName = "#chongqingshi#" + "重庆市";
        }
        if ("长春市".equals(cityName)) {
            cName = "#changchunshi#" + "长春市";
        }
        if ("长治市".equals(cityName)) {
            cName = "#changzhishi#" + "长治市";
        }
        if ("长沙市".equals(cityName)) {
            cName = "#changshashi#" + "长沙市";
        }
        if ("厦门市".equals(cityName)) {
            cName = "#xiamengshi#" + "厦门市";
        }
        return cName;
    }

    public String getIncludeAreas() {
        return includeAreas;
    }

    // includeAreas 为空或包含多个区域时返回城市名，否则返回 includeAreas
    public String getLimitCity() {
        // Example: includeAreas "A,B" returns cityName, while "A" returns "A". Only a comma counts
        // as a separator, so "A," also falls back to the city name.
        if (TextUtils.isEmpty(includeAreas)) {
            return getCityName();
        } else if (includeAreas.contains(",")) {
            return getCityName();
        } else {
            return getIncludeAreas();
        }
    }

    public boolean getMatchCurPoint() {
        // Null and any value other than 1 give false; for example, 0 or 2 give false and 1 gives
        // true.
        if (matchCurPoint == null) return false;
        else return 1 == matchCurPoint;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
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

    public String getUuid() {
        return uuid;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAreaList(List<CarpoolLineEntity> areaList) {
        this.areaList = areaList;
    }

    public void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Writes the indexer's value into cityName, so getCityName, getLimitCity and
        // getFieldIndexBy then all work from it. A prefixed string passed back here is stored as
        // it is and no longer matches the five names checked above.
        this.cityName = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyinIndexField) {
        // Writes the same field as setPinyin, so whichever call runs last decides the value.
        this.pinyin = pinyinIndexField;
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

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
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

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
