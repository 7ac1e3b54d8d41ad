/*
 * An immutable pair of ints, set once in the constructor and read through the getters.
 */
package com.syrelio.driver.event;

/**
 * Posted when the face check that an on-duty request asked for has passed. The event code says
 * what happened (1 = passed); the type is the view type AuthActivity was started with, so only the
 * screen that asked reacts: 1 = duty page, 2 = order detail.
 */
public class DutyEvent {

    /**
     * Only 1 (passed) is spelled out; other values are not interpreted in this class.
     */
    private int event;

    private int type;

    public DutyEvent(int event, int type) {
        this.event = event;
        this.type = type;
    }

    public int getEvent() {
        return event;
    }

    public int getType() {
        return type;
    }
}
