/*
 * Outgoing report of the driver's position, with coordinates, motion data and, during a trip,
 * order and passenger fields. The no-arg constructor sets only the type and appid. The long
 * constructor fills the fields for a point outside a trip. It leaves passengerUuid, orderUuid,
 * orderStatus, mileage, accuracy, uploadTime and carLevelType at null or zero, so a trip report
 * must add them through setters. Boxed fields stay null when unset, while primitive ones read as
 * zero.
 */
package com.syrelio.driver.socket.message;

import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.socket.message.base.Message;
import com.syrelio.driver.socket.message.base.MessageType;

/**
 * 通知服务器司机所在座标
 */
public class UploadLocationMessage extends Message {

    private String appid;            //必填
    private String locationUuid;    //必填，GUID
    private String driverUuid;        //必填，司机ID
    private String passengerUuid;    //行程中必填，乘客ID
    private String orderUuid;        //行程中必填，订单ID

    /**
     * Primitive, so it reads as 0 when never set; neither constructor sets it.
     */
    private int carLevelType;//公务车字段

    /**
     * Boxed, so it stays null outside a trip unless setOrderStatus is called.
     */
    private Integer orderStatus;    //行程中必填，订单状态 3、7、8、9
    private int bizStatus;//上报点位业务状态(抢单或者行程)

    private String positionType;//上报点位类型  抢单GPS 或者 基站，行程GPS或者 基站

    private Double lng;                //必填，经度
    private Double lat;                //必填，座标
    /**
     * Both distance and mileage are optional Doubles; the non-trip constructor sets distance but
     * never mileage.
     */
    private Double distance;        //非必填，实时里程数
    private Double mileage;            //非必填，行程中必填，实时公里数
    /**
     * angle, speed, elevation and accuracy are primitives, so an unset one reads as 0, and a
     * getter cannot tell that apart from a real zero reading.
     */
    private float angle;            //方向角
    private float speed;            //行程中必填，实时速度
    private double elevation;        //行程中必填，海拔高度
    private float accuracy;            //行程中必填，精确度
    private String areaCode;        //非必填，城市编号
    /**
     * Neither constructor sets it; it stays null until setUploadTime is called.
     */
    private Long uploadTime;        //时间戳

    private int driverType; //司机类型  0 公车接单 1 私车接单 2专车接单

    /**
     * Bare form for building a report field by field through the setters.
     */
    public UploadLocationMessage() {
        super();
        this.setType(MessageType.UPLOAD_LOCATION);
        this.appid = AppConfig.APP_ID;
    }

    /**
     * 非行程点
     */
    public UploadLocationMessage(String locationUuid, String driverUuid, int driverType, Double distance, Double lat, Double lng, float angle, float speed, double elevation, String areaCode, int bizStatus, String positionType) {
        // The parameters put lat before lng, the reverse of the field order. Both are Double, so
        // swapping them at a call site compiles and silently transposes the point, for example
        // storing latitude 116.4 and longitude 39.9.
        super();
        this.setType(MessageType.UPLOAD_LOCATION);
        this.appid = AppConfig.APP_ID;

        this.driverType = driverType;
        this.locationUuid = locationUuid;
        this.driverUuid = driverUuid;
        this.distance = distance;

        this.lat = lat;
        this.lng = lng;
        this.angle = angle;
        this.speed = speed;
        this.elevation = elevation;
        this.areaCode = areaCode;
        this.bizStatus = bizStatus;
        this.positionType = positionType;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getAngle() {
        return angle;
    }

    public String getAppid() {
        return appid;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getBizStatus() {
        return bizStatus;
    }

    public int getCarLevelType() {
        return carLevelType;
    }

    public Double getDistance() {
        return distance;
    }

    public int getDriverType() {
        return driverType;
    }

    public String getDriverUuid() {
        return driverUuid;
    }

    public double getElevation() {
        return elevation;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getLocationUuid() {
        return locationUuid;
    }

    public Double getMileage() {
        return mileage;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getPassengerUuid() {
        return passengerUuid;
    }

    public String getPositionType() {
        return positionType;
    }

    public float getSpeed() {
        return speed;
    }

    public Long getUploadTime() {
        return uploadTime;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Replaces the AppConfig value set by both constructors.
     */
    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBizStatus(int bizStatus) {
        this.bizStatus = bizStatus;
    }

    public void setCarLevelType(int carLevelType) {
        this.carLevelType = carLevelType;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setLocationUuid(String locationUuid) {
        this.locationUuid = locationUuid;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setPassengerUuid(String passengerUuid) {
        this.passengerUuid = passengerUuid;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    /**
     * Stored as a float, so a double speed must be narrowed by the caller and keeps only about
     * seven significant digits.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }
}
