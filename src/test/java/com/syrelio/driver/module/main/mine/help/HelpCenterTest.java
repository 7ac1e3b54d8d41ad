/*
 * A single Robolectric test walks through the help centre. It logs in against a fresh stub
 * backend, waits for the three FAQ rows from the server, and checks which activity each entry
 * starts and with what extras. clickOpens consumes each started intent in turn, so the dial intent
 * read at the end is the one started by the contact entry.
 */
package com.syrelio.driver.module.main.mine.help;

import static com.syrelio.driver.module.main.mine.MineTestSupport.clickOpens;
import static com.syrelio.driver.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.mine.MineTestSupport;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackActivity;
import com.syrelio.driver.module.web.H5Activity;
import com.syrelio.driver.module.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help centre: the FAQ list from the server, each question's page, the service entries. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    @Test
    public void faqListOpensItsPagesAndTheServiceEntriesOpenTheirs() {
        Backend.start();
        MineTestSupport.login(MineTestSupport.TAXI_MOBILE);
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RecyclerView faqs = activity.findViewById(R.id.recycler_view);
        // Waits on laid-out child views rather than the adapter count, because the rows are
        // clicked next.
        Backend.waitFor(() -> faqs.getChildCount() == 3);
        assertEquals(" | 如何开始听单？ | 乘客未支付怎么办？ | 如何提现？", texts(faqs));

        // The second row must open its own question: the title and a URL ending in that FAQ's
        // path.
        Intent page = clickOpens(activity, faqs.getChildAt(1), H5Activity.class);
        assertEquals("乘客未支付怎么办？", page.getStringExtra(H5Activity.EXTRA_TITLE));
        assertTrue(page.getStringExtra(H5Activity.EXTRA_URL).endsWith("/h5/faq/2"));

        clickOpens(activity, activity.findViewById(R.id.rl_advice_feedback), FeedbackActivity.class);
        String online = clickOpens(activity, activity.findViewById(R.id.rl_customer_service_online), WebActivity.class)
                .getStringExtra(WebActivity.EXTRA_URL);
        // The online service URL must carry a token query, and a literal null token is rejected.
        assertTrue(online, online.contains("/kf/driver/index?token=") && !online.endsWith("token=null"));
        activity.findViewById(R.id.rl_contact_customer_service).performClick();
        // Read straight after the click with no wait, so this start has to happen within the click
        // itself.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
