/*
 * Drives the special-car fare check against the StubServer for order ord-special-400. Each test
 * logs in as a SPECIAL driver, starts the order detail, opens PriceCheckActivity from it, and
 * waits for the 41.0元 fare before it acts. The first test types a fee, slides to confirm and reads
 * the order back from the server. The second checks how a fee field filters its keys. close() runs
 * after every test through OrderTestSupport.
 */
package com.syrelio.driver.module.order.price;

import static com.syrelio.driver.module.order.OrderTestSupport.SPECIAL;
import static com.syrelio.driver.module.order.OrderTestSupport.open;
import static com.syrelio.driver.module.order.OrderTestSupport.order;
import static com.syrelio.driver.module.order.OrderTestSupport.slide;
import static com.syrelio.driver.module.order.OrderTestSupport.text;
import static com.syrelio.driver.module.account.AccountSteps.type;
import static com.syrelio.driver.module.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.syrelio.driver.R;
import com.syrelio.driver.module.order.OrderTestSupport;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** A special car's fare: the computed fare is checked and the extra fees added, then confirmed. */
@RunWith(RobolectricTestRunner.class)
public class PriceCheckTest {

    @After
    public void close() {
        OrderTestSupport.close();
    }


    @Test
    public void theDriverAddsTheHighwayFeeAndConfirmsTheFare() {
        StubServer server = OrderTestSupport.login(SPECIAL);
        ActivityController<OrderDetailActivity> detail = OrderTestSupport.start(OrderDetailActivity.class, "ord-special-400");
        ActivityController<PriceCheckActivity> check = open(detail.get(), PriceCheckActivity.class);
        // Every step that reads or types waits first for the 41.0元 base fare. Acting earlier would
        // race the screen loading its data.
        waitFor(() -> text(check.get(), R.id.tv_price).equals("41.0元"));
        RecyclerView items = check.get().findViewById(R.id.recycler_view);
        // The list shows one row per cost item the server holds for the order, so the expected
        // count comes from the stored data and not a fixed number.
        assertEquals(order(server, "ord-special-400").getJSONArray("orderCostItemBean").size(),
                items.getAdapter().getItemCount());

        // Typing 10 updates the total at once, with no wait: 41.0 + 10 = 51.0元.
        type(check.get(), R.id.et_highspeed, "10");
        assertEquals("51.0元", text(check.get(), R.id.tv_price));
        // Sliding confirms the fare. The screen finishes afterwards, so the order is read back
        // only after the wait.
        slide(check.get().findViewById(R.id.slide_view));
        waitFor(() -> check.get().isFinishing());
        JSONObject confirmed = order(server, "ord-special-400");
        // After the confirm, the server holds the new total of 51.0, mainStatus 3 and a cost item
        // for 高速费.
        assertEquals(51.0, confirmed.getDoubleValue("totalFare"), 0.001);
        assertEquals(3, confirmed.getIntValue("mainStatus"));
        assertTrue(confirmed.getJSONArray("orderCostItemBean").toJSONString().contains("高速费"));
    }

    @Test
    public void aWholeYuanFeeRefusesADecimalPoint() {
        OrderTestSupport.login(SPECIAL);
        ActivityController<OrderDetailActivity> detail = OrderTestSupport.start(OrderDetailActivity.class, "ord-special-400");
        ActivityController<PriceCheckActivity> check = open(detail.get(), PriceCheckActivity.class);
        waitFor(() -> text(check.get(), R.id.tv_price).equals("41.0元"));

        EditText parking = check.get().findViewById(R.id.et_parking);
        // The keys are appended one at a time, as typing would add them. The field drops the
        // decimal point, so 1, 2, ., 3 leaves 123.
        for (String key : new String[]{"1", "2", ".", "3"}) {
            parking.getText().append(key);
        }
        assertEquals("123", parking.getText().toString());
        // The 123 parking fee is added to the 41.0 base: 41.0 + 123 = 164.0元.
        assertEquals("164.0元", text(check.get(), R.id.tv_price));
    }
}
