package com.syrelio.driver.socket.message.base;

/**
 * 消息类别. Sent and parsed by name in the "type" field of every socket frame.
 */
public enum MessageType {
    /**
     * 登录 (client → server)
     */
    LOGIN,
    /**
     * 登录回复 (server → client)
     */
    LOGIN_RESPONSE,
    /**
     * 推送 (server → client)
     */
    PUSH,
    /**
     * 推送回执 (client → server)
     */
    PUSH_RESPONSE,
    /**
     * 上传位置 (client → server)
     */
    UPLOAD_LOCATION,
    /**
     * 上传位置回复 (server → client)
     */
    UPLOAD_LOCATION_RESPONSE,
    /**
     * 心跳, both ways
     */
    HEART_BEAT,
    /**
     * 获取订单最近一次上传的位置 (client → server)
     */
    GET_LOCATION_ORDER,
    /**
     * 订单最近一次位置的回复 (server → client)
     */
    GET_LOCATION_ORDER_RESPONSE
}
