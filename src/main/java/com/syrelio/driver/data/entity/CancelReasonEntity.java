/*
 * Holds a reason's id and its display text, filled from JSON.
 */
package com.syrelio.driver.data.entity;

/**
 * A selectable cancel reason (tag/cancelMsg.yueyue).
 */
public class CancelReasonEntity {

    public String uuid;

    public String tagName;
}
