package com.syrelio.driver.socket.message;

import com.syrelio.driver.socket.message.base.Message;

/**
 * 推送消息. content is the JSON text of a SocketPushContent, parsed by the receiver.
 */
public class PushMessage extends Message {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
