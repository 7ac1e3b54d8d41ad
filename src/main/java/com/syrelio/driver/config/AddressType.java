/*
 * Roles an address can play, such as home, company, origin or destination variants.
 */
package com.syrelio.driver.config;

import java.io.Serializable;

public enum AddressType implements Serializable {
    HOME, COMPANY, ORIGIN, DESTINATION, COMMON, ORIGIN_NO_COMMON, DEST_NO_COMMON, DEST_SEND, ORIGIN_PICK
}
