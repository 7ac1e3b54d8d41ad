/*
 * Holds one order for the screens, built by round-tripping an OrderEntity through fastjson so that
 * values land in fields of the same JSON name. The getters turn raw fields into display values:
 * phone tails, coordinates that count only when positive, a formatted departure time and a tip
 * string. lastFour produces the actual rider's tail, and getPhoneTail chooses between that tail
 * and the passenger's own.
 */
package com.syrelio.driver.module.vo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.DateUtil;
import com.syrelio.driver.data.entity.OrderCostItemEntity;
import com.syrelio.driver.data.entity.OrderEntity;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * Order view object copied from OrderEntity by JSON name. Fields the entity lacks stay null.
 */
public class OrderVO {

    /**乘客信息**/
    public PassengerVO passenger;

    public String uuid; //订单id
    public String orderNo; //订单号
    public Integer mainStatus; //主状态 3未支付 4已支付 5已取消
    public Integer subStatus; //子状态 200..400
    public Integer typeTime; //1即时 2预约 3/4无固定终点
    public Integer typeTimeNew;
    public Integer typeTrip;
    public Integer typeTripNew; //1普通 2/3包车 4送机 5接机
    public Integer typeInteractive; //2抢单 其他派单
    public Integer typeModule;

    public String originCity;
    public String originAddress; //起点地址
    public String originDetailAddress; //起点详细地址
    public Double originLat; //起点纬度
    public Double originLng; //起点经度
    public String destCity;
    public String destAddress; //终点地址
    public String destDetailAddress; //终点详细地址
    public Double destLat; //终点纬度
    public Double destLng; //终点经度

    public Long deparTime; //出发时间
    public Double totalFare;
    public String planTrip; //预估里程
    public String remark; //备注
    public Double tip; //小费
    public String title;
    /**
     * 播报内容, "#" marks where the pickup distance goes
     */
    public String report;
    public String flightNumber; //航班号
    public Integer canHurryPay;
    public String actualPasMob; //实际乘车人电话
    public Integer actualPasNum;
    public Long arriveOrCloseTime;
    public String tracePoints; //行驶轨迹（编码后的点串）
    public List<OrderCostItemEntity> orderCostItemBean;

    /**
     * Null input gives an empty order, with every field null, rather than null.
     */
    public static OrderVO createFrom(OrderEntity orderEntity) {
        if (orderEntity == null) {
            return new OrderVO();
        }
        // The copy goes by JSON name, so a field renamed on only one side stays null without any
        // error.
        String jsonString = JSON.toJSONString(orderEntity);
        return JSON.parseObject(jsonString, OrderVO.class);
    }

    public String getActualPasMob() {
        return actualPasMob;
    }

    /**
     * Last four characters of the actual rider's mobile; shorter values come back whole, null
     * gives "".
     */
    public String getActualPasMobEnd() {
        return lastFour(actualPasMob);
    }

    /**
     * 乘客电话, "" without a passenger.
     */
    public String getPassengerPhone() {
        if (passenger == null || passenger.mobile == null) {
            return "";
        }
        return passenger.mobile;
    }

    /**
     * 获取乘客电话后四位
     */
    public String getPassengerPhoneEnd() {
        // Delegates to PassengerVO, which applies the same last-four rule as lastFour.
        if (passenger == null) {
            return "";
        }
        return passenger.getPassengerPhoneEnd();
    }

    public String getPassengerUuid() {
        return passenger == null ? null : passenger.uuid;
    }

    /**
     * Tail of the number of whoever rides: the actual rider's mobile when set, else the
     * passenger's.
     */
    public String getPhoneTail() {
        // For example, an actualPasMob of "13912345678" gives "5678" whatever the passenger's
        // number is. An empty or null actualPasMob falls back to the passenger's tail, which is ""
        // when there is no passenger.
        return TextUtils.isEmpty(actualPasMob) ? getPassengerPhoneEnd() : getActualPasMobEnd();
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    /**
     * 获取起点经纬度; null or non-positive coordinates give no point.
     */
    public LatLng getOriginLatLng() {
        // Any coordinate at or below 0 counts as missing; for example, originLat 0.0 with
        // originLng 116.4 returns null.
        if (originLat == null || originLng == null || originLat <= 0 || originLng <= 0) {
            return null;
        }
        return new LatLng(originLat, originLng);
    }

    /**
     * 获取终点经纬度; null or non-positive coordinates give no point.
     */
    public LatLng getDestLatLng() {
        if (destLat == null || destLng == null || destLat <= 0 || destLng <= 0) {
            return null;
        }
        return new LatLng(destLat, destLng);
    }

    /**
     * 行驶轨迹: the encoded polyline of the driven route, or null.
     */
    public String getTracePoints() {
        return tracePoints;
    }

    /**
     * 获取转换出发时间后的字符串; unset or non-positive times show "未知".
     */
    public String getStrDepartTime() {
        if (deparTime == null || deparTime <= 0) {
            return "未知";
        }
        // The pattern gives the month and day with a 24-hour time and no year.
        return DateUtil.formatDateSafe(new Date(deparTime), "MM月dd日 HH:mm");
    }

    /**
     * 获取小费字符串: "" without a positive tip, else up to two decimals without trailing zeros.
     */
    public String getStrTip() {
        if (tip == null || tip <= 0) {
            return "";
        }
        // "#.##" keeps at most two decimals and drops trailing zeros: 5.0 gives "5", 2.5 gives
        // "2.5" and 3.456 gives "3.46".
        return new DecimalFormat("#.##").format(tip);
    }

    private static String lastFour(String phone) {
        if (phone == null) {
            return "";
        }
        // A number of four or fewer characters comes back whole; for example, "123" stays "123".
        if (phone.length() <= 4) {
            return phone;
        }
        // "13800001234" has length 11, so substring(7) gives "1234".
        return phone.substring(phone.length() - 4);
    }
}
