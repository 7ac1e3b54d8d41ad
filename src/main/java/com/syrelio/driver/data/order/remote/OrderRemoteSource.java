/*
 * Implements OrderSource by forwarding each call to the injected OrderApi and returning its
 * Observable unchanged, so retries, threading and error handling belong to the callers. The
 * status-step calls choose an order path on every call from AppConfig, so a driver whose type is
 * set after login reaches the right endpoints without rebuilding this object. The cache, ignore
 * and folder methods have no network side: the void ones do nothing and the others return null
 * instead of an Observable. Only the WeChat payment adds data of its own, the device's IPv4
 * address.
 */
package com.syrelio.driver.data.order.remote;

import com.syrelio.driver.api.OrderApi;
import com.syrelio.driver.common.AppConfig;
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
import com.syrelio.driver.data.order.OrderSource;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Network side of the order source: every request goes to OrderApi. The status steps of an order
 * (list, info, grab, pick up, depart, get on, arrive, fare update, home status) go under the
 * order path of the driver's business, e.g. "token/order/taxi"; the cache, ignore list and folder
 * calls are local and return null or do nothing here.
 */
public class OrderRemoteSource implements OrderSource {

    /**
     * One order path per business; getApiPath picks one for each request.
     */
    private static final String PATH_TAXI = "token/order/taxi";
    private static final String PATH_SPECIAL = "token/order/special";
    private static final String PATH_EXPRESS = "token/order/express";

    /**
     * Sent as the WeChat bill's client IP when the device has no IPv4 address.
     */
    private static final String DEFAULT_IP = "127.0.0.1";

    /**
     * Set once in the constructor; every request goes through it.
     */
    private OrderApi mOrderApi;

    @Inject
    public OrderRemoteSource(OrderApi orderApi) {
        // No call in this class checks the API for null, so it must be non-null.
        mOrderApi = orderApi;
    }

    /**
     * Order path of the driver's business, read on every request because the driver type is set
     * after login. Taxi is the default.
     */
    private String getApiPath() {
        // Special car is checked first, so if both flags were true the special path wins;
        // special=true with express=true gives token/order/special.
        if (AppConfig.isSpecialCar()) {
            return PATH_SPECIAL;
        }
        if (AppConfig.isExpressCar()) {
            return PATH_EXPRESS;
        }
        // Also the fallback when neither flag is set.
        return PATH_TAXI;
    }

    /**
     * This source caches nothing; the order is simply dropped.
     */
    @Override
    public void cacheOrder(OrderEntity order) {

    }

    /**
     * cityId is the area code of the driver's position.
     */
    @Override
    public Observable<CanGrapOrdersEntity> canGrapOrders(String cityId) {
        // Not path-based: taxi, special and express drivers all reach the same endpoint.
        return mOrderApi.getFreshOrderCount(cityId);
    }

    @Override
    public Observable<CancelDesEntity> cancelDescription(String orderId) {
        return mOrderApi.getCancelDescription(orderId);
    }

