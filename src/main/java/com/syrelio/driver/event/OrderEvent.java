/*
 * A mutable holder with constructors for no payload, one payload or two. The two-payload form
 * chains to the one-payload form, so obj always mirrors data.
 */
package com.syrelio.driver.event;

/**
 * Order events. Socket pushes use the push opCode as type (2000 grabbable, 2001 dispatched,
 * 2002 passenger cancelled, 2003 paid, 3007 fare changed, ...) with the SocketPushContent as data;
 * local events use small codes (1 fare confirmed: data uuid, extra fare; 2 auto grab on/off;
 * 4 last uploaded position; 5 live fare: data uuid, extra fare). The first payload is readable
 * both as data and as obj.
 */
public class OrderEvent {

    public int type;

    public Object data;

    /**
     * The same object as data.
     */
    public Object obj;

    public Object extra;

    /**
     * Type only: data, obj and extra all stay null.
     */
    public OrderEvent(int type) {
        this.type = type;
    }

    public OrderEvent(int type, Object data) {
        this.type = type;
        this.data = data;
        this.obj = data;
    }

    /**
     * extra holds the second value, for example the fare for local codes 1 and 5, next to the
     * order uuid in data.
     */
    public OrderEvent(int type, Object data, Object extra) {
        this(type, data);
        this.extra = extra;
    }
}
