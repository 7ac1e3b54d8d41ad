/*
 * Supplies the bindings the component cannot build from constructors: the Context handed in at
 * construction, one SP built from that Context, and a Retrofit service for each API interface.
 * Every API provider takes the same SP and, except for HostApi, a host from ApiConfig. Each
 * provider is Singleton-scoped, so the component creates each object once.
 */
package com.syrelio.driver.common.dagger;

import android.content.Context;

import com.cynemex.utils.SP;
import com.syrelio.driver.api.ApiConfig;
import com.syrelio.driver.api.CarpoolApi;
import com.syrelio.driver.api.CommonApi;
import com.syrelio.driver.api.ConfigApi;
import com.syrelio.driver.api.DriverApi;
import com.syrelio.driver.api.HostApi;
import com.syrelio.driver.api.OrderApi;
import com.syrelio.driver.api.RecognitionApi;
import com.syrelio.driver.common.retrofit.RetrofitUtil;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    /**
     * Held for the lifetime of the module. Every binding that needs a Context, SP included,
     * receives this same object through provideContext.
     */
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    public SP provideSP(Context context) {
        return new SP(context);
    }

    @Provides
    @Singleton
    public DriverApi provideDriverApi(SP sp) {
        return RetrofitUtil.createService(DriverApi.class, ApiConfig.getDriverHost(), sp);
    }

    @Provides
    @Singleton
    public OrderApi provideOrderApi(SP sp) {
        return RetrofitUtil.createService(OrderApi.class, ApiConfig.getOrderHost(), sp);
    }

    @Provides
    @Singleton
    CommonApi provideCommonApi(SP sp) {
        return RetrofitUtil.createService(CommonApi.class, ApiConfig.getCommonHost(), sp);
    }

    @Provides
    @Singleton
    CarpoolApi provideCarpoolApi(SP sp) {
        return RetrofitUtil.createService(CarpoolApi.class, ApiConfig.getCarpoolHost(), sp);
    }

    @Provides
    @Singleton
    HostApi provideHostApi(SP sp) {
        return RetrofitUtil.createService(HostApi.class, null, sp);
    }

    @Provides
    @Singleton
    ConfigApi provideConfigApi(SP sp) {
        return RetrofitUtil.createService(ConfigApi.class, ApiConfig.getConfigHost(), sp);
    }

    @Provides
    @Singleton
    RecognitionApi provideRecognitionApi(SP sp) {
        return RetrofitUtil.createService(RecognitionApi.class, ApiConfig.getRecognitionHost(), sp);
    }
}
