/*
 * Public boxed fields filled from JSON; each is null when the server leaves it out.
 */
package com.syrelio.driver.data.entity;

/**
 * The order summary carried by HomeEntity.orderList.
 */
public class HomePageOrderEntity {

    public Double totalFare;
    public String destAddress;
    public String originAddress;
    public Integer typeTrip;
    public String uuid;
    public Long deparTime;
    public Integer typeTime;
    public Integer subStatus;
    /**
     * The passenger count arrives as text here, while OrderEntity.actualPasNum is an Integer.
     */
    public String actualPasNum;
}
