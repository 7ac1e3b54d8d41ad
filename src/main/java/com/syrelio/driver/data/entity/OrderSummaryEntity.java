/*
 * Summarizes one order in public fields. Every numeric field is boxed, so a value missing from the
 * source stays null, and unboxing it into a primitive throws NullPointerException.
 */
package com.syrelio.driver.data.entity;

public class OrderSummaryEntity {

    public String uuid;
    public Double totalFare;
    public String originAddress;
    public String destAddress;
    public Integer typeTime;
    public Integer typeTimeNew;
    public Long deparTime;
    public Integer typeTrip;
    public Integer typeTripNew;
    public Double planTrip;
    public Integer typeModule;
    public Integer mainStatus;
    public Integer subStatus;
    public Integer actualPasNum;
}
