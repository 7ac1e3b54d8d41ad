/*
 * Stores the system stream's volume as a whole-number percentage each time a volume-change
 * broadcast arrives, and injects its repository from the app component the first time it is
 * needed.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.syrelio.driver.common.Application;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

/**
 * Keeps the stored system volume in step with the device: on every volume change it saves the
 * current system volume as a percentage of its maximum, the same figure LaunchActivity stores at
 * start-up and VolumeFragment stores when the system volume is chosen.
 */
public class SystemVolumeRceiver extends BroadcastReceiver {

    /**
     * Broadcast by the system whenever a stream volume changes.
     */
    public static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";

    /**
     * Set by SystemVolumeRceiver_MembersInjector through AppComponent.injectSystemVolumeRceiver,
     * so it must not be private.
     */
    @Inject
    UserRepository userRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked again here, so any other broadcast that reaches this receiver is
        // ignored.
        if (intent == null || !ACTION_VOLUME_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A receiver declared in the manifest is created by the system, so it is injected on its
        // first broadcast.
        if (userRepository == null) {
            Application.getAppComponent().injectSystemVolumeRceiver(this);
        }
        // A null AudioManager returns early and leaves the stored figure unchanged.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        // The broadcast is sent when any stream changes, but only the system stream is read, so a
        // change to another stream just stores the system figure again.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        // A maximum of 0 would divide by zero, so nothing is stored then.
        if (maxVolume <= 0) {
            return;
        }
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        // Multiplied before dividing, e.g. 5 of 7 gives 500 / 7 = 71.
        userRepository.setSystemVolumeSize(100 * currentVolume / maxVolume);
    }
}
