/*
 * Hosts a single VolumeFragment and exposes the system stream's current and maximum volume steps
 * for it to read. onAttachFragment remembers any VolumeFragment that attaches, so onCreate adds a
 * new one only when none was restored.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class VolumeActivity extends BaseActivity {

    private VolumeFragment volumeFragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // When the activity is recreated, restored fragments attach during super.onCreate. That
        // sets this field before the null check in onCreate and keeps a second fragment out of the
        // container.
        if (fragment instanceof VolumeFragment) {
            volumeFragment = (VolumeFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume);
        if (volumeFragment == null) {
            volumeFragment = VolumeFragment.newInstance();
            addFragment(R.id.fragment_container, volumeFragment);
        }

    }

    /**
     * Current system volume step, the stream LaunchActivity and SystemVolumeRceiver also read.
     */
    public int getCurrentVolume() {
        // Without an AudioManager the level reads as 0.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    /**
     * Maximum system volume step; at least 1, so VolumeFragment's percentage never divides by 0.
     */
    public int getMaxVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null ? 1 : Math.max(1, audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
    }

    /**
     * Starts the activity from the given Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VolumeActivity.class);
        context.startActivity(intent);
    }
}
