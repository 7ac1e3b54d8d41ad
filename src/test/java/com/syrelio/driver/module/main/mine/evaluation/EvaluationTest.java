/*
 * Checks the driver's evaluation screen and weekly assessment screen against a stub server that is
 * started anew, and logged into, before each test. Each test opens its activity with Robolectric
 * and waits through Backend.waitFor until the loaded texts appear. Then it compares the texts with
 * the figures of the server's data. The paging test first grows the server's evaluation list, then
 * counts the server's logged requests to the evaluate path. This proves that one drag at the
 * bottom asks for exactly one more page.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import static com.syrelio.driver.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.mine.MineTestSupport;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalActivity;
import com.syrelio.driver.widget.XScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServer;

/** Passenger evaluations (the summary of all, yesterday's list, the tags) and the weekly assessment figures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EvaluationTest {

    /**
     * Kept so a test can edit the server's store and read its request log.
     */
    private StubServer server;

    /**
     * The server has to run before login, since logging in goes through it.
     */
    @Before
    public void login() {
        server = Backend.start();
        MineTestSupport.login(MineTestSupport.TAXI_MOBILE);
    }

    @Test
    public void evaluationShowsSummaryTagsAndYesterdaysComments() {
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        TextView average = activity.findViewById(R.id.tv_average_score);
        RecyclerView comments = activity.findViewById(R.id.rv_evaluation);
        // Both conditions are awaited, the summary text and at least one comment row, before any
        // assertion reads them.
        Backend.waitFor(() -> average.getText().length() > 0 && comments.getAdapter().getItemCount() > 0);

        // All eight evaluations: 35 points, 4.375 on average (shown to one decimal).
        assertEquals("4.4", average.getText().toString());
        assertEquals("35.0", ((TextView) activity.findViewById(R.id.tv_cumulative_score)).getText().toString());
        assertEquals("8", ((TextView) activity.findViewById(R.id.tv_cumulative_order)).getText().toString());
        // These are the counts of five-star and three-star orders among the eight.
        assertEquals("4单", ((TextView) activity.findViewById(R.id.tv_start_level_5_order_number)).getText().toString());
        assertEquals("1单", ((TextView) activity.findViewById(R.id.tv_start_level_3_order_number)).getText().toString());
        // Each tag with how often it was given, in the order first given.
        assertEquals(" | 准时到达 | 4 | 车内整洁 | 2 | 服务热情 | 2 | 绕路 | 1", texts(activity.findViewById(R.id.rv_tag)));

        // Yesterday's four, newest first; the one without text shows the default.
        assertEquals(4, comments.getAdapter().getItemCount());
        // texts joins the shown texts, so comparing indexOf positions checks the order of the
        // rows, newest first.
        String rows = texts(comments);
        assertTrue(rows, rows.indexOf("还行") < rows.indexOf("开得很稳")
                && rows.indexOf("开得很稳") < rows.indexOf("系统默认评价")
                && rows.indexOf("系统默认评价") < rows.indexOf("师傅很准时"));
    }

    @Test
    public void assessmentShowsThisWeekAndThePreviousOne() {
        AssessmentStatisticalActivity activity = Robolectric.buildActivity(AssessmentStatisticalActivity.class).setup().get();
        TextView orders = activity.findViewById(R.id.tv_order_count);
        // The week's order count is the signal that the assessment figures have loaded.
        Backend.waitFor(() -> "6单".equals(orders.getText().toString()));
        assertEquals("5单", ((TextView) activity.findViewById(R.id.tv_complete_order_count)).getText().toString());
        // 5 completed out of 6 orders gives 0.833, which is shown as "83%".
        assertEquals("83%", ((TextView) activity.findViewById(R.id.tv_order_probability)).getText().toString());
        assertEquals("168.5元", ((TextView) activity.findViewById(R.id.tv_order_recode)).getText().toString());
        assertEquals("150.0元", ((TextView) activity.findViewById(R.id.tv_income_recode)).getText().toString());
        // Today's and yesterday's evaluations (this week, whatever the weekday) average 4.5.
        assertEquals("4.5", ((TextView) activity.findViewById(R.id.tv_avg_score)).getText().toString());
        assertEquals("1次", ((TextView) activity.findViewById(R.id.tv_complaints_count)).getText().toString());

        // The left arrow moves to the previous week, which is expected to hold 10 orders and no
        // complaints.
        activity.findViewById(R.id.img_left).performClick();
        Backend.waitFor(() -> "10单".equals(orders.getText().toString()));
        assertEquals("0次", ((TextView) activity.findViewById(R.id.tv_complaints_count)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void oneDragAtTheBottomLoadsTheNextPageOnceAndHidesTheFooter() {
        // This adds eight copies of the third evaluation, each with its own uuid and a time from
        // 07:00 to 07:07. With the four shown earlier for yesterday, that makes 12 rows: 10 on the
        // first page and 2 on the next.
        JSONArray evaluations = server.store.data.getJSONObject("mine").getJSONArray("evaluations");
        for (int i = 0; i < 8; i++) {
            JSONObject more = new JSONObject(true);
            more.putAll(evaluations.getJSONObject(2));
            more.put("uuid", "ev-more-" + i);
            more.put("at", "07:0" + i);
            evaluations.add(more);
        }
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        RecyclerView comments = activity.findViewById(R.id.rv_evaluation);
        XScrollView scroll = activity.findViewById(R.id.scrollView);
        // The first page is complete at 10 rows. The request count is taken after it, so only the
        // drag's requests are compared.
        Backend.waitFor(() -> comments.getAdapter().getItemCount() == 10);
        long asked = evaluateRequests();

        MineTestSupport.dragAtTheBottom(scroll);
        Backend.waitFor(Duration.ofMillis(100), () -> comments.getAdapter().getItemCount() == 12);

        // Exactly one more evaluate request means the drag did not ask for the next page twice.
        assertEquals(asked + 1, evaluateRequests());
        assertFalse("the loading footer is still shown", scroll.findViewById(R.id.hint).isShown());
    }

    /**
     * The count is taken while holding the lock of server.requests, so the stream does not run
     * while the list is changed under that lock.
     */
    private long evaluateRequests() {
        synchronized (server.requests) {
            return server.requests.stream().filter(path -> path.endsWith("user/evaluate.yueyue")).count();
        }
    }
}
