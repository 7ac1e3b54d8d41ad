/*
 * Wraps a single count from the server behind a bean getter and setter.
 */
package com.syrelio.driver.data.entity;

/**
 * Number of fresh appointment orders the driver may grab in the current area.
 */
public class CanGrapOrdersEntity {

    /**
     * An omitted count reads as 0, the same as no orders.
     */
    private int orderCount;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
