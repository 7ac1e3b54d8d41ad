/*
 * Public-field feedback record: sender uuid and appid, an int status and identity, title, content
 * and replyContent, and long creation and update times.
 */
package com.syrelio.driver.data.entity;

public class FeedBackEntity {

    public String uuid;
    public String userUuid;
    public String appid;
    public int status;
    public int identity;
    public String title;
    public String content;
    public String replyContent;
    public String updater;
    public long createTime;
    public long updateTime;
}
