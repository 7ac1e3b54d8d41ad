/*
 * One fare line; since it is Serializable, its fields must stay serializable types.
 */
package com.syrelio.driver.data.entity;

import java.io.Serializable;

/**
 * One line of an order's fare: its label and amount in yuan.
 */
public class OrderCostItemEntity implements Serializable {

    /**
     * 费用项名称
     */
    public String item;

    /**
     * 金额（元）
     */
    public Double cost;

    /**
     * Explicit no-arg constructor for JSON mapping.
     */
    public OrderCostItemEntity() {
    }
}
