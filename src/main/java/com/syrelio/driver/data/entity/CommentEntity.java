/*
 * Public-field rating record linking fromUuid and toUuid under an orderUuid, with a double score.
 * createTime is a long and updateTime a string.
 */
package com.syrelio.driver.data.entity;

public class CommentEntity {

    public String fromUuid;
    public String toUuid;
    public String orderUuid;
    public double score;
    public String evaluateTag;
    public String name;
    public String mobile;
    public String content;
    public String uuid;
    public long createTime;
    public String updateTime;
    public String updater;
}
