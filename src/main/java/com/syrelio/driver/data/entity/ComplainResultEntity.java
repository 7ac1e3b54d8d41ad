/*
 * Carries the server's answer about one order's complaint, in public fields filled from JSON.
 */
package com.syrelio.driver.data.entity;

/**
 * Complaint state of an order (order/isComplain.yueyue). status: 1/2 being handled, 3 handled,
 * anything else (or null) no complaint yet.
 */
public class ComplainResultEntity {

    /**
     * Boxed: check for null before comparing it with an int.
     */
    public Integer status;

    /**
     * 投诉内容
     */
    public String contents;

    /**
     * 处理结果
     */
    public String result;
}
