package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek's text-to-speech engine (not served; the real one speaks through a cloud
 * service). There is no audio: startSpeaking logs the text, reports begin and progress, and
 * reports speaking done (onCompleted with no error) after the time the text would take at the
 * "speed" parameter. Stopping ends the speech early, reported through onCompleted with an
 * "interrupted" error. One shared synthesizer, like the engine's.
 */
public class SpeechSynthesizer {

    private static final String TAG = "SpeechSynthesizer";
    /** This stand-in's error code for speech stopped before its end. */
    public static final int ERROR_INTERRUPTED = 1;
    /** At speed 50 about four characters are spoken per second. */
    private static final long MS_PER_CHAR_AT_SPEED_50 = 250;

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SynthesizerListener current;
    private Runnable completion;

    private SpeechSynthesizer() {
    }

    /** Returns the shared synthesizer; the listener, if any, is told it is ready (code 0). */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        if (listener != null) {
            instance.handler.post(() -> listener.onInit(0));
        }
        return instance;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Starts speaking {@code text}; speech already going on is cut off first. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        final String spoken = text == null ? "" : text;
        Log.i(TAG, "speak [" + params.get("voice_name") + ", volume " + params.get("volume") + "]: " + spoken);
        current = listener;
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onBufferProgress(100, 0, spoken.length(), null);
        }
        completion = () -> {
            SynthesizerListener done = current;
            current = null;
            completion = null;
            if (done != null) {
                done.onSpeakProgress(100, 0, spoken.length());
                done.onCompleted(null);
            }
        };
        handler.postDelayed(completion, durationOf(spoken));
        return 0;
    }

    public boolean isSpeaking() {
        return completion != null;
    }

    public void stopSpeaking() {
        if (completion == null) {
            return;
        }
        handler.removeCallbacks(completion);
        completion = null;
        SynthesizerListener stopped = current;
        current = null;
        if (stopped != null) {
            stopped.onCompleted(new SpeechError(ERROR_INTERRUPTED, "speech stopped"));
        }
    }

    private long durationOf(String text) {
        int speed = 50;
        try {
            String value = params.get("speed");
            if (value != null) speed = Math.max(1, Math.min(100, Integer.parseInt(value.trim())));
        } catch (NumberFormatException ignored) {
            // keep the default speed
        }
        // Silence stands in for playback: 20 characters take 5000 ms at speed 50 and 2500 ms at
        // speed 100.
        return text.length() * MS_PER_CHAR_AT_SPEED_50 * 50 / speed;
    }
}
