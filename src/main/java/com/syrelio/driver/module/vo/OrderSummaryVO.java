/*
 * Turns an OrderSummaryEntity into a list row by writing it to JSON with fastjson and reading it
 * back as this class. Fields therefore match by name, and anything the entity lacks stays null.
 * Static helpers pick the label resource for a trip type, and the getters replace a missing time
 * or address with 0 or "".
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.data.entity.OrderSummaryEntity;

/**
 * One row of an order list, copied from OrderSummaryEntity by JSON name.
 */
public class OrderSummaryVO {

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

    /**
     * Null input gives an empty row rather than null.
     */
    public static OrderSummaryVO createFrom(OrderSummaryEntity entity) {
        if (entity == null) {
            return new OrderSummaryVO();
        }
        // The round trip copies by property name, so renaming a field on only one side leaves it
        // null without any error.
        String jsonString = JSON.toJSONString(entity);
        return JSON.parseObject(jsonString, OrderSummaryVO.class);
    }

    /**
     * String resource of the trip type label, or 0 for no label (a real-time normal trip or an
     * unknown type): 2/3 包车, 4 送机, 5 接机, a normal trip that is not real-time 预约.
     */
    public static int tripType(Integer typeTripNew, Integer typeTimeNew) {
        if (typeTripNew == null) {
            return 0;
        }
        switch (typeTripNew) {
            case 2:
            case 3:
                return R.string.tag_rent;
            case 4:
                return R.string.tag_airport_drop_off;
            case 5:
                return R.string.tag_airport_pickup;
            case 1:
                // For example, typeTripNew 1 with typeTimeNew 2 gives the 预约 label; with
                // typeTimeNew 1 or null it returns 0, meaning no label.
                return (typeTimeNew != null && typeTimeNew != 1) ? R.string.tag_appintment : 0;
            default:
                return 0;
        }
    }

    /**
     * Carpool orders only tell real-time (1, no label) from reservation (预约).
     */
    public static int tripTypeCarpool(Integer typeTimeNew) {
        // Applies the same rule as case 1 of tripType, without checking the trip type.
        return (typeTimeNew != null && typeTimeNew != 1) ? R.string.tag_appintment : 0;
    }

    /**
     * Missing departure time reads as 0.
     */
    public long getDepartTime() {
        return TypeUtils.longOrZero(deparTime);
    }

    public String getDestAddress() {
        return TypeUtils.stringOrEmpty(destAddress);
    }

    public String getOriginAddress() {
        return TypeUtils.stringOrEmpty(originAddress);
    }
}
