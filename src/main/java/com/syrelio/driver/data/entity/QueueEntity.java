/*
 * One boxed flag from JSON; null when the reply leaves it out.
 */
package com.syrelio.driver.data.entity;

/**
 * Carpool queue state of the driver (token/join/queue/status.yueyue): onQueue 1 = queued.
 */
public class QueueEntity {

    public Integer onQueue;
}
