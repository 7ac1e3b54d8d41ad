/*
 * Declares two form-encoded calls for a liveness check. getBizToken posts a liveness type and an
 * int comparison type. verifyLiveness posts a bizToken field along with the captured liveness data
 * and face signature, and both replies are read as Strings.
 */
package com.syrelio.driver.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RecognitionApi {

    @FormUrlEncoded
    @POST("recognition/getbiztoken")
    Observable<String> getBizToken(
            @Field("livenessType") String livenessType,
            @Field("comparisonType") int comparisonType);

    @FormUrlEncoded
    @POST("recognition/verify")
    Observable<String> verifyLiveness(
            @Field("bizToken") String bizToken,
            @Field("megliveData") String megLiveData,
            @Field("faceSign") String faceSign);
}
