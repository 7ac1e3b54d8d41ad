/*
 * Holds one order in public boxed fields mapped from JSON, so any field the reply leaves out is
 * null and must be checked before it is unboxed or compared with an int. The status, type and
 * place fields are read elsewhere. The one method here derives from mainStatus and subStatus
 * whether the trip is under way, and it is kept out of serialization so it never becomes a JSON
 * key.
 */
package com.syrelio.driver.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * An order as the server returns it ({apiPath}/info.yueyue, grab.yueyue). Boxed fields stay null
 * when the server omits them; mainStatus, subStatus and typeTime are expected on every order.
 * mainStatus: 1 waiting, 2 in service, 3 unpaid, 4 paid, 5 cancelled. subStatus: 200 assigned,
 * 210 heading to pickup, 220 arrived at pickup, 300 passenger on board, 400 arrived (unpaid).
 */
public class OrderEntity {

    public String uuid;
    public String orderNo;
    public Integer mainStatus;
    public Integer subStatus;
    /**
     * 1 real-time, 2 reservation, 3/4 no fixed destination.
     */
    public Integer typeTime;
    public Integer typeTimeNew;
    public Integer typeTrip;
    /**
     * TypeTripNew.isRent compares this value with RENT and RENT_OTHER, and it accepts null.
     */
    public Integer typeTripNew;
    /**
     * 2 grab order, otherwise dispatched.
     */
    public Integer typeInteractive;
    public Integer typeModule;

    public String originCity;
    public String originAddress;
    public String originDetailAddress;
    /**
     * Coordinates in degrees; each can be null on its own, so check all four before building a map
     * point.
     */
    public Double originLat;
    public Double originLng;
    public String destCity;
    public String destAddress;
    public String destDetailAddress;
    public Double destLat;
    public Double destLng;

    /**
     * 出发时间 in ms.
     */
    public Long deparTime;
    /**
     * Null when the server omits it.
     */
    public Double totalFare;
    /**
     * 预估里程（公里）, as text.
     */
    public String planTrip;
    public String remark;
    public Double tip;
    public String title;
    /**
     * Text spoken when the order pops up; a "#" marks where the distance to the pickup goes.
     */
    public String report;
    public String flightNumber;
    /**
     * 1 = the driver may remind the passenger to pay.
     */
    public Integer canHurryPay;
    /**
     * Mobile of the passenger actually riding, when someone booked for another person.
     */
    public String actualPasMob;
    public Integer actualPasNum;
    /**
     * Time (ms) the trip ended or the order was closed; afterwards calls go to the service line.
     */
    public Long arriveOrCloseTime;
    /**
     * The driven route as an encoded polyline (see PolylineUtils.decode).
     */
    public String tracePoints;

    /**
     * Passenger details; may be null.
     */
    public PassengerEntity passenger;

    /**
     * Fare lines of the order; null when omitted.
     */
    public List<OrderCostItemEntity> orderCostItemBean;

    /**
     * In progress: on the way to, waiting at or driving the passenger (subStatus 210, 220, 300),
     * and not unpaid, paid or cancelled. Derived, so it is not serialized.
     */
    @JSONField(serialize = false)
    public boolean isOrderOngoing() {
        // The closed states are checked before subStatus. For example, mainStatus 4 with subStatus
        // 300 returns false, and a null mainStatus falls through to the subStatus check.
        if (mainStatus != null && (mainStatus == 3 || mainStatus == 4 || mainStatus == 5)) {
            return false;
        }
        // Only 210, 220 and 300 count. A subStatus of 200 (assigned), 400 (arrived, unpaid) or
        // null returns false.
        return subStatus != null && (subStatus == 210 || subStatus == 220 || subStatus == 300);
    }
}
