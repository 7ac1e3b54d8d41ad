/*
 * Outgoing request for the location tied to one order. Both constructors set the
 * GET_LOCATION_ORDER type and fill appid from AppConfig.APP_ID.
 */
package com.syrelio.driver.socket.message;

import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.socket.message.base.Message;
import com.syrelio.driver.socket.message.base.MessageType;

/**
 * 按订单获取位置
 */
public class GetLocationOrderMessage extends Message {

    private String appid;

    private String orderUuid;

    /**
     * Leaves orderUuid null until setOrderUuid is called.
     */
    public GetLocationOrderMessage() {
        super();
        this.setType(MessageType.GET_LOCATION_ORDER);
        this.appid = AppConfig.APP_ID;
    }

    public GetLocationOrderMessage(String orderUuid) {
        super();
        this.setType(MessageType.GET_LOCATION_ORDER);
        this.appid = AppConfig.APP_ID;
        this.orderUuid = orderUuid;
    }

    public String getAppid() {
        return appid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    /**
     * Replaces the AppConfig value set by the constructors.
     */
    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }
}
