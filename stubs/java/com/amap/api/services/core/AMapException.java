package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's AMapException: the result codes the stand-in's searches
 * report to their listeners.
 */
public class AMapException extends Exception {

    /** The search ran (it may still have found nothing). */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** This stand-in's code for a query missing what it needs (points, keyword). */
    public static final int CODE_AMAP_INVALID_PARAMETER = 1901;
}
