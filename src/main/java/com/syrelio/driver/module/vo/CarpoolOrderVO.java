/*
 * Carries a carpool order for the driver screens. createFrom copies an order entity into it
 * through a fastjson round trip keyed by field name, and the getters then turn the raw fields into
 * display values. Nullable boxed fields are guarded in each helper: coordinates become null when
 * unusable, times fall back to 0 or an unknown label, and phone and tip strings fall back to
 * empty. The ongoing check reads closeStatus and joinStatus against CarpoolStatus constants.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.DateUtil;
import com.syrelio.driver.config.CarpoolStatus;
import com.syrelio.driver.data.entity.CarpoolOrderEntity;
import com.syrelio.driver.data.entity.OrderCostItemEntity;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class CarpoolOrderVO {

    /**********
     * 司乘信息
     ***********/
    /**乘客信息**/
    public PassengerVO passenger;
    /**司机信息**/
    public DriverVO driver;

    /**********
     * 订单信息
     ***********/
    public String uuid; //订单id
    public String orderNo; //订单号
    public String originAddress; //起点地址
    public String originDetailAddress; //起点详细地址
    public String originCity; //出发城市
    public Double originLat; //起点纬度
    public Double originLng; //起点经度
    public String destAddress; //终点地址
    public String destDetailAddress; //终点详细地址
    public String destCity; //终点城市
    public Double destLat; //终点纬度
    public Double destLng; //终点经度
    public Long deparTime; //预计出发时间
    public String countdown; //倒计时
    public String waitDuration; //候客时长
    public Integer typeTime; //行程类型1即时2预约
    public Integer typeTrip; //1单程2往返3包车
    public Integer typeModule; //业务类型1拼车2包车
    public String payType;
    public String actualFare;
    public Double tip;
    public String appid;

    //系统类别，
    //0-拼车
    //1-包车
    //2-司乘互动
    //3-代驾
    //4-商务车
    //5-快递送
    public String typeMain;
    public Integer typeSelf;
    public Integer typeJoin;
    public Integer typeInteractive;
    public Long createTime;
    public String payStatus;
    public Double totalFare;
    public String adjustFare;
    public String couponFare;
    public String couponUuid;
    public String actualPasNam;
    public String actualPasMob;
    public String actualPasNum;
    public String passengerCom;
    public String driverCom;
    public String remark; //备注

    public String carLevelUuid;
    public Integer canPickUp;
    public String cancelReason;
    public String carModelsLevelUuid;
    public Integer childrenNum;
    public String planTrip;
    public Integer resNum;
    //1：平台直接指派、2：平台安排司机、3：司机自销
    public String closeType;
    public String comment;
    public Integer canHurryPay;

    /**
     * 安全出行检测上报地址
     */
    public String report;
    public Integer seatNum;
    public Integer adultNum;
    public Integer mainStatus;
    public Integer subStatus;
    public Integer typeTimeNew;
    public Integer typeTripNew;
    public Integer closeStatus;
    public Integer joinStatus;
    public String title;
    public String orderCount;
    public String income;
    public Integer infantNum;
    public List<OrderCostItemEntity> orderCostItemBean;
    public String wayUuid;
    public String overTime;

    /**
     * A null entity yields a blank order rather than null, so callers can read it without a check,
     * though every boxed field is then null.
     */
    public static CarpoolOrderVO createFrom(CarpoolOrderEntity carpoolOrderEntity) {
        if (carpoolOrderEntity == null) {
            return new CarpoolOrderVO();
        }
        String jsonString = JSON.toJSONString(carpoolOrderEntity);
        return JSON.parseObject(jsonString, CarpoolOrderVO.class);
    }

    public String getActualPasMob() {
        return actualPasMob;
    }

    /**
     * Keeps at most the last four characters: "12345678" gives "5678", a three-character value is
     * returned whole, and null becomes empty.
     */
    public String getActualPasMobEnd() {
        if (actualPasMob == null) {
            return "";
        }
        if (actualPasMob.length() <= 4) {
            return actualPasMob;
        } else {
            return actualPasMob.substring(actualPasMob.length() - 4, actualPasMob.length());
        }
    }

    /**
     * Unboxes deparTime and returns 0 when no time is set, so callers must treat 0 as unset.
     */
    public long getDepartTime() {
        if (deparTime == null) {
            return 0;
        }
        return deparTime;
    }

    /**
     * 获取终点名称
     */
    public String getDestAddress() {
        return destAddress;
    }

    /**
     * 获取终点经纬度
     */
    public LatLng getDestLatLng() {
        // Only strictly positive latitude and longitude give a point. Null, or any value at or
        // below 0, returns null, so callers must handle a missing destination point.
        if (destLat == null || destLng == null || destLat <=0 || destLng <=0 ) {
            return null;
        }
        return new LatLng(destLat, destLng);
    }

    /**
     * 获取起点名称
     */
    public String getOriginAddress() {
        return originAddress;
    }

    /**
     * 获取起点经纬度
     */
    public LatLng getOriginLatLng() {
        // Same rule as the destination: both coordinates must be non-null and above 0.
        if (originLat == null || originLng == null || originLat <= 0 || originLng <= 0) {
            return null;
        }
        return new LatLng(originLat, originLng);
    }

    /**
     * 获取乘客电话后四位
     */
    public String getPassengerPhoneEnd() {
        // Without a passenger object the phone tail is empty; otherwise the work is left to
        // PassengerVO.
        if (passenger == null) {
            return "";
        }
        return passenger.getPassengerPhoneEnd();
    }

    /**
     * Builds the seat-count label as prefix, count and unit suffix. A null seatNum counts as one
     * person, and seatNum 3 yields the prefix, then 3, then the unit.
     */
    public String getSetNum() {
        StringBuffer wanth = new StringBuffer();
        wanth.append("乘坐人数：");
        if (seatNum == null) {
            wanth.append("1");
        } else {
            wanth.append(seatNum);
        }
        wanth.toString();
        wanth.append("人");
        return wanth.toString();
    }

    /**
     * 获取转换出发时间后的字符串
     */
    public String getStrDepartTime() {
        // Missing or non-positive times show the unknown label instead of formatting epoch 0.
        // Otherwise deparTime is read as epoch milliseconds and formatted as month, day, hour and
        // minute.
        if (deparTime == null || deparTime <= 0) {
            return "未知";
        } else {
            return DateUtil.formatDateSafe(new Date(deparTime), "MM月dd日 HH:mm");
        }
    }

    /**
     * 获取小费字符串
     */
    public String getStrTip() {
        // A missing or non-positive tip shows nothing. Otherwise up to two decimals are kept and
        // trailing zeros dropped, so 3.0 shows as "3" and 2.5 as "2.5".
        if (tip == null || tip <= 0) {
            return "";
        } else {
            DecimalFormat df = new DecimalFormat("#.##");
            return "" + df.format(tip);
        }
    }

    /**
     * 判断订单是否正在进行中
     */
    public boolean isOrderOngoing() {
        // Both statuses are checked for null first, which avoids unboxing null. The order counts
        // as ongoing only when closeStatus equals CARPOOL_ORDER_NORMAL and joinStatus equals
        // CARPOOL_ORDER_JOIN_START.
        return closeStatus != null
                && joinStatus != null
                && closeStatus == CarpoolStatus.CARPOOL_ORDER_NORMAL
                && CarpoolStatus.CARPOOL_ORDER_JOIN_START == joinStatus;
    }
}
