/*
 * Drives the wallet screen as a logged-in driver and checks what it shows from that driver's
 * server profile: the balance, the fee line and whether the withdraw button is enabled. The first
 * test then edits the profile held in the server's store and fires the pull-to-refresh listener,
 * so the screen must fetch the profile again to show the change. The second test waits for the
 * config repository to load the rule explanation, taps its row, and checks the intent for the H5
 * screen and its URL extra.
 */
package com.syrelio.driver.module.main.mine.wallet;

import static com.syrelio.driver.module.main.mine.wallet.WalletScreens.TAXI;
import static com.syrelio.driver.module.main.mine.wallet.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.module.web.H5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;

/** My wallet, opened from the Mine tab: balance from the user info, refresh, the rule explanation page. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletTest {

    @Test
    public void walletShowsTheBalanceAndAPullReloadsIt() {
        MyWalletActivity wallet = WalletScreens.openWallet(TAXI);
        assertEquals("356.5", text(wallet, R.id.tv_balance));
        assertEquals("每笔提现收取手续费2元", text(wallet, R.id.tv_poundage_title));
        assertTrue(wallet.findViewById(R.id.btn_withdrawal).isEnabled());

        // The server's account changes (canWishdraw 1: may not withdraw); a pull shows it.
        Store.Driver driver = WalletScreens.server.store.byMobile(TAXI);
        // These writes change only the server's copy, so the screen can show them only after it
        // requests the profile again.
        driver.profile.put("balance", 120.06);
        driver.profile.put("canWishdraw", 1);
        SwipeRefreshLayout layout = wallet.findViewById(R.id.swipe_refresh_layout);
        // Turning refreshing on first makes the wait below meaningful: the flag goes false only
        // when the reload ends, and without this the wait would pass at once.
        layout.setRefreshing(true);
        // The layout has no getter for its listener, so it is read from the private field and
        // called directly, in place of a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        Backend.waitFor(() -> !layout.isRefreshing());
        // 120.06 shows as 120.1, so the balance is rounded to one decimal for display.
        assertEquals("120.1", text(wallet, R.id.tv_balance));
        assertFalse(wallet.findViewById(R.id.btn_withdrawal).isEnabled());
    }

    @Test
    public void ruleExplanationOpensTheRulePageUnderTheHost() {
        MyWalletActivity wallet = WalletScreens.openWallet(TAXI);
        // The tap is made only once the rule explanation has loaded, so the click does not race
        // that load.
        Backend.waitFor(() -> !Application.getAppComponent().getConfigRepository().getRuleExplain().isEmpty());
        WalletScreens.click(wallet, R.id.rl_specification);
        Intent page = shadowOf(wallet).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.HOST + "/h5/ruleExplain", page.getStringExtra(H5Activity.EXTRA_URL));
    }
}
