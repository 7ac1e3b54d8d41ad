/*
 * Tests the Mine tab in one pass. After the server starts and the position is set in Xiamen, it
 * waits for the driver's name, the unread count and the invitation text to load, then checks the
 * other info fields. It then clicks each entry and checks which screen starts. clickOpens from
 * MineTestSupport clicks a view and returns the started intent, so extras such as the web URLs can
 * be checked too. Unlike the carpool tests, it does not go through CarpoolDriver and has no
 * teardown method.
 */
package com.syrelio.driver.module.main.mine;

import static com.syrelio.driver.module.main.mine.MineTestSupport.clickOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationActivity;
import com.syrelio.driver.module.main.mine.help.HelpCenterActivity;
import com.syrelio.driver.module.main.mine.message.MessageActivity;
import com.syrelio.driver.module.main.mine.setting.SettingActivity;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.web.ShareActivity;
import com.syrelio.driver.module.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab: the driver's info, the govern info (unread messages, invitation), and each entry's screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void mineTabShowsDriverAndGovernAndEachEntryOpensItsScreen() {
        // The server is started before the position is set and the tab is opened, the same order
        // that CarpoolDriver.login keeps.
        Backend.start();
        MineTestSupport.positionInXiamen();
        MainActivity main = MineTestSupport.mineTab();

        TextView name = main.findViewById(R.id.tv_driver_name);
        TextView unread = main.findViewById(R.id.tv_message_unread_count);
        TextView share = main.findViewById(R.id.tv_share);
        // One wait covers all three fields, so every assertion after it runs on a loaded tab.
        Backend.waitFor(() -> "张建国".equals(name.getText().toString())
                && unread.getVisibility() == View.VISIBLE && "邀请新乘客".equals(share.getText().toString()));
        assertEquals("闽D12345", ((TextView) main.findViewById(R.id.tv_licence_plate)).getText().toString());
        assertEquals("张师傅", ((TextView) main.findViewById(R.id.tv_car_type)).getText().toString());
        assertEquals("3", unread.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_share).getVisibility());

        clickOpens(main, main.findViewById(R.id.rl_passengers_evaluation), EvaluationActivity.class);
        clickOpens(main, main.findViewById(R.id.rl_assess_statistical), AssessmentStatisticalActivity.class);
        clickOpens(main, main.findViewById(R.id.rl_my_wallet), MyWalletActivity.class);
        clickOpens(main, main.findViewById(R.id.rl_message_center), MessageActivity.class);
        clickOpens(main, main.findViewById(R.id.rl_helper_center), HelpCenterActivity.class);
        clickOpens(main, main.findViewById(R.id.rl_setting), SettingActivity.class);
        String shareUrl = clickOpens(main, main.findViewById(R.id.rl_share), ShareActivity.class).getStringExtra("URL");
        // The URL is passed as the assertion message, so a failure shows the actual value. The
        // share link must end with the isopen flag, and the complaints link must end with the
        // driver's mobile parameter.
        assertTrue(shareUrl, shareUrl.contains("/yue/share_driver?") && shareUrl.endsWith("&isopen=true"));
        String complaints = clickOpens(main, main.findViewById(R.id.rl_complaint), WebActivity.class).getStringExtra("url");
        assertTrue(complaints, complaints.contains("/driverComplaintList?") && complaints.endsWith("&mobile=13800000001"));
        // The report and contact links only need to contain their path.
        assertTrue(clickOpens(main, main.findViewById(R.id.rl_report), WebActivity.class).getStringExtra("url").contains("/report?"));
        assertTrue(clickOpens(main, main.findViewById(R.id.rl_contact), WebActivity.class).getStringExtra("url").contains("/safeList?"));
    }
}
