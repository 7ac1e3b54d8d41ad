/*
 * Drives the password-change screen against a stub server started fresh for each test. The helper
 * fills the three fields and taps confirm, and each test follows what happens next. After a
 * successful change, the dialog's confirm leads to the login screen, the server record has lost
 * its token and holds the position set before the change, and the new password then logs in. With
 * a token the server does not know, the same request ends on the login screen with a toast and no
 * logged-in user.
 */
package com.syrelio.driver.module.account.modify;

import static com.syrelio.driver.module.account.AccountSteps.click;
import static com.syrelio.driver.module.account.AccountSteps.dialogText;
import static com.syrelio.driver.module.account.AccountSteps.login;
import static com.syrelio.driver.module.account.AccountSteps.nextIntent;
import static com.syrelio.driver.module.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.PositionSource;
import com.cynemex.network.RetrofitRequestTool;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Changing the password from the settings, the logout it asks for, and a token the server no longer knows. */
@RunWith(RobolectricTestRunner.class)
public class AccountPwdModifyTest {

    /**
     * Replaced before every test by startBackend; the first test reads the driver's stored profile
     * through it.
     */
    private StubServer server;

    @Before
    public void startBackend() {
        server = Backend.start();
    }

    /**
     * Types the new password into both the new and the confirm field, so the screen's own match
     * check passes and the request goes out; returns the activity so callers can check what it
     * starts.
     */
    private PwdModifyActivity changePassword(String oldPassword, String newPassword) {
        PwdModifyActivity activity = Robolectric.buildActivity(PwdModifyActivity.class).setup().get();
        type(activity, R.id.et_old_pw, oldPassword);
        type(activity, R.id.et_new_pw, newPassword);
        type(activity, R.id.et_confirm_pw, newPassword);
        click(activity, R.id.btn_confirm_change);
        return activity;
    }

    @Test
    public void changedPasswordAsksForANewLoginAndLogsOutWithTheLastPosition() {
        // Logs in first so the change request carries a token the server knows; the position set
        // next is the one the logout is expected to store, checked later within 1e-6.
        nextIntent(login("13800000001", "12345678"), MainActivity.class);
        PositionSource.set(24.4876, 118.1043);

        PwdModifyActivity activity = changePassword("12345678", "abc12345");
        // The result dialog appears only after the server answers, so its text is read only once
        // it exists.
        Backend.waitFor(() -> dialogText(R.id.tv_content) != null);
        assertEquals("密码修改成功，请重新登录", dialogText(R.id.tv_content).getText().toString());
        dialogText(R.id.tv_confirm).performClick();
        nextIntent(activity, LoginActivity.class);

        // After the logout the server's profile must have no token and must hold 24.4876 /
        // 118.1043, and the app must no longer count as logged in.
        JSONObject driver = server.store.byMobile("13800000001").profile;
        assertNull(driver.get("token"));
        assertEquals(24.4876, driver.getDoubleValue("lat"), 1e-6);
        assertEquals(118.1043, driver.getDoubleValue("lng"), 1e-6);
        assertFalse(Application.getAppComponent().getUserRepository().isLogin());
        // Logging in again with the new password shows the server kept it.
        nextIntent(login("13800000001", "abc12345"), MainActivity.class);
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogin() {
        // Saves a token the server has no record of, without logging in, so the change request is
        // refused as expired.
        RetrofitRequestTool.saveToken(Application.getAppComponent().getSP(), "expired-token");
        changePassword("12345678", "abc12345");
        nextIntent(null, LoginActivity.class);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(Application.getAppComponent().getUserRepository().isLogin());
    }
}
