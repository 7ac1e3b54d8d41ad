/*
 * Integer codes for carpool orders. Join states run in steps of 100: submit 100, appointment 200,
 * paid 300, arrange 400, start 500, complete 600, evaluate 700. Several groups reuse small values;
 * NORMAL and PAY_NOT are both 0, and CLOSE and PAY_SUCCESS are both 1, so a value only means
 * something next to the field it came from.
 */
package com.syrelio.driver.config;

public interface CarpoolStatus {
    // 没有支付提交准备支付
    int CARPOOL_ORDER_JOIN_SUBMIT = 100;
    // 订单支付成功
    int CARPOOL_ORDER_JOIN_SUCCESS = 300;
    // 订单等待排班
    int CARPOOL_ORDER_JOIN_ARRANGE = 400;
    // 开始行程
    int CARPOOL_ORDER_JOIN_START = 500;
    // 订单完成
    int CARPOOL_ORDER_JOIN_COMPLETE = 600;
    int CARPOOL_ORDER_JOIN_EVALUATR = 700;
    int CARPOOL_ORDER_JOIN_APPOINTMENT = 200;

    int CARPOOL_ORDER_CLOSE = 1;

    // 正常下单
    int CARPOOL_ORDER_NORMAL = 0;

    // 没有支付
    int CARPOOL_ORDER_PAY_NOT = 0;
    // 已支付
    int CARPOOL_ORDER_PAY_SUCCESS = 1;
    // 退款中
    int CARPOOL_ORDER_PAY_REFUNDING = 2;
    // 已退款
    int CARPOOL_ORDER_PAY_REFUNDED = 3;

    // 从当前城市呼叫
    int CARPOOL_QUEUQ_CURRENTCITY = 1;

}
