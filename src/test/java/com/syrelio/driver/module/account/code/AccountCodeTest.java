/*
 * Tests CodeActivity against the StubServer. The @Before opens the screen the way the identity
 * screen does and waits until the code has been sent and the countdown shows 60. The tests then
 * move the paused main looper's clock to run the countdown, or type a wrong code, and read the
 * outcome from views, the toast and the server's request log.
 */
package com.syrelio.driver.module.account.code;

import static com.syrelio.driver.module.account.AccountSteps.click;
import static com.syrelio.driver.module.account.AccountSteps.enterCode;
import static com.syrelio.driver.module.account.AccountSteps.sentCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import stubserver.StubServer;

/** The SMS code screen: what it sends on opening, the resend countdown, and a wrong code. */
@RunWith(RobolectricTestRunner.class)
public class AccountCodeTest {

    private static final String MOBILE = "13800000001";

    private StubServer server;
    private CodeActivity activity;

    @Before
    public void openCodeScreen() {
        server = Backend.start();
        // The request log is cleared so that counts start from this screen's own requests.
        server.requests.clear();
        // Opened as the identity screen opens it.
        Activity identity = Robolectric.buildActivity(Activity.class).setup().get();
        // start() needs an activity to launch from; a bare Activity is enough, and the intent it
        // records is the one the screen is then built from.
        CodeActivity.start(identity, MOBILE, false, "350203199001011234");
        activity = Robolectric.buildActivity(CodeActivity.class, shadowOf(identity).getNextStartedActivity())
                .setup().get();
        // Waits both for a code stored for this mobile and for the countdown to begin at 60.
        Backend.waitFor(() -> sentCode(server, MOBILE) != null && resend().getText().toString().startsWith("60"));
        assertEquals("验证码已发送至" + MOBILE, ((TextView) activity.findViewById(R.id.tv_notice)).getText().toString());
    }

    private TextView resend() {
        return activity.findViewById(R.id.tv_resend);
    }

    @Test
    public void resendIsOfferedAfterSixtySecondsAndSendsANewCode() {
        assertFalse(resend().isEnabled());
        // The looper's clock only moves when the test moves it; after 59 s, one second of the
        // countdown is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("1秒后重新发送", resend().getText().toString());
        assertFalse(resend().isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送", resend().getText().toString());
        assertTrue(resend().isEnabled());

        click(activity, R.id.tv_resend);
        // Two send requests: one made when the screen opened and one from resend. The countdown
        // restarts at 60 and disables resend again.
        Backend.waitFor(() -> Collections.frequency(server.requests, "identifyCode/send.yueyue") == 2
                && resend().getText().toString().startsWith("60"));
        assertFalse(resend().isEnabled());
    }

    @Test
    public void wrongCodeShowsTheErrorAndClearsTheInput() {
        String sent = sentCode(server, MOBILE);
        // Raises the first digit by one, modulo 10, so the result always differs from the sent
        // code: "4821" becomes "5821", and a leading 9 wraps to 0.
        String wrong = (char) ('0' + (sent.charAt(0) - '0' + 1) % 10) + sent.substring(1);
        enterCode(activity, wrong);
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused code, all four boxes must be empty again.
        for (int id : new int[]{R.id.et0, R.id.et1, R.id.et2, R.id.et3}) {
            assertEquals("", ((EditText) activity.findViewById(id)).getText().toString());
        }
        // A wrong code must not open a next screen.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
