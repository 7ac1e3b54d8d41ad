package com.syrelio.driver.module.main.duty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** Going on and off duty from the duty tab, against the stand-in server and its push socket. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syrelio.driver.socket") // its heartbeat clock follows the looper's
public class DutyTest {

    private DutyScreen screen;

    @After
    public void close() {
        if (screen != null) screen.close();
    }

    private List<JSONObject> frames(String type) {
        synchronized (screen.server.push().received) {
            return screen.server.push().received.stream().filter(f -> type.equals(f.getString("type")))
                    .collect(java.util.stream.Collectors.toList());
        }
    }

    @Test
    public void onDutyAfterFirstUploadThenOffDuty() {
        screen = DutyScreen.open("13800000001");
        JSONObject profile = screen.server.store.byUuid(screen.driverUuid).profile;
        assertFalse(profile.getBooleanValue("onDuty"));

        screen.goOnDuty();
        assertTrue(profile.getBooleanValue("onDuty"));
        // the on-duty call came after the upload the socket acknowledged, at the position the device has
        JSONObject upload = frames("UPLOAD_LOCATION").get(0);
        assertEquals("TEST", upload.getString("positionType"));
        assertEquals(DutyScreen.LAT, upload.getDoubleValue("lat"), 1e-6);
        assertEquals(DutyScreen.LAT, profile.getDoubleValue("lat"), 1e-6);
        assertTrue(DutyScreen.spoken().contains("开始接单"));

        // while listening, each 15 s check beats the heart after a silence and uploads the position
        int beats = frames("HEART_BEAT").size(), uploads = frames("UPLOAD_LOCATION").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Backend.waitFor(() -> frames("HEART_BEAT").size() > beats && frames("UPLOAD_LOCATION").size() > uploads);
        assertEquals("AUTO", frames("UPLOAD_LOCATION").get(uploads).getString("positionType"));

        screen.click(R.id.tv_off_duty);
        Backend.waitFor(() -> screen.onDutyText().equals("出车"));
        assertFalse(profile.getBooleanValue("onDuty"));
        assertTrue(DutyScreen.spoken().contains("停止接单"));
    }
}
