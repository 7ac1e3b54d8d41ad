/*
 * Robolectric tests of the message centre; each starts a fresh stub backend and logs in through
 * openMessages. The list sits inside an XRecyclerView, and the tests read its inner RecyclerView.
 * That adapter counts a footer or an empty row beside the messages. Paging is checked by counting
 * list requests in the server log, and the read mark by looking up the stored message by uuid.
 * Clearing is checked by scanning the stored messages for the driver's uuid.
 */
package com.syrelio.driver.module.main.mine.message;

import static com.syrelio.driver.module.main.mine.MineTestSupport.clickOpens;
import static com.syrelio.driver.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.mine.MineTestSupport;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.web.H5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The message centre: its pages, reading a message (details, link, funds), and clearing them all. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Set by openMessages, so every test must call it before listRequests or stored.
     */
    private StubServer server;

    private MessageActivity openMessages() {
        server = Backend.start();
        MineTestSupport.login(MineTestSupport.TAXI_MOBILE);
        return Robolectric.buildActivity(MessageActivity.class).setup().get();
    }

    private static RecyclerView list(MessageActivity activity) {
        // The tests count and click rows of the inner RecyclerView, not of the XRecyclerView
        // wrapper.
        return ((XRecyclerView) activity.findViewById(R.id.x_recycler_view)).getRecyclerView();
    }

    private int listRequests() {
        int n = 0;
        // Counted under the request list's monitor; a path counts only if it equals the list path
        // exactly.
        synchronized (server.requests) {
            for (String path : server.requests) {
                n += path.equals("token/message/list.yueyue") ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Looks up a message in the backend's own store by uuid, so a test sees what the server
     * recorded; returns null when no stored message has it.
     */
    private JSONObject stored(String uuid) {
        for (Object o : server.store.data.getJSONObject("mine").getJSONArray("messages")) {
            if (uuid.equals(((JSONObject) o).getString("uuid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void pagesLoadOnScrollUntilAShortLastPage() {
        MessageActivity activity = openMessages();
        RecyclerView list = list(activity);
        // Ten messages and the load-more footer.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(texts(list), texts(list).startsWith(" | 系统消息 | "));
        // Counted after the first page, so the fetch caused by the scroll is the only one added.
        int before = listRequests();

        // A scroll far larger than the list reaches its end and asks for the next page.
        list.scrollBy(0, 100000);
        // Ten messages, two more from page 2, and the footer make thirteen items.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(before + 1, listRequests());
        // Page 2 held two: the last page, so scrolling on asks for nothing more.
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> true);
        // Still only one extra request: page 2 held two, fewer than the ten of a full page, so it
        // was the last.
        assertEquals(before + 1, listRequests());
        assertTrue(texts(list), texts(list).contains("欢迎加入平台，祝您工作顺利！"));
    }

    @Test
    public void tappingAMessageMarksItReadAndOpensItsPage() {
        MessageActivity activity = openMessages();
        RecyclerView list = list(activity);
        Backend.waitFor(() -> list.getChildCount() >= 3);
        View first = list.getChildAt(0);
        // The unread marker shows on the first row before it is tapped.
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_status).getVisibility());

        // A text message: marked read on the server and in the row, and shown in full.
        Intent details = clickOpens(activity, first, MessageDetailsActivity.class);
        // Reading sets status 2 on the stored message and hides the row's marker; the test waits
        // for both together.
        Backend.waitFor(() -> stored("msg-01").getIntValue("status") == 2
                && list.getChildAt(0).findViewById(R.id.img_status).getVisibility() == View.GONE);
        // The captured intent is used to build the details page, so the page reads what the list
        // passed it.
        MessageDetailsActivity page = Robolectric.buildActivity(MessageDetailsActivity.class, details).setup().get();
        assertEquals("系统通知", ((TextView) page.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("今晚22点至24点系统维护，请提前安排行程。",
                ((TextView) page.findViewById(R.id.tv_message_content)).getText().toString());

        // A funds message opens the wallet; a link message opens its page.
        clickOpens(activity, list.getChildAt(1), MyWalletActivity.class);
        Intent link = clickOpens(activity, list.getChildAt(2), H5Activity.class);
        assertTrue(link.getStringExtra(H5Activity.EXTRA_URL).endsWith("/h5/notice/1"));
        assertEquals("春节出行奖励活动", link.getStringExtra(H5Activity.EXTRA_TITLE));
    }

    @Test
    public void clearingAllEmptiesTheListOnTheServerToo() {
        MessageActivity activity = openMessages();
        Backend.waitFor(() -> list(activity).getChildCount() > 0);

        // The header's right action asks for confirmation in a dialog; tv_confirm in the latest
        // dialog carries it out.
        activity.findViewById(R.id.tx_head_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the empty-state row is left in the adapter.
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertTrue(texts(activity.findViewById(R.id.x_recycler_view)).contains("暂无数据"));
        JSONArray left = server.store.data.getJSONObject("mine").getJSONArray("messages");
        // None of this driver's messages remain in the store; other drivers' messages may stay.
        for (Object o : left) {
            assertTrue(!"drv-taxi-1".equals(((JSONObject) o).getString("driverUuid")));
        }
    }
}
