package com.syrelio.driver.data.entity;

/**
 * What cancelling an order means for the driver (order/cancelDescription.yueyue), shown before the
 * cancel is confirmed. Boxed fields are null when the server omits them.
 */
public class CancelDesEntity {

    /**
     * 取消说明
     */
    public String description;

    /**
     * 取消费用
     */
    public Double cancelFare;
}
