/*
 * A plain mutable holder: all fields are public, there is no validation, and each constructor
 * fills only the fields it takes while the rest stay null.
 */
package com.syrelio.driver.event;

/**
 * Base of the EventBus events: an int type telling what happened, plus up to three payload
 * objects. Subclasses such as SocketEvent only add their own type codes.
 */
public class BaseEvent {

    /**
     * The base class defines no codes of its own; what each value means is up to the subclass or
     * whoever posts the event.
     */
    public int type;

    /**
     * First payload; null when the event was posted with the type alone.
     */
    public Object data;

    public Object extra;

    public Object extra2;

    /**
     * Type only: data, extra and extra2 stay null.
     */
    public BaseEvent(int type) {
        this.type = type;
    }

    public BaseEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public BaseEvent(int type, Object data, Object extra) {
        this.type = type;
        this.data = data;
        this.extra = extra;
    }

    public BaseEvent(int type, Object data, Object extra, Object extra2) {
        this.type = type;
        this.data = data;
        this.extra = extra;
        this.extra2 = extra2;
    }
}
