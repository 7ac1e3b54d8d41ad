/*
 * Groups general Retrofit endpoints: cars around a point, saved addresses, configuration
 * variables, payment cache and callback, privacy-number lookup, share info and business cities.
 * Each returns an RxJava 1 Observable that sends its POST only on subscription. Double coordinates
 * are written with String.valueOf, so 120.15 becomes the field text 120.15.
 */
package com.syrelio.driver.api;

import com.syrelio.driver.data.entity.AddressEntity;
import com.syrelio.driver.data.entity.CarEntity;
import com.syrelio.driver.data.entity.ConfigEntity;
import com.syrelio.driver.data.entity.GovernEntity;
import com.syrelio.driver.data.entity.ShareEntity;
import com.syrelio.driver.data.entity.privateNumberEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CommonApi {
    /**
     * This path has no .yueyue suffix. The int type is always sent, so a zero type goes out as 0
     * rather than being dropped.
     */
    @FormUrlEncoded
    @POST("map/around")
    Observable<List<CarEntity>> getNearbyCars(
            @Field("type") int type,
            @Field("lng") double lng,
            @Field("lat") double lat);

    @POST("driver/getGovern.yueyue")
    Observable<GovernEntity> getGovern();

    /**
     * 地址管理
     */
    @FormUrlEncoded
    @POST("token/address/list")
    Observable<List<AddressEntity>> listAddresses(@Field("uuid") String userUuid);

    /**
     * Retrofit leaves out of the form any String argument passed as null, such as a missing
     * adCode, instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("token/address/add")
    Observable<AddressEntity> addAddress(
            @Field("type") int type,
            @Field("province") String province,
            @Field("city") String city,
            @Field("address") String addressDetail,
            @Field("addressTitle") String addressTitle,
            @Field("lng") double lng,
            @Field("lat") double lat,
            @Field("adCode") String adCode);

    /**
     * The address type code is sent as the type field.
     */
    @FormUrlEncoded
    @POST("token/address/info")
    Observable<AddressEntity> getAddressInfo(@Field("type") int type);

    /**
     * 配置信息,url等
     */
    @POST("driver/variable.yueyue")
    Observable<List<ConfigEntity>> getConfigVariables();

    @FormUrlEncoded
    @POST("order/removePayCache.yueyue")
    Observable<String> removePayCache(@Field("orderUuid") String orderUuid);

    /**
     * Posts the same pay/callback path and orderUuid field as ConfigApi.notifyPayCallback.
     */
    @FormUrlEncoded
    @POST("pay/callback")
    Observable<String> notifyPayCallback(@Field("orderUuid") String orderUuid);

    @FormUrlEncoded
    @POST("privacyNum/queryBinding")
    Observable<privateNumberEntity> queryPrivateNumber(
            @Field("orderUuid") String uuid,
            @Field("passengerMobile") String phone);

    @POST("token/share/info")
    Observable<ShareEntity> getShareInfo();

    @POST("sysBusinessCity/list")
    Observable<String> listBusinessCities();
}
