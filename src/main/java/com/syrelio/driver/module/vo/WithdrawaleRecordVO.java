package com.syrelio.driver.module.vo;

import com.syrelio.driver.data.entity.WithdrawaleRecordEntity;

/**
 * One withdrawal in the record list. statue: 1 in review, 2 paid out, 3 rejected.
 */
public class WithdrawaleRecordVO {

    /**
     * uuid of the withdrawal, used to open its details
     */
    public String cashUuid;

    public double money;

    /**
     * 申请时间 in ms
     */
    public long date;

    public int statue;

    public static WithdrawaleRecordVO createFrom(WithdrawaleRecordEntity entity) {
        WithdrawaleRecordVO vo = new WithdrawaleRecordVO();
        if (entity == null) {
            return vo;
        }
        vo.cashUuid = entity.uuid;
        vo.money = entity.cash;
        vo.date = entity.createTime;
        vo.statue = entity.status;
        return vo;
    }
}
