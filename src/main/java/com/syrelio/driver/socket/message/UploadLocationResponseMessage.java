/*
 * Server reply to a location upload, matched by locationUuid, with a success flag, a message, the
 * order id and a total fare. It declares no constructor, so the type stays at the Message default.
 * Every field is a reference type, so any getter can return null.
 */
package com.syrelio.driver.socket.message;

import com.syrelio.driver.socket.message.base.Message;

public class UploadLocationResponseMessage extends Message {

    private String locationUuid;
    private String orderUuid;
    private Boolean success;
    private String msg;

    private Double totalFare;

    public String getLocationUuid() {
        return locationUuid;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Boxed, so a caller unboxing it to double must check for null first, or it throws
     * NullPointerException.
     */
    public Double getTotalFare() {
        return totalFare;
    }

    public void setLocationUuid(String locationUuid) {
        this.locationUuid = locationUuid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTotalFare(Double totalFare) {
        this.totalFare = totalFare;
    }
}
