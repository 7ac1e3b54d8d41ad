/*
 * Robolectric tests that reach message details in two ways. The first logs in, waits for the home
 * list to show a maintenance message, clicks its row and builds the details page from the started
 * intent. The second opens the Mine tab, connects the socket service, and pushes two messages
 * through the stub server. While the app process reports foreground importance, the first push
 * raises the unread count. After the process is switched to background, the second push posts a
 * notification, and its content intent is built into the details page.
 */
package com.syrelio.driver.module.main.mine.message.details;

import static com.syrelio.driver.module.main.mine.MineTestSupport.clickOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.mine.MineTestSupport;
import com.syrelio.driver.socket.SocketService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import stubserver.MineRoutes;
import stubserver.StubServer;

/** Message details reached from the home list and from a pushed system message (opCode 6001). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MessageDetailsTest {

    private static String shown(MessageDetailsActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void homeMessageOpensItsDetails() {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MineTestSupport.login(MineTestSupport.TAXI_MOBILE)).setup().get();
        // The list view may not exist yet when setup returns, so the test waits for it before
        // reading it.
        Backend.waitFor(() -> main.findViewById(R.id.x_recycler_view) != null);
        RecyclerView home = ((XRecyclerView) main.findViewById(R.id.x_recycler_view)).getRecyclerView();
        // rowShowing climbs from the matching text to the list's child, the view that takes the
        // click.
        Backend.waitFor(() -> MineTestSupport.rowShowing(home, "今晚22点至24点系统维护，请提前安排行程。") != null);

        Intent details = clickOpens(main, MineTestSupport.rowShowing(home, "今晚22点至24点系统维护，请提前安排行程。"),
                MessageDetailsActivity.class);
        MessageDetailsActivity page = Robolectric.buildActivity(MessageDetailsActivity.class, details).setup().get();
        assertEquals("系统通知", shown(page, R.id.tv_message_title));
        assertEquals("今晚22点至24点系统维护，请提前安排行程。", shown(page, R.id.tv_message_content));
    }

    @Test
    public void pushedMessageUpdatesMineAndItsNotificationOpensTheDetails() {
        StubServer server = Backend.start();
        MainActivity main = MineTestSupport.mineTab();
        TextView unread = main.findViewById(R.id.tv_message_unread_count);
        // Three unread messages for this driver before any push.
        Backend.waitFor(() -> "3".equals(unread.getText().toString()));

        // The socket service connects as the duty screen has it do.
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
        EventBus.getDefault().post(new SocketEvent(1));
        Backend.waitFor(() -> server.push().isOnline("drv-taxi-1"));
        // The shadow ActivityManager gets a single process named after this package; the test
        // later changes its importance field to move the app between foreground and background.
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 0, null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(app));

        // In the foreground the Mine page counts it at once.
        MineRoutes.sendMessage(server, "drv-taxi-1", 1, "系统通知", "明日全市限行，请注意安排", null);
        // Three stored unread messages plus the pushed one.
        Backend.waitFor(() -> "4".equals(unread.getText().toString()));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Taken before the background push, so only a new notification ends the wait below.
        int shownBefore = shadowOf(notifications).size();

        // In the background it comes as a notification that opens the message.
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        MineRoutes.sendMessage(server, "drv-taxi-1", 1, "系统通知", "今晚有暴雨，请谨慎驾驶", null);
        Backend.waitFor(() -> shadowOf(notifications).size() > shownBefore);
        Notification notice = null;
        // Searches every posted notification by content title; if several match, the last one is
        // kept.
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if ("今晚有暴雨，请谨慎驾驶".equals(shadowOf(n).getContentTitle().toString())) {
                notice = n;
            }
        }
        assertNotNull(notice);
        // The saved intent of the notification's pending intent is what a tap on it would start.
        Intent details = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MessageDetailsActivity.class.getName(), details.getComponent().getClassName());
        MessageDetailsActivity page = Robolectric.buildActivity(MessageDetailsActivity.class, details).setup().get();
        assertEquals("今晚有暴雨，请谨慎驾驶", shown(page, R.id.tv_message_content));
        // The title only has to be non-empty; its exact text is not checked.
        assertTrue(shown(page, R.id.tv_message_title).length() > 0);
        // Tears down the service created above.
        service.destroy();
    }
}
