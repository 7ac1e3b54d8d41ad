/*
 * Reads the wallet figures out of a driver entity by a fastjson round trip, keeping the balance,
 * the withdrawal flag and the fee note.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.DriverEntity;

public class MyWalletVO {
    //    余额
    @JSONField(name = "balance")
    public double balance;
    //    是否能提现 0可以提现  1不可以提现
    @JSONField(name = "canWishdraw")
    public Integer canWishdraw;
    //    手续说明
    @JSONField(name = "poundageTitle")
    public String poundageTitle;

    /**
     * balance is primitive and reads 0 when absent, while canWishdraw stays null, so callers must
     * check it before unboxing.
     */
    public static MyWalletVO createFrom(DriverEntity driverEntity) {
        if (driverEntity == null) {
            return new MyWalletVO();
        }
        String jsonString = JSON.toJSONString(driverEntity);
        return JSON.parseObject(jsonString, MyWalletVO.class);
    }
}
