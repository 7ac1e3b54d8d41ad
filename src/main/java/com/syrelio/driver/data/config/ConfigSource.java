/*
 * Declares the contract that both config sources implement and the repository exposes, mixing
 * stream-returning server calls with synchronous string storage for four text pages; each
 * implementation fills in only its own half.
 */
package com.syrelio.driver.data.config;

import com.syrelio.driver.data.entity.ConfigEntity;
import com.syrelio.driver.data.entity.GovernEntity;
import com.syrelio.driver.data.entity.LimitEntity;
import com.syrelio.driver.data.entity.SwitchEntity;
import com.syrelio.driver.data.entity.privateNumberEntity;

import java.util.List;

import rx.Observable;

public interface ConfigSource {
    Observable<String> checkPay(String orderId);

    String getAbout();

    String getAgress();

    Observable<GovernEntity> getGovern();

    /**
     * isNetwork is read only by the repository to choose a source; both sources ignore it.
     */
    Observable<SwitchEntity> getConfigV2(boolean isNetwork, int orderType);

    Observable<LimitEntity> getLimit();

    String getPriceRules();

    Observable<privateNumberEntity> getPrivateNumber(String type, String mobile);

    String getRuleExplain();

    Observable<String> payCallback(String orderId);

    Observable<String> removePayCache(String orderId);

    void saveAbout(String about);

    void saveAgress(String agress);

    void savePriceRules(String rule);

    void saveRuleExplain(String rule);

    Observable<List<ConfigEntity>> variable();
}
