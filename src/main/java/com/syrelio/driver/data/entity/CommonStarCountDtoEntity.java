package com.syrelio.driver.data.entity;

/**
 * Public-field tally of ratings by star level, one int each from starOne to starFive, plus record
 * ids and times.
 */
public class CommonStarCountDtoEntity {

    public int starFive;
    public int starFour;
    public int starThree;
    public int starTwo;
    public int starOne;
    public long createTime;
    public String uuid;
    public String driverUuid;
    public String updateTime;
    public String updater;
}
