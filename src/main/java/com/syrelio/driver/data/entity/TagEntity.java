/*
 * Links a driver uuid to a tag uuid and name with a count. The time fields mix a long and a
 * string.
 */
package com.syrelio.driver.data.entity;

public class TagEntity {

    public String uuid;
    public String driverUuid;
    public String tagUuid;
    public String tagName;
    public int tagCount;
    public long createTime;
    public String updater;
    public String updateTime;
}
