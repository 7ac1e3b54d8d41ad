package com.megvii.meglive_sdk.listener;

/**
 * Stand-in for MegLive's pre-detection callback, under the shrunk names the app overrides:
 * {@code a()} when preparation starts, {@code a(bizToken, errorCode, message)} when it ends
 * (errorCode 1000 means ready to detect).
 */
public interface PreCallback {

    /** Preparation started. */
    void a();

    /** Preparation finished. */
    void a(String bizToken, int errorCode, String message);
}
