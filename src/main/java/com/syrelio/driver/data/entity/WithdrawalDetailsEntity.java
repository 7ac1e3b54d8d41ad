/*
 * A withdrawal detail record with public fields of mixed kinds. createTime and updateTime are
 * longs while handlingOn is a java.util.Date, cash is a nullable Double, and poundage is a string,
 * so each field needs its own conversion.
 */
package com.syrelio.driver.data.entity;

import java.util.Date;

/**
 * 提现明细
 */

public class WithdrawalDetailsEntity {

    public String uuid;
    public String userUuid;
    public long createTime;
    public String serialNum;
    public String payName;
    public String payAccount;
    public String payType;
    public Double cash;
    public int collectType;
    public String collectAccount;
    public String collectName;
    public int thirdPayStatus;
    public Integer status;
    public String reason;
    public Date handlingOn;
    public String handlingBy;
    public long updateTime;
    public String updater;
    public String poundage;
}
