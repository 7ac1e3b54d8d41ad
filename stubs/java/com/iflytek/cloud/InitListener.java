package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's InitListener: told the engine's init result (0 means ready).
 */
public interface InitListener {
    void onInit(int code);
}
