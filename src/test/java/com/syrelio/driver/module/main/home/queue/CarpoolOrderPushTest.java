/*
 * Tests an order that the back office assigns to the queued driver. The server pushes it over the
 * socket, the main screen starts the order popup, and the popup either leads to the carpool order
 * detail or frames the trip on its map. dispatchedPopup() does the shared setup (queue tab,
 * joining the queue, dispatch) and returns the popup intent. Each test then opens that intent
 * through CarpoolDriver.open, so finish() also tears the popup down.
 */
package com.syrelio.driver.module.main.home.queue;

import static com.syrelio.driver.module.main.home.carpool.CarpoolDriver.server;
import static com.syrelio.driver.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.home.carpool.CarpoolDriver;
import com.syrelio.driver.module.order.detail.carpool.CarpoolOrderDetailActivity;
import com.syrelio.driver.module.order.popup.OrderPopupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.CarpoolRoutes;

/** A carpool order the back office dispatches to the queued driver (push 2130) reaches the popup and the detail. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolOrderPushTest {

    @After
    public void finish() {
        CarpoolDriver.finish();
    }

    /** Queues the driver, has the back office dispatch cp-order-new to them and returns the popup intent sent. */
    private static Intent dispatchedPopup() throws Exception {
        MainActivity main = CarpoolDriver.queueTab();
        // The driver must be in the queue before dispatch; the wait polls the server's queue entry
        // through CarpoolQueueTest.queued().
        main.findViewById(R.id.tv_on_queue).performClick();
        Backend.waitFor(() -> CarpoolQueueTest.queued() != null);

        // dispatch reports whether the server accepted the assignment. Asserting it makes a
        // refusal fail here rather than as a timeout below.
        assertTrue(CarpoolRoutes.dispatch(server, "cp-order-new", CarpoolDriver.UUID));
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void dispatchedOrderOpensThePopupWhoseButtonOpensTheOrderDetail() throws Exception {
        Intent popupIntent = dispatchedPopup();
        assertEquals(OrderPopupActivity.class.getName(), popupIntent.getComponent().getClassName());
        assertEquals("cp-order-new", popupIntent.getStringExtra("ORDER_UUID"));
        assertTrue(popupIntent.getBooleanExtra("ASSIGN", false));

        OrderPopupActivity popup = CarpoolDriver.open(OrderPopupActivity.class, popupIntent);
        // Waits on the seat text, because the popup fills its fields only after it is created.
        Backend.waitFor(() -> "乘坐人数：3人".equals(((TextView) popup.findViewById(R.id.tv_seatNum)).getText().toString()));
        assertEquals("软件园二期", ((TextView) popup.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("泉州火车站", ((TextView) popup.findViewById(R.id.tv_end)).getText().toString());

        popup.findViewById(R.id.tv_grab).performClick();
        Intent detailIntent = shadowOf(popup).getNextStartedActivity();
        assertEquals(CarpoolOrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        CarpoolOrderDetailActivity detail = CarpoolDriver.open(CarpoolOrderDetailActivity.class, detailIntent);
        // The detail fills its ongoing section asynchronously. The passenger count must match the
        // 3 seats shown in the popup.
        Backend.waitFor(() -> texts(detail.findViewById(R.id.ll_order_ongoing)).contains("即将开始"));
        assertTrue(texts(detail.findViewById(R.id.ll_order_ongoing)).contains("成人3人"));
    }

    @Test
    public void locationButtonOfThePopupFramesTheCarpoolTrip() throws Exception {
        OrderPopupActivity popup = CarpoolDriver.open(OrderPopupActivity.class, dispatchedPopup());
        Backend.waitFor(() -> "泉州火车站".equals(((TextView) popup.findViewById(R.id.tv_end)).getText().toString()));

        popup.findViewById(R.id.iv_location).performClick();
        // Runs the work the click posted to the main looper before the camera is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The location button must leave the popup open.
        assertFalse(popup.isFinishing());
        LatLng centre = ((MapView) popup.findViewById(R.id.map_view)).getMap().getCameraPosition().target;
        // The lower bounds equal CarpoolDriver.LAT and LNG. A target strictly inside the box shows
        // that the camera moved to a point between the two corners rather than staying on the
        // driver.
        assertTrue(centre.latitude > 24.489231 && centre.latitude < 24.902287);
        assertTrue(centre.longitude > 118.182316 && centre.longitude < 118.626379);
    }
}
