/*
 * Carries one message as a serializable record whose public fields are read and written directly,
 * without accessors. Every field is a String or a primitive, so serializing an instance needs no
 * other types. The long time fields hold whatever numbers were assigned, and this class does not
 * fix their units.
 */
package com.syrelio.driver.data.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {

    public String uuid;
    public String agentUuid;
    public String companyUuid;
    public String pic;
    public String objectUuid;
    public String push;
    public String linkUrl;
    public String content;
    public long createTime;
    public int type;
    public String title;
    public int status;
    public long sendTime;
    public String appid;
    public long updateTime;
    public String updater;
    public String creator;
    public long readTime;
    public int businessType;
    public int sendType;
    public int sendObject;
    public String targetDriverMobile;
    public String targetName;
}
