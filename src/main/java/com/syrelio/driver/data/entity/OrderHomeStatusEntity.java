/*
 * Carries one instruction for the home page and the order it concerns.
 */
package com.syrelio.driver.data.entity;

/**
 * What the home page should do about the driver's orders ({apiPath}/status.yueyue):
 * 1 an order's departure time is due, 2 an order is in progress (open it), 3 an order has waited
 * long for payment, 4 an appointment is about to begin; anything else nothing.
 */
public class OrderHomeStatusEntity {

    /**
     * A primitive, so an omitted status becomes 0, which falls under nothing to do.
     */
    public int status;

    /**
     * The order to act on; a String from JSON, so it may be null.
     */
    public String orderUuid;
}
