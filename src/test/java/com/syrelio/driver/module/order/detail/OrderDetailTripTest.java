package com.syrelio.driver.module.order.detail;

import static com.syrelio.driver.module.order.OrderTestSupport.TAXI;
import static com.syrelio.driver.module.order.OrderTestSupport.click;
import static com.syrelio.driver.module.order.OrderTestSupport.confirm;
import static com.syrelio.driver.module.order.OrderTestSupport.moveTo;
import static com.syrelio.driver.module.order.OrderTestSupport.next;
import static com.syrelio.driver.module.order.OrderTestSupport.open;
import static com.syrelio.driver.module.order.OrderTestSupport.order;
import static com.syrelio.driver.module.order.OrderTestSupport.slide;
import static com.syrelio.driver.module.order.OrderTestSupport.text;
import static com.syrelio.driver.module.order.OrderTestSupport.texts;
import static com.syrelio.driver.module.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.amap.navi.SingleRouteCalculateActivity;
import com.syrelio.driver.module.order.OrderTestSupport;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;
import com.syrelio.driver.module.order.pay.OrderPayActivity;
import com.syrelio.driver.module.order.price.PriceDetailActivity;
import com.syrelio.driver.module.order.price.PriceInputActivity;
import com.syrelio.driver.module.order.price.PriceSelectActivity;
import com.syrelio.driver.socket.SocketService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** The trip of an order, from its detail screen to paid, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTripTest {

    private ServiceController<SocketService> socket;

    @After
    public void stopSocket() {
        if (socket != null) {
            socket.destroy();
        }
    }

    @Test
    public void tripFromPickupToPaid() {
        StubServer server = OrderTestSupport.login(TAXI);
        // a microphone that hears the car: 20 ms of sound per read
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return Math.min(sizeInBytes, 44100 * 4 / 50);
            }
        });

        // the reservation on the home page opens its detail
        RecyclerView appointments = OrderTestSupport.main.get().findViewById(R.id.recycler_view);
        waitFor(() -> appointments.getChildCount() > 0);
        assertEquals(2, appointments.getAdapter().getItemCount());
        click(appointments.getChildAt(0));
        ActivityController<OrderDetailActivity> detail = open(OrderTestSupport.main.get(), OrderDetailActivity.class);
        waitFor(() -> text(detail.get(), R.id.tv_status).equals("未开始"));
        MapView map = detail.get().findViewById(R.id.map_view);
        waitFor(() -> !map.getMap().getPolylines().isEmpty());
        System.out.println("DETAIL " + texts(detail.get().getWindow().getDecorView()));

        // set off to the pickup
        click(detail.get().findViewById(R.id.tv_begin));
        confirm("现在出发去接乘客吗？");
        ActivityController<OrderOngoingActivity> ongoing = open(detail.get(), OrderOngoingActivity.class);
        assertEquals(210, order(server, "ord-taxi-200").getIntValue("subStatus"));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!SocketService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        socket = Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
        waitFor(() -> text(ongoing.get(), R.id.tv_top_more).startsWith("去接乘客"));
        System.out.println("ONGOING " + texts(ongoing.get().getWindow().getDecorView()));

        // navigation to the pickup
        waitFor(() -> server.push().isOnline("drv-taxi-1"));
        click(ongoing.get().findViewById(R.id.tv_navigate));
        ActivityController<SingleRouteCalculateActivity> navi = open(ongoing.get(), SingleRouteCalculateActivity.class);
        System.out.println("NAVI " + texts(navi.get().getWindow().getDecorView()));
        navi.pause().stop().destroy();

        // arrived at the pickup: the wait fare is polled
        slide(ongoing.get().findViewById(R.id.slide_view));
        waitFor(() -> order(server, "ord-taxi-200").getIntValue("subStatus") == 220);
        waitFor(() -> text(ongoing.get(), R.id.tv_top_more).startsWith("等待乘客"));
        waitFor(() -> server.requests.contains("order/waitFare.yueyue"));
        System.out.println("WAIT " + texts(ongoing.get().getWindow().getDecorView()));

        // the passenger gets on; the trip is recorded and measured
        slide(ongoing.get().findViewById(R.id.slide_view));
        waitFor(() -> order(server, "ord-taxi-200").getIntValue("subStatus") == 300);
        waitFor(() -> text(ongoing.get(), R.id.tv_top_more).startsWith("去送乘客"));
        double[][] road = {{24.4900, 118.1800}, {24.5000, 118.1700}, {24.5100, 118.1600}, {24.5200, 118.1500},
                {24.5300, 118.1400}, {24.5440, 118.1277}};
        for (double[] p : road) {
            moveTo(p[0], p[1]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            waitFor(() -> true);
        }
        System.out.println("TRIP " + texts(ongoing.get().getWindow().getDecorView()));

        // arrive: the fare is worked out, the recording uploaded
        slide(ongoing.get().findViewById(R.id.slide_view));
        waitFor(() -> order(server, "ord-taxi-200").getIntValue("subStatus") == 400);
        JSONObject arrived = order(server, "ord-taxi-200");
        System.out.println("ARRIVED " + arrived);
        ActivityController<OrderDetailActivity> unpaid = open(ongoing.get(), OrderDetailActivity.class);
        waitFor(() -> order(server, "ord-taxi-200").getJSONArray("records") != null);
        waitFor(() -> text(unpaid.get(), R.id.tv_status).equals("未支付"));

        // fare: the meter and extra fee, checked, then the items
        ActivityController<PriceInputActivity> input = open(unpaid.get(), PriceInputActivity.class);
        OrderTestSupport.type(input.get(), R.id.et_meter, "45");
        OrderTestSupport.type(input.get(), R.id.et_additional, "5");
        assertEquals("确认费用 50.0元", text(input.get(), R.id.btn_check));
        click(input.get().findViewById(R.id.btn_check));
        ActivityController<PriceSelectActivity> select = open(input.get(), PriceSelectActivity.class);
        waitFor(() -> order(server, "ord-taxi-200").getDoubleValue("totalFare") == 50.0);
        select.pause().resume();
        waitFor(() -> text(select.get(), R.id.tv_price).equals("50.0"));
        click(select.get().findViewById(R.id.tv_pay_detail));
        ActivityController<PriceDetailActivity> items = open(select.get(), PriceDetailActivity.class);
        waitFor(() -> texts(items.get().getWindow().getDecorView()).contains("附加费"));
        System.out.println("ITEMS " + texts(items.get().getWindow().getDecorView()));
        items.pause().stop().destroy();

        // pay: the driver took cash and pays it from his balance
        click(select.get().findViewById(R.id.tv_received_cash));
        ActivityController<OrderPayActivity> pay = open(select.get(), OrderPayActivity.class);
        assertEquals("50.0元", text(pay.get(), R.id.tv_price));
        click(pay.get().findViewById(R.id.layout_balance));
        waitFor(() -> pay.get().isFinishing());
        assertEquals(4, order(server, "ord-taxi-200").getIntValue("mainStatus"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(unpaid.get(), R.id.tv_status).equals("已支付"));
    }
}
