/*
 * Gives every API client the same base URL: the host stored by setHost if one is set, otherwise
 * AppConfig.apiHost read at call time, so a later AppConfig.setHost still takes effect while no
 * host is stored here.
 */
package com.syrelio.driver.api;

import com.syrelio.driver.common.AppConfig;

/**
 * Base URLs of the six backend APIs. All of them are served by one host, AppConfig.apiHost, unless
 * setHost gives another one (the remote config of ApiRepository).
 */
public class ApiConfig {

    /**
     * Null means no override; otherwise a trimmed host that always ends with "/". Read and written
     * under the class lock.
     */
    private static String host;

    private ApiConfig() {
    }

    /**
     * Points all six APIs at the given host; a blank host falls back to AppConfig.apiHost. Services
     * already built by AppModule keep their host.
     */
    public static synchronized void setHost(String newHost) {
        if (newHost == null || newHost.trim().isEmpty()) {
            host = null;
            return;
        }
        String h = newHost.trim();
        // Only the slash is added; no scheme is supplied here, so the given host must already
        // carry one.
        host = h.endsWith("/") ? h : h + "/";
    }

    private static synchronized String getHost() {
        return host != null ? host : AppConfig.apiHost;
    }

    public static String getDriverHost() {
        return getHost();
    }

    public static String getOrderHost() {
        return getHost();
    }

    public static String getCommonHost() {
        return getHost();
    }

    public static String getCarpoolHost() {
        return getHost();
    }

    public static String getConfigHost() {
        return getHost();
    }

    public static String getRecognitionHost() {
        return getHost();
    }
}
