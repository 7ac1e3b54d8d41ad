/*
 * Unchecked exception carrying a request failure, built either from a RequestBean by copying its
 * fields or from just a code and message. getMessage returns the stored message rather than the
 * one kept by RuntimeException, which stays null.
 */
package com.cynemex.network;

public class RequestError extends RuntimeException {
    private String message;
    private int errCode;
    private int httpStatus;

    private String data;
    private int integerValue;

    public RequestError(RequestBean bean) {
        this.message = bean.getMsg();
        // The bean getters substitute -1 for null codes, so unboxing into these int fields never
        // sees null.
        this.errCode = bean.getErrCode();
        this.httpStatus = bean.getHttpStatus();
        this.data = bean.getData();
        this.integerValue = bean.getIntegerValue();
    }

    public String getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public int getIntegerValue() {
        return integerValue;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setIntegerValue(int integerValue) {
        this.integerValue = integerValue;
    }

    /**
     * With this constructor httpStatus and integerValue stay 0 and data stays null.
     */
    public RequestError(int errCode, String message) {
        this.errCode = errCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "RequestError{" +
                "message='" + message + '\'' +
                ", errCode=" + errCode +
                ", httpStatus=" + httpStatus +
                ", data='" + data + '\'' +
                ", integerValue=" + integerValue +
                '}';
    }
}
