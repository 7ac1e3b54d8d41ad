/*
 * Carrier for one socket push: ids, delivery flags and retry count wrapped around the SocketData
 * payload in data.
 */
package com.syrelio.driver.socket;

/**
 * socket推送的内容
 */
public class SocketPushContent {

    public String pushUuid;        //ID
    public String orderUuid;    //订单ID
    public boolean needJPush;    //是否需要JPush
    /**
     * Boxed, so it may be null.
     */
    public Integer opCode;
    public long createTime;    //创建时间
    public int retry;            //重推次数

    public String to;
    public String appId;
    public SocketData data;
}
