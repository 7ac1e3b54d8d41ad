/*
 * Tests the duty tab's on- and off-duty flow against the stub server and its push socket, each
 * from a DutyScreen opened for the same driver. Before tapping, a test edits the duty data in the
 * server's store to choose the answer: the faceCheck list, or the suspended or witness map. It
 * then checks the button text, the stored onDuty flag, the notification and the frames the socket
 * sent. Time moves on only through the main looper's idleFor, which the socket's heartbeat clock
 * follows, so the frame counts depend on those exact spans.
 */
package com.syrelio.driver.module.main.duty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.auth.AuthActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Going on and off duty from the duty tab, against the stand-in server and its push socket. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syrelio.driver.socket") // its heartbeat clock follows the looper's
public class DutyTest {

    /**
     * Set by each test so close can shut it even when the test fails midway.
     */
    private DutyScreen screen;

    @After
    public void close() {
        if (screen != null) screen.close();
        // Clears any face capture a test set, so the next test starts without one.
        MegLiveManager.setCapture(null);
    }

    @Test
    public void onDutyAfterFirstUploadThenOffDuty() {
        screen = DutyScreen.open("13800000001");
        JSONObject profile = screen.server.store.byUuid(screen.driverUuid).profile;
        // The stored driver starts off duty.
        assertFalse(profile.getBooleanValue("onDuty"));
        // off duty the socket only keeps alive: a heartbeat once it has been silent for more than 15 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        // 21 s of silence passes the 15 s limit once, so exactly one heartbeat and no upload yet.
        Backend.waitFor(() -> screen.frames("HEART_BEAT").size() == 1);
        assertTrue(screen.frames("UPLOAD_LOCATION").isEmpty());

        screen.goOnDuty();
        assertTrue(profile.getBooleanValue("onDuty"));
        // the on-duty call came after the upload the socket acknowledged, at the position the device has
        JSONObject upload = screen.frames("UPLOAD_LOCATION").get(0);
        assertEquals("TEST", upload.getString("positionType"));
        assertEquals(DutyScreen.LAT, upload.getDoubleValue("lat"), 1e-6);
        // The server stored the position from that upload, so the profile's lat matches the
        // device.
        assertEquals(DutyScreen.LAT, profile.getDoubleValue("lat"), 1e-6);
        assertTrue(DutyScreen.spoken().contains("开始接单"));
        // listening, each 15 s check uploads the position
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // 16 s covers one 15 s check, so one AUTO upload joins the first: 2 in all.
        Backend.waitFor(() -> screen.frames("UPLOAD_LOCATION").size() == 2);
        assertEquals("AUTO", screen.frames("UPLOAD_LOCATION").get(1).getString("positionType"));

        screen.click(R.id.tv_off_duty);
        Backend.waitFor(() -> screen.onDutyText().equals("出车"));
        assertFalse(profile.getBooleanValue("onDuty"));
        assertTrue(DutyScreen.spoken().contains("停止接单"));
        // off duty again: no more uploads, only heartbeats
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // 31 s off duty adds one heartbeat to the earlier one for 2, while uploads stay at the 2
        // sent on duty.
        Backend.waitFor(() -> screen.frames("HEART_BEAT").size() == 2);
        assertEquals(2, screen.frames("UPLOAD_LOCATION").size());
    }

