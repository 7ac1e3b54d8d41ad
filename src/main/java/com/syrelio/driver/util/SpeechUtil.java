/*
 * Wraps the iFlytek speech synthesizer for voice prompts. init must run first: it registers the
 * app id and stores the UserRepository that speak reads the volume from. Each speak or stop call
 * obtains a synthesizer through createSynthesizer, sets its parameters and starts or stops
 * playback.
 */
package com.syrelio.driver.util;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.socks.library.KLog;
import com.syrelio.driver.data.user.UserRepository;

public class SpeechUtil {

    /**
     * Set by init; speak reads the volume from it, so calling speak before init throws
     * NullPointerException.
     */
    private static UserRepository userRepository;

    /**
     * Shared by every speak call; only the start of speech is logged, and all other callbacks do
     * nothing.
     */
    private static SynthesizerListener listener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            KLog.d("SpeechUtil#onSpeakBegin(): ");
        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    public static void stopSpeaking(Context context) {
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, null);

        // Stops only when the synthesizer exists and is currently speaking.
        if (mTts != null && mTts.isSpeaking()) {
            mTts.stopSpeaking();
        }
    }

    public static void speakResource(Context context, int id) {
        String text = context.getResources().getString(id);
        speak(context, text);
    }

    public static void speak(Context context, String text) {
        // Unlike stopSpeaking, the result is used without a null check.
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, null);

        mTts.setParameter("voice_name", "xiaoyan");

        mTts.setParameter("rdn", "3");
        //合成音频的语速
        mTts.setParameter("speed", "60");
        //音量
        mTts.setParameter("volume", userRepository.getXFVolumeSize() + "");
        //使用在线引擎
        mTts.setParameter("engine_type", "cloud");

        // 设置合成音频保存路径
        mTts.setParameter("tts_audio_path", "./sdcard/iflytek.pcm");

        // Plays through the cloud engine with the parameters above, writing the audio to the
        // configured path.
        mTts.startSpeaking(text, listener);
    }

    public static void init(Context context, String appId, UserRepository userRepository) {

        SpeechUtil.userRepository = userRepository;
        // The SDK takes its settings as a "key=value" string; the application context is used so
        // no Activity is retained.
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + appId);
    }

}
