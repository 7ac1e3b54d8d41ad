/*
 * Wraps a single yes/no flag from the server.
 */
package com.syrelio.driver.data.entity;

/**
 * Whether passenger invitation is open in the driver's city (marketing/isOpenCity.yueyue).
 */
public class InvitationEntity {

    /**
     * Reads false when the reply omits it, which means not open.
     */
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
