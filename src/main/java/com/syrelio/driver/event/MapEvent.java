/*
 * A mutable holder whose constructors chain upward. Every form with arguments first runs the
 * one-argument constructor, so data always mirrors obj1.
 */
package com.syrelio.driver.event;

/**
 * Map commands and navigation updates. Map commands carry their arguments in obj1..obj4 (for
 * example type 3: start LatLng, end LatLng, order type, car type); navigation and location
 * updates (types 201-205) carry one object, which is readable both as data and as obj1.
 */
public class MapEvent {

    public int type;

    /**
     * The single payload of a one-argument event; the same object as obj1.
     */
    public Object data;

    public Object obj1;

    public Object obj2;

    public Object obj3;

    public Object obj4;

    /**
     * Type only: data and obj1 to obj4 all stay null.
     */
    public MapEvent(int type) {
        this.type = type;
    }

    public MapEvent(int type, Object obj1) {
        this.type = type;
        this.obj1 = obj1;
        // Set together with obj1 so a listener can read either one. Reassigning one field later
        // does not update the other.
        this.data = obj1;
    }

    public MapEvent(int type, Object obj1, Object obj2) {
        this(type, obj1);
        this.obj2 = obj2;
    }

    public MapEvent(int type, Object obj1, Object obj2, Object obj3) {
        this(type, obj1, obj2);
        this.obj3 = obj3;
    }

    public MapEvent(int type, Object obj1, Object obj2, Object obj3, Object obj4) {
        this(type, obj1, obj2, obj3);
        this.obj4 = obj4;
    }
}
