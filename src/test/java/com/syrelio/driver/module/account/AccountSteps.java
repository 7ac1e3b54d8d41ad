/*
 * Collects helpers the account tests build their flows from. type and click act directly on views,
 * and login and submitLogin drive the login screen. nextIntent and next wait through
 * Backend.waitFor until a screen starts another one and then build it, so each step continues from
 * the screen the previous step opened. dialogText, sentCode and enterCode read dialog texts, read
 * the code the server's store recorded and type that code into the boxes.
 */
package com.syrelio.driver.module.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** Steps the account tests share: typing into a screen, and following a screen to the one it opens. */
public final class AccountSteps {

    /**
     * Sets the text directly, with no key events; text watchers on the field still run.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the login screen and submits this phone and password. */
    public static LoginActivity login(String phone, String password) {
        // setup() takes the screen through create, start and resume before the fields are filled
        // in.
        return submitLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, password);
    }

    /** Types this phone and password into an open login screen and submits them. */
    public static LoginActivity submitLogin(LoginActivity activity, String phone, String password) {
        type(activity, R.id.et_login_phone, phone);
        type(activity, R.id.et_login_pwd, password);
        click(activity, R.id.btn_login);
        return activity;
    }

    /** Idles the main looper first: a ButterKnife click is ignored until the previous one's re-enable has run. */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Waits until the screen (null: the application, as BasePresenter does) starts another one, checks that it is
     * the expected one and returns its intent.
     */
    public static Intent nextIntent(Activity from, Class<? extends Activity> expected) {
        // With no screen given, the application's record of started activities is watched instead.
        ShadowContextWrapper starter = from == null ? shadowOf(RuntimeEnvironment.getApplication()) : shadowOf(from);
        Backend.waitFor(() -> starter.peekNextStartedActivity() != null);
        // Taking the intent removes it, so a second call waits for a newer start.
        Intent intent = starter.getNextStartedActivity();
        // Only the class name is compared; extras are left to the caller.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** As nextIntent, then builds that screen from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, nextIntent(from, expected)).setup().get();
    }

    /** The text view with this id in the latest shown dialog that has one (the loading dialog has none). */
    public static TextView dialogText(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs are searched from the newest back. A dialog that was shown and then dismissed is
        // skipped, and null means no showing dialog has the id.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).findViewById(id);
            if (dialogs.get(i).isShowing() && view instanceof TextView) {
                return (TextView) view;
            }
        }
        return null;
    }

    /** The SMS code the server "sent" to this mobile, once it has sent one (null before). */
    public static String sentCode(StubServer server, String mobile) {
        // Read while holding the store's monitor, so that a writer holding the same monitor is not
        // read halfway through.
        synchronized (server.store) {
            return server.store.codes.get(mobile);
        }
    }

    /** Types a 4-digit code into the code screen's boxes, one digit each; the last box submits it. */
    public static void enterCode(Activity activity, String code) {
        int[] boxes = {R.id.et0, R.id.et1, R.id.et2, R.id.et3};
        for (int i = 0; i < boxes.length; i++) {
            // The code needs at least four characters or substring throws; only the first four are
            // typed.
            type(activity, boxes[i], code.substring(i, i + 1));
        }
    }

    private AccountSteps() {
    }
}
