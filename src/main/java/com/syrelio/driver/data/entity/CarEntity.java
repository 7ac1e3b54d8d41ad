/*
 * Holds one vehicle's driver uuid, integer type, AddressEntity coordinate and angle, with plain
 * getters and setters.
 */
package com.syrelio.driver.data.entity;

public class CarEntity {

    private String driverUuid;
    private int type;
    private AddressEntity coordinate;
    /**
     * Boxed Float, so the angle may be null. Unboxing it without a check throws
     * NullPointerException, while type, an int, defaults to 0.
     */
    private Float angle;

    public Float getAngle() {
        return angle;
    }

    public AddressEntity getCoordinate() {
        return coordinate;
    }

    public String getDriverUuid() {
        return driverUuid;
    }

    public int getType() {
        return type;
    }

    public void setAngle(Float angle) {
        this.angle = angle;
    }

    public void setCoordinate(AddressEntity coordinate) {
        this.coordinate = coordinate;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
