/*
 * Public-field holder for the payload of a socket push, reached through SocketPushContent.data.
 */
package com.syrelio.driver.socket;

public class SocketData {

    public String title;
    public String content;
    public String mainOrderUuid; // 拼单 主订单号
    public String orderUuid; // 订单号
    public double totalFare;
    public int msgSendType;
    public String msgUuid;
    public int orderType;
    /**
     * Boxed, so it can be null, unlike the primitive fields, which read as zero when unset.
     */
    public Boolean hasDriver;// 当前拼单是否已存在司机
    public String linkUrl;
    public String report;
}
