/*
 * A compact withdrawal record holding a uuid, int status codes, a long createTime and a primitive
 * double cash.
 */
package com.syrelio.driver.data.entity;

/**
 * 提现记录
 */

public class WithdrawaleRecordEntity {

    public String uuid;
    public int status;
    public long createTime;
    public double cash;
    public int thirdPayStatus;
}
