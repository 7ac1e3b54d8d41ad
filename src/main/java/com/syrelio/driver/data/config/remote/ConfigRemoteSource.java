/*
 * Talks to the server for configuration: each stream-returning method hands its arguments to one
 * of two injected API interfaces and returns that call's Observable unchanged, with no caching,
 * retries or mapping. CommonApi serves govern data, config variables, private numbers, the pay
 * callback and pay-cache removal, and ConfigApi serves the limit, the pay check and switch
 * settings. The four text-page methods have no server side here: saves do nothing and reads return
 * null, which is why the repository keeps them local.
 */
package com.syrelio.driver.data.config.remote;

import com.syrelio.driver.api.CommonApi;
import com.syrelio.driver.api.ConfigApi;
import com.syrelio.driver.data.config.ConfigSource;
import com.syrelio.driver.data.entity.ConfigEntity;
import com.syrelio.driver.data.entity.GovernEntity;
import com.syrelio.driver.data.entity.LimitEntity;
import com.syrelio.driver.data.entity.SwitchEntity;
import com.syrelio.driver.data.entity.privateNumberEntity;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ConfigRemoteSource implements ConfigSource {
    private final CommonApi mCommonApi;
    private final ConfigApi mConfigApi;

    /**
     * Package-private, so outside this package instances come only through injection, via the
     * factory in this package.
     */
    @Inject
    ConfigRemoteSource(CommonApi commonApi, ConfigApi configApi) {
        this.mCommonApi = commonApi;
        this.mConfigApi = configApi;
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<GovernEntity> getGovern() {
        return this.mCommonApi.getGovern();
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<List<ConfigEntity>> variable() {
        return this.mCommonApi.getConfigVariables();
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<LimitEntity> getLimit() {
        // Limit data comes from the system config endpoint, not from a separate limit call.
        return this.mConfigApi.getSysConfig();
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<privateNumberEntity> getPrivateNumber(String type, String mobile) {
        return this.mCommonApi.queryPrivateNumber(type, mobile);
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<String> payCallback(String orderId) {
        return this.mCommonApi.notifyPayCallback(orderId);
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<String> removePayCache(String orderId) {
        return this.mCommonApi.removePayCache(orderId);
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<String> checkPay(String orderId) {
        return this.mConfigApi.checkPay(orderId);
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<SwitchEntity> getConfigV2(boolean isNetwork, int orderType) {
        // Only orderType reaches the API; the isNetwork flag is dropped.
        return this.mConfigApi.getSwitchConfig(orderType);
    }

    /**
     * No-op; the value is discarded.
     */
    @Override // com.syrelio.driver.data.config.ConfigSource
    public void saveAbout(String about) {
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public String getAbout() {
        // Returns null, not the empty string the local source returns for a page never saved.
        return null;
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public void saveAgress(String agress) {
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public String getAgress() {
        return null;
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public void savePriceRules(String rule) {
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public String getPriceRules() {
        return null;
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public void saveRuleExplain(String rule) {
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public String getRuleExplain() {
        return null;
    }
}
