/*
 * Holds two switch values as strings. The accessors repeat the upper-case field names verbatim, as
 * in getREAL_TIME_CHARGING_2. Nothing here turns the strings into booleans, so callers must
 * compare the text themselves.
 */
package com.syrelio.driver.data.entity;

public class SwitchConfigEntity {

    private String REAL_TIME_CHARGING_2;
    private String REAL_TIME_CHARGING_4;

    public String getREAL_TIME_CHARGING_2() {
        return REAL_TIME_CHARGING_2;
    }

    public void setREAL_TIME_CHARGING_2(String REAL_TIME_CHARGING_2) {
        this.REAL_TIME_CHARGING_2 = REAL_TIME_CHARGING_2;
    }

    public String getREAL_TIME_CHARGING_4() {
        return REAL_TIME_CHARGING_4;
    }

    public void setREAL_TIME_CHARGING_4(String REAL_TIME_CHARGING_4) {
        this.REAL_TIME_CHARGING_4 = REAL_TIME_CHARGING_4;
    }
}
