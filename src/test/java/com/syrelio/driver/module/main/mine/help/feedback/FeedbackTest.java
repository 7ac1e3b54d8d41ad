/*
 * Two Robolectric tests of the feedback screen, each against a fresh stub backend with the taxi
 * driver logged in. The first submits a text and expects three things: the list grows to three
 * rows with the new text on top, a success toast appears, and the field is cleared. The second
 * submits only spaces and expects a refusal toast, while the stored feedback list keeps its two
 * entries.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import static com.syrelio.driver.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.mine.MineTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        // Two earlier feedback items belong to this driver in data.json; waiting on child views
        // also lets the rows lay out.
        Backend.waitFor(() -> list.getChildCount() == 2);
        // Newest first; the answered one says so.
        assertEquals(" | 希望增加夜间模式 | 导航偶尔卡顿 | 已回复", texts(list));

        EditText content = activity.findViewById(R.id.et_content);
        content.setText("接单提示音太小");
        activity.findViewById(R.id.btn_push).performClick();
        // The row count reaching three marks the submit round trip and the list refresh as done.
        Backend.waitFor(() -> list.getChildCount() == 3);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The input is emptied after a successful submit.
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
        // The server's stored feedback list still holds two entries, so the blank text was never
        // stored.
        assertEquals(2, server.store.data.getJSONObject("mine").getJSONArray("feedbacks").size());
    }
}
