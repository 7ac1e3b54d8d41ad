/*
 * Outgoing acknowledgement for one socket push, tied to it by pushUuid. The only constructor sets
 * the PUSH_RESPONSE type and all three fields at once.
 */
package com.syrelio.driver.socket.message;

import com.syrelio.driver.socket.message.base.Message;
import com.syrelio.driver.socket.message.base.MessageType;

public class PushResponseMessage extends Message {

    private String pushUuid;

    private boolean success;

    private String msg;

    /**
     * No no-arg constructor exists, so code creating a reply must supply the push id and the
     * outcome.
     */
    public PushResponseMessage(String pushUuid, boolean success, String msg) {
        super();
        this.setType(MessageType.PUSH_RESPONSE);
        this.pushUuid = pushUuid;
        this.success = success;
        this.msg = msg;
    }


    public String getMsg() {
        return msg;
    }

    public String getPushUuid() {
        return pushUuid;
    }

    public boolean isSuccess() {
        return success;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPushUuid(String pushUuid) {
        this.pushUuid = pushUuid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
