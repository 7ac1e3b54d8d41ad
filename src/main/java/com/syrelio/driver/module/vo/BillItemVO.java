/*
 * Turns a bill entity into a display row by writing it to JSON with fastjson and reading it back,
 * so fields are filled by JSON key, with createTime landing in time.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.BillItemEntity;

public class BillItemVO {
    public String signedMoney;
    // 创建时间
    @JSONField(name = "createTime")
    public long time;
    //账目描述
    public String remark;
    //服务端的消息类型
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "money")
    public double money;

    /**
     * A null entity gives an empty row whose numbers are 0 and whose strings are null.
     */
    public static BillItemVO createFrom(BillItemEntity billItemEntity) {
        if (billItemEntity == null) {
            return new BillItemVO();
        }
        String jsonString = JSON.toJSONString(billItemEntity);
        return JSON.parseObject(jsonString, BillItemVO.class);
    }
}
