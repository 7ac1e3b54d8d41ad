/*
 * Routes configuration requests between a server-backed source and a preference-backed local
 * source, both injected once and held in final fields of this singleton. getGovern, getLimit,
 * getPrivateNumber and the three pay calls pass straight through to the remote source, and the
 * four text pages are read and written only in the local store. Two calls link the sources:
 * variable() copies matching server variables into local storage as they stream past, and
 * getConfigV2 either fetches switch settings and caches them in memory or replays that cache.
 */
package com.syrelio.driver.data.config;

import com.syrelio.driver.data.config.local.ConfigLocalSource;
import com.syrelio.driver.data.config.remote.ConfigRemoteSource;
import com.syrelio.driver.data.entity.ConfigEntity;
import com.syrelio.driver.data.entity.GovernEntity;
import com.syrelio.driver.data.entity.LimitEntity;
import com.syrelio.driver.data.entity.SwitchEntity;
import com.syrelio.driver.data.entity.privateNumberEntity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;

@Singleton
public class ConfigRepository implements com.syrelio.driver.data.config.ConfigSource {
    /**
     * This is the same instance that getConfigV2's fetch branch writes into, so the in-memory
     * switch cache it holds is the one later read with isNetwork false.
     */
    private final com.syrelio.driver.data.config.local.ConfigLocalSource mConfigLocalSource;
    private final com.syrelio.driver.data.config.remote.ConfigRemoteSource mConfigRemoteSource;

    @Inject
    public ConfigRepository(com.syrelio.driver.data.config.local.ConfigLocalSource configLocalSource, com.syrelio.driver.data.config.remote.ConfigRemoteSource configRemoteSource) {
        this.mConfigLocalSource = configLocalSource;
        this.mConfigRemoteSource = configRemoteSource;
    }

    @Override
    public Observable<GovernEntity> getGovern() {
        return this.mConfigRemoteSource.getGovern();
    }

    /**
     * Each variable (key/valule) is kept in the local source as it arrives, under the key it names:
     * about, agress, priceRules or ruleExplain, read later by the screens that open those pages.
     */
    @Override
    public Observable<List<ConfigEntity>> variable() {
        // The saves run as a side effect on each emitted list, before the subscriber sees it, and
        // only once something subscribes; a failed request saves nothing. Within one list a
        // repeated key overwrites: entries about=A then about=B leave B stored. Keys outside the
        // four are skipped, and putting the literal first keeps a null key from throwing.
        return this.mConfigRemoteSource.variable().doOnNext(new Action1<List<ConfigEntity>>() {
            public final void call(List<ConfigEntity> variables) {
                for (ConfigEntity variable : variables) {
                    if ("about".equals(variable.key)) {
                        mConfigLocalSource.saveAbout(variable.valule);
                    } else if ("agress".equals(variable.key)) {
                        mConfigLocalSource.saveAgress(variable.valule);
                    } else if ("priceRules".equals(variable.key)) {
                        mConfigLocalSource.savePriceRules(variable.valule);
                    } else if ("ruleExplain".equals(variable.key)) {
                        mConfigLocalSource.saveRuleExplain(variable.valule);
                    }
                }
            }
        });
    }

    @Override
    public Observable<LimitEntity> getLimit() {
        return this.mConfigRemoteSource.getLimit();
    }

    @Override
    public Observable<privateNumberEntity> getPrivateNumber(String type, String mobile) {
        return this.mConfigRemoteSource.getPrivateNumber(type, mobile);
    }

    @Override
    public Observable<String> payCallback(String orderId) {
        return this.mConfigRemoteSource.payCallback(orderId);
    }

    @Override
    public Observable<String> removePayCache(String orderId) {
        return this.mConfigRemoteSource.removePayCache(orderId);
    }

    @Override
    public Observable<String> checkPay(String orderId) {
        return this.mConfigRemoteSource.checkPay(orderId);
    }

    @Override
    public Observable<SwitchEntity> getConfigV2(boolean isNetwork, int orderType) {
        // Raw type so that either branch's Observable can be assigned; the cast in the action
        // assumes the remote stream emits SwitchEntity items.
        Observable observable;
        // The remote source drops the isNetwork flag and fetches by orderType alone.
        if (isNetwork) {
            // keep the fetched switch config in the local source
            observable = this.mConfigRemoteSource.getConfigV2(true, orderType).doOnNext(new Action1() {
                public final void call(Object obj) {
                    mConfigLocalSource.setConfigSwitch((SwitchEntity) obj);
                }
            });
        } else {
            // Replays only the last fetched entity, whatever orderType is asked for now; with no
            // prior fetch the stream completes empty.
            observable = this.mConfigLocalSource.getConfigV2(false, orderType);
        }
        return observable;
    }

    /**
     * The text-page getters and setters touch only local storage; a page never saved reads back as
     * an empty string.
     */
    @Override
    public void saveAbout(String about) {
        this.mConfigLocalSource.saveAbout(about);
    }

    @Override
    public String getAbout() {
        return this.mConfigLocalSource.getAbout();
    }

    @Override
    public void saveAgress(String agress) {
        this.mConfigLocalSource.saveAgress(agress);
    }

    @Override
    public String getAgress() {
        return this.mConfigLocalSource.getAgress();
    }

    @Override
    public void savePriceRules(String rule) {
        this.mConfigLocalSource.savePriceRules(rule);
    }

    @Override
    public String getPriceRules() {
        return this.mConfigLocalSource.getPriceRules();
    }

    @Override
    public void saveRuleExplain(String rule) {
        this.mConfigLocalSource.saveRuleExplain(rule);
    }

    @Override
    public String getRuleExplain() {
        return this.mConfigLocalSource.getRuleExplain();
    }
}
