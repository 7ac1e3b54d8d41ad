/*
 * Routes order operations to one of two sources: nearly every call goes straight to the injected
 * remote source, while the ignore list and the directory listing are answered by the local source.
 * Order detail is the only operation where both meet: the in-memory copy is emitted first, then
 * the remote result, which is written back into the local cache as it passes. Apart from order
 * detail, the Observables are returned untouched, so this class adds no scheduling or error
 * handling of its own.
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
import com.syrelio.driver.data.order.local.OrderLocalSource;
import com.syrelio.driver.data.order.remote.OrderRemoteSource;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import rx.Observable;

public class OrderRepository implements OrderSource {

    /**
     * Holds the in-memory order map and the SP-backed ignore list; used by ignoreList,
     * ignoringOrder, localFileChecking and the order-detail methods.
     */
    private OrderLocalSource mLocalSource;
    /**
     * Target of every network-facing call here, including the second half of reqOrderDetail.
     */
    private OrderRemoteSource mRemoteSource;

    /**
     * Both sources come from injection and the fields are never reassigned afterwards, so one
     * repository always talks to the same pair.
     */
    @Inject
    public OrderRepository(OrderLocalSource localSource, OrderRemoteSource remoteSource) {
        mLocalSource = localSource;
        mRemoteSource = remoteSource;
    }

    @Override
    public void cacheOrder(final OrderEntity order) {

    }

    /**
     * Like the other pass-through methods below, this forwards its arguments unchanged to the
     * remote source and returns that Observable as is.
     */
    @Override
    public Observable<CanGrapOrdersEntity> canGrapOrders(String cityId) {
        return mRemoteSource.canGrapOrders(cityId);
    }

    @Override
    public Observable<CancelDesEntity> cancelDescription(String orderId) {
        return mRemoteSource.cancelDescription(orderId);
    }

    @Override
    public Observable<String> confirmFare(String uuId, Integer time, Integer distance, Integer waitFee, String costItems) {
        return mRemoteSource.confirmFare(uuId, time, distance, waitFee, costItems);
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getAppointmentList() {
        return mRemoteSource.getAppointmentList();
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getOrderPool(String cityId) {
        return mRemoteSource.getOrderPool(cityId);
    }

    @Override
    public Observable<OrderCostEntity> getRealtimeFare(String orderId) {
        return mRemoteSource.getRealtimeFare(orderId);
    }

    /**
     * The stored list is read when this method is called, not when the result is subscribed to;
     * the Observable emits it once, or completes empty if nothing has been stored.
     */
    @Override
    public Observable<List<String>> ignoreList() {
        return mLocalSource.ignoreList();
    }

    /**
     * Local and synchronous: the id goes to the front of the persisted ignore list, is skipped if
     * null or already present, and the list is capped at 50 entries.
     */
    @Override
    public void ignoringOrder(String orderId) {
        mLocalSource.ignoringOrder(orderId);
    }

    @Override
    public Observable<ComplainResultEntity> isComplain(String uuId) {
        return mRemoteSource.isComplain(uuId);
    }

    @Override
    public Observable<InvitationEntity> isInvitation(String orderId) {
        return mRemoteSource.isInvitation(orderId);
    }

    /**
     * Lists file names in a directory on the device; nothing is emitted when the path is not a
     * directory or the directory is empty.
     */
    @Override
    public Observable<String[]> localFileChecking(String skeinDir) {
        return mLocalSource.localFileChecking(skeinDir);
    }

    @Override
    public Observable<OrderCostEntity> orderFare(String orderId) {
        return mRemoteSource.orderFare(orderId);
    }

    @Override
    public Observable<String> payByAlipay(String orderId) {
        return mRemoteSource.payByAlipay(orderId);
    }

    @Override
    public Observable<String> payByBalance(String uuId) {
        return mRemoteSource.payByBalance(uuId);
    }

    @Override
    public Observable<WxpayInfo> payByWechat(String orderId) {
        return mRemoteSource.payByWechat(orderId);
    }

    @Override
    public Observable<String> receiveCash(String uuid, String time) {
        return mRemoteSource.receiveCash(uuid, time);
    }

    @Override
    public Observable<String> reqArrive(String orderId, double startLatitude, String startLatRange, String startLocality,
                                        String startPlace, double startLongitude, double startLongRange, String orderType) {
        return mRemoteSource.reqArrive(orderId, startLatitude, startLatRange, startLocality, startPlace,
                startLongitude, startLongRange, orderType);
    }

    @Override
    public Observable<String> reqCancelOrder(String orderId, String cancelReason, String cCancelReason) {
        return mRemoteSource.reqCancelOrder(orderId, cancelReason, cCancelReason);
    }

    @Override
    public Observable<String> reqComplainOrder(String orderId, String complain, String contact) {
        return mRemoteSource.reqComplainOrder(orderId, complain, contact);
    }

    @Override
    public Observable<String> reqDepart(String orderId, String driverLocation) {
        return mRemoteSource.reqDepart(orderId, driverLocation);
    }

    @Override
    public Observable<OrderCostEntity> reqFareItems(String orderId) {
        return mRemoteSource.reqFareItems(orderId);
    }

    @Override
    public Observable<String> reqGetOn(String orderId, double startLongitude, String startLocality) {
        return mRemoteSource.reqGetOn(orderId, startLongitude, startLocality);
    }

    @Override
    public Observable<OrderEntity> reqGrab(String orderId) {
        return mRemoteSource.reqGrab(orderId);
    }

    @Override
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return mRemoteSource.reqHomeStatus();
    }

    /**
     * Cache-then-network read: a subscriber may receive up to two orders, the cached copy if there
     * is one, followed by the fresh remote copy.
     */
    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderId) {

        // Emits whatever the in-memory map holds for this id, which is null when the order was
        // never cached or arrived with an empty uuid.
        Observable<OrderEntity> local = mLocalSource.reqOrderDetail(orderId);
        // Each order from the server is stored in the local map by uuid before it reaches the
        // subscriber, so a later call finds it in the cache.
        Observable<OrderEntity> remote = mRemoteSource.reqOrderDetail(orderId)
                .doOnNext(mLocalSource::cacheOrder);
        // concat subscribes to the remote request only after the local Observable completes,
        // keeping cached-first order, and the filter drops the null emitted on a cache miss.
        // Example: the first call for an id yields one item (remote); a second call yields the
        // cached order and then the remote one.
        return Observable.concat(local, remote)
                .filter(orderEntity -> orderEntity != null);
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderId, boolean remote) {
        // true skips the cache entirely but still refreshes it; false falls back to the
        // cache-then-network overload above.
        if (remote) {
            return mRemoteSource.reqOrderDetail(orderId)
                    .doOnNext(mLocalSource::cacheOrder);
        } else {
            return reqOrderDetail(orderId);
        }
    }

    @Override
    public Observable<List<OrderSummaryEntity>> reqOrderList(int type) {
        return mRemoteSource.reqOrderList(type);
    }

    @Override
    public Observable<String> reqPickUpPas(String orderId, String localTime) {
        return mRemoteSource.reqPickUpPas(orderId, localTime);
    }

    @Override
    public Observable<String> reqUpdateFare(String orderId, double superFee, Double reason) {
        return mRemoteSource.reqUpdateFare(orderId, superFee, reason);
    }

    @Override
    public Observable<String> rushFare(String orderId) {
        return mRemoteSource.rushFare(orderId);
    }

    /**
     * Both multipart parts are forwarded in the order given; this class neither builds nor
     * inspects them.
     */
    @Override
    public Observable<ResponseBody> upload(MultipartBody.Part mPart, MultipartBody.Part mPart1) {
        return mRemoteSource.upload(mPart, mPart1);
    }

    @Override
    public Observable<WaitFare> waitFare(String orderId) {
        return mRemoteSource.waitFare(orderId);
    }
}
