/*
 * A single constructor means a type is always posted with its payload, even when that payload is
 * null.
 */
package com.syrelio.driver.event;

/**
 * Message events: 5000 = a message was read or deleted locally (data = message uuid),
 * 6001 = the socket pushed a system message (data = its SocketData). The payload is readable both
 * as data and as obj.
 */
public class MsgEvent {

    public int type;

    public Object data;

    /**
     * The same object as data.
     */
    public Object obj;

    public MsgEvent(int type, Object data) {
        this.type = type;
        this.data = data;
        // Copied once here; reassigning data or obj later does not update the other.
        this.obj = data;
    }
}
