/*
 * Reply to a per-order location request, with a success flag, message text, coordinates, mileage
 * and upload time. Most getters return the stored boxed value, which may be null. getMileage
 * instead returns a primitive double through TypeUtils.doubleOrZero, and getOrderUuid goes through
 * TypeUtils.stringOrEmpty rather than returning the field directly.
 */
package com.syrelio.driver.socket.message;

import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.socket.message.base.Message;

public class GetLocationOrderResponseMessage extends Message {

    private String orderUuid;
    private Boolean success;
    private String msg;
    private Double lng;
    private Double lat;

    private Double mileage;
    private Long uploadTime;

    /**
     * Unlike the outgoing messages, it never calls setType, so the type stays at the Message
     * default.
     */
    public GetLocationOrderResponseMessage() {
    }


    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    /**
     * The return type is primitive, so unlike getLat and getLng this getter cannot hand a null to
     * the caller.
     */
    public double getMileage() {
        return TypeUtils.doubleOrZero(mileage);
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderUuid() {
        return TypeUtils.stringOrEmpty(orderUuid);
    }

    public Boolean getSuccess() {
        return success;
    }

    public Long getUploadTime() {
        return uploadTime;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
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

    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * Prints the raw fields, so a null mileage shows as null here even though getMileage returns a
     * primitive.
     */
    @Override
    public String toString() {
        return "GetLocationOrderResponseMessage{" +
                "orderUuid='" + orderUuid + '\'' +
                ", success=" + success +
                ", msg='" + msg + '\'' +
                ", lng=" + lng +
                ", lat=" + lat +
                ", mileage=" + mileage +
                ", uploadTime=" + uploadTime +
                '}';
    }
}
