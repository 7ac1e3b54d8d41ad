package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.DriverEntity;

/**
 * Driver shown with a carpool order, copied from the entity by JSON name.
 */
public class DriverVO {

    public String uuid;
    public String name;
    public String face;
    public String mobile;
    public String phone;
    public String plateNum;
    public String carColor;
    public String brandName;
    public String carLevelName;
    public Double score;

    /**
     * Null input gives an empty driver rather than null.
     */
    public static DriverVO createFrom(DriverEntity driverEntity) {
        if (driverEntity == null) {
            return new DriverVO();
        }
        String jsonString = JSON.toJSONString(driverEntity);
        return JSON.parseObject(jsonString, DriverVO.class);
    }
}
