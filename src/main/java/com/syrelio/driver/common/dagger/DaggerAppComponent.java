/*
 * Implements AppComponent by wiring every binding into a graph of Provider and MembersInjector
 * objects when the component is built. Nothing is created until a getter or inject method asks for
 * it. Module providers and most repositories are wrapped in DoubleCheck, so the first get() builds
 * the object and later calls return it, while local and remote sources and OrderRepository are
 * built again by their factories on each request. Context and SP sit at the root: almost every
 * other provider depends on spProvider, so all of them share one SP per component.
 */
package com.syrelio.driver.common.dagger;

import android.content.Context;

import com.cynemex.utils.SP;
import com.syrelio.driver.api.CarpoolApi;
import com.syrelio.driver.api.CommonApi;
import com.syrelio.driver.api.ConfigApi;
import com.syrelio.driver.api.DriverApi;
import com.syrelio.driver.api.HostApi;
import com.syrelio.driver.api.OrderApi;
import com.syrelio.driver.api.RecognitionApi;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.retrofit.HttpsUtil;
import com.syrelio.driver.common.retrofit.HttpsUtil_MembersInjector;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.amap.AMapManager_Factory;
import com.syrelio.driver.data.amap.AMapManager_MembersInjector;
import com.syrelio.driver.data.api.ApiRepository;
import com.syrelio.driver.data.api.ApiRepository_Factory;
import com.syrelio.driver.data.api.ApiRepository_MembersInjector;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.carpool.CarpoolRepository_Factory;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.config.ConfigRepository_Factory;
import com.syrelio.driver.data.config.local.ConfigLocalSource;
import com.syrelio.driver.data.config.local.ConfigLocalSource_Factory;
import com.syrelio.driver.data.config.remote.ConfigRemoteSource;
import com.syrelio.driver.data.config.remote.ConfigRemoteSource_Factory;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.duty.DutyRepository_Factory;
import com.syrelio.driver.data.duty.local.DutyLocalSource;
import com.syrelio.driver.data.duty.local.DutyLocalSource_Factory;
import com.syrelio.driver.data.duty.remote.DutyRemoteSource;
import com.syrelio.driver.data.duty.remote.DutyRemoteSource_Factory;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.order.OrderRepository_Factory;
import com.syrelio.driver.data.order.local.OrderLocalSource;
import com.syrelio.driver.data.order.local.OrderLocalSource_Factory;
import com.syrelio.driver.data.order.local.OrderLocalSource_MembersInjector;
import com.syrelio.driver.data.order.remote.OrderRemoteSource;
import com.syrelio.driver.data.order.remote.OrderRemoteSource_Factory;
import com.syrelio.driver.data.recognition.RecognitionRepository;
import com.syrelio.driver.data.recognition.RecognitionRepository_Factory;
import com.syrelio.driver.data.recognition.remote.RecognitionRemoteSource;
import com.syrelio.driver.data.recognition.remote.RecognitionRemoteSource_Factory;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.data.user.UserRepository_Factory;
import com.syrelio.driver.data.user.local.UserLocalSource;
import com.syrelio.driver.data.user.local.UserLocalSource_Factory;
import com.syrelio.driver.data.user.remote.UserRemoteSource;
import com.syrelio.driver.data.user.remote.UserRemoteSource_Factory;
import com.syrelio.driver.module.account.firstlogin.FirstLoginActivity;
import com.syrelio.driver.module.account.firstlogin.FirstLoginActivity_MembersInjector;
import com.syrelio.driver.module.guide.GuideActivity;
import com.syrelio.driver.module.guide.GuideActivity_MembersInjector;
import com.syrelio.driver.module.launch.LaunchActivity;
import com.syrelio.driver.module.launch.LaunchActivity_MembersInjector;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.MainActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.setting.volume.SystemVolumeRceiver;
import com.syrelio.driver.module.main.mine.setting.volume.SystemVolumeRceiver_MembersInjector;
import com.syrelio.driver.socket.SocketService;
import com.syrelio.driver.socket.SocketService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Root of the graph: its value is passed to SP, the user, recognition and API repositories,
     * AMapManager and HttpsUtil.
     */
    private Provider<Context> contextProvider;
    /**
     * Shared by nearly every other provider, so replacing this binding affects user, duty, order,
     * config, AMapManager and all API services at once.
     */
    private Provider<SP> spProvider;
    private Provider<UserLocalSource> userLocalSourceProvider;
    private Provider<DriverApi> driverApiProvider;
    private Provider<UserRemoteSource> userRemoteSourceProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<DutyLocalSource> dutyLocalSourceProvider;
    private Provider<DutyRemoteSource> dutyRemoteSourceProvider;
    private Provider<DutyRepository> dutyRepositoryProvider;
    /**
     * OrderLocalSource receives SP through field injection after construction, so its factory
     * takes this injector rather than a provider.
     */
    private MembersInjector<OrderLocalSource> orderLocalSourceMembersInjector;
    private Provider<OrderLocalSource> orderLocalSourceProvider;
    private Provider<OrderApi> orderApiProvider;
    private Provider<OrderRemoteSource> orderRemoteSourceProvider;
    private Provider<OrderRepository> orderRepositoryProvider;
    private Provider<ConfigLocalSource> configLocalSourceProvider;
    private Provider<CommonApi> commonApiProvider;
    private Provider<ConfigApi> configApiProvider;
    private Provider<ConfigRemoteSource> configRemoteSourceProvider;
    private Provider<ConfigRepository> configRepositoryProvider;
    private Provider<CarpoolApi> carpoolApiProvider;
    private Provider<CarpoolRepository> carpoolRepositoryProvider;
    private MembersInjector<ApiRepository> apiRepositoryMembersInjector;
    private Provider<HostApi> hostApiProvider;
    private Provider<ApiRepository> apiRepositoryProvider;
    private Provider<RecognitionApi> recognitionApiProvider;
    private Provider<RecognitionRemoteSource> recognitionRemoteSourceProvider;
    private Provider<RecognitionRepository> recognitionRepositoryProvider;
    private MembersInjector<AMapManager> aMapManagerMembersInjector;
    private Provider<AMapManager> aMapManagerProvider;
    private MembersInjector<LaunchActivity> launchActivityMembersInjector;
    private MembersInjector<GuideActivity> guideActivityMembersInjector;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private MembersInjector<SystemVolumeRceiver> systemVolumeRceiverMembersInjector;
    private MembersInjector<SocketService> socketServiceMembersInjector;
    private MembersInjector<FirstLoginActivity> firstLoginActivityMembersInjector;
    private MembersInjector<HttpsUtil> httpsUtilMembersInjector;

    /**
     * Private, so instances come only from Builder.build, which has already rejected a missing
     * module.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignments must stay in dependency order, because each factory captures the provider fields
     * it is given at the moment it is created. For example, if userLocalSourceProvider were
     * created before spProvider, it would capture null and fail on its first get().
     */
    private void initialize(final Builder builder) {
        // DoubleCheck memoizes the first result behind double-checked locking, so concurrent first
        // calls still yield one object.
        this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

        this.spProvider = DoubleCheck.provider(AppModule_ProvideSPFactory.create(builder.appModule, contextProvider));

        // Not wrapped in DoubleCheck, so the component does not cache it; each UserRepository
        // construction asks the factory afresh.
        this.userLocalSourceProvider = UserLocalSource_Factory.create(spProvider);

        this.driverApiProvider =
                DoubleCheck.provider(AppModule_ProvideDriverApiFactory.create(builder.appModule, spProvider));

        this.userRemoteSourceProvider = UserRemoteSource_Factory.create(driverApiProvider, contextProvider);

        // Scoped: the first get() runs the factory, which pulls the user local source, the remote
        // source and SP; pulling SP triggers provideContext and then provideSP once. A second
        // get() returns the stored repository without touching any factory.
        this.userRepositoryProvider = DoubleCheck.provider(
                UserRepository_Factory.create(userLocalSourceProvider, userRemoteSourceProvider, spProvider));

        this.dutyLocalSourceProvider = DutyLocalSource_Factory.create(spProvider);

        this.dutyRemoteSourceProvider = DutyRemoteSource_Factory.create(driverApiProvider);

        this.dutyRepositoryProvider =
                DoubleCheck.provider(DutyRepository_Factory.create(dutyLocalSourceProvider, dutyRemoteSourceProvider));

        this.orderLocalSourceMembersInjector = OrderLocalSource_MembersInjector.create(spProvider);

        // The factory builds the object and then runs the members injector on it, so SP is set
        // before anyone else receives the instance.
        this.orderLocalSourceProvider = OrderLocalSource_Factory.create(orderLocalSourceMembersInjector);

        this.orderApiProvider =
                DoubleCheck.provider(AppModule_ProvideOrderApiFactory.create(builder.appModule, spProvider));

        this.orderRemoteSourceProvider = OrderRemoteSource_Factory.create(orderApiProvider);

        // Left unscoped here, so getOrderRepository, MainActivity and SocketService do not share
        // an instance through this component.
        this.orderRepositoryProvider =
                OrderRepository_Factory.create(orderLocalSourceProvider, orderRemoteSourceProvider);

        this.configLocalSourceProvider = ConfigLocalSource_Factory.create(spProvider);

        this.commonApiProvider =
                DoubleCheck.provider(AppModule_ProvideCommonApiFactory.create(builder.appModule, spProvider));

        this.configApiProvider =
                DoubleCheck.provider(AppModule_ProvideConfigApiFactory.create(builder.appModule, spProvider));

        // ConfigRemoteSource needs two services, CommonApi and ConfigApi, each held as a separate
        // singleton.
        this.configRemoteSourceProvider = ConfigRemoteSource_Factory.create(commonApiProvider, configApiProvider);

        this.configRepositoryProvider = DoubleCheck.provider(
                ConfigRepository_Factory.create(configLocalSourceProvider, configRemoteSourceProvider));

        this.carpoolApiProvider =
                DoubleCheck.provider(AppModule_ProvideCarpoolApiFactory.create(builder.appModule, spProvider));

        this.carpoolRepositoryProvider = DoubleCheck.provider(CarpoolRepository_Factory.create(carpoolApiProvider));

        // ApiRepository gets Context by field injection, applied by its factory after
        // construction, while HostApi arrives through the factory itself.
        this.apiRepositoryMembersInjector = ApiRepository_MembersInjector.create(contextProvider);

        this.hostApiProvider = DoubleCheck.provider(AppModule_ProvideHostApiFactory.create(builder.appModule, spProvider));

        this.apiRepositoryProvider =
                DoubleCheck.provider(ApiRepository_Factory.create(apiRepositoryMembersInjector, hostApiProvider));

        this.recognitionApiProvider =
                DoubleCheck.provider(AppModule_ProvideRecognitionApiFactory.create(builder.appModule, spProvider));

        this.recognitionRemoteSourceProvider = RecognitionRemoteSource_Factory.create(contextProvider, recognitionApiProvider);

        this.recognitionRepositoryProvider =
                DoubleCheck.provider(RecognitionRepository_Factory.create(recognitionRemoteSourceProvider, spProvider));

        this.aMapManagerMembersInjector = AMapManager_MembersInjector.create(spProvider);

        // AMapManager takes Context through its factory and SP through field injection, and the
        // whole object is then cached by DoubleCheck.
        this.aMapManagerProvider =
                DoubleCheck.provider(AMapManager_Factory.create(aMapManagerMembersInjector, contextProvider));

        // Injectors store providers, not objects, so repositories are looked up only when inject
        // is called, not while initialize runs.
        this.launchActivityMembersInjector =
                LaunchActivity_MembersInjector.create(spProvider, configRepositoryProvider, userRepositoryProvider);

        this.guideActivityMembersInjector = GuideActivity_MembersInjector.create(spProvider, userRepositoryProvider);

        this.mainActivityMembersInjector = MainActivity_MembersInjector.create(userRepositoryProvider, configRepositoryProvider, orderRepositoryProvider);

        this.systemVolumeRceiverMembersInjector = SystemVolumeRceiver_MembersInjector.create(userRepositoryProvider);

        this.socketServiceMembersInjector = SocketService_MembersInjector.create(userRepositoryProvider, aMapManagerProvider, orderRepositoryProvider);

        this.firstLoginActivityMembersInjector = FirstLoginActivity_MembersInjector.create(userRepositoryProvider);

        this.httpsUtilMembersInjector = HttpsUtil_MembersInjector.create(contextProvider);
    }

    @Override
    public void injectApplication(Application app) {
        // Application declares no injected members, so a no-op injector is used and the call
        // changes nothing.
        MembersInjectors.noOp().injectMembers(app);
    }

    @Override
    public void injectHttpsUtil(HttpsUtil util) {
        // Sets the Context fields of the given HttpsUtil; the same shared Context the rest of the
        // graph uses is passed in.
        httpsUtilMembersInjector.injectMembers(util);
    }

    @Override
    public void injectFirstLoginActivity(FirstLoginActivity activity) {
        // Each inject method runs its stored injector on the given object, filling fields from the
        // scoped providers so every target sees the same repository instances.
        firstLoginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectGuideActivity(GuideActivity activity) {
        guideActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectLaunchActivity(LaunchActivity activity) {
        launchActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        mainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectSystemVolumeRceiver(SystemVolumeRceiver receiver) {
        systemVolumeRceiverMembersInjector.injectMembers(receiver);
    }

    @Override
    public void injectSocketService(SocketService service) {
        socketServiceMembersInjector.injectMembers(service);
    }

    @Override
    public UserRepository getUserRepository() {
        // The first call may build the whole chain down to Context; later calls return the cached
        // repository.
        return userRepositoryProvider.get();
    }

    @Override
    public DutyRepository getDutyRepository() {
        return dutyRepositoryProvider.get();
    }

    @Override
    public OrderRepository getOrderRepository() {
        // Unscoped, so this returns whatever OrderRepository_Factory produces on each call, with
        // no caching in this component.
        return orderRepositoryProvider.get();
    }

    @Override
    public ConfigRepository getConfigRepository() {
        return configRepositoryProvider.get();
    }

    @Override
    public CarpoolRepository getCarpoolRepository() {
        return carpoolRepositoryProvider.get();
    }

    @Override
    public ApiRepository getApiRepository() {
        return apiRepositoryProvider.get();
    }

    @Override
    public RecognitionRepository getRecognitionRepository() {
        return recognitionRepositoryProvider.get();
    }

    @Override
    public AMapManager getAMapManager() {
        return aMapManagerProvider.get();
    }

    @Override
    public SP getSP() {
        // Returns the one SP that every provider in this component also receives.
        return spProvider.get();
    }

    /**
     * The only way to create the component: set the module with module(), then call build().
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public AppComponent build() {
            // Fails fast at build time, because every provider in initialize reads
            // builder.appModule.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder module(AppModule module) {
            // A null module throws NullPointerException here, before build() is reached.
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
