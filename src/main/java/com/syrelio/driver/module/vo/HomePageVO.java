/*
 * Collects the driver's home-page figures: order count, income, online time and one order summary.
 * It can be built from two entity types, one mapped field by field and the other through a
 * fastjson round trip. getStrOnlineTime turns the online time in milliseconds into an
 * hours:minutes label.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.HomeEntity;
import com.syrelio.driver.data.entity.HomePageEntity;

import java.util.ArrayList;
import java.util.List;

public class HomePageVO {
    /**
     * 接单数
     */
    public Integer orderCount;
    /**
     * 总费用
     */
    public Double orderIncome;
    /**
     * 在线时长
     */
    public Long onlineTime;
    /**
     * 完成订单列表
     */
    public HomePageOrderVO orderList;

    /**
     * Maps the renamed fields by hand (totalOrderDone, totalIncome, onWorkTime) and converts the
     * nested order only when it is present, so a missing order leaves orderList null.
     */
    public static HomePageVO createFrom(HomeEntity homeEntity) {
        HomePageVO homePageVO = new HomePageVO();
        if (homeEntity == null) {
            return homePageVO;
        }
        homePageVO.orderCount = homeEntity.totalOrderDone;
        homePageVO.orderIncome = homeEntity.totalIncome;
        homePageVO.onlineTime = homeEntity.onWorkTime;
        homePageVO.orderList = homeEntity.orderList == null ? null : HomePageOrderVO.createFrom(homeEntity.orderList);
        return homePageVO;
    }

    public static HomePageVO createFrom(HomePageEntity homePageEntity) {
        if (homePageEntity == null) {
            return new HomePageVO();
        }
        String jsonString = JSON.toJSONString(homePageEntity);
        return JSON.parseObject(jsonString, HomePageVO.class);
    }

    /**
     * Returns a new list holding the single order summary, or an empty list when there is none; it
     * never holds more than one item.
     */
    public List<HomePageOrderVO> getList() {
        ArrayList<HomePageOrderVO> homePageOrderVOs = new ArrayList<>();
        if (orderList != null) {
            homePageOrderVOs.add(orderList);
        }
        return homePageOrderVOs;
    }

    private static final int HOUR = 1*60*60;
    private static final int MINUTE = 1*60;

    public String getStrOnlineTime() {
        // Times under one second show 00:00. Otherwise 5,430,000 ms gives 5430 s, which is 1 hour
        // and 30 minutes and shows as "01:30". Seconds are dropped, and hours above 99 are printed
        // in full.
        if (onlineTime == null || onlineTime<1000) {
            return "00:00";
        } else {
            int s = (int) (onlineTime / 1000);
            int h = s / HOUR;
            int m = s % HOUR / MINUTE;
            StringBuilder sb = new StringBuilder();
            if (h < 10) {
                sb.append("0");
            }
            sb.append(h).append(":");
            if (m < 10) {
                sb.append("0");
            }
            sb.append(m);
            return sb.toString();
        }
    }
}
