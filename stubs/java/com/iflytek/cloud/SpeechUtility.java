package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek's SpeechUtility (speech engine, not served): keeps the engine
 * parameters ("appid=..." and so on) the app registers at start-up.
 */
public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    /**
     * The context is ignored and no speech engine is started here; only the parameter string is
     * kept, whereas the SDK's createUtility sets up its engine with these parameters.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
