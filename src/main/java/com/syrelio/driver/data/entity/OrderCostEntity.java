/*
 * Bundles an order's list of cost items with its total fare and an int trip type. These can be set
 * through the public fields or through one of three constructors.
 */
package com.syrelio.driver.data.entity;

import java.io.Serializable;
import java.util.List;

public class OrderCostEntity implements Serializable{
    public List<OrderCostItemEntity> costItems;
    public Double totalFare;
    public int typeTripNew;

    public OrderCostEntity() {
    }

    /**
     * Leaves typeTripNew at 0. The list is kept by reference, so later changes to it show through
     * this object.
     */
    public OrderCostEntity(List<OrderCostItemEntity> costItems, Double totalFare) {
        this.costItems = costItems;
        this.totalFare = totalFare;
    }

    public OrderCostEntity(List<OrderCostItemEntity> costItems, Double totalFare, int typeTripNew) {
        this.costItems = costItems;
        this.totalFare = totalFare;
        this.typeTripNew = typeTripNew;
    }
}
