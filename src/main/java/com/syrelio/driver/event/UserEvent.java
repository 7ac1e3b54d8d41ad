/*
 * Carries an account event code with an optional payload for listeners.
 */
package com.syrelio.driver.event;

/**
 * Account events: 3 password reset finished (close the identity screens), 4 the server told the
 * driver to stop listening (data = push data).
 */
public class UserEvent {

    public int type;

    public Object data;

    public UserEvent(int type) {
        this.type = type;
    }

    /**
     * The payload is only set by this constructor; the one-argument constructor leaves data null.
     */
    public UserEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
