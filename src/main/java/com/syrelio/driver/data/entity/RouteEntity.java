/*
 * A route from an origin to a destination. Each end has a city and buscircle name, uuids and an
 * int position type, and the route also carries day and night prices. The time fields mix types:
 * createTime and dearptime are longs, while updateTime and nightTime are strings, so each needs
 * its own handling.
 */
package com.syrelio.driver.data.entity;

public class RouteEntity {

    public String uuid;
    public String originCityUuid;
    public String originCity;
    public String originCityId;
    public String originBuscircle;
    public String originBuscircleUuid;
    public int originPositionType;
    public String destCityUuid;
    public String destCity;
    public String destCityId;
    public String destBuscircle;
    public String destBuscircleUuid;
    public int destPositionType;
    public int status;
    public int dateType;
    public double dayPrice;
    public long dearptime;
    public String nightTime;
    public double nightPrice;
    public String updateTime;
    public long createTime;
    public String updater;
    public String appid;
}
