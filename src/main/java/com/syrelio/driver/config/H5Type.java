/*
 * Web pages the app can open. Each one has a display title, returned by toString, and a URL built
 * by getUrl.
 */
package com.syrelio.driver.config;

import com.syrelio.driver.common.AppConfig;

import java.io.Serializable;

public enum H5Type implements Serializable {
    EXPLAIN_RULE("规则说明", null), PRICE_RULE("计价规则", null), ABOUT_US("关于我们", null),
    SYSTEM_NOTICE("系统通知", null), COMMON_PROBLEMS("常见问题", null), USER_AGREEMENT("用户协议", null);
    private String name;
    private String url;

    H5Type(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * @return url地址
     */
    public String getUrl() {
        // Appends AppConfig.APP_ID to the stored url as an appid query parameter.
        return url + "?appid=" + AppConfig.APP_ID;
    }
}
