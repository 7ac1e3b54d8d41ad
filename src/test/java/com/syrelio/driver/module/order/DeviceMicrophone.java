/*
 * Replaces AudioRecord's native calls so recording in tests never touches real audio: start always
 * succeeds, and every read blocks about 100 ms and reports the full requested size as read.
 */
package com.syrelio.driver.module.order;

import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's microphone for the trip recording (Robolectric's own AudioRecord shadow gives a minimum buffer that
 * is not a whole number of stereo frames, which a device never does): buffers of 100 ms, delivered in real time,
 * of silence.
 */
@Implements(AudioRecord.class)
public class DeviceMicrophone {

    @Implementation
    protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
        // Buffer bytes for 100 ms at two bytes per sample, ignoring audioFormat. For example,
        // 44100 Hz in stereo gives 4410 × 2 × 2 = 17640 bytes.
        return sampleRateInHz / 10 * channelCount * 2;
    }

    @Implementation
    protected int native_start(int syncEvent, int sessionId) {
        return 0;
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        try {
            // Sleeps 100 ms whatever the size asked. An interrupt ends the sleep early and
            // restores the thread's flag.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return sizeInBytes;
    }
}
