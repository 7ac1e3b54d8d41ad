package com.megvii.meglive_sdk.listener;

/**
 * Stand-in for MegLive's detection callback: {@code onDetectFinish} when detection ends
 * (errorCode 1000 means a capture was made; delta is the liveness data the server verifies).
 */
public interface DetectCallback {

    void onDetectFinish(String bizToken, int errorCode, String message, String delta);
}