    @Test
    public void faceCheckRequiredRunsAuthAndDutyResumesOnPass() {
        screen = DutyScreen.open("13800000001");
        // the platform asks this driver for a face check before going on duty
        JSONArray faceCheck = screen.server.store.data.getJSONObject("duty").getJSONArray("faceCheck");
        faceCheck.add(screen.driverUuid);

        screen.click(R.id.tv_on_duty);
        // The demand opens another screen; the button stays at 出车 until the check passes.
        Backend.waitFor(() -> shadowOf(screen.main.get()).peekNextStartedActivity() != null);
        assertEquals("出车前请先完成人脸识别", ShadowToast.getTextOfLatestToast());
        assertEquals("出车", screen.onDutyText());
        Intent next = shadowOf(screen.main.get()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());

        // Sets the capture the auth screen reads, so its liveness check has something to send.
        MegLiveManager.setCapture("liveness-of-zhang");
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class, next).setup();
        // On a pass the auth screen finishes and the tab goes on duty by itself, with no second
        // tap.
        Backend.waitFor(() -> auth.get().isFinishing() && screen.onDutyText().equals("听单中"));
        assertTrue(ShadowToast.showedToast("身份验证成功!"));
        // The server took the driver off the faceCheck list after the pass.
        assertFalse(faceCheck.contains(screen.driverUuid));
        assertTrue(screen.server.store.byUuid(screen.driverUuid).profile.getBooleanValue("onDuty"));
        assertTrue(screen.notification().startsWith("听单中"));
        auth.destroy();
    }

    @Test
    public void suspendedDriverIsOfferedAnAppeal() {
        screen = DutyScreen.open("13800000001");
        // Any reason stored for this driver in the suspended map makes the server refuse going on
        // duty.
        screen.server.store.data.getJSONObject("duty").getJSONObject("suspended").put(screen.driverUuid, "多次投诉");
        TextView dialog = refusedOnDuty();
        // The dialog body shows the app's own appeal string, not the reason stored on the server.
        assertEquals(screen.main.get().getString(R.string.appeal), ((TextView) dialog.getRootView()
                .findViewById(R.id.tv_content)).getText().toString());
        assertEquals("申诉", dialog.getText().toString());
        dialog.performClick();
        Intent web = shadowOf(screen.main.get()).getNextStartedActivity();
        // Confirm opens a web page whose url carries the appeal path.
        assertTrue(web.getStringExtra("url").contains("/appeal?"));
    }

    @Test
    public void driverAskedForMaterialIsOfferedTheUpload() {
        screen = DutyScreen.open("13800000001");
        screen.server.store.data.getJSONObject("duty").getJSONObject("witness")
                .put(screen.driverUuid, "请上传行车证明材料后出车");
        // Here the dialog body shows the server's own message text, and confirm leads to the
        // upload page.
        TextView dialog = refusedOnDuty();
        assertEquals("请上传行车证明材料后出车", ((TextView) dialog.getRootView()
                .findViewById(R.id.tv_content)).getText().toString());
        dialog.performClick();
        Intent web = shadowOf(screen.main.get()).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").contains("/uploadWitness?"));
    }

    @Test
    public void refusedOnDutyStopsTheUploads() {
        screen = DutyScreen.open("13800000001");
        screen.server.store.data.getJSONObject("duty").getJSONObject("suspended").put(screen.driverUuid, "多次投诉");
        refusedOnDuty();
        // The refusal leaves the notification on the off-duty status.
        assertTrue(screen.notification().startsWith("您已收车"));
        // only the upload that went with the request: off duty the socket just keeps alive
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // 31 s off duty gives one heartbeat, and the only upload is the one sent with the refused
        // request.
        Backend.waitFor(() -> screen.frames("HEART_BEAT").size() == 1);
        assertEquals(1, screen.frames("UPLOAD_LOCATION").size());
    }

    /** Taps 出车, waits for the refusal dialog; the driver stays off duty. Returns its confirm button. */
    private TextView refusedOnDuty() {
        screen.click(R.id.tv_on_duty);
        // The dialog shows only after the server answers, so the wait covers the round trip.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("出车", screen.onDutyText());
        assertFalse(screen.server.store.byUuid(screen.driverUuid).profile.getBooleanValue("onDuty"));
        // Returns the confirm view; callers reach the dialog body through its root view.
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
    }

    @Test
    public void tabShowsTheDutyStatusTheServerKeeps() {
        // Started before open so the store can be edited before the driver logs in.
        StubServer server = Backend.start();
        // A driver stored as on duty makes the tab show listening as soon as open returns.
        server.store.byMobile("13800000001").profile.put("onDuty", true);
        screen = DutyScreen.open(server, "13800000001");
        assertEquals("听单中", screen.onDutyText());
        assertTrue(screen.notification().startsWith("听单中"));
    }
}
