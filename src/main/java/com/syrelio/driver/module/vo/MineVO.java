/*
 * Picks the driver's profile details out of a driver entity by a fastjson round trip. The face,
 * name and plateNum keys are renamed into the avatar, driver name and licence plate fields, and
 * keys without a matching field are ignored.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.DriverEntity;

public class MineVO {
    @JSONField(name = "face")
    public String driverAvatar;
    @JSONField(name = "mobile")
    public String mobile;
    @JSONField(name = "name")
    public String driverName;
    @JSONField(name = "plateNum")
    public String licencePlate;
    @JSONField(name = "shortName")
    public String shortName;
    @JSONField(name = "carLevelName")
    public String carLevelName;
    @JSONField(name = "carColor")
    public String carColor;
    @JSONField(name = "brandName")
    public String brandName;

    /**
     * A null entity gives a profile with every field null.
     */
    public static MineVO createFrom(DriverEntity driverEntity) {
        if (driverEntity == null) {
            return new MineVO();
        }
        String jsonString = JSON.toJSONString(driverEntity);
        return JSON.parseObject(jsonString, MineVO.class);
    }

}
