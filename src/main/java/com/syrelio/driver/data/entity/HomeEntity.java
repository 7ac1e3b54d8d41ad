package com.syrelio.driver.data.entity;

/**
 * Today's figures of the home page (token/order/taxi/home.yueyue). Boxed fields are null when
 * absent.
 */
public class HomeEntity {

    /**
     * 完成单数
     */
    public Integer totalOrderDone;

    /**
     * 总收入
     */
    public Double totalIncome;

    /**
     * 在线时长 in milliseconds
     */
    public Long onWorkTime;

    /**
     * The one current order shown on the home page, or null.
     */
    public HomePageOrderEntity orderList;
}
