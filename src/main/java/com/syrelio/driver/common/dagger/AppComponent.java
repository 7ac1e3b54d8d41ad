/*
 * Declares the Dagger component for the whole app. Its inject methods fill the injected fields of
 * objects that are built outside the graph, such as activities, a service and a receiver. Its
 * getters hand out objects built from AppModule's bindings. DaggerAppComponent implements every
 * method here, so adding a method changes what that class must provide.
 */
package com.syrelio.driver.common.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.retrofit.HttpsUtil;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.api.ApiRepository;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.recognition.RecognitionRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.account.firstlogin.FirstLoginActivity;
import com.syrelio.driver.module.guide.GuideActivity;
import com.syrelio.driver.module.launch.LaunchActivity;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.mine.setting.volume.SystemVolumeRceiver;
import com.syrelio.driver.socket.SocketService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * With the Singleton scope, the scoped providers hold one instance per component object, shared by
 * every inject call and getter made through that object.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    /**
     * Application has no injected members, so the implementation runs a no-op injector for this
     * call.
     */
    void injectApplication(Application app);

    void injectHttpsUtil(HttpsUtil util);

    void injectFirstLoginActivity(FirstLoginActivity activity);

    void injectGuideActivity(GuideActivity activity);

    void injectLaunchActivity(LaunchActivity activity);

    void injectMainActivity(MainActivity activity);

    void injectSystemVolumeRceiver(SystemVolumeRceiver receiver);

    void injectSocketService(SocketService service);

    /**
     * =======================================================
     * Repository
     * =======================================================
     */
    UserRepository getUserRepository();

    /**
     * These getters return whatever the component's provider yields. Scoped bindings give back the
     * same object on every call, but OrderRepository is unscoped in DaggerAppComponent and comes
     * straight from its factory each time.
     */
    DutyRepository getDutyRepository();

    OrderRepository getOrderRepository();

    ConfigRepository getConfigRepository();

    CarpoolRepository getCarpoolRepository();

    ApiRepository getApiRepository();

    RecognitionRepository getRecognitionRepository();

    /**
     * =======================================================
     * Manager
     * =======================================================
     */

    AMapManager getAMapManager();

    /**
     * =======================================================
     * Component
     * =======================================================
     */
    SP getSP();
}
