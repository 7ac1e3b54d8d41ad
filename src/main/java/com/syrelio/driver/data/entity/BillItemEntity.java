/*
 * Public-field bill line: integer type, long createTime, numeric money plus a signedMoney string
 * and a remark.
 */
package com.syrelio.driver.data.entity;

public class BillItemEntity {

    public int type;
    public long createTime;
    public double money;
    public String signedMoney;
    public String remark;
}
