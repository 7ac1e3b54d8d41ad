package com.syrelio.driver.module.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginWithPhoneAndPasswordOpensMain() {
        Backend.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText("12345678");
        activity.findViewById(R.id.btn_login).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
