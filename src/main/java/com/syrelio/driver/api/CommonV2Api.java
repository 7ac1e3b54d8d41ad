/*
 * Fetches a switch configuration keyed by two int path segments; identity 2 and type 1 request
 * getCommoncfg/2/1.
 */
package com.syrelio.driver.api;

import com.syrelio.driver.data.entity.SwitchConfigEntity;

import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface CommonV2Api {

    @POST("getCommoncfg/{identity}/{type}")
    Observable<SwitchConfigEntity> getCommonConfig(
            @Path("identity") int identity,
            @Path("type") int type);
}
