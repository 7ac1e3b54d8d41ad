/*
 * Serializable base carrier for socket messages, holding a message category, the sending client's
 * uuid and a token. The two-argument constructor fills the category and uuid, and the setters fill
 * the rest.
 */
package com.syrelio.driver.socket.message.base;

import java.io.Serializable;

/**
 * 这里有几个注意事项：
 * 1. 所有数据载体必须是可序列化的，也就是要实现{@link Serializable}接口
 * 2. 需要定义{@link Message#serialVersionUID}用于控制序列化版本号
 */
public class Message implements Serializable {
    private static final long serialVersionUID = 1L;

    // 消息类别
    private MessageType type;

    // 标识当前消息由哪个客户端发送...
    private String clientUuid;

    /**
     * Neither constructor sets it, so it stays null until setToken is called.
     */
    private String token;

    public Message() {
    }

    public Message(MessageType type, String clientUuid) {
        this.type = type;
        this.clientUuid = clientUuid;
    }

    /**
     * Exposes the version constant that controls which serialized forms are compatible with this
     * class.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getClientUuid() {
        return clientUuid;
    }

    public String getToken() {
        return token;
    }

    public MessageType getType() {
        return type;
    }

    public void setClientUuid(String clientUuid) {
        this.clientUuid = clientUuid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(MessageType type) {
        this.type = type;
    }
}
