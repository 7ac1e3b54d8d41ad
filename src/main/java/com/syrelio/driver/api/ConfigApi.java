/*
 * Declares Retrofit calls for system limits, a switch config chosen by driver type, and three
 * payment actions on one order: clearing the pay cache, checking payment and sending the pay
 * callback, each posting the order UUID.
 */
package com.syrelio.driver.api;

import com.syrelio.driver.data.entity.LimitEntity;
import com.syrelio.driver.data.entity.SwitchEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ConfigApi {
    @POST("getSysConfig")
    Observable<LimitEntity> getSysConfig();

    /**
     * The driverType int is placed after the fixed 2 segment, so driverType 1 requests
     * getCommoncfg.yueyue/2/1.
     */
    @POST("getCommoncfg.yueyue/2/{driverType}")
    Observable<SwitchEntity> getSwitchConfig(
            @Path("driverType") int driverType);

    @FormUrlEncoded
    @POST("order/removePayCache")
    Observable<String> clearPayCache(
            @Field("orderUuid") String orderUuid);

    @FormUrlEncoded
    @POST("checkPay")
    Observable<String> checkPay(
            @Field("orderUuid") String orderUuid);

    @FormUrlEncoded
    @POST("pay/callback")
    Observable<String> notifyPayCallback(
            @Field("orderUuid") String orderUuid);

}
