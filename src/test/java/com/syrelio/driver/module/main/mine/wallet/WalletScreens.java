/*
 * Shared navigation for the wallet tests. login starts the backend, stores it in the static server
 * field and waits for the login screen to start its next screen; the tests then read server to
 * seed or inspect state, so login or openWallet must run first in each test. openWallet goes from
 * that screen through the main screen's tab and wallet row to a wallet that already shows a
 * balance. next builds a started screen from the intent queue, rows binds list rows off-screen,
 * and click lets the main looper run after each tap.
 */
package com.syrelio.driver.module.main.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.account.AccountSteps;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Test helper of the wallet tests: the way in (login, Mine tab, 我的钱包) and the step from one screen to the next. */
public final class WalletScreens {
    /** Taxi driver: balance 356.5, flat fee 2, withdrawal records in data.json. */
    public static final String TAXI = "13800000001";
    /** Special-car driver: balance 1020, fee 1 percent. */
    public static final String SPECIAL = "13800000002";

    /** The stand-in server of the running test, as login left it. */
    public static StubServer server;

    /** Starts the stand-in server fresh and logs the driver in on the login screen, which is returned. */
    public static LoginActivity login(String mobile) {
        // Each login replaces the static server, and the request log is cleared so later counts
        // cover only this login and what follows it.
        server = Backend.start();
        server.requests.clear();
        LoginActivity login = AccountSteps.login(mobile, "12345678");
        // The first request of a run loads the whole network stack, slow on a busy machine: polls up to three times.
        for (int i = 0; shadowOf(login).peekNextStartedActivity() == null; i++) {
            try {
                Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            } catch (AssertionError slow) {
                if (i == 2) {
                    throw slow;
                }
            }
        }
        return login;
    }

    /** From the main screen the login opens: the Mine tab, then its 我的钱包 row; the wallet once it shows the balance. */
    public static MyWalletActivity openWallet(String mobile) {
        // next reads the login screen's queue of started intents, filled when the login completed
        // above.
        MainActivity main = next(login(mobile), MainActivity.class);
        click(main, R.id.main_tab_fourth);
        click(main, R.id.rl_my_wallet);
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        // The balance view stays empty until the user-info response is bound, so returning earlier
        // would let tests read an empty balance.
        Backend.waitFor(() -> text(wallet, R.id.tv_balance).length() > 0);
        return wallet;
    }

    /** Builds the screen of the given type that `from` started last (any other screens it started are skipped). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent;
        // Each pass consumes one started intent, so screens started before the wanted one are
        // dropped. assertNotNull fails once the queue runs empty without a match.
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + " not started", intent);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        // setup takes the screen through create, start, resume and becoming visible, so its first
        // load requests go out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of one view of each list row from `first` on, as the list's adapter binds it. */
    public static List<String> rows(XRecyclerView list, int first, int id) {
        // rows creates and binds a fresh holder for each position instead of reading laid-out
        // rows, so rows outside the visible area are included. A first of 1 skips a header at
        // position 0.
        RecyclerView rv = list.getRecyclerView();
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int p = first; p < adapter.getItemCount(); p++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            // The cast fails if the id names a view that is not a TextView.
            out.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Taps the view and lets the main looper run (ButterKnife takes the next tap only after that). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The tap's handlers and any posted work run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView, and with a
     * NullPointerException if the id is not on the screen.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void assertToast(String expected) {
        // Only the latest toast is compared, so a check after several submits sees only the last
        // message.
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private WalletScreens() {
    }
}
