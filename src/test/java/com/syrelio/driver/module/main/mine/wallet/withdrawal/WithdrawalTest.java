/*
 * Tests the withdrawal form reached from the wallet, for the taxi driver (flat fee) and the
 * special-car driver (percentage fee). fill writes the three inputs, and the actual-amount line
 * updates from the text alone, with no tap. After a submit the tests read the server store
 * directly: the profile balance, and the driver's cashes array, whose last element is the newest
 * request. A success finishes the form, shows a toast and starts the records screen. Failed checks
 * leave both the balance and the cash count unchanged.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import static com.syrelio.driver.module.main.mine.wallet.WalletScreens.SPECIAL;
import static com.syrelio.driver.module.main.mine.wallet.WalletScreens.TAXI;
import static com.syrelio.driver.module.main.mine.wallet.WalletScreens.assertToast;
import static com.syrelio.driver.module.main.mine.wallet.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.main.mine.wallet.WalletScreens;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Withdrawal, opened from my wallet: the form's checks, the fee, the request and its result. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    /**
     * A digit-only card number that passes the form's format check, unlike the spaced number in
     * the check test.
     */
    private static final String CARD = "6222020200112233445";

    @Test
    public void withdrawalToTheCardTakesTheAmountFromTheBalance() {
        WithdrawalActivity form = openForm(TAXI);
        assertEquals("张建国", text(form, R.id.tv_account_name));
        assertEquals("可提现金额356.5元", text(form, R.id.tv_can_be_withdrawal_amount));
        fill(form, CARD, "100", "12345678");
        // Flat fee of 2 for a card.
        assertEquals("实际到账98.0元", text(form, R.id.tv_the_actual_to_account));

        WalletScreens.click(form, R.id.btn_withdrawal);
        // Finishing the form is taken as the sign that the server accepted the request.
        Backend.waitFor(form::isFinishing);
        assertToast("提现成功");
        Store.Driver driver = WalletScreens.server.store.byMobile(TAXI);
        // 356.5 − 100 = 256.5. Only the requested amount leaves the balance, and the fee comes out
        // of what reaches the account.
        assertEquals(256.5, driver.profile.getDoubleValue("balance"), 0);
        JSONObject cash = lastCash(driver);
        assertEquals(100.0, cash.getDoubleValue("cash"), 0);
        // The fee is stored as the string "2.0". A card withdrawal is sent as collect type 1.
        assertEquals("2.0", cash.getString("poundage"));
        assertEquals(CARD, cash.getString("collectAccount"));
        assertEquals(1, cash.getIntValue("collectType"));

        // The records open with the new withdrawal first, in review.
        WithdrawaleRecordActivity records = WalletScreens.next(form, WithdrawaleRecordActivity.class);
        XRecyclerView list = records.findViewById(R.id.ex_refresh_view);
        Backend.waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() > 0);
        // The records list has no header here (first is 0), so row 0 is the newest withdrawal.
        assertEquals("提现100.0元", WalletScreens.rows(list, 0, R.id.tv_tilte).get(0));
        assertEquals("审核中", WalletScreens.rows(list, 0, R.id.tv_statue).get(0));
    }

    @Test
    public void accountAndAmountAreCheckedBeforeAnyRequest() {
        WithdrawalActivity form = openForm(TAXI);
        // Each submit overwrites all three inputs before tapping, so only the one bad field
        // differs per case. The expected toasts fix the order in which the form checks its fields.
        submit(form, "", "100", "12345678");
        assertToast("请输入银行卡号");
        submit(form, "6222 0202 0011 2233", "100", "12345678");
        assertToast("银行卡号格式不正确");
        submit(form, CARD, "", "12345678");
        assertToast("请输入提现金额");
        submit(form, CARD, "1", "12345678");
        assertToast("提现金额不能少于1元");
        // 356.6 is 0.1 over the balance of 356.5, and 1.5 cannot cover the fee of 2.
        submit(form, CARD, "356.6", "12345678");
        assertToast("提现金额超出可提现余额");
        submit(form, CARD, "1.5", "12345678");
        assertToast("提现金额不足以支付手续费");
        submit(form, CARD, "100", "");
        assertToast("为了您的资金安全，请输入登录密码");
        Store.Driver driver = WalletScreens.server.store.byMobile(TAXI);
        // Eleven is the count the driver starts with, so none of the rejected submits reached the
        // server.
        assertEquals(11, cashes(driver).size());

        // A WeChat account is no card number; the server refuses a wrong password.
        WalletScreens.click(form, R.id.rl_withdrawal_to_the_weixin);
        submit(form, "zjg-wx", "100", "87654321");
        // This toast comes from the server's reply, so it is awaited rather than read at once.
        Backend.waitFor(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(356.5, driver.profile.getDoubleValue("balance"), 0);
        assertEquals(11, cashes(driver).size());
    }

    @Test
    public void percentageFeeIsRoundedUpWithAMinimumOfOneAndNoneForWeChat() {
        WithdrawalActivity form = openForm(SPECIAL);
        fill(form, CARD, "50", "12345678");
        // 1 percent of 50 is 0.5, raised to the minimum fee of 1, which leaves 49.0.
        assertEquals("实际到账49.0元", text(form, R.id.tv_the_actual_to_account));
        WalletScreens.click(form, R.id.rl_withdrawal_to_the_weixin);
        // No fee for WeChat; the amount is shown as entered, "50", without the decimal.
        assertEquals("实际到账50元", text(form, R.id.tv_the_actual_to_account));
        WalletScreens.click(form, R.id.rl_withdrawal_to_the_card);
        fill(form, CARD, "150.3", "12345678");
        // 1 percent of 150.3 is 1.503, rounded up to 1.6.
        assertEquals("实际到账148.7元", text(form, R.id.tv_the_actual_to_account));

        WalletScreens.click(form, R.id.btn_withdrawal);
        Backend.waitFor(form::isFinishing);
        Store.Driver driver = WalletScreens.server.store.byMobile(SPECIAL);
        assertEquals("1.6", lastCash(driver).getString("poundage"));
        // 1020 − 150.3 = 869.7. Again only the amount leaves the balance, not the 1.6 fee.
        assertEquals(869.7, driver.profile.getDoubleValue("balance"), 0);
    }

    @Test
    public void anExactPercentageFeeIsNotRoundedUp() {
        // 1 percent of 110 is exactly 1.1, which needs no rounding up.
        WithdrawalActivity form = openForm(SPECIAL);
        fill(form, CARD, "110", "12345678");
        // 110 − 1.1 = 108.9.
        assertEquals("实际到账108.9元", text(form, R.id.tv_the_actual_to_account));

        WalletScreens.click(form, R.id.btn_withdrawal);
        Backend.waitFor(form::isFinishing);
        Store.Driver driver = WalletScreens.server.store.byMobile(SPECIAL);
        assertEquals("1.1", lastCash(driver).getString("poundage"));
    }

    private static WithdrawalActivity openForm(String mobile) {
        MyWalletActivity wallet = WalletScreens.openWallet(mobile);
        WalletScreens.click(wallet, R.id.btn_withdrawal);
        WithdrawalActivity form = WalletScreens.next(wallet, WithdrawalActivity.class);
        // The account name is filled from a server response after the form opens, so its text
        // marks the form as ready.
        Backend.waitFor(() -> text(form, R.id.tv_account_name).length() > 0);
        return form;
    }

    private static void fill(WithdrawalActivity form, String account, String money, String password) {
        ((EditText) form.findViewById(R.id.et_withdrawal_account)).setText(account);
        ((EditText) form.findViewById(R.id.et_withdrawal_money)).setText(money);
        ((EditText) form.findViewById(R.id.et_login_password)).setText(password);
    }

    private static void submit(WithdrawalActivity form, String account, String money, String password) {
        fill(form, account, money, password);
        WalletScreens.click(form, R.id.btn_withdrawal);
    }

    private static JSONArray cashes(Store.Driver driver) {
        // Reads the server's cash records keyed by the driver's uuid.
        return WalletScreens.server.store.data.getJSONObject("wallet").getJSONObject("cashes").getJSONArray(driver.uuid());
    }

    private static JSONObject lastCash(Store.Driver driver) {
        JSONArray cashes = cashes(driver);
        assertTrue(cashes.size() > 0);
        // The newest request is the last element, because the server appends to this array.
        return cashes.getJSONObject(cashes.size() - 1);
    }
}
