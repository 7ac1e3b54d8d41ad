/*
 * Serializable holder for a request's outcome: message, error code, HTTP status, success flag,
 * string data and an int value. RequestError copies these fields, relying on the getters' -1
 * defaults for missing codes.
 */
package com.cynemex.network;

import java.io.Serializable;

public class RequestBean implements Serializable {
    private String msg;
    private Integer errCode;
    private Integer httpStatus;
    private Boolean success;
    private String data;
    private int integerValue;

    public String getData() {
        return data;
    }

    public Integer getErrCode() {
        // A missing errCode becomes -1 and is stored, so later reads and toString show -1.
        if (errCode == null) {
            errCode = -1;
        }
        return errCode;
    }

    public Integer getHttpStatus() {
        // Unlike getErrCode, this returns -1 without storing it, so toString still prints null.
        if (httpStatus == null) {
            return -1;
        }
        return httpStatus;
    }

    public int getIntegerValue() {
        return integerValue;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * May return null; unboxing it to boolean would throw NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrCode(Integer errCode) {
        this.errCode = errCode;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setIntegerValue(int integerValue) {
        this.integerValue = integerValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "RequestBean{" +
                "msg='" + msg + '\'' +
                ", errCode=" + errCode +
                ", httpStatus=" + httpStatus +
                ", success=" + success +
                ", data='" + data + '\'' +
                ", integerValue=" + integerValue +
                '}';
    }
}
