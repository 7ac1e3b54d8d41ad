/*
 * Tests the bills screen reached from the wallet. Bills are appended to the server store's wallet
 * data under the taxi driver's key after the wallet opens but before the bills screen opens, so
 * its first load sees them. Rows are read through WalletScreens.rows, skipping the header. The
 * tests check the page size and ordering, the total, the type tab, moving by month, and the week
 * mode with its arrow.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import static com.syrelio.driver.module.main.mine.wallet.WalletScreens.TAXI;
import static com.syrelio.driver.module.main.mine.wallet.WalletScreens.text;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.main.mine.wallet.WalletScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** Bills, opened from my wallet: pages of bill items by type and date range. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    @Test
    public void billsOfTheMonthPageOnAndFilterByType() {
        MyWalletActivity wallet = WalletScreens.openWallet(TAXI);
        // Noon of the month's first day, newest first.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 12);
        // Eight type-1 incomes of 10 to 80, one second apart, with i = 1 the newest. The three
        // type-2 bills below are older still.
        for (int i = 1; i <= 8; i++) {
            addBill(1, day.getTimeInMillis() - i * 1000, 10 * i);
        }
        for (int i = 9; i <= 11; i++) {
            addBill(2, day.getTimeInMillis() - i * 1000, 5);
        }
        BillActivity screen = openBills(wallet);
        XRecyclerView list = screen.findViewById(R.id.recycler_view);
        TextView total = screen.findViewById(R.id.tv_text1);
        TabLayout tabs = screen.findViewById(R.id.tab);
        // The first page holds ten rows, newest first: all eight incomes, then two of the three
        // withdrawals. Type 1 is shown with a plus sign and type 2 with a minus sign, both to two
        // decimals.
        assertEquals(asList("+10.00", "+20.00", "+30.00", "+40.00", "+50.00", "+60.00", "+70.00", "+80.00", "-5.00",
                "-5.00"), money(list));
        // The total covers all eleven bills, not just the loaded page: 10+20+…+80 = 360 income,
        // minus 3 × 5 = 15 withdrawn, gives 345.00.
        assertEquals("345.00", total.getText().toString());

        // Scrolling to the end loads the second and last page.
        list.getRecyclerView().scrollBy(0, 10000);
        Backend.waitFor(() -> money(list).size() == 11);
        assertEquals("-5.00", money(list).get(10));

        // The second tab keeps only type 1, so the total becomes the income alone: 360.00.
        tabs.getTabAt(1).select();
        await(list);
        assertEquals(asList("+10.00", "+20.00", "+30.00", "+40.00", "+50.00", "+60.00", "+70.00", "+80.00"), money(list));
        assertEquals("360.00", total.getText().toString());
    }

    @Test
    public void billsFollowTheChosenMonthAndWeek() {
        MyWalletActivity wallet = WalletScreens.openWallet(TAXI);
        // One bill now, one a month before.
        Calendar day = Calendar.getInstance();
        // One bill is dated now. Then day moves back a calendar month and a bill of 99 is added
        // there, so each month holds exactly one.
        addBill(1, day.getTimeInMillis(), 10);
        day.add(Calendar.MONTH, -1);
        addBill(1, day.getTimeInMillis(), 99);
        BillActivity screen = openBills(wallet);
        XRecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(asList("+10.00"), money(list));

        // The left arrow steps back one month. The label then shows the earlier month as yyyy-MM.
        WalletScreens.click(screen, R.id.img_left);
        await(list);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(day.getTime()), text(screen, R.id.tv_text2));
        assertEquals(asList("+99.00"), money(list));

        // Week mode starts at the week of the month's day, and the arrow moves a week on.
        WalletScreens.click(screen, R.id.tv_switch);
        // Switching to week mode gives the week containing the month's day, which holds the 99
        // bill. The week after it ends at most 14 days after that day, while the bill of 10 lies a
        // calendar month (at least 28 days) after it, so that week is empty.
        await(list);
        assertEquals(asList("+99.00"), money(list));
        WalletScreens.click(screen, R.id.img_right);
        await(list);
        assertEquals(emptyList(), money(list));
    }

    private static void addBill(int type, long time, double money) {
        JSONObject bill = new JSONObject();
        bill.put("type", type);
        bill.put("createTime", time);
        bill.put("money", money);
        bill.put("remark", type == 1 ? "订单收入" : "提现");
        // Only the taxi driver's bill array is written, so these helpers serve TAXI tests alone.
        // The remark is picked by type.
        WalletScreens.server.store.data.getJSONObject("wallet").getJSONObject("bills").getJSONArray("drv-taxi-1").add(bill);
    }

    private static BillActivity openBills(MyWalletActivity wallet) {
        WalletScreens.click(wallet, R.id.rl_bill);
        BillActivity screen = WalletScreens.next(wallet, BillActivity.class);
        // Waits out the first load, so callers read a filled list.
        await(screen.findViewById(R.id.recycler_view));
        return screen;
    }

    private static void await(XRecyclerView list) {
        // Returns once the list is no longer refreshing.
        Backend.waitFor(() -> !list.isRefreshing());
    }

    /** The money column of every bill row (row 0 is the header). */
    private static List<String> money(XRecyclerView list) {
        return WalletScreens.rows(list, 1, R.id.tv_fee);
    }
}
