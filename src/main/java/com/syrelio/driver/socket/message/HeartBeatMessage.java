package com.syrelio.driver.socket.message;

import com.syrelio.driver.socket.message.base.Message;
import com.syrelio.driver.socket.message.base.MessageType;

/**
 * 心跳消息. Carries only the type and the sender's client uuid; the server answers with a
 * HEART_BEAT frame.
 */
public class HeartBeatMessage extends Message {

    public HeartBeatMessage(String clientUuid) {
        super(MessageType.HEART_BEAT, clientUuid);
    }
}
