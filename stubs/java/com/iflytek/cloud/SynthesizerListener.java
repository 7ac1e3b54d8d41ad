package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Stand-in for iFlytek's SynthesizerListener: the progress of one piece of speech.
 */
public interface SynthesizerListener {

    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakProgress(int percent, int beginPos, int endPos);

    /** Called when the speech ends; the error is null when all of it was spoken. */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
