/*
 * Fetches the remote configuration from the config-center path through HostApi. As each usable
 * result passes through, it copies the api and push hosts into AppConfig and applies the api host
 * to ApiConfig. Callers receive the same entity back, so they can react to it too.
 */
package com.syrelio.driver.data.api;

import android.content.Context;

import com.cynemex.network.ApiEntity;
import com.syrelio.driver.api.ApiConfig;
import com.syrelio.driver.api.HostApi;
import com.syrelio.driver.common.AppConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 地址源
 */
@Singleton
public class ApiRepository implements ApiSource {

    private final HostApi mHostApi;
    private String apiPath;//远程配置中心地址

    @Inject
    Context mContext;

    @Inject
    public ApiRepository(HostApi urlApi){
        mHostApi = urlApi;
    }

    @Override
    public Observable<ApiEntity> getApiConfig() {
        // With no config path set, the result is an observable that completes without emitting, so
        // no request is made.
        if(apiPath==null){
            return Observable.empty();
        }
        // Entities with an empty property-source list are dropped, so get(0) below always finds an
        // element; only that first source is read.
        return mHostApi.fetchRemoteApi(apiPath)
                .filter((ApiEntity apiConfigEntity) ->
                        !apiConfigEntity.getPropertySources().isEmpty()
                )
                .doOnNext((ApiEntity apiConfigEntity) -> {
                    String api = apiConfigEntity.getPropertySources()
                            .get(0).getSource().getApi();
                    String push = apiConfigEntity.getPropertySources()
                            .get(0).getSource().getPush();
                    // A null value keeps the host already in AppConfig; setHost below still runs
                    // and re-applies the current api host.
                    if(api!=null){
                        AppConfig.apiHost = api;
                    }
                    if(push!=null){
                        AppConfig.pushHost = push;
                    }
                    ApiConfig.setHost(AppConfig.apiHost);
                });
    };
}
