package com.syrelio.driver.event;

/**
 * Asks the carpool queue detail page to reload its line list. Carries no data.
 */
public class UpdataQueuelListEvent {
}
