/*
 * A public-field record of a titled entry with a link. Every field is a string, including both
 * times, and none is parsed.
 */
package com.syrelio.driver.data.entity;

public class ProblemEntity {

    public String uuid;
    public String title;
    public String tag;
    public String linkUrl;
    public String identity;
    public String createTime;
    public String updateTime;
    public String updater;
    public String appid;

}
