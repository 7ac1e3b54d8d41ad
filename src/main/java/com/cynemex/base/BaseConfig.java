/*
 * Holds process-wide mutable static settings; channel and baseUrl start null until assigned.
 */
package com.cynemex.base;

public class BaseConfig {
    public static boolean debugMode;
    public static int versionCode;
    public static String channel = null;
    public static String baseUrl = null;
}
