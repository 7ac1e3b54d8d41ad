package com.syrelio.driver.socket.message;

import com.syrelio.driver.socket.message.base.Message;

/**
 * 登录回复. A reply without a success field counts as a failed login.
 */
public class LoginResponseMessage extends Message {

    private Boolean success;

    private String msg;

    /**
     * True only when the server said so; a missing value reads as false.
     */
    public boolean getSuccess() {
        return success != null && success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
