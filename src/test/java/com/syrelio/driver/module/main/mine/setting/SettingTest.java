/*
 * Robolectric tests of the settings screen, reached the way a driver reaches it. openSettings
 * starts the stub backend, opens the Mine tab, and waits until the config repository holds the
 * about value. It then follows the settings row to a new SettingActivity. One test checks the
 * activity each entry starts. The other confirms logout through its dialog, then checks that the
 * server dropped the token and that the user repository reports no login.
 */
package com.syrelio.driver.module.main.mine.setting;

import static com.syrelio.driver.module.main.mine.MineTestSupport.clickOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.module.account.modify.PwdModifyActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.mine.MineTestSupport;
import com.syrelio.driver.module.main.mine.setting.volume.VolumeActivity;
import com.syrelio.driver.module.order.setting.OrderSettingActivity;
import com.syrelio.driver.module.web.H5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Settings, opened from the Mine tab: each entry's screen, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private StubServer server;

    /** Logs in, lets the main screen load the page variables, and opens Mine, then Settings. */
    private SettingActivity openSettings() {
        server = Backend.start();
        MainActivity main = MineTestSupport.mineTab();
        // An empty about value means the page variables have not arrived yet, so the wait
        // continues until it is non-empty.
        Backend.waitFor(() -> !Application.getAppComponent().getConfigRepository().getAbout().isEmpty());
        // The intent started from the Mine row is replayed into a freshly built SettingActivity.
        Intent settings = clickOpens(main, main.findViewById(R.id.rl_setting), SettingActivity.class);
        return Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        SettingActivity settings = openSettings();
        // Each clickOpens consumes its start, so the next call checks only the next screen opened.
        clickOpens(settings, settings.findViewById(R.id.rl_volume), VolumeActivity.class);
        clickOpens(settings, settings.findViewById(R.id.rl_order_setting), OrderSettingActivity.class);
        clickOpens(settings, settings.findViewById(R.id.rl_modify_pwd), PwdModifyActivity.class);
        Intent about = clickOpens(settings, settings.findViewById(R.id.rl_about), H5Activity.class);
        assertEquals(AppConfig.HOST + "/h5/about", about.getStringExtra(H5Activity.EXTRA_URL));
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        SettingActivity settings = openSettings();
        // The server-side profile holds a token while the driver is logged in.
        assertTrue(server.store.byMobile(MineTestSupport.TAXI_MOBILE).profile.containsKey("token"));

        settings.findViewById(R.id.btn_logout).performClick();
        // Confirming in the latest dialog must both log out and start the login screen.
        clickOpens(settings, ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm), LoginActivity.class);
        assertTrue(settings.isFinishing());
        // get returns null whether the key was removed or set to null; either way the token is
        // gone.
        assertNull(server.store.byMobile(MineTestSupport.TAXI_MOBILE).profile.get("token"));
        assertTrue(!Application.getAppComponent().getUserRepository().isLogin());
    }
}
