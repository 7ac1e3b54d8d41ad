/*
 * Holds a driver's identity, contact and car fields. score is a boxed Double, so an absent score
 * stays null rather than becoming 0.
 */
package com.syrelio.driver.module.vo;

/**
 * Driver shown with a carpool order, copied from the entity by JSON name.
 */
public class DriverVO {

    public String uuid;
    public String name;
    public String face;
    public String mobile;
    public String phone;
    public String plateNum;
    public String carColor;
    public String brandName;
    public String carLevelName;
    public Double score;
}
