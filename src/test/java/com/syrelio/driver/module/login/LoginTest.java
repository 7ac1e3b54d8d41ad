/*
 * Logs in through the login screen against a stub server started for each test, with its request
 * log cleared so each test counts only its own calls. The tests check the token and driver data
 * stored after a good login, and the local phone checks that stop a request from going out. They
 * also check the server's message on a wrong password, the banned-account dialog, and that a
 * refreshed user info gives the socket the token it signs in with.
 */
package com.syrelio.driver.module.login;

import static com.syrelio.driver.module.account.AccountSteps.click;
import static com.syrelio.driver.module.account.AccountSteps.dialogText;
import static com.syrelio.driver.module.account.AccountSteps.login;
import static com.syrelio.driver.module.account.AccountSteps.nextIntent;
import static com.syrelio.driver.module.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cynemex.network.RetrofitRequestTool;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.StubServer;

/** Login against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;
    /**
     * The app's user repository, read back to see what login stored and whether the user counts as
     * logged in.
     */
    private UserRepository users;

    @Before
    public void startBackend() {
        server = Backend.start();
        // Cleared so the request counts and lookups below see only this test's calls.
        server.requests.clear();
        users = Application.getAppComponent().getUserRepository();
    }

    @Test
    public void loginWithPhoneAndPasswordOpensMain() {
        nextIntent(login("13800000001", "12345678"), MainActivity.class);
        String token = server.store.byMobile("13800000001").profile.getString("token");
        // The token the server issued must be the one saved in shared preferences.
        assertEquals(token, RetrofitRequestTool.getToken(Application.getAppComponent().getSP()));
        assertEquals("drv-taxi-1", users.getLocalDriverUuid());
        assertEquals("13800000001", users.getAccount());
    }

    @Test
    public void phoneIsCheckedBeforeAnyRequestAndAWrongPasswordShowsTheServersMessage() {
        // An empty phone number is refused with a toast before any request goes out.
        LoginActivity activity = login("", "12345678");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Eleven digits, but still refused by the app's format check.
        type(activity, R.id.et_login_phone, "12345678901");
        click(activity, R.id.btn_login);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_login_phone, "13800000001");
        type(activity, R.id.et_login_pwd, "87654321");
        click(activity, R.id.btn_login);
        Backend.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one login call reached the server: the two attempts refused on the phone number
        // sent nothing.
        assertEquals(1, Collections.frequency(server.requests, "login/login.yueyue"));
        // peek leaves the intent in place; null means no screen was started after the failure.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(users.isLogin());
    }

    @Test
    public void bannedAccountShowsTheBannedDialog() {
        login("13800000003", "12345678");
        Backend.waitFor(() -> dialogText(R.id.tv_content) != null);
        assertEquals("账号被封", dialogText(R.id.tv_title).getText().toString());
        assertEquals("您的账号已被封，请联系客服", dialogText(R.id.tv_content).getText().toString());
        assertFalse(users.isLogin());
    }

    /** After a restart the driver comes from token/user/info; the socket signs in with the token it carries. */
    @Test
    public void userInfoCarriesTheTokenTheSocketSignsInWith() {
        nextIntent(login("13800000001", "12345678"), MainActivity.class);
        // Fetches token/user/info again, as after a restart, so the socket signs in with the token
        // from that answer.
        users.refreshUserInfo();
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
        // Posting event code 1 makes the service sign in; the wait ends when the push server shows
        // the driver online.
        EventBus.getDefault().post(new SocketEvent(1));
        Backend.waitFor(() -> server.push().isOnline("drv-taxi-1"));
        assertTrue(server.requests.contains("token/user/info.yueyue"));
        // Destroyed here so the socket does not outlive the test.
        service.destroy();
    }
}
