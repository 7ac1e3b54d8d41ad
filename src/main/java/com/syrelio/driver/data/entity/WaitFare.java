/*
 * Pairs a double wait fare with an int wait time through plain accessors. This class does not fix
 * the units of either value.
 */
package com.syrelio.driver.data.entity;

public class WaitFare {

    private double waitFare;
    private int waitTime;

    public double getWaitFare() {
        return waitFare;
    }

    public void setWaitFare(double waitFare) {
        this.waitFare = waitFare;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
