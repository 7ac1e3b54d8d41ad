/*
 * Holds the two typeTripNew codes that mark rent orders and a check for them that accepts null.
 */
package com.syrelio.driver.config;

/**
 * Values of typeTripNew on orders.
 */
public class TypeTripNew {
    /**
     * 包车
     */
    public static final int RENT = 2;
    /**
     * 包车 (a second rent kind, shown the same way as RENT)
     */
    public static final int RENT_OTHER = 3;

    private TypeTripNew() {
    }

    /**
     * 是否包车: rent orders have a start but no fixed destination. Null is not a rent order.
     */
    public static boolean isRent(Integer typeTripNew) {
        // The null check must come first, because comparing a null Integer with an int unboxes it
        // and throws.
        return typeTripNew != null
                && (typeTripNew == RENT || typeTripNew == RENT_OTHER);
    }
}
