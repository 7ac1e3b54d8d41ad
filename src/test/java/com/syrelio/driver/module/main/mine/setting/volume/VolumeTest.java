/*
 * Robolectric tests of the volume screen; each reads the chosen level back through the user
 * repository. The fixed test picks the fixed-volume entry, moves the seek bar to 80, and builds
 * the screen again to see the choice kept. The system test sets the system stream to half its
 * maximum and picks the system entry. It then raises the stream and sends the volume-changed
 * broadcast to see the stored level follow.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.MineTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The broadcast volume: a fixed level chosen on the seek bar, or the system volume, kept as it changes. */
@RunWith(RobolectricTestRunner.class)
public class VolumeTest {

    @Before
    public void start() {
        // The volume is kept on the device alone; this resets what the runs share (the screens' click guard).
        Backend.start();
    }

    @Test
    public void fixedVolumeIsKeptAndShownAgain() {
        VolumeActivity activity = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // The seek bar stays hidden until the fixed-volume entry is chosen.
        assertEquals(View.GONE, seekBar.getVisibility());

        activity.findViewById(R.id.rl_immobilization_volume).performClick();
        seekBar.setProgress(80);
        // Drains the main looper so the work posted by the click and the progress change has run
        // before the level is read.
        MineTestSupport.settle();
        UserRepository user = Application.getAppComponent().getUserRepository();
        assertEquals(80, user.getXFVolumeSize());

        // A new screen must show the kept level again, both in the mark and on the bar.
        VolumeActivity again = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_hook2).getVisibility());
        assertEquals(80, ((SeekBar) again.findViewById(R.id.seek_bar)).getProgress());
    }

    @Test
    public void systemVolumeFollowsTheDeviceWhenChosen() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The maximum comes from the audio manager, so the expected level is computed from it
        // rather than fixed.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, max / 2, 0);
        VolumeActivity activity = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        activity.findViewById(R.id.rl_system_volume).performClick();
        MineTestSupport.settle();
        UserRepository user = Application.getAppComponent().getUserRepository();
        // Integer arithmetic rounds down: if max were 7, max / 2 is 3 and 100 * 3 / 7 is 42.
        assertEquals(100 * (max / 2) / max, user.getXFVolumeSize());

        // The device volume changes: the receiver keeps the new level.
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, max, 0);
        // The intent carries only the action; the new level was already set on the stream above.
        Intent changed = new Intent(SystemVolumeRceiver.ACTION_VOLUME_CHANGED);
        RuntimeEnvironment.getApplication().sendBroadcast(changed);
        MineTestSupport.settle();
        // The stream is now at its maximum, which the receiver stores as 100.
        assertEquals(100, user.getXFVolumeSize());
    }
}
