/*
 * Declares the Retrofit endpoints for carpool work: sites near the driver's coordinates, lines
 * from an origin site, joining and leaving the queue, queue status, and listing, starting, reading
 * and completing carpool orders. Each method returns an RxJava 1 Observable, so the request is
 * sent only when a caller subscribes. The methods that take arguments send them as form-encoded
 * POST fields. The argument-free methods omit @FormUrlEncoded because Retrofit rejects a
 * form-encoded method with no @Field.
 */
package com.syrelio.driver.api;

import com.syrelio.driver.data.entity.CarpoolOrderEntity;
import com.syrelio.driver.data.entity.LineCityEntity;
import com.syrelio.driver.data.entity.LineListEntity;
import com.syrelio.driver.data.entity.QueueEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CarpoolApi {

    @FormUrlEncoded
    @POST("token/join/queue/sites.yueyue")
    Observable<List<LineCityEntity>> getSites(
            @Field("driLng") double mLng,
            @Field("driLat") double mLat);

    @FormUrlEncoded
    @POST("token/join/queue/list.yueyue")
    Observable<List<LineListEntity>> listQueueLines(@Field("originSiteUuid") String originSiteUuid);

    /**
     * The lineUuids string goes out unchanged as one uploadText field; its format is whatever the
     * caller builds, since nothing here splits or checks it.
     */
    @FormUrlEncoded
    @POST("token/join/queue/up.yueyue")
    Observable<String> uploadQueue(@Field("driLng") double lng,
                                   @Field("driLat") double lat,
                                   @Field("uploadText") String lineUuids);

    @FormUrlEncoded
    @POST("token/join/order/list.yueyue")
    Observable<List<CarpoolOrderEntity>> listOrders(@Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("token/join/order/start.yueyue")
    Observable<CarpoolOrderEntity> startOrder(@Field("orderUuid") String uuid);

    @FormUrlEncoded
    @POST("token/join/order/info.yueyue")
    Observable<CarpoolOrderEntity> getOrderInfo(@Field("orderUuid") String uuid);

    @POST("token/join/queue/down.yueyue")
    Observable<String> leaveQueue();

    @POST("token/join/queue/status.yueyue")
    Observable<QueueEntity> getQueueStatus();

    /**
     * Posts to the same token/work/on path, with the same three fields, as DriverApi.goOnWork.
     */
    @FormUrlEncoded
    @POST("token/work/on.yueyue")
    Observable<String> goOnWork(
            @Field("onWorkLng") double onWorkLng,
            @Field("onWorkLat") double onWorkLat,
            @Field("uploadText") String uploadText);

    @FormUrlEncoded
    @POST("token/join/order/complete.yueyue")
    Observable<CarpoolOrderEntity> completeOrder(@Field("orderUuid") String order);

    @POST("token/join/home/order.yueyue")
    Observable<List<CarpoolOrderEntity>> getHomeOrders();
}
