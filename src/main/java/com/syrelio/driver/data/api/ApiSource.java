package com.syrelio.driver.data.api;

import com.cynemex.network.ApiEntity;

import rx.Observable;

/**
 * 地址源
 */
public interface ApiSource {

    /**
     * 获取api配置地址
     */
    Observable<ApiEntity> getApiConfig();
}
