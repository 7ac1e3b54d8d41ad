/*
 * Public-field driver profile covering identity, vehicle, rating, location and account amounts.
 * Boxed fields such as score, lat, lng, isFirst and orderCount may be null. Primitive fields such
 * as percent, balance, withdrawalCash and poundageType default to zero.
 */
package com.syrelio.driver.data.entity;

public class DriverEntity {
    public String name;
    public String face;
    public String shortName;
    public Integer status;
    public String carColor;
    public String currentAngle;
    public String uuid;
    public Double score;
    public double percent;
    public double poundageMoney;
    public String poundageTitle;
    public String phone;
    //可提现金额
    public double withdrawalCash;
    public int carLevelType;
    public String carLevelName;
    public Double lat;
    public Double lng;
    public String plateNum;
    //1是新人 0 或null是老人
    public Integer isFirst;
    public Integer orderCount;
    public String brandName;
    //司机账户余额
    public double balance;
    /**
     * 计费模式
     */
    public int poundageType;
    /**
     * canWishdraw, sex and type are boxed Integer, so null checks are needed before unboxing.
     */
    public Integer canWishdraw;
    public String mobile;
    public Integer sex;
    public Integer type;
    public String token;
    public String responsibleMobile;
}
