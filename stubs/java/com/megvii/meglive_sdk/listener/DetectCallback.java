package com.megvii.meglive_sdk.listener;

/**
 * Stand-in for MegLive's detection callback, under the shrunk name the app overrides:
 * {@code a(bizToken, errorCode, message, delta)} when detection ends (errorCode 1000 means a
 * capture was made; delta is the liveness data the server verifies).
 */
public interface DetectCallback {

    void a(String bizToken, int errorCode, String message, String delta);
}
