/*
 * Holds one complaint tag, built either directly from a tag name or from an entity through a
 * fastjson round trip that fills uuid and tagName by key. A null entity gives an empty tag.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.ComplainEntity;

public class ComplainVO {
    public String uuid;
    public String tagName;

    public ComplainVO() {
    }

    public ComplainVO(String tagName) {
        this.tagName = tagName;
    }

    public static ComplainVO createFrom(ComplainEntity entity) {
        if (entity == null) {
            return new ComplainVO();
        }
        String jsonString = JSON.toJSONString(entity);
        return JSON.parseObject(jsonString, ComplainVO.class);
    }
}
