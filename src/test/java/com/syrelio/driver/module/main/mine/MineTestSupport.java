package com.syrelio.driver.module.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.PositionSource;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.account.AccountSteps;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.widget.XScrollView;

import org.robolectric.Robolectric;


/** Shared steps of the Mine tab tests: logging in as a driver of data.json, and reading screens. */
public final class MineTestSupport {

    /** The taxi driver of data.json, who has the evaluations, messages and feedback there. */
    public static final String TAXI_MOBILE = "13800000001";

    /** Puts the device in Xiamen (Siming district, adCode 350203). */
    public static void positionInXiamen() {
        AMapLocation here = new AMapLocation("stand-in");
        here.setLatitude(24.487662);
        here.setLongitude(118.104384);
        here.setAdCode("350203");
        here.setProvince("福建省");
        here.setCity("厦门市");
        here.setTime(System.currentTimeMillis());
        PositionSource.set(here);
    }

    /** Logs in on the login screen as a user does and returns the intent of the main screen it opens. */
    public static Intent login(String mobile) {
        LoginActivity login = AccountSteps.login(mobile, "12345678");
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Logs in as the taxi driver and opens the Mine tab of the main screen, once its rows are there. */
    public static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(TAXI_MOBILE)).setup().get();
        main.findViewById(R.id.main_tab_fourth).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.tv_driver_name) != null);
        return main;
    }

    /** Runs what the main looper holds (the work a click or a change posted). */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Clicks the view and returns the screen it opened, checking its class. */
    public static Intent clickOpens(Activity from, View view, Class<? extends Activity> expected) {
        view.performClick();
        Backend.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The row of a list (the child of its RecyclerView) that shows exactly this text, or null. */
    public static View rowShowing(View root, String text) {
        TextView found = find(root, text);
        View row = found;
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return row;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MineTestSupport() {
    }

    /** Scrolls to the end of the list and drags up there once, which asks for the next page. */
    public static void dragAtTheBottom(XScrollView scroll) {
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        long now = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 500, 0));
        for (int y = 450; y >= 250; y -= 50) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 250, 0));
    }
}
