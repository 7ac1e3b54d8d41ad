package com.syrelio.driver.module.vo;

import com.syrelio.driver.data.entity.WithdrawalDetailsEntity;

/**
 * Details of one withdrawal. withrawalWay: 1 bank card, 2 WeChat, 3 Alipay. auditResult: 1 in
 * review, 2 paid out, 3 rejected. auditTime 0 means not audited yet.
 */
public class WithdrawDetailVO {

    /**
     * 提现金额
     */
    public double withdrawalFee;

    public int withrawalWay;

    /**
     * 手续费, as the server formats it
     */
    public String poundage;

    public String withdrawalAccountName;

    public String withdrawalAccount;

    public long applyTime;

    public long auditTime;

    public int auditResult;

    /**
     * 备注 (the reason given by the reviewer)
     */
    public String remark;

    public static WithdrawDetailVO createFrom(WithdrawalDetailsEntity entity) {
        WithdrawDetailVO vo = new WithdrawDetailVO();
        if (entity == null) {
            return vo;
        }
        vo.withdrawalFee = entity.cash == null ? 0 : entity.cash;
        vo.withrawalWay = entity.collectType;
        vo.poundage = entity.poundage;
        vo.withdrawalAccountName = entity.collectName;
        vo.withdrawalAccount = entity.collectAccount;
        vo.applyTime = entity.createTime;
        vo.auditTime = entity.handlingOn == null ? 0 : entity.handlingOn.getTime();
        vo.auditResult = entity.status == null ? 0 : entity.status;
        vo.remark = entity.reason;
        return vo;
    }
}
