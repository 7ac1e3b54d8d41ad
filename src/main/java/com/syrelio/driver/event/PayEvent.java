/*
 * Carries a payment result code and an optional payload from the payment flow to whoever listens
 * for it.
 */
package com.syrelio.driver.event;

/**
 * Result of a third-party payment: 1 paid, 2 failed, 3 the pay cache must be cleared. data may
 * carry the order uuid or the payment SDK's answer.
 */
public class PayEvent {

    public int type;

    public Object data;

    public PayEvent(int type) {
        this.type = type;
    }
}
