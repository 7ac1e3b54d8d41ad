/*
 * A public-field record of an on-way point. It holds the address, appointment times as text, int
 * type codes, and boxed coordinates that stay null when absent.
 */
package com.syrelio.driver.data.entity;

public class OrderOnWayEntity {

    public String appointTimeEnd;
    public String appointTimeStart;
    public int count;
    public String onwayAddress;
    public Double onwayLat;
    public Double onwayLng;
    public int onwayType;
    public int remindType;

}