    /**
     * Highway, road-and-bridge and other fees (null ones are not sent) with the location text.
     */
    @Override
    public Observable<String> confirmFare(String uuId, Integer highwayFare, Integer roadBridgeFare, Integer otherFare, String uploadText) {
        // Forwarded as is, through the same endpoint for every business.
        return mOrderApi.confirmFare(uuId, highwayFare, roadBridgeFare, otherFare, uploadText);
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getAppointmentList() {
        // Takes no page argument, so the whole list comes in one reply.
        return mOrderApi.listAppointments();
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getOrderPool(String cityId) {
        // The orders behind the count that canGrapOrders returns for the same area code.
        return mOrderApi.getFreshOrderDetails(cityId);
    }

    @Override
    public Observable<OrderCostEntity> getRealtimeFare(String orderId) {
        // Not path-based; the Observable is returned unchanged.
        return mOrderApi.getRealtimeFare(orderId);
    }

    @Override
    public Observable<List<String>> ignoreList() {
        // Returns null, so a caller that subscribes to this result directly gets a
        // NullPointerException.
        return null;
    }

    /**
     * Nothing is sent; ignoring an order has no remote side.
     */
    @Override
    public void ignoringOrder(String orderId) {

    }

    @Override
    public Observable<ComplainResultEntity> isComplain(String uuId) {
        // The reply maps to ComplainResultEntity, whose status tells the complaint's state.
        return mOrderApi.checkComplained(uuId);
    }

    /**
     * The argument is the area code of the driver's city.
     */
    @Override
    public Observable<InvitationEntity> isInvitation(String adCode) {
        return mOrderApi.checkOpenCity(adCode);
    }

    @Override
    public Observable<String[]> localFileChecking(String skeinDir) {
        // Returns null like ignoreList; there is no remote folder check.
        return null;
    }

    @Override
    public Observable<OrderCostEntity> orderFare(String orderId) {
        // Returns the same OrderCostEntity type as getRealtimeFare and reqFareItems, each from its
        // own endpoint.
        return mOrderApi.getOrderFare(orderId);
    }

    @Override
    public Observable<String> payByAlipay(String orderId) {
        // The server's reply text is passed on without parsing.
        return mOrderApi.getAlipayTradeUrl(orderId);
    }

    @Override
    public Observable<String> payByBalance(String uuId) {
        // Not path-based; the reply is plain text.
        return mOrderApi.payByBalance(uuId);
    }

    /**
     * The WeChat bill needs the client's IP, taken from the device's network interfaces.
     */
    @Override
    public Observable<WxpayInfo> payByWechat(String orderId) {
        // getIpAddress runs as soon as this method is called, not on subscribe, so the interface
        // walk happens on the calling thread.
        return mOrderApi.getWxPayInfo(orderId, getIpAddress());
    }

    /**
     * The second argument is the location upload text.
     */
    @Override
    public Observable<String> receiveCash(String uuid, String uploadText) {
        // Same endpoint for every business.
        return mOrderApi.confirmCashReceived(uuid, uploadText);
    }

    /**
     * Trip distance in km, the destination's POI name, formatted address, city, longitude and
     * latitude, then the location upload text.
     */
    @Override
    public Observable<String> reqArrive(String orderId, double tripDistance, String destAddress, String destDetailAddress,
                                        String destCity, double destLng, double destLat, String uploadText) {
        // Longitude goes before latitude in this call, so keep destLng ahead of destLat if the
        // argument list changes.
        return mOrderApi.confirmArrival(getApiPath(), orderId, tripDistance, destAddress, destDetailAddress,
                destCity, destLng, destLat, uploadText);
    }

    /**
     * The reason text and the location upload text.
     */
    @Override
    public Observable<String> reqCancelOrder(String orderId, String cancelMsg, String uploadText) {
        // Not path-based: every business cancels through one endpoint.
        return mOrderApi.cancelOrder(orderId, cancelMsg, uploadText);
    }

    /**
     * The chosen complaint text and an optional remark.
     */
    @Override
    public Observable<String> reqComplainOrder(String orderId, String contents, String remark) {
        return mOrderApi.addComplaint(orderId, contents, remark);
    }

    @Override
    public Observable<String> reqDepart(String orderId, String uploadText) {
        // Path-based: the endpoint follows the driver's current business.
        return mOrderApi.confirmDepart(getApiPath(), orderId, uploadText);
    }

    @Override
    public Observable<OrderCostEntity> reqFareItems(String orderId) {
        // The reply maps to OrderCostEntity.
        return mOrderApi.getFareItems(orderId);
    }

    /**
     * The waiting mileage and the location upload text.
     */
    @Override
    public Observable<String> reqGetOn(String orderId, double waitMile, String uploadText) {
        return mOrderApi.confirmGetOn(getApiPath(), orderId, waitMile, uploadText);
    }

    @Override
    public Observable<OrderEntity> reqGrab(String orderId) {
        // The grab returns the whole order as an OrderEntity, not status text.
        return mOrderApi.grabOrder(getApiPath(), orderId);
    }

    @Override
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        // The reply maps to OrderHomeStatusEntity, whose status reads 0 when it is omitted.
        return mOrderApi.getOrderStatus(getApiPath());
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderId) {
        return mOrderApi.getOrderDetail(getApiPath(), orderId);
    }

    /**
     * Always asks the server; the flag only matters to the local source.
     */
    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderId, boolean force) {
        return reqOrderDetail(orderId);
    }

    /**
     * The argument is the page number, starting at 1.
     */
    @Override
    public Observable<List<OrderSummaryEntity>> reqOrderList(int page) {
        return mOrderApi.listOrdersByPath(getApiPath(), page);
    }

    @Override
    public Observable<String> reqPickUpPas(String orderId, String uploadText) {
        return mOrderApi.pickUpPassenger(getApiPath(), orderId, uploadText);
    }

    /**
     * The fare entered by the driver and the extra fee (null is not sent).
     */
    @Override
    public Observable<String> reqUpdateFare(String orderId, double actualFare, Double otherFare) {
        // actualFare is a primitive and is always passed on; otherFare may be null.
        return mOrderApi.updateFare(getApiPath(), orderId, actualFare, otherFare);
    }

    @Override
    public Observable<String> rushFare(String orderId) {
        // Not path-based; the reply is plain text.
        return mOrderApi.rushFare(orderId);
    }

    @Override
    public Observable<ResponseBody> upload(MultipartBody.Part filePart, MultipartBody.Part orderPart) {
        // Sends the file part and the order part as one multipart request and returns the raw body
        // without parsing it.
        return mOrderApi.uploadRecord(filePart, orderPart);
    }

    @Override
    public Observable<WaitFare> waitFare(String orderId) {
        // The reply maps to WaitFare.
        return mOrderApi.getWaitFare(orderId);
    }

    /**
     * First IPv4 address of an interface that is up and not loopback.
     */
    private static String getIpAddress() {
        try {
            // Can throw SocketException, which is caught below, and can return null when the
            // device reports no interfaces.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return DEFAULT_IP;
            }
            // Collections.list copies the enumeration into a list so that it can be walked with
            // for-each.
            for (NetworkInterface nif : Collections.list(interfaces)) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are skipped, and the first IPv4 address of the first eligible
                    // interface is returned; an interface that lists an IPv6 address and then an
                    // IPv4 one yields the IPv4 one.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A socket error falls back to DEFAULT_IP, so the payment request is still sent.
            return DEFAULT_IP;
        }
        // Reached when no up, non-loopback interface has an IPv4 address, for example when only
        // loopback exists.
        return DEFAULT_IP;
    }
}
