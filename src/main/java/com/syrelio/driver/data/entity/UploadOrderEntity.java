/*
 * Its public mutable fields are set by the caller before each upload; nothing in this class
 * computes or checks them.
 */
package com.syrelio.driver.data.entity;

import com.amap.api.maps.model.LatLng;

/**
 * Trip data of the order in progress that goes with every location upload while it is set:
 * the latest point, the passenger and the mileage driven so far (km).
 */
public class UploadOrderEntity {

    /**
     * A map SDK point; null until it is assigned.
     */
    public LatLng currentPoint;

    public String passengerUuid;

    /**
     * 已行驶里程（公里）
     */
    public double mileage;

    /**
     * Time of the fix in ms.
     */
    public long uploadTime;

    /**
     * Accuracy of the fix in metres.
     */
    public float accuracy;
}
