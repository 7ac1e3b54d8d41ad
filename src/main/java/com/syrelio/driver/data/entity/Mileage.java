/*
 * Pairs an order uuid with a point and a double mileage value, all through plain accessors.
 */
package com.syrelio.driver.data.entity;

public class Mileage {

    /**
     * The accessors for this field are named getLatLngPoint and setLatLngPoint rather than after
     * the field. The reference is stored and returned as is.
     */
    private LatLngPoint latLng;
    private String orderUuid;
    private double mileage;

    public LatLngPoint getLatLngPoint() {
        return latLng;
    }

    public void setLatLngPoint(LatLngPoint latLng) {
        this.latLng = latLng;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

}
