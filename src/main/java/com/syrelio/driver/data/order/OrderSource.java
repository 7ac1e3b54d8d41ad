/*
 * Contract implemented by both the repository and the local source, so either can be used where an
 * order source is wanted. Results come back as RxJava 1 Observables, except cacheOrder and
 * ignoringOrder, which act at once and return nothing. The repository decides per method which
 * implementation answers, so callers depend only on this interface.
 */
package com.syrelio.driver.data.order;

import com.syrelio.driver.data.entity.CanGrapOrdersEntity;
import com.syrelio.driver.data.entity.CancelDesEntity;
import com.syrelio.driver.data.entity.ComplainResultEntity;
import com.syrelio.driver.data.entity.InvitationEntity;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.data.entity.OrderSummaryEntity;
import com.syrelio.driver.data.entity.WaitFare;
import com.syrelio.driver.data.entity.WxpayInfo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 订单接口, 有网络请求方法和本地设置方法
 */

public interface OrderSource {

    void cacheOrder(final OrderEntity order);

    Observable<CanGrapOrdersEntity> canGrapOrders(String cityId);

    Observable<CancelDesEntity> cancelDescription(String orderId);

    Observable<String> confirmFare(String uuId, Integer time, Integer totalKm, Integer waitTime, String fareItems);

    Observable<List<OrderSummaryEntity>> getAppointmentList();

    Observable<List<OrderSummaryEntity>> getOrderPool(String cityId);

    Observable<OrderCostEntity> getRealtimeFare(String orderId);

    /**
     * Paired with ignoringOrder: that method records an id, this one returns the stored ids,
     * newest first in the local implementation.
     */
    Observable<List<String>> ignoreList();

    void ignoringOrder(String orderId);

    Observable<ComplainResultEntity> isComplain(String uuId);

    Observable<InvitationEntity> isInvitation(String orderId);

    /**
     * Delivers the entries of the given directory as one array, or no item when there are none.
     */
    Observable<String[]> localFileChecking(String skeinDir);

    Observable<OrderCostEntity> orderFare(String orderId);

    Observable<String> payByAlipay(String orderId);

    Observable<String> payByBalance(String uuId);

    Observable<WxpayInfo> payByWechat(String orderId);

    Observable<String> receiveCash(String uuid, String time);

    Observable<String> reqArrive(String orderId, double startLatitude, String startLatRange, String startLocality,
                                 String startPlace, double startLongitude, double startLongRange, String orderType);

    Observable<String> reqCancelOrder(String orderId, String cancelReason, String cCancelReason);

    Observable<String> reqComplainOrder(String orderId, String complain, String contact);

    Observable<String> reqDepart(String orderId, String driverLocation);

    Observable<OrderCostEntity> reqFareItems(String orderId);

    Observable<String> reqGetOn(String orderId, double startLongitude, String startLocality);

    Observable<OrderEntity> reqGrab(String orderId);

    Observable<OrderHomeStatusEntity> reqHomeStatus();

    /**
     * In the repository this may emit a cached order and then a fresh remote one, with nulls
     * filtered out.
     */
    Observable<OrderEntity> reqOrderDetail(final String orderId);

    /**
     * force selects the remote path: the repository then skips the cache, and the local source
     * returns an empty Observable.
     */
    Observable<OrderEntity> reqOrderDetail(final String orderId, boolean force);

    Observable<List<OrderSummaryEntity>> reqOrderList(int type);

    Observable<String> reqPickUpPas(String orderId, String localTime);

    Observable<String> reqUpdateFare(String orderId, double superFee, Double reason);

    Observable<String> rushFare(String orderId);

    Observable<ResponseBody> upload(MultipartBody.Part mPart, MultipartBody.Part mPart1);

    Observable<WaitFare> waitFare(String orderId);
}
