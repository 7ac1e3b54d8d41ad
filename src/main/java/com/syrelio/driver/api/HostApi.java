/*
 * Fetches an ApiEntity with a GET to an absolute URL, which Retrofit uses instead of its
 * configured base URL.
 */
package com.syrelio.driver.api;

import com.cynemex.network.ApiEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface HostApi {

    /**
     * @param path 已编码的路径,原样拼接到固定地址后
     */
    @GET("http://config-host.example:10080/{path}")
    Observable<ApiEntity> fetchRemoteApi(
            @Path(value = "path",encoded = true) String path);
}
