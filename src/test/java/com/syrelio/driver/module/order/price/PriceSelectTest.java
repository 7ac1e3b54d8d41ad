/*
 * Checks the taxi fare screens for order ord-taxi-400 against the StubServer. The first test sets
 * the DRIVER_PAY switch to 0 in the server store while logging in. It then takes the cash path on
 * PriceSelectActivity and expects the order at mainStatus 4 with payType cash. The second test
 * types a meter fare and a decimal extra fee into PriceInputActivity and waits until the server's
 * total equals their sum.
 */
package com.syrelio.driver.module.order.price;

import static com.syrelio.driver.module.order.OrderTestSupport.TAXI;
import static com.syrelio.driver.module.order.OrderTestSupport.click;
import static com.syrelio.driver.module.order.OrderTestSupport.confirm;
import static com.syrelio.driver.module.order.OrderTestSupport.order;
import static com.syrelio.driver.module.order.OrderTestSupport.text;
import static com.syrelio.driver.module.order.OrderTestSupport.waitFor;
import static com.syrelio.driver.module.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;


import com.syrelio.driver.R;
import com.syrelio.driver.module.order.OrderTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The fare typed in for a taxi reaches the server; without driver pay, the fare taken in cash is confirmed and the order settles. */
@RunWith(RobolectricTestRunner.class)
public class PriceSelectTest {

    @After
    public void close() {
        OrderTestSupport.close();
    }


    @Test
    public void cashConfirmedByTheDriverSettlesTheOrder() {
        StubServer server = OrderTestSupport.login(TAXI, store -> store.data.getJSONObject("switches").put("DRIVER_PAY", "0"));
        ActivityController<PriceSelectActivity> select = OrderTestSupport.start(PriceSelectActivity.class, "ord-taxi-400");
        // The fare 29.4 must be shown before the cash button is tapped.
        waitFor(() -> text(select.get(), R.id.tv_price).equals("29.4"));

        click(select.get().findViewById(R.id.tv_received_cash));
        // Accepts the dialog that asks whether the passenger's cash was received. Only then does
        // the test wait for the screen to finish.
        confirm("确认已收到乘客支付的现金？");
        waitFor(() -> select.get().isFinishing());
        assertEquals(4, order(server, "ord-taxi-400").getIntValue("mainStatus"));
        assertEquals("cash", order(server, "ord-taxi-400").getString("payType"));
    }

    @Test
    public void decimalExtraFeeTypedOnTheFareInputReachesTheServer() {
        StubServer server = OrderTestSupport.login(TAXI);
        ActivityController<PriceInputActivity> input = OrderTestSupport.start(PriceInputActivity.class, "ord-taxi-400");
        type(input.get(), R.id.et_meter, "45");
        type(input.get(), R.id.et_additional, "4.5");
        click(input.get().findViewById(R.id.btn_check));
        // 45 + 4.5 = 49.5, and both values are exact in binary floating point, so == is reliable
        // here. Polling the server allows for the request after btn_check to arrive later.
        waitFor(() -> order(server, "ord-taxi-400").getDoubleValue("totalFare") == 49.5);
    }
}
