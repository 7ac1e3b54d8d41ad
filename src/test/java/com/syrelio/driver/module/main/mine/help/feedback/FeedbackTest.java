/*
 * Checks the driver's feedback screen against a stub server that each test starts and logs into
 * itself. The first two tests work the screen as a user would: they wait for the two stored
 * feedbacks, then submit text and check the toast, the input field and the list, or the server's
 * stored feedbacks. The last test makes list loads fail by taking the feedback table out of the
 * server's store. It checks that a refresh and a drag at the bottom both end their loading
 * indicators. Then it puts the table back and checks that the failed page is asked for again.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import static com.syrelio.driver.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.mine.MineTestSupport;
import com.syrelio.driver.widget.XScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Feedback: the driver's earlier feedback, a new one added, and a blank one refused before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void listShowsEarlierFeedbackAndANewOneIsAddedOnTop() {
        Backend.start();
        MineTestSupport.login(MineTestSupport.TAXI_MOBILE);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two child rows are the two feedbacks in the server's data.
        Backend.waitFor(() -> list.getChildCount() == 2);
        // Newest first; the answered one says so.
        assertEquals(" | 希望增加夜间模式 | 导航偶尔卡顿 | 已回复", texts(list));

        EditText content = activity.findViewById(R.id.et_content);
        content.setText("接单提示音太小");
        // After a successful submit, the test expects a toast, an emptied field and the new
        // feedback at the top of the list.
        activity.findViewById(R.id.btn_push).performClick();
        Backend.waitFor(() -> list.getChildCount() == 3);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("", content.getText().toString());
        assertTrue(texts(list), texts(list).startsWith(" | 接单提示音太小 | 希望增加夜间模式"));
    }

    @Test
    public void blankFeedbackIsRefusedWithoutARequest() {
        StubServer server = Backend.start();
        MineTestSupport.login(MineTestSupport.TAXI_MOBILE);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Backend.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() == 2);

        ((EditText) activity.findViewById(R.id.et_content)).setText("   ");
        activity.findViewById(R.id.btn_push).performClick();
        Backend.waitFor(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The store still holds two feedbacks, so nothing was sent and added.
        assertEquals(2, server.store.data.getJSONObject("mine").getJSONArray("feedbacks").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void failedLoadsEndTheSpinnerAndFooterAndTheFailedPageIsAskedAgain() {
        StubServer server = Backend.start();
        MineTestSupport.login(MineTestSupport.TAXI_MOBILE);
        JSONObject mine = server.store.data.getJSONObject("mine");
        JSONArray feedbacks = mine.getJSONArray("feedbacks");
        // Ten copies of the second feedback bring the store to 12, one full page of 10 plus 2
        // more.
        for (int i = 0; i < 10; i++) {
            JSONObject more = new JSONObject(true);
            more.putAll(feedbacks.getJSONObject(1));
            more.put("uuid", "fb-more-" + i);
            more.put("title", "反馈" + i);
            more.put("daysAgo", 1);
            feedbacks.add(more);
        }
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // the list request fails on the network while the server has no feedback table
        mine.remove("feedbacks");

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // The spinner is set on as a swipe would, and onRefresh is called directly on the first
        // fragment. The failed load must turn the spinner off, or the wait below never ends.
        swipe.setRefreshing(true);
        ((FeedbackFragment) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        Backend.waitFor(() -> !swipe.isRefreshing());

        XScrollView scroll = activity.findViewById(R.id.scroll_view);
        // This drag asks for the second page while the table is gone. The footer hint has to hide
        // again after the failure.
        MineTestSupport.dragAtTheBottom(scroll);
        Backend.waitFor(Duration.ofMillis(100), () -> !scroll.findViewById(R.id.hint).isShown());

        // With the table back, the next drag must ask for the same page again, and the list must
        // reach 12 rows. A failed page must not count as loaded.
        mine.put("feedbacks", feedbacks);
        MineTestSupport.dragAtTheBottom(scroll);
        Backend.waitFor(Duration.ofMillis(100), () -> list.getAdapter().getItemCount() == 12);
        assertFalse(scroll.findViewById(R.id.hint).isShown());
    }
}
