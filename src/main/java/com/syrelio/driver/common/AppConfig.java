/*
 * Holds the app-wide settings as static fields: every host is derived from one base URL by
 * setHost, which the static initializer runs at class load with the system property or the
 * default. The logged-in driver's type is turned by the is* and get* helpers into car icon, fare
 * and meter choices. The fields are plain statics, so readers see whatever the last setHost or
 * setDriverType stored.
 */
package com.syrelio.driver.common;

/**
 * Static settings of the driver app: the hosts, the app id and the business type of the logged-in
 * driver.
 *
 * Every host comes from ONE setting, the system property {@link #HOST_PROPERTY} (default
 * {@link #DEFAULT_HOST}, this machine); {@link #setHost(String)} changes all of them at once. Web
 * hosts have no trailing slash, apiHost has one (Retrofit base URL), SOCKET_URL is the ws:// form of
 * the same host on the next port.
 *
 * Driver types (DriverEntity.type, stored under SP "DRIVER_TYPE"): {@link #DRIVER_TYPE_TAXI} 1,
 * {@link #DRIVER_TYPE_SPECIAL} 2, {@link #DRIVER_TYPE_EXPRESS} 3, {@link #DRIVER_TYPE_CARPOOL} 4;
 * 0 means not known yet.
 */
public class AppConfig {

    /**
     * Read once, in the static initializer; changing the property afterwards has no effect unless
     * setHost is called again.
     */
    public static final String HOST_PROPERTY = "syrelio.host";

    public static final String DEFAULT_HOST = "http://127.0.0.1:8080/";

    /**
     * errCode of a failed reply ({"success":false,"errCode":10002}) telling that the token sent is
     * expired or unknown. BasePresenter logs the driver out on it and opens the login screen.
     */
    public static final int ERR_CODE_TOKEN_EXPIRED = 10002;

    /**
     * App id sent as appid in web links and socket messages.
     */
    public static final String APP_ID = "10001";

    /**
     * Same value as APP_ID under another name.
     */
    public static final String appKey = APP_ID;

    public static final int DRIVER_TYPE_UNKNOWN = 0;
    public static final int DRIVER_TYPE_TAXI = 1;
    public static final int DRIVER_TYPE_SPECIAL = 2;
    public static final int DRIVER_TYPE_EXPRESS = 3;
    public static final int DRIVER_TYPE_CARPOOL = 4;

    /**
     * List mode of the carpool order list (3: every order of the driver).
     */
    public static final int LIST_MODE_ALL = 3;

    /** Retrofit base URL of the six APIs (ends with "/"). */
    public static String apiHost;
    /** Socket host as sent by the remote config (ApiRepository); same as SOCKET_URL by default. */
    public static String pushHost;
    public static String SOCKET_URL;
    /** Web pages: HOST + path. */
    public static String HOST;
    public static String H5_HOST;
    /** Price rule pages: H5_BASE_URL + rule path (ends with "/"). */
    public static String H5_BASE_URL;
    public static String REGISTER_HOST;
    public static String SHARE_HOST;
    public static String webHost;
    public static String hostUrl;

    /**
     * Whether the location is uploaded every cycle even while the driver is not listening for
     * orders.
     */
    public static boolean uploadAlways = false;

    /**
     * Stays 0 (unknown) until setDriverType is called, and while it does every is* check except
     * isDefaultCar returns false.
     */
    private static int driverType = DRIVER_TYPE_UNKNOWN;

    static {
        // Runs on first use of the class, so every host field is filled before any reader sees it;
        // the Uri parsing in setHost needs the Android runtime.
        setHost(System.getProperty(HOST_PROPERTY, DEFAULT_HOST));
    }

    private AppConfig() {
    }

    /**
     * Points every host at the given one, e.g. "http://127.0.0.1:8080/". A missing scheme means
     * http.
     */
    public static synchronized void setHost(String host) {
        // Null or blank input falls back to DEFAULT_HOST instead of clearing the hosts.
        String base = host == null || host.trim().isEmpty() ? DEFAULT_HOST : host.trim();
        if (!base.startsWith("http://") && !base.startsWith("https://")) {
            base = "http://" + base;
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        apiHost = base;
        String web = base.substring(0, base.length() - 1);
        HOST = web;
        H5_HOST = web;
        H5_BASE_URL = base;
        REGISTER_HOST = web;
        SHARE_HOST = web;
        webHost = web;
        hostUrl = web;
        // The push socket listens on the next port of the same host.
        android.net.Uri uri = android.net.Uri.parse(base);
        // Uri.getPort() is -1 when the URL names no port, so the scheme default is used: an https
        // URL without a port gives 443 and a socket URL ending in ":444/".
        int port = uri.getPort() > 0 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        SOCKET_URL = ("https".equals(uri.getScheme()) ? "wss://" : "ws://") + uri.getHost() + ":" + (port + 1) + "/";
        // pushHost is overwritten here too, so a value set from the remote config is replaced on
        // the next setHost.
        pushHost = SOCKET_URL;
    }

    public static int getDriverType() {
        return driverType;
    }

    /**
     * Any int is stored; a value outside 1..4 makes every type check false except isDefaultCar.
     */
    public static void setDriverType(int type) {
        driverType = type;
    }

    /** Business type sent with a password reset and used to pick the car icon: the driver type. */
    public static int getAppType() {
        return driverType;
    }

    /** Service type of the driver's car (car icon of a route): the driver type. */
    public static int getServiceType() {
        return driverType;
    }

    /** Order type of the switch config (getCommoncfg.yueyue/2/{type}): the driver type. */
    public static int getConfigParam() {
        return driverType;
    }

    /** Numeric form of APP_ID, for the identity check. */
    public static int getAppKey() {
        // Parses the constant on each call.
        return Integer.parseInt(APP_ID);
    }

    public static int getListMode() {
        return LIST_MODE_ALL;
    }

    public static boolean isUploadAlways() {
        return uploadAlways;
    }

    public static boolean isTaxi() {
        return driverType == DRIVER_TYPE_TAXI;
    }

    public static boolean isSpecialCar() {
        return driverType == DRIVER_TYPE_SPECIAL;
    }

    public static boolean isSpecial() {
        return isSpecialCar();
    }

    public static boolean isExpressCar() {
        return driverType == DRIVER_TYPE_EXPRESS;
    }

    public static boolean isExpress() {
        return isExpressCar();
    }

    public static boolean isCarpool() {
        return driverType == DRIVER_TYPE_CARPOOL;
    }

    /**
     * Neither taxi nor special car: the plain car icon is drawn.
     */
    public static boolean isDefaultCar() {
        // True for express, carpool and unknown (0) drivers.
        return !isTaxi() && !isSpecialCar();
    }

    /** Taxis run a meter during the trip. */
    public static boolean isMeterEnabled() {
        return isTaxi();
    }

    /** Special and express cars show the running fare computed by the server. */
    public static boolean isFareDisplayEnabled() {
        return isSpecialCar() || isExpressCar();
    }

    /** Taxi drivers type the fare in at the end of the trip. */
    public static boolean isInputPriceType() {
        return isTaxi();
    }

    /** Special cars: the driver checks the computed fare and adds extra fees. */
    public static boolean isCheckPriceType() {
        return isSpecialCar();
    }

    /** Express cars: the driver confirms the computed fare. */
    public static boolean isConfirmPriceType() {
        return isExpressCar();
    }
}
