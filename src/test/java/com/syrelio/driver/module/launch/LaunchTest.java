/*
 * Starts the launcher activity under Robolectric and follows where it sends the user. A first
 * start goes to the guide, a stored token goes to the main screen, rooted-looking build tags bring
 * a warning dialog first, and a refused permission leads to a chain of dialogs ending in an exit
 * question. Setup grants the permissions the launcher checks, opens the preferences the tests
 * seed, and turns the click debouncer on; the launch helper waits out the timer by sleeping and
 * idling the main looper. Build.TAGS is static and shared by all tests, so its value is kept per
 * test instance and put back after each test.
 */
package com.syrelio.driver.module.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.module.guide.GuideActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The app's start, from the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Same preferences the launcher reads, so values put here before launch() decide which screen
     * opens.
     */
    private SP sp;
    /**
     * Taken when JUnit builds the test instance, before any test has changed the static
     * Build.TAGS.
     */
    private final String tags = Build.TAGS;

    @Before
    public void grantPermissions() {
        // Granted up front so the launcher does not stop to ask; the refused-permission test then
        // denies RECORD_AUDIO on top of this.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
        sp = new SP(RuntimeEnvironment.getApplication());
        // Switches the debouncer's static flag back on, since an earlier click in the same JVM can
        // leave it off and the next performClick would then be ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Starts the launcher and waits out its one-second timer; returns what it opened. */
    private Intent launch() throws InterruptedException {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Sleeps in real time and idles the looper each round, up to 30 × 100 ms = 3 s, which
        // leaves room past the one-second timer; stops as soon as the launcher finishes.
        for (int i = 0; i < 30 && !launch.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(launch.isFinishing());
        // Taken from the launcher's shadow; callers read its component straight away.
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsGuideWhoseLastPageLeadsToLogin() throws InterruptedException {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // Jumps to the third page (index 2) without animation; the idle lets the pager create that
        // page's fragment before it is fetched.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Asks the adapter for page 2, which the pager has already created, so the view tapped is
        // the one on screen.
        Fragment last = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        last.getView().findViewById(R.id.tv_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Going on from the guide must have stored the flag that skips the guide next time.
        assertTrue(sp.getBoolean("IS_NOT_FIRST"));
    }

    @Test
    public void storedLoginOpensMainWithItsTabs() throws InterruptedException {
        // Skips the guide, so with a token stored the launcher goes to the main screen.
        sp.put("IS_NOT_FIRST", true);
        RetrofitRequestTool.saveToken(sp, "stored-token");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("首页", ((TextView) main.findViewById(R.id.main_tab_first)).getText().toString());
        // A fragment in the main container right after setup shows the first tab was loaded.
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }

    @After
    public void unroot() {
        // Runs after every test, even a failing one, so the next test sees the real tags.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", tags);
    }

    @Test
    public void rootedDeviceWarnsAndContinueGoesOn() throws InterruptedException {
        // Tags containing test-keys are what this test uses to make the device count as rooted.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "release-keys,test-keys");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The warning is already showing right after setup; tapping its confirm lets the launch
        // continue to the guide, since no first-start flag is stored.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 30 && !launch.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(GuideActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionEndsInExitDialogWhoseConfirmClosesTheLaunchScreen() {
        // Only RECORD_AUDIO is refused, so it is the single permission the launcher is expected to
        // ask for.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Robolectric records the request but never answers it, so the denial is delivered by hand
        // with the request's own code.
        launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals("权限申请失败", ((TextView) settings.findViewById(com.cynemex.base.R.id.title_text)).getText().toString());
        // Cancelling the settings dialog brings up the exit question on the next looper pass.
        settings.findViewById(com.cynemex.base.R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("获取权限失败，退出应用？",
                ((TextView) exit.findViewById(com.cynemex.base.R.id.content_text)).getText().toString());
        exit.findViewById(com.cynemex.base.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the launch screen stays open", launch.isFinishing());
    }
}
