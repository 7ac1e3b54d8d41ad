/*
 * Starts the app: on process start it records itself for getContext, tags every request with the
 * app id and builds the Dagger component. Both statics stay null until onCreate has run, so code
 * reached earlier (HttpsUtil.getInstance checks this) must cope with null.
 */
package com.syrelio.driver.common;

import android.content.Context;

import com.cynemex.base.BaseApplication;
import com.cynemex.network.RetrofitRequestTool;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.common.dagger.AppModule;
import com.syrelio.driver.common.dagger.DaggerAppComponent;

/**
 * Application of the driver app. It builds the app-wide Dagger component once, which every
 * screen, service and receiver reaches through getAppComponent().
 */
public class Application extends BaseApplication {

    private static Application instance;

    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every request carries the app id (RequestInterceptor adds it as "appid").
        RetrofitRequestTool.setAppid(AppConfig.APP_ID);
        // The app id is set before the component is built, so clients created during injection
        // already send it.
        appComponent = DaggerAppComponent.builder()
                .module(new AppModule(this))
                .build();
        appComponent.injectApplication(this);
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Application context, for code that has no screen at hand (e.g. opening login from a
     * presenter).
     */
    public static Context getContext() {
        return instance;
    }
}
