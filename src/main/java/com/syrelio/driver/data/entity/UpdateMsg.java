/*
 * Echoes a message id and its status from the server, in public fields mapped from JSON.
 */
package com.syrelio.driver.data.entity;

/**
 * Reply to a message status update (token/message/update.yueyue): the message and its new status.
 * Callers only wait for the reply and do not read it.
 */
public class UpdateMsg {

    public String uuid;

    public Integer status;
}
