/*
 * Carries a passenger's identity and contact fields. getPassengerPhoneEnd derives the number's
 * last four characters by the same rule as OrderVO's lastFour.
 */
package com.syrelio.driver.module.vo;

import java.io.Serializable;

/**
 * Passenger shown with an order. Serializable so it can travel in an Intent extra.
 */
public class PassengerVO implements Serializable {

    public String uuid;
    public String nickname;
    public Integer sex;
    public String mobile;
    public String face;

    /**
     * 获取乘客电话后四位: "13800001234" gives "1234"; shorter numbers come back whole, null gives "".
     */
    public String getPassengerPhoneEnd() {
        if (mobile == null) {
            return "";
        }
        // The length check comes first because substring would throw on a negative start index for
        // numbers shorter than four characters.
        if (mobile.length() <= 4) {
            return mobile;
        }
        return mobile.substring(mobile.length() - 4);
    }
}
