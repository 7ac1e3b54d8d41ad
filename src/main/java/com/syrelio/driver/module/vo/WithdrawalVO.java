package com.syrelio.driver.module.vo;

import com.syrelio.driver.data.entity.DriverEntity;

/**
 * What the withdrawal form needs from the driver's account: name, balance and the fee rule
 * (poundageType 1 = flat poundageMoney, otherwise percent of the amount).
 */
public class WithdrawalVO {

    public String driverName;

    public double balance;

    public int poundageType;

    public double poundageMoney;

    public double percent;

    public static WithdrawalVO createFrom(DriverEntity entity) {
        WithdrawalVO vo = new WithdrawalVO();
        if (entity == null) {
            return vo;
        }
        vo.driverName = entity.name;
        vo.balance = entity.balance;
        vo.poundageType = entity.poundageType;
        vo.poundageMoney = entity.poundageMoney;
        vo.percent = entity.percent;
        return vo;
    }
}
