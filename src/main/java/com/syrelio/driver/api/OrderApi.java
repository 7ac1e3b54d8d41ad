/*
 * Declares the order lifecycle as Retrofit calls: listing and grabbing orders, the depart,
 * pick-up, get-on and arrival steps, fares, payments, complaints, cancellation and appointment
 * lists. Many paths begin with a caller-supplied apiPath segment, so one interface serves several
 * order families, while fare, payment and complaint calls use fixed prefixes. Nullable Integer and
 * Double fields, as in confirmFare and updateFare, are left out of the body when null, while int
 * and double fields are always sent. Every method returns an RxJava 1 Observable that sends its
 * request on subscription.
 */
package com.syrelio.driver.api;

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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface OrderApi {

    /**
     * apiPath is inserted with encoded = true, so its slashes stay literal: apiPath "a/b" with
     * index 2 posts to a/b/list.yueyue with nowPage=2. A null apiPath makes Retrofit throw,
     * because path values may not be null.
     */
    @FormUrlEncoded
    @POST("{apiPath}/list.yueyue")
    Observable<List<OrderSummaryEntity>> listOrdersByPath(
            @Path(value = "apiPath", encoded = true) String path,
            @Field("nowPage") int index);

    /**
     * Follows the same apiPath rule as listOrdersByPath and sends only the order UUID; the result
     * is parsed as a full OrderEntity.
     */
    @FormUrlEncoded
    @POST("{apiPath}/grab.yueyue")
    Observable<OrderEntity> grabOrder(
            @Path(value = "apiPath", encoded = true) String path,
            @Field("orderUuid") String uuid);

    /**
     * 出发
     */
    @FormUrlEncoded
    @POST("{apiPath}/depart.yueyue")
    Observable<String> confirmDepart(
            @Path(value = "apiPath", encoded = true) String path,
            @Field("orderUuid") String uuid,
            @Field("uploadText") String uploadText);

    /**
     * 接到乘客
     */
    @FormUrlEncoded
    @POST("{apiPath}/pickUpPas.yueyue")
    Observable<String> pickUpPassenger(
            @Path(value = "apiPath", encoded = true) String path,
            @Field("orderUuid") String uuid,
            @Field("uploadText") String uploadText);

    /**
     * 上车
     */
    @FormUrlEncoded
    @POST("{apiPath}/geton.yueyue")
    Observable<String> confirmGetOn(
            @Path(value = "apiPath", encoded = true) String path,
            @Field("orderUuid") String uuid,
            @Field("waitMile") double mile,
            @Field("uploadText") String uploadText);

    /**
     * 抵达（下车）
     */
    @FormUrlEncoded
    @POST("{apiPath}/arrive.yueyue")
    Observable<String> confirmArrival(
            @Path(value = "apiPath", encoded = true) String path,
            @Field("orderUuid") String uuid,
            @Field("tripDistance") double mile,
            @Field("destAddress") String address,
            @Field("destDetailAddress") String detailAddress,
            @Field("destCity") String city,
            @Field("destLng") double lng,
            @Field("destLat") double lat,
            @Field("uploadText") String uploadText);

    /**
     * 费用项
     */
    @FormUrlEncoded
    @POST("order/fareItems.yueyue")
    Observable<OrderCostEntity> getFareItems(
            @Field("orderUuid") String uuid);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("{apiPath}/info.yueyue")
    Observable<OrderEntity> getOrderDetail(
            @Path(value = "apiPath", encoded = true) String path,
            @Field("orderUuid") String uuid);

    /**
     * 实时费用
     */
    @FormUrlEncoded
    @POST("specialOrder/getRealtimeFare.yueyue")
    Observable<OrderCostEntity> getRealtimeFare(@Field("orderUuid") String uuid);

    /**
     * 订单费用
     */
    @FormUrlEncoded
    @POST("specialOrder/orderFare.yueyue")
    Observable<OrderCostEntity> getOrderFare(@Field("orderUuid") String uuid);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("pay/wx/tradeUrl")
    Observable<WxpayInfo> getWxPayInfo(
            @Field("orderUuid") String uuid,
            @Field("spbillCreateIp") String ipAddress);

    /**
     * 在线支付支付宝
     */
    @FormUrlEncoded
    @POST("pay/alipay/tradeUrl")
    Observable<String> getAlipayTradeUrl(
            @Field("orderUuid") String uuid);

    /**
     * 在线支付余额
     */
    @FormUrlEncoded
    @POST("pay/balance/tradeUrl")
    Observable<String> payByBalance(
            @Field("orderUuid") String uuid);

    @FormUrlEncoded
    @POST("order/rushFare.yueyue")
    Observable<String> rushFare(@Field("orderUuid") String orderUuid);

    @POST("upload/record")
    @Multipart
    Observable<ResponseBody> uploadRecord(
            @Part MultipartBody.Part recordPart,
            @Part MultipartBody.Part textPart);

    @FormUrlEncoded
    @POST("order/isComplain.yueyue")
    Observable<ComplainResultEntity> checkComplained(
            @Field("orderUuid") String uuid);

    /**
     * contents and remark are free strings; a null remark is omitted from the form rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("complaint/add.yueyue")
    Observable<String> addComplaint(
            @Field("orderUuid") String uuid,
            @Field("contents") String complainStr,
            @Field("remark") String complainOther);

    @FormUrlEncoded
    @POST("order/cancelDescription.yueyue")
    Observable<CancelDesEntity> getCancelDescription(
            @Field("orderUuid") String uuid);

    /**
     * Sends cancelMsg and uploadText as given with the order UUID, and either one left null is
     * dropped from the form.
     */
    @FormUrlEncoded
    @POST("order/cancel.yueyue")
    Observable<String> cancelOrder(
            @Field("orderUuid") String uuid,
            @Field("cancelMsg") String cancelMsg,
            @Field("uploadText") String uploadText);

    /**
     * This is the only apiPath call with no fields, so it is a plain POST, and the reply is parsed
     * as OrderHomeStatusEntity.
     */
    @POST("{apiPath}/status.yueyue")
    Observable<OrderHomeStatusEntity> getOrderStatus(
            @Path(value = "apiPath", encoded = true) String apiPath);

    /**
     * Takes no order or area filter and returns the same summary type as listOrdersByPath.
     */
    @POST("order/getAppointmentList.yueyue")
    Observable<List<OrderSummaryEntity>> listAppointments();

    @FormUrlEncoded
    @POST("order/waitFare.yueyue")
    Observable<WaitFare> getWaitFare(@Field("orderUuid") String uuid);

    /**
     * 确认价格
     */
    @FormUrlEncoded
    @POST("specialOrder/confirmFare.yueyue")
    Observable<String> confirmFare(
            @Field("orderUuid") String orderUuid,
            @Field("highwayFare") Integer highwayFare,
            @Field("roadBridgeFare") Integer roadBridgeFare,
            @Field("otherFare") Integer otherFare,
            @Field("uploadText") String uploadText);

    /**
     * Sends the order UUID with uploadText, a field also carried by confirmDepart,
     * pickUpPassenger, confirmGetOn, confirmArrival, confirmFare and cancelOrder.
     */
    @FormUrlEncoded
    @POST("order/receiveCash.yueyue")
    Observable<String> confirmCashReceived(
            @Field("orderUuid") String uuid,
            @Field("uploadText") String uploadText);

    /**
     * 修价
     */
    @FormUrlEncoded
    @POST("{apiPath}/updFare.yueyue")
    Observable<String> updateFare(
            @Path(value = "apiPath", encoded = true) String path,
            @Field("orderUuid") String orderUuid,
            @Field("actualFare") double fare,
            @Field("otherFare") Double otherFare);

    /**
     * getFreshOrderCount and getFreshOrderDetails post the same areaCode field. One returns
     * CanGrapOrdersEntity and the other a list of OrderSummaryEntity.
     */
    @FormUrlEncoded
    @POST("order/getFreshAppointmentCount.yueyue")
    Observable<CanGrapOrdersEntity> getFreshOrderCount(
            @Field("areaCode") String areaCode);

    @FormUrlEncoded
    @POST("order/getFreshAppointmentDetail.yueyue")
    Observable<List<OrderSummaryEntity>> getFreshOrderDetails(
            @Field("areaCode") String areaCode);

    /**
     * Sends an adCode field, unlike the areaCode name used by the two calls above.
     */
    @FormUrlEncoded
    @POST("marketing/isOpenCity.yueyue")
    Observable<InvitationEntity> checkOpenCity(@Field("adCode") String adCode);
}
