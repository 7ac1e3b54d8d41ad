/*
 * Public-field snapshot of a carpool order. It holds trip and time type codes, status fields,
 * origin and destination addresses with coordinates, passenger counts, fares and payment state,
 * the linked DriverEntity and PassengerEntity, and a list of OrderCostItemEntity cost items. Most
 * numbers are boxed types, so absent values stay null and not zero. Money fields come in two
 * forms: totalFare and tip are Double, while actualFare, couponFare, adjustFare and income are
 * strings.
 */
package com.syrelio.driver.data.entity;

import java.util.List;

public class CarpoolOrderEntity {

    public Integer typeTripNew;

    public Integer typeTimeNew;

    public String orderCount;
    public String comment;
    public String typeMain;
    public String originCity;
    public String originDetailAddress;
    public String passengerCom;
    public String wayUuid;

    public DriverEntity driver;
    public PassengerEntity passenger;
    public String actualPasNam;
    public Integer childrenNum;
    public Integer resNum;
    public String cancelReason;
    public String adjustFare;
    public Integer canHurryPay;

    public Integer canPickUp;
    public String originAddress;
    /**
     * originLat, originLng, destLat and destLng are separate Double fields, so any one can be
     * null. Check both parts before using a point.
     */
    public Double originLat;
    public Integer typeJoin;
    public String carLevelUuid;
    public String countdown;
    public String overTime;
    public String payType;
    public String appid;
    public Integer typeInteractive;
    public Integer mainStatus;
    public String uuid;
    public String payStatus;
    public String actualPasMob;
    public String couponUuid;
    public Integer seatNum;
    public Integer joinStatus;
    public Integer typeTime;
    public String destDetailAddress;
    public String closeType;
    public String remark;
    public String actualFare;
    public String waitDuration;
    /**
     * deparTime and createTime are boxed Long, so unboxing them without a null check can throw.
     */
    public Long deparTime;
    public String couponFare;
    public Integer adultNum;
    public Integer typeModule;
    public Double destLng;
    public String driverCom;
    public Integer infantNum;
    public String destAddress;
    public String carModelsLevelUuid;
    public String orderNo;
    public String income;
    public String report;
    public Double originLng;
    public Double totalFare;
    public Double tip;
    public String destCity;
    public Integer typeSelf;
    public String title;
    public Long createTime;
    public Integer subStatus;
    public Integer typeTrip;
    public Integer closeStatus;
    public String actualPasNum;
    public String planTrip;

    public List<OrderCostItemEntity> orderCostItemBean;
    public Double destLat;
}
