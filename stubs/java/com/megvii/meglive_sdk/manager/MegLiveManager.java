package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

/**
 * Stand-in for Megvii's MegLive face-liveness SDK (not served; the real one runs a camera
 * session and talks to the vendor's servers).
 * <p>
 * There is no camera here. Preparation checks its input. Detection hands back the liveness data
 * that a run or a test has supplied with {@link #setCapture(String)} (standing in for the camera
 * session); with none supplied it ends with {@link #CODE_NO_CAPTURE}, so verification never
 * starts. Whether the data is genuine is for the server to decide, as with the real SDK.
 * Results arrive on the main thread, after the call returns, as from the SDK's own screen.
 */
public class MegLiveManager {

    /** Success code, as the callers test it. */
    public static final int CODE_OK = 1000;
    /** This stand-in's code for a missing biz token, context or callback. */
    public static final int CODE_BAD_INPUT = 4001;
    /** This stand-in's code for "no capture": detection without a camera session. */
    public static final int CODE_NO_CAPTURE = 4002;
    /** This stand-in's code for detecting without a successful preparation. */
    public static final int CODE_NOT_PREPARED = 4003;

    private static MegLiveManager instance;
    private static String capture;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String preparedToken;
    private int verticalDetectionType;

    private MegLiveManager() {
    }

    public static synchronized MegLiveManager getInstance() {
        if (instance == null) {
            instance = new MegLiveManager();
        }
        return instance;
    }

    /**
     * Sets the liveness data the next detections hand back, as a camera session would produce
     * it; null removes it. Only a run's own set-up or a test calls this.
     */
    public static synchronized void setCapture(String data) {
        capture = data;
    }

    /** Prepares a detection for {@code bizToken}. */
    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        if (callback == null) {
            return;
        }
        // No server is contacted here: preparation succeeds whenever a context, biz token and host
        // are present, whereas the SDK prepares the detection with the service at the given host.
        handler.post(() -> {
            callback.onPreStart();
            if (context == null || TextUtils.isEmpty(bizToken) || TextUtils.isEmpty(host)) {
                preparedToken = null;
                callback.onPreFinish(bizToken, CODE_BAD_INPUT, "bad input");
            } else {
                preparedToken = bizToken;
                callback.onPreFinish(bizToken, CODE_OK, "ok");
            }
        });
    }

    public void setVerticalDetectionType(int type) {
        verticalDetectionType = type;
    }

    /** Runs the detection prepared last. */
    public void startDetect(DetectCallback callback) {
        if (callback == null) {
            return;
        }
        final String token = preparedToken;
        final String data;
        synchronized (MegLiveManager.class) {
            data = capture;
        }
        // No camera screen opens here; the result comes from the data last given to setCapture,
        // whereas the SDK runs its own capture screen before calling back.
        handler.post(() -> {
            if (token == null) {
                callback.onDetectFinish(null, CODE_NOT_PREPARED, "not prepared", null);
            } else if (TextUtils.isEmpty(data)) {
                callback.onDetectFinish(token, CODE_NO_CAPTURE, "no camera capture", null);
            } else {
                callback.onDetectFinish(token, CODE_OK, "ok", data);
            }
            preparedToken = null;
        });
    }
}
