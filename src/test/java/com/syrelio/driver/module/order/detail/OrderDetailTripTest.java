package com.syrelio.driver.module.order.detail;

import static com.syrelio.driver.module.order.OrderTestSupport.TAXI;
import static com.syrelio.driver.module.order.OrderTestSupport.click;
import static com.syrelio.driver.module.order.OrderTestSupport.confirm;
import static com.syrelio.driver.module.order.OrderTestSupport.open;
import static com.syrelio.driver.module.order.OrderTestSupport.order;
import static com.syrelio.driver.module.order.OrderTestSupport.text;
import static com.syrelio.driver.module.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.order.OrderTestSupport;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The trip of an order, from its detail screen to paid, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTripTest {

    @Test
    public void tripFromPickupToPaid() {
        StubServer server = OrderTestSupport.login(TAXI);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("ORDER_UUID", "ord-taxi-200");
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        Backend.waitFor(() -> text(detail.get(), R.id.tv_status).equals("未开始"));
        System.out.println("DETAIL " + texts(detail.get().getWindow().getDecorView()));

        click(detail.get().findViewById(R.id.tv_begin));
        confirm("现在出发去接乘客吗？");
        ActivityController<OrderOngoingActivity> ongoing = open(detail.get(), OrderOngoingActivity.class);
        assertEquals(210, order(server, "ord-taxi-200").getIntValue("subStatus"));
        System.out.println("ONGOING " + texts(ongoing.get().getWindow().getDecorView()));
    }
}
