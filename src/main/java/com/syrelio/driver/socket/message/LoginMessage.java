/*
 * Outgoing login message saying which side connects. The constructor sets the LOGIN type, fills
 * appid from AppConfig.APP_ID and stores the caller's From value. The token stays null until
 * setToken is called.
 */
package com.syrelio.driver.socket.message;

import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.socket.message.base.Message;
import com.syrelio.driver.socket.message.base.MessageType;

/**
 * 登录消息
 */
public class LoginMessage extends Message {

    /**
     * Side of the connection that the login comes from.
     */
    public enum From {
        PASSENGER, DRIVER, SERVER;
    }

    private String appid;

    private From from;

    private String token;

    public LoginMessage(From from) {
        super();
        this.setType(MessageType.LOGIN);
        this.appid = AppConfig.APP_ID;
        this.from = from;
    }

    public String getAppid() {
        return appid;
    }

    public From getFrom() {
        return from;
    }

    /**
     * Overrides an accessor declared on Message, so the token is held in this class's own field.
     */
    @Override
    public String getToken() {
        return token;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }
}
