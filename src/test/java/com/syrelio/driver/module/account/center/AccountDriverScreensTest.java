/*
 * Builds DriverCenterActivity and DriverInfoActivity without a backend and checks that each one
 * put its own page in the fragment container, resumed and with a view.
 */
package com.syrelio.driver.module.account.center;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.syrelio.driver.R;
import com.syrelio.driver.module.account.info.DriverInfoActivity;
import com.syrelio.driver.module.account.info.DriverInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The driver center and driver info screens: their presenters load nothing yet, so each shows its page alone. */
@RunWith(RobolectricTestRunner.class)
public class AccountDriverScreensTest {

    private static Fragment page(AppCompatActivity activity) {
        // Null when nothing sits in the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void driverCenterAndDriverInfoOpenWithTheirPages() {
        Fragment center = page(Robolectric.buildActivity(DriverCenterActivity.class).setup().get());
        // setup() took the activity to resumed, so a page added while it was created must be
        // resumed too and have its view.
        assertTrue(center instanceof DriverCenterFragment && center.isResumed() && center.getView() != null);
        Fragment info = page(Robolectric.buildActivity(DriverInfoActivity.class).setup().get());
        assertTrue(info instanceof DriverInfoFragment && info.isResumed() && info.getView() != null);
    }
}
