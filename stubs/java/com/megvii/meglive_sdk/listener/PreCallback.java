package com.megvii.meglive_sdk.listener;

/**
 * Stand-in for MegLive's pre-detection callback: {@code onPreStart} when preparation starts,
 * {@code onPreFinish} when it ends (errorCode 1000 means ready to detect).
 */
public interface PreCallback {

    void onPreStart();

    void onPreFinish(String bizToken, int errorCode, String message);
}
