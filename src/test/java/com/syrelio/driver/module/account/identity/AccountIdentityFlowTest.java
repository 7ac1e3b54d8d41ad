/*
 * Runs the identity flows end to end against the StubServer, chaining screens with next and
 * nextIntent. A login or the forgot link opens IdentityActivity. An ID card number leads to
 * CodeActivity, the code the server recorded leads to NewPwdActivity, and submitting a password
 * ends on FirstLoginActivity or LoginActivity. Each successful flow then logs in again with the
 * new password to show the server kept it; the refused flow only checks that the screen stays.
 */
package com.syrelio.driver.module.account.identity;

import static com.syrelio.driver.module.account.AccountSteps.click;
import static com.syrelio.driver.module.account.AccountSteps.enterCode;
import static com.syrelio.driver.module.account.AccountSteps.login;
import static com.syrelio.driver.module.account.AccountSteps.next;
import static com.syrelio.driver.module.account.AccountSteps.nextIntent;
import static com.syrelio.driver.module.account.AccountSteps.sentCode;
import static com.syrelio.driver.module.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.module.account.code.CodeActivity;
import com.syrelio.driver.module.account.firstlogin.FirstLoginActivity;
import com.syrelio.driver.module.account.newpwd.NewPwdActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** First login and forgotten password: identity check, SMS code and new password, then back to a login. */
@RunWith(RobolectricTestRunner.class)
public class AccountIdentityFlowTest {

    private StubServer server;

    @Before
    public void startBackend() {
        // Resetting the store brings back the original passwords, so each test can log in with the
        // old password even after another test changed it.
        server = Backend.start();
    }

    /** From the identity screen: ID card checked, the sent code typed; returns the new password screen. */
    private NewPwdActivity codeChecked(IdentityActivity identity, String mobile, String idCard) {
        type(identity, R.id.et_id, idCard);
        click(identity, R.id.tv_next);
        CodeActivity code = next(identity, CodeActivity.class);
        // The code is sent in the background; reading it before it exists would pass null to
        // enterCode, which would then throw.
        Backend.waitFor(() -> sentCode(server, mobile) != null);
        enterCode(code, sentCode(server, mobile));
        return next(code, NewPwdActivity.class);
    }

    /** As codeChecked, then the new password submitted. */
    private NewPwdActivity resetPassword(IdentityActivity identity, String mobile, String idCard, String password) {
        NewPwdActivity newPwd = codeChecked(identity, mobile, idCard);
        type(newPwd, R.id.et_new_pwd, password);
        click(newPwd, R.id.btn_submit);
        return newPwd;
    }

    @Test
    public void firstLoginSetsAPasswordAndShowsTheDriverBeforeLoggingInAgain() {
        AppConfig.setDriverType(AppConfig.DRIVER_TYPE_UNKNOWN); // a new install: only the login tells it
        // For this account the login leads to the identity screen rather than the main screen.
        IdentityActivity identity = next(login("13800000009", "87654321"), IdentityActivity.class);
        assertEquals("首次登录", ((TextView) identity.findViewById(R.id.tv_title)).getText().toString());
        // The phone field is locked because the phone comes from the login; in the
        // forgotten-password flow it can be edited.
        assertFalse(identity.findViewById(R.id.et_phone).isEnabled());

        NewPwdActivity newPwd = resetPassword(identity, "13800000009", "35020319950505567X", "abc12345");
        // The first-login flow ends on FirstLoginActivity, which shows the driver's name, plate
        // and car details from the server data.
        FirstLoginActivity first = next(newPwd, FirstLoginActivity.class);
        assertEquals("赵新", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("闽D00009", ((TextView) first.findViewById(R.id.tv_car_number)).getText().toString());
        assertEquals("赵师傅", ((TextView) first.findViewById(R.id.tv_car_info)).getText().toString());
        click(first, R.id.tv_relogin);
        nextIntent(first, LoginActivity.class);

        // Logging in with the new password reaches MainActivity, which shows the server stored it.
        nextIntent(login("13800000009", "abc12345"), MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone is typed before the forgot link is clicked.
        type(login, R.id.et_login_phone, "13800000001");
        click(login, R.id.tv_login_forget);
        IdentityActivity identity = next(login, IdentityActivity.class);
        assertEquals("忘记密码", ((TextView) identity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(identity.findViewById(R.id.et_phone).isEnabled());

        // In this flow a successful reset returns to LoginActivity, not to FirstLoginActivity.
        nextIntent(resetPassword(identity, "13800000001", "350203199001011234", "abc12345"), LoginActivity.class);
        nextIntent(login("13800000001", "abc12345"), MainActivity.class);
    }

    @Test
    public void resetRefusedByTheServerShowsWhyAndStays() {
        IdentityActivity identity = next(login("13800000009", "87654321"), IdentityActivity.class);
        NewPwdActivity newPwd = codeChecked(identity, "13800000009", "35020319950505567X");
        // the code has run out meanwhile
        server.store.codes.clear();
        type(newPwd, R.id.et_new_pwd, "abc12345");
        click(newPwd, R.id.btn_submit);
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused reset must leave the new-password screen open, with no next screen started.
        assertNull(shadowOf(newPwd).peekNextStartedActivity());
    }
}
