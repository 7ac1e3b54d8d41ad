/*
 * Runs the app screen by screen under Robolectric. It picks the backend (the host from the system
 * property, or Backend.start()), grants every permission the app requests and resolves the
 * launcher activity. It then follows up to three started activities, printing the visible texts of
 * each through ScreenTexts.
 */
package com.syrelio.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syrelio.driver.common.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric from the manifest's launcher and prints each screen it opens (README: "Start").
 * It talks to the backend at -Dsyrelio.host, or to the stand-in started in-process when that is not given.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        String host = System.getProperty(AppConfig.HOST_PROPERTY);
        if (host == null) {
            // Backend.start() also sets the host property and AppConfig's host to the local
            // server.
            Backend.start();
        } else {
            AppConfig.setHost(host);
        }
        // Every permission listed in the app's package info is granted, so permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                        RuntimeEnvironment.getApplication().getPackageName(), 4096).requestedPermissions);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Uses the first activity in the app's package that matches MAIN with the LAUNCHER
        // category.
        intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.getComponentName());
        // Ends after three screens, or earlier when a screen starts nothing.
        for (int screen = 0; intent != null && screen < 3; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Up to 30 rounds of 100 ms (about 3 s of real time). Each round runs the main looper
            // so that answers from other threads get handled, until the activity starts another
            // one.
            for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("screen: " + type.getSimpleName() + ScreenTexts.texts(activity.getWindow().getDecorView()));
            // The next intent is null when nothing was started, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
