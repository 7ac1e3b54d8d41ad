/*
 * Summarises one order for the home page and is filled from its entity by a fastjson round trip.
 * The getters pass the departure time and both addresses through TypeUtils helpers rather than
 * handing out the raw boxed values.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.data.entity.HomePageOrderEntity;

public class HomePageOrderVO {
    //总费用
    public Double totalFare;
    //目的地
    public String destAddress;
    //出发地
    public String originAddress;
    //行程类型2预约用车
    public Integer typeTrip;
    //订单id
    public String uuid;
    //预约时间
    public Long deparTime;
    public Integer typeTime;
    //乘车状态0等待乘车1乘车中
    public Integer subStatus;
    public String actualPasNum;


    /**
     * A null entity gives an empty summary instead of null.
     */
    public static HomePageOrderVO createFrom(HomePageOrderEntity homePageOrderEntity) {
        if (homePageOrderEntity == null) {
            return new HomePageOrderVO();
        }
        String jsonString = JSON.toJSONString(homePageOrderEntity);
        return JSON.parseObject(jsonString, HomePageOrderVO.class);
    }

    public long getDepartTime() {
        return TypeUtils.longOrZero(deparTime);
    }

    public String getDestAddress() {
        return TypeUtils.stringOrEmpty(destAddress);
    }

    public String getOriginAddress() {
        return TypeUtils.stringOrEmpty(originAddress);
    }
}
