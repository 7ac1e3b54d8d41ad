/*
 * Holds distance bounds, two phone strings and a theSameCity value, each with a plain getter and
 * setter. Every field is a boxed or string type, so any may be null.
 */
package com.syrelio.driver.data.entity;

public class LimitEntity {

    /**
     * Both distances are Integer, so a null one throws NullPointerException when unboxed. For
     * example, comparing d > getMaxDistance() throws when maxDistance is null.
     */
    private Integer maxDistance;
    private Integer minDistance;
    private String alarmTelphone;
    /**
     * theSameCity is an Integer, not a boolean, so compare it with equals or after a null check.
     */
    private Integer theSameCity;
    private String serviceTelphone;

    public String getAlarmTelphone() {
        return alarmTelphone;
    }

    public Integer getMaxDistance() {
        return maxDistance;
    }

    public Integer getMinDistance() {
        return minDistance;
    }

    public String getServiceTelphone() {
        return serviceTelphone;
    }

    public Integer getTheSameCity() {
        return theSameCity;
    }

    public void setAlarmTelphone(String alarmTelphone) {
        this.alarmTelphone = alarmTelphone;
    }

    public void setMaxDistance(Integer maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setMinDistance(Integer minDistance) {
        this.minDistance = minDistance;
    }

    public void setServiceTelphone(String serviceTelphone) {
        this.serviceTelphone = serviceTelphone;
    }

    public void setTheSameCity(Integer theSameCity) {
        this.theSameCity = theSameCity;
    }
}
