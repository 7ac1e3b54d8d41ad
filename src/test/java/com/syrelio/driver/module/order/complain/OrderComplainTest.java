/*
 * Exercises OrderComplainActivity, opened from a paid order's detail by its tvTag2 button. The
 * reasons come from the server as rows of a list headed by a title row. Submitting a picked reason
 * stores a complaint on the order, and the screen then shows the complaint's state in place of the
 * reasons and the submit button. A complaint already handled opens straight to its result.
 */
package com.syrelio.driver.module.order.complain;

import static com.syrelio.driver.module.order.OrderTestSupport.TAXI;
import static com.syrelio.driver.module.order.OrderTestSupport.click;
import static com.syrelio.driver.module.order.OrderTestSupport.open;
import static com.syrelio.driver.module.order.OrderTestSupport.order;
import static com.syrelio.driver.module.order.OrderTestSupport.text;
import static com.syrelio.driver.ScreenTexts.texts;
import static com.syrelio.driver.module.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syrelio.driver.R;
import com.syrelio.driver.module.order.OrderTestSupport;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Complaining about a finished order, and the complaint's state once made. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the reasons and the button at once
public class OrderComplainTest {

    @After
    public void close() {
        OrderTestSupport.close();
    }


    /** Opens the complaint screen from the detail of the order, as the detail's 投诉 button does. */
    private static ActivityController<OrderComplainActivity> complainAbout(String orderUuid) {
        // The detail is started for the given order, and the button is clicked only after the
        // order has loaded and reads 已支付.
        ActivityController<OrderDetailActivity> detail = OrderTestSupport.start(OrderDetailActivity.class, orderUuid);
        waitFor(() -> text(detail.get(), R.id.tv_status).equals("已支付"));
        click(detail.get().findViewById(R.id.tvTag2));
        return open(detail.get(), OrderComplainActivity.class);
    }

    @Test
    public void theDriverPicksAReasonAndTheComplaintIsBeingHandled() {
        StubServer server = OrderTestSupport.login(TAXI);
        ActivityController<OrderComplainActivity> complain = complainAbout("ord-taxi-done-01");
        RecyclerView list = complain.get().findViewById(R.id.recycler_view);
        // The list is used only once a known reason shows, that is, once the server's reasons are
        // bound.
        waitFor(() -> texts(list).contains("乘客未支付车费"));

        // nothing chosen: refused before any request
        click(complain.get().findViewById(R.id.tv_submit));
        assertTrue(ShadowToast.showedToast("请选择投诉原因"));
        assertNull(order(server, "ord-taxi-done-01").getJSONObject("complaint"));

        // the header is the first row: the second reason is the third row
        click(list.getChildAt(2).findViewById(R.id.layout));
        click(complain.get().findViewById(R.id.tv_submit));
        waitFor(() -> text(complain.get(), R.id.tv_result).equals("您的投诉正在处理中，请耐心等待"));
        // The stored complaint keeps the picked reason's text as contents and status 1, which the
        // screen shows as 处理中.
        JSONObject complaint = order(server, "ord-taxi-done-01").getJSONObject("complaint");
        assertEquals("乘客态度恶劣", complaint.getString("contents"));
        assertEquals(1, complaint.getIntValue("status"));
        assertEquals(View.GONE, complain.get().findViewById(R.id.tv_submit).getVisibility());
        // After submitting, the same list holds the complaint's state: its title, the reason, 处理中
        // and the notice, with no reasons left to pick.
        assertEquals(" | 您的投诉 | 乘客态度恶劣 | 处理中 | 您的投诉正在处理中，请耐心等待", texts(list));
    }

    @Test
    public void aHandledComplaintShowsItsResult() {
        OrderTestSupport.login(TAXI);
        ActivityController<OrderComplainActivity> complain = complainAbout("ord-taxi-done-03");
        // ord-taxi-done-03 already has a handled complaint. The result title is awaited as the
        // sign that it has loaded.
        waitFor(() -> text(complain.get(), R.id.tv_result_tag).equals("处理结果"));
        assertEquals("经核实，已对乘客进行警告处理", text(complain.get(), R.id.tv_result));
        // Once a complaint exists, the reasons section titled 投诉原因 is not shown.
        assertFalse(texts(complain.get().findViewById(R.id.recycler_view)).contains("投诉原因"));
    }
}
