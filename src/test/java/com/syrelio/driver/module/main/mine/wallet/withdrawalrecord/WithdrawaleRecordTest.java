/*
 * Tests the withdrawal records reached from the wallet for the taxi driver, whose eleven records
 * make a full first page of ten and a short second page of one. The first test checks ordering and
 * status texts, then opens the third row's details screen and compares its fields. The second test
 * follows the paging and counts list requests in the server's log, which login cleared.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import static com.syrelio.driver.module.main.mine.wallet.WalletScreens.TAXI;
import static com.syrelio.driver.module.main.mine.wallet.WalletScreens.rows;
import static com.syrelio.driver.module.main.mine.wallet.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.main.mine.wallet.WalletScreens;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Withdrawal records, opened from my wallet, in pages, and one record's details. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawaleRecordTest {

    /**
     * The path under which the server logs each request for a page of withdrawal records.
     */
    private static final String LIST_CASH = "token/accDetail/listCash.yueyue";

    @Test
    public void recordsShowNewestFirstAndOpenTheDetailsOfOne() {
        WithdrawaleRecordActivity screen = openRecords();
        XRecyclerView list = screen.findViewById(R.id.ex_refresh_view);
        assertEquals("提现150.0元", rows(list, 0, R.id.tv_tilte).get(0));
        assertEquals("审核中", rows(list, 0, R.id.tv_statue).get(0));

        // The third newest (cash-taxi-09) was refused.
        assertEquals("审核失败", rows(list, 0, R.id.tv_statue).get(2));
        // Letting the main looper run lays out the list, so a real attached holder exists at
        // position 2 to take a click. Holders from rows are unattached and have no click handling
        // from the list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.getRecyclerView().findViewHolderForAdapterPosition(2);
        assertNotNull(row);
        row.itemView.performClick();
        WithdrawDetailsActivity details = WalletScreens.next(screen, WithdrawDetailsActivity.class);
        Backend.waitFor(() -> text(details, R.id.tv_withdraw_fee).length() > 0);
        // Expected times go through the same default time zone as the screen, so the comparison
        // holds in any zone.
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals("提现130.0元", text(details, R.id.tv_withdraw_fee));
        assertEquals("提现到支付宝", text(details, R.id.tv_withdraw_way));
        assertEquals("张建国", text(details, R.id.tv_withdraw_account_name));
        assertEquals("13800000001", text(details, R.id.tv_withdraw_account));
        assertEquals("0.0元", text(details, R.id.tv_poundage));
        assertEquals(minutes.format(new Date(1726020000000L)), text(details, R.id.tv_apply_time));
        assertEquals(minutes.format(new Date(1726106400000L)), text(details, R.id.tv_audit_time));
        assertEquals("审核失败", text(details, R.id.tv_audit_result));
        assertEquals("账户信息有误", text(details, R.id.tv_remark));
    }

    @Test
    public void aShortPageIsTheLastOne() {
        XRecyclerView list = openRecords().findViewById(R.id.ex_refresh_view);
        list.getRecyclerView().scrollBy(0, 10000);
        // 10 rows from page one plus 1 from the short page two.
        Backend.waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 11);
        assertEquals("提现50.0元", rows(list, 0, R.id.tv_tilte).get(10));
        assertEquals("提现成功", rows(list, 0, R.id.tv_statue).get(10));

        // Scrolling on past the short page asks for no third page; a pull starts again from page 1.
        list.getRecyclerView().scrollBy(0, 10000);
        list.onRefresh();
        Backend.waitFor(() -> !list.isRefreshing());
        assertEquals(3, WalletScreens.server.requests.stream().filter(LIST_CASH::equals).count());
        // After the pull, only the ten rows of page 1 remain.
        assertEquals(10, list.getRecyclerView().getAdapter().getItemCount());
    }

    private static WithdrawaleRecordActivity openRecords() {
        MyWalletActivity wallet = WalletScreens.openWallet(TAXI);
        WalletScreens.click(wallet, R.id.rl_withdrawal_record);
        WithdrawaleRecordActivity screen = WalletScreens.next(wallet, WithdrawaleRecordActivity.class);
        XRecyclerView list = screen.findViewById(R.id.ex_refresh_view);
        // Exactly ten means the first page has loaded and nothing more.
        Backend.waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 10);
        return screen;
    }
}
