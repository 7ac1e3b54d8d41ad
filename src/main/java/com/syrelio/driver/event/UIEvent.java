/*
 * Carries a bare type code that one screen sends to signal another screen.
 */
package com.syrelio.driver.event;

/**
 * Screen-to-screen signals: 1 back to login (clear the password), 2 fare confirmed in cash.
 */
public class UIEvent {

    public int type;

    public UIEvent(int type) {
        this.type = type;
    }
}
