/*
 * Public string fields filled from the payment reply and copied into the WeChat request under the
 * same names.
 */
package com.syrelio.driver.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * WeChat pay order (pay/wx/tradeUrl): the parameters the WeChat SDK's PayReq needs.
 */
public class WxpayInfo {

    public String appid;

    public String partnerid;

    public String prepayid;

    /**
     * "package" in JSON, a Java keyword.
     */
    @JSONField(name = "package")
    public String packageValue;

    public String noncestr;

    public String timestamp;

    /**
     * Signature made by the server; send all fields exactly as received.
     */
    public String sign;
}
