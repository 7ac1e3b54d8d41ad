/*
 * A tag's id and display text, filled from the JSON reply.
 */
package com.syrelio.driver.data.entity;

/**
 * A complaint tag (tag/complain.yueyue).
 */
public class ComplainEntity {

    public String uuid;

    public String tagName;
}
