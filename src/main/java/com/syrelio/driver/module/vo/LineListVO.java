/*
 * Holds one line entry with its driver and vehicle, filled from its entity by a fastjson round
 * trip through the setters. Only driName, driUuid and plateNum are guarded by their getters, which
 * return an empty string for null. name, lineNo and plateNumber come back as stored and may be
 * null.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.LineListEntity;

public class LineListVO {
    private String name;
    //司机
    private String driName;
    private String driUuid;
    //班线ID
    private String lineNo;
    /**
     * The two plate fields are kept apart: plateNumber and plateNum map to different JSON keys,
     * and each has its own getter and setter.
     */
    private String plateNumber;
    private String plateNum;

    /**
     * A null entity gives an entry whose guarded getters return empty strings.
     */
    public static LineListVO createFrom(LineListEntity lineListEntity) {
        if (lineListEntity == null) {
            return new LineListVO();
        }
        String jsonString = JSON.toJSONString(lineListEntity);
        return JSON.parseObject(jsonString, LineListVO.class);
    }

    public String getDriName() {
        if (driName == null) {
            return "";
        }
        return driName;
    }

    public String getDriUuid() {
        if (driUuid == null) {
            return "";
        }
        return driUuid;
    }

    public String getLineNo() {
        return lineNo;
    }

    public String getName() {
        return name;
    }

    public String getPlateNum() {
        if (plateNum == null) {
            return "";
        }
        return plateNum;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setDriName(String driName) {
        this.driName = driName;
    }

    public void setDriUuid(String driUuid) {
        this.driUuid = driUuid;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
