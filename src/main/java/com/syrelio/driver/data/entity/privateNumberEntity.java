/*
 * Wraps the relay number returned for calling an order's passenger.
 */
package com.syrelio.driver.data.entity;

/**
 * A privacy (relay) number bound for calling the passenger of an order (privacyNum/queryBinding).
 */
public class privateNumberEntity {

    /**
     * The number to dial instead of the passenger's own; null when the reply carries none.
     */
    private String privacyMobile;

    public String getPrivacyMobile() {
        return privacyMobile;
    }

    public void setPrivacyMobile(String privacyMobile) {
        this.privacyMobile = privacyMobile;
    }
}
