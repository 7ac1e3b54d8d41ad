/*
 * Keeps configuration on the device in two ways: four text pages as strings in the injected SP
 * store under fixed keys, and the latest switch settings in a plain field that lasts only as long
 * as this object. The repository writes the pages through the save methods and fills the field
 * through setConfigSwitch after each network fetch, and getConfigV2 then replays it. Server calls
 * return null here, since the repository sends those to the remote source.
 */
package com.syrelio.driver.data.config.local;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.config.ConfigSource;
import com.syrelio.driver.data.entity.ConfigEntity;
import com.syrelio.driver.data.entity.GovernEntity;
import com.syrelio.driver.data.entity.LimitEntity;
import com.syrelio.driver.data.entity.SwitchEntity;
import com.syrelio.driver.data.entity.privateNumberEntity;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ConfigLocalSource implements ConfigSource {
    /**
     * These preference keys match the variable names the repository compares against, but the two
     * are written separately, so renaming one does not rename the other.
     */
    private static final String ABOUT = "about";
    private static final String AGRESS = "agress";
    private static final String PRICERULES = "priceRules";
    private static final String RULEEXPLAIN = "ruleExplain";
    /**
     * Not written to SP, so it starts null in each new instance until a fetch stores one.
     */
    private SwitchEntity mSwitchEntity;
    private SP mSP;

    @Inject
    public ConfigLocalSource(SP sp) {
        this.mSP = sp;
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public void saveAbout(String about) {
        this.mSP.putString(ABOUT, about);
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public String getAbout() {
        // Returns an empty string rather than null when nothing has been saved under the key.
        return this.mSP.getString(ABOUT, "");
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public void saveAgress(String agress) {
        this.mSP.putString(AGRESS, agress);
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public String getAgress() {
        return this.mSP.getString(AGRESS, "");
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public void savePriceRules(String rule) {
        this.mSP.putString(PRICERULES, rule);
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public String getPriceRules() {
        return this.mSP.getString(PRICERULES, "");
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public void saveRuleExplain(String rule) {
        this.mSP.putString(RULEEXPLAIN, rule);
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public String getRuleExplain() {
        return this.mSP.getString(RULEEXPLAIN, "");
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<GovernEntity> getGovern() {
        // Server-only call, answered with null rather than a stream; the repository never asks
        // this source for it.
        return null;
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<List<ConfigEntity>> variable() {
        return null;
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<LimitEntity> getLimit() {
        return null;
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<privateNumberEntity> getPrivateNumber(String type, String mobile) {
        return null;
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<String> payCallback(String orderId) {
        return null;
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<String> removePayCache(String orderId) {
        return null;
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<String> checkPay(String orderId) {
        return null;
    }

    /**
     * Outside the interface, so only holders of the concrete type can call it; passing null clears
     * the cache and makes getConfigV2 complete empty.
     */
    public void setConfigSwitch(SwitchEntity configSwitch) {
        this.mSwitchEntity = configSwitch;
    }

    @Override // com.syrelio.driver.data.config.ConfigSource
    public Observable<SwitchEntity> getConfigV2(boolean isNetwork, int orderType) {
        // Both arguments are ignored; the field is read once into a local so that the null check
        // and the emitted value see the same object.
        SwitchEntity sw = this.mSwitchEntity;
        if (sw != null) {
            return Observable.just(sw);
        }
        return Observable.empty();
    }
}
