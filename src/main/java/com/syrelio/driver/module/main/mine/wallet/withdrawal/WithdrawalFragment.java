/*
 * Shows a withdrawal form, checks the input and submits a withdrawal request through the
 * presenter. The presenter's loadData, started in onCreateView, delivers user info to
 * showWithdrawalInfo, which stores it in withdrawalInfo; until it arrives, fee work is skipped and
 * submitting asks for a reload. Picking one of three destination rows sets withdrawalType, moves
 * the check mark and recomputes the amount shown as actually received. Edits to the money field
 * are corrected in onTextChanged to at most five whole digits and one decimal, and then the same
 * received amount is recomputed. Only the bank card type carries a fee and a card-number format
 * check.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.dagger.DaggerWithdrawalComponent;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.dagger.WithdrawalModule;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;
import com.syrelio.driver.module.vo.WithdrawalVO;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 钱包
 */

public class WithdrawalFragment extends BaseFragment implements WithdrawalContract.View {

    /**
     * These values are sent as withdrawalType to the presenter and passed on unchanged to the
     * repository call. onClick and the fee code compare against these three values.
     */
    private static final int TYPE_CARD = 0x01;
    private static final int TYPE_WEIXIN = 0x02;
    private static final int TYPE_ZHIFUBAO = 0x03;
    //默认提现方式
    private static final int TYPE_DEFAULT = TYPE_CARD;

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_withdrawal_to_the_card)
    TextView mTvWithdrawalToTheCard;
    @BindView(R.id.tv_withdrawal_to_the_weixin)
    TextView mTvWithdrawalToTheWeixin;
    @BindView(R.id.tv_withdrawal_to_the_zhifubao)
    TextView mTvWithdrawalToTheZhifubao;
    @BindView(R.id.iv_hook1)
    ImageView mIvHook1;
    @BindView(R.id.iv_hook2)
    ImageView mIvHook2;
    @BindView(R.id.iv_hook3)
    ImageView mIvHook3;
    @BindView(R.id.tv_can_be_withdrawal_amount)
    TextView mTvCanBeWithdrawalAmount;
    @BindView(R.id.tv_the_actual_to_account)
    TextView mTvTheActualToAccount;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.btn_withdrawal)
    Button mBtnWithdrawal;
    @BindView(R.id.et_withdrawal_account)
    EditText mEtWithdrawalAccount;
    @BindView(R.id.et_withdrawal_money)
    EditText mEtWithdrawalMoney;
    @BindView(R.id.rl_withdrawal_to_the_card)
    RelativeLayout mRlWithDrawalToCard;
    @BindView(R.id.rl_withdrawal_to_the_weixin)
    RelativeLayout mRlWithDrawalToWeiXin;
    @BindView(R.id.rl_withdrawal_to_the_zhifubao)
    RelativeLayout mRlWithDrawalToZhiFuBao;
    /**
     * Filled in onAttach by the injection component. It must be set before onCreateView calls
     * loadData on it.
     */
    @Inject
    WithdrawalPresenter presenter;
    private int withdrawalType = TYPE_DEFAULT;

    /**
     * Null until the first user info arrives; submitWithdrawal, onClick on the card row and
     * onTextChanged all read it, and skip their fee work while it is still null.
     */
    private WithdrawalVO withdrawalInfo;

    public static WithdrawalFragment newInstance() {
        Bundle args = new Bundle();
        WithdrawalFragment fragment = new WithdrawalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showError(int errCode, String msg) {
        toast(msg);
    }

    @Override
    public void showWithdrawalInfo(WithdrawalVO info) {
        // Stored before the views are updated, so the fee code in onClick, onTextChanged and
        // submitWithdrawal can use its percent, fee type and balance.
        withdrawalInfo = info;
        mTvAccountName.setText(info.driverName);
        // The balance is shown with one decimal, so 88.26 displays as 88.3.
        mTvCanBeWithdrawalAmount.setText(getString(R.string.can_be_withdrawal_amount, String.format("%.01f", info.balance)));
    }

    @Override
    public void onWithdrawalSucceeded() {
        // Shows success, opens the withdrawal record screen and then closes the host activity.
        toast(getResources().getString(R.string.withdrawal_success));
        WithdrawaleRecordActivity.start(getContext());
        getActivity().finish();

    }

    /**
     * The percentage fee on the amount, rounded up to one decimal. It is worked out on the decimal
     * values, so 110 at percent 1 gives exactly 1.1.
     */
    private double percentageFee(double amount) {
        // Double.toString keeps the short decimal form of each double, so the product is exact
        // before ROUND_UP; 123.4 at percent 0.5 gives 0.617, which becomes 0.7. Dividing by 100
        // always terminates, so divide without a rounding mode cannot throw here.
        return new BigDecimal(Double.toString(amount)).multiply(new BigDecimal(String.valueOf(withdrawalInfo.percent))).divide(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_UP).doubleValue();
    }

    /**
     * Accepts only a string of exactly 16 or exactly 19 digits, with no spaces or dashes; a
     * 17-digit string fails.
     */
    public boolean isValidCardNumber(String cardNumber) {
        Pattern pattern =
                Pattern.compile("^(\\d{16}|\\d{19})$");
        Matcher matcher = pattern.matcher(cardNumber);
        return matcher.matches();
    }


    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * 提交提现申请
     */
    public void submitWithdrawal() {
        // The checks run in a fixed order, and each failure shows one toast and returns, so only
        // the first problem is reported.
        String account = mEtWithdrawalAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast(getResources().getString(R.string.please_input_card_number));
            return;
        }
        //校验银行卡号
        if (withdrawalType == TYPE_CARD) {
            // Only bank card accounts are format-checked; the other two types only need a
            // non-empty account.
            if (!isValidCardNumber(account)) {
                toast(getResources().getString(R.string.invalid_format));
                return;
            }
        }
        if (TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString())) {
            toast(getResources().getString(R.string.please_input_money));
            return;
        }
        // Parsed only after the empty check. Amounts up to and including 1 are rejected, so 1
        // fails and 1.1 passes.
        double inputAmount = Double.parseDouble(mEtWithdrawalMoney.getText().toString());
        if (inputAmount <= 1) {
            toast(getResources().getString(R.string.withdrawal_amount_more_than_one));
            return;
        }
        // Without user info there is no balance or fee rule, so the data is requested again and
        // the user must submit once more.
        if (withdrawalInfo == null) {
            toast(getResources().getString(R.string.network_error));
            presenter.loadData();
            return;
        }
        // The amount is compared against the raw balance, not the balance less the fee.
        if (inputAmount > withdrawalInfo.balance) {
            toast(getResources().getString(R.string.withdrawal_amount_exceeds_the_limit));
            return;
        }

        //手续费
        double fee = 0;
        //如果是微信或者支付宝均无手续费
        if (withdrawalType != TYPE_WEIXIN && withdrawalType != TYPE_ZHIFUBAO) {
            // poundageType 1 means a fixed fee taken from poundageMoney; any other value uses the
            // percentage of the amount.
            if (withdrawalInfo.poundageType == 1) {
                fee = withdrawalInfo.poundageMoney;
            } else {

                if (TextUtils.isEmpty(String.valueOf(inputAmount))) {
                    fee = 0;
                } else {
                    fee = percentageFee(inputAmount);
                }
            }
            // Both fee kinds are raised to at least 1 for card withdrawals. With percent 1, an
            // amount of 50 gives 0.5 and is charged 1.
            if (fee < 1) {
                fee = 1;
            }
        }


        // The other two types reach this point with fee 0 and an amount above 1, so this check
        // only ever stops card withdrawals.
        if (inputAmount < fee) {
            toast(getResources().getString(R.string.withdrawal_amount_is_not_enough_to_pay_the_fees));
            return;
        }
        String pwd = mEtLoginPassword.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            toast(getResources().getString(R.string.for_security_please_enter_the_password));
            return;
        }

        // The amount goes as Double's string form, so an input of 50 is sent as 50.0, and a fee of
        // 1 is sent as 1.0.
        presenter.submitWithdrawal(inputAmount + "", account, withdrawalType, pwd, String.valueOf(fee));

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here because onAttach runs before onCreateView, which already uses the
        // presenter. The module is given this fragment.
        DaggerWithdrawalComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new WithdrawalModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.rl_withdrawal_to_the_card, R.id.rl_withdrawal_to_the_weixin, R.id.rl_withdrawal_to_the_zhifubao,
            R.id.rl_account_name, R.id.btn_withdrawal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_withdrawal_to_the_card: //提现到银行卡
                // Besides moving the check mark, this recomputes the received amount as the typed
                // money less the fee, using the same fee rule as submitWithdrawal.
                withdrawalType = TYPE_CARD;
                mIvHook1.setVisibility(View.VISIBLE);
                mIvHook2.setVisibility(View.GONE);
                mIvHook3.setVisibility(View.GONE);
                mTvWithdrawalToTheCard.setTextColor(getResources().getColor(R.color.text_primary));
                mTvWithdrawalToTheWeixin.setTextColor(getResources().getColor(R.color.text_aid_minor));
                mTvWithdrawalToTheZhifubao.setTextColor(getResources().getColor(R.color.text_aid_minor));
                if (withdrawalInfo == null) {
                    break;
                }

                // An empty money field counts as 0.0. With a fixed fee of 2, the result is then
                // -2.0, which is shown as 0.
                double money1 = Double.parseDouble(TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString()) ? "0.0" : mEtWithdrawalMoney.getText().toString());
                double poundage1;
                if (withdrawalInfo.poundageType == 1) {
                    poundage1 = withdrawalInfo.poundageMoney;
                } else {
                    if (TextUtils.isEmpty(String.valueOf(money1))) {
                        poundage1 = 0;
                    } else {
                        poundage1 = percentageFee(money1);
                    }
                }

                if (poundage1 < 1) {
                    poundage1 = 1;
                }
                BigDecimal bigDecimal = new BigDecimal(Double.toString(poundage1));
                // The amount minus the fee is rounded up to one decimal; typing 50 with percent 1
                // gives fee 1 and shows 49.0.
                double v = new BigDecimal(Double.toString(money1)).subtract(bigDecimal).setScale(1, BigDecimal.ROUND_UP).doubleValue();
                if (v < 0) {
                    v = 0;
                }

                mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, v + ""));
                break;
            case R.id.rl_withdrawal_to_the_weixin: //提现到微信
                // This type has no fee, so the received amount is the typed text itself, or 0.0
                // when the field is empty.
                withdrawalType = TYPE_WEIXIN;
                mIvHook1.setVisibility(View.GONE);
                mIvHook2.setVisibility(View.VISIBLE);
                mIvHook3.setVisibility(View.GONE);

                String st = TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString()) ? "0.0" : mEtWithdrawalMoney.getText().toString();

                mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, st));

                mTvWithdrawalToTheCard.setTextColor(getResources().getColor(R.color.text_aid_minor));
                mTvWithdrawalToTheWeixin.setTextColor(getResources().getColor(R.color.text_primary));
                mTvWithdrawalToTheZhifubao.setTextColor(getResources().getColor(R.color.text_aid_minor));

                break;
            case R.id.rl_withdrawal_to_the_zhifubao: //提现到支付宝
                // Also fee-free, so the typed text is shown unchanged.
                withdrawalType = TYPE_ZHIFUBAO;
                mIvHook1.setVisibility(View.GONE);
                mIvHook2.setVisibility(View.GONE);
                mIvHook3.setVisibility(View.VISIBLE);

                String st1 = TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString()) ? "0.0" : mEtWithdrawalMoney.getText().toString();

                mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, st1));

                mTvWithdrawalToTheCard.setTextColor(getResources().getColor(R.color.text_aid_minor));
                mTvWithdrawalToTheWeixin.setTextColor(getResources().getColor(R.color.text_aid_minor));
                mTvWithdrawalToTheZhifubao.setTextColor(getResources().getColor(R.color.text_primary));
                break;
            case R.id.btn_withdrawal://提交提现申请
                submitWithdrawal();

                break;

            case R.id.rl_account_name://姓名
                // The account name comes from the user info and cannot be edited here; tapping the
                // row only shows a toast saying so.
                toast(getResources().getString(R.string.can_not_change));
                break;
        }
    }

    /**
     * Holds the money field's text from just before the latest edit, recorded by the watcher added
     * in onCreateView. onTextChanged restores it to reject an edit.
     */
    private String lastText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflate and come before every use of the bound views below.
        rootView = inflater.inflate(R.layout.fragment_withdrawal, container, false);
        ButterKnife.bind(this, rootView);
        // These placeholders stay until showWithdrawalInfo and the first edit supply real numbers.
        mTvCanBeWithdrawalAmount.setText(getString(R.string.can_be_withdrawal_amount, "0.0"));
        mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, "0.0"));

        mTvWithdrawalToTheCard.setText(R.string.withdrawal_to_the_card3);
        mTvWithdrawalToTheWeixin.setText(R.string.withdrawal_to_the_weixin2);
        mTvWithdrawalToTheZhifubao.setText(R.string.withdrawal_to_the_zhifubao2);
        // Data is requested only after binding, so the result callback finds the views in place.
        presenter.loadData();
        // This watcher and the one bound to onTextChanged both receive each edit. All
        // beforeTextChanged calls run before any onTextChanged call, so lastText already holds the
        // prior text when the handler reads it.
        mEtWithdrawalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return rootView;
    }

    @OnTextChanged(R.id.et_withdrawal_money)
    public void onTextChanged(CharSequence seq, int start, int before, int count) {
        // Corrections apply only to non-empty text. Each setText below fires this handler again
        // with the corrected text.
        if (!TextUtils.isEmpty(seq.toString())) {

            if (seq.toString().contains(".")) {

                // More than one digit after the point is cut down to one. In 12.34 there are two
                // digits after index 2, so it becomes 12.3 and the cursor moves to the end.
                if (seq.length() - 1 - seq.toString().indexOf(".") > 1) {
                    String s = seq.toString().subSequence(0,
                            seq.toString().indexOf(".") + 1 + 1)
                            .toString();

                    mEtWithdrawalMoney.setText(s);
                    mEtWithdrawalMoney.setSelection(s.length());
                }


                // A point at index 6 or later means six or more whole digits, so the edit is
                // undone by restoring lastText; 123456.7 reverts.
                if (seq.toString().indexOf(".") > 5) {
                    mEtWithdrawalMoney.setText(lastText);
                    mEtWithdrawalMoney.setSelection(mEtWithdrawalMoney.getText().length());
                }


            } else {//不含小数点
                // Without a point the whole text is digits, so more than five digits are undone
                // the same way.
                if (seq.length() > 5) {

                    mEtWithdrawalMoney.setText(lastText);
                    mEtWithdrawalMoney.setSelection(mEtWithdrawalMoney.getText().length());
                }
            }


            // A lone point becomes 0. with the cursor placed after it.
            if (seq.toString().trim().equals(".")) {
                seq = "0" + seq;
                String str = seq.toString();
                mEtWithdrawalMoney.setText(str);
                mEtWithdrawalMoney.setSelection(2);
            }

            // A leading zero may only be followed by a point: 05 is cut back to 0, while 0.5 is
            // kept.
            if (seq.toString().startsWith("0") &&
                    seq.toString().trim().length() > 1) {
                if (!seq.toString().substring(1, 2).equals(".")) {
                    mEtWithdrawalMoney.setText(
                            seq.subSequence(0, 1));
                    mEtWithdrawalMoney.setSelection(1);
                    // Returning skips the fee update for the stale text; the setText above has
                    // already run this handler with 0, and that call does the update.
                    return;
                }
            }


        }

        // Before user info arrives there is no fee rule, so only the text corrections apply.
        if (withdrawalInfo == null) {
            return;
        }
        //手续费
        double fee;

        if (withdrawalType == TYPE_WEIXIN || withdrawalType == TYPE_ZHIFUBAO) {
            fee = 0;
        } else {
            // poundageType 1 takes poundageMoney as it is. Otherwise a percentage fee below 1,
            // including the 0 from an empty field, is raised to 1.
            if (withdrawalInfo.poundageType == 1) {
                fee = withdrawalInfo.poundageMoney;
            } else {
                // The field's current text is used, which after any correction above is the
                // corrected text.
                fee = TextUtils.isEmpty(mEtWithdrawalMoney.getText()) ? 0 : percentageFee(Double.parseDouble(mEtWithdrawalMoney.getText().toString()));

                if (fee < 1) {
                    fee = 1;
                }
            }
        }

        BigDecimal bigDecimal = new BigDecimal(Double.toString(fee));


        // An empty field means the fee is subtracted from 0.
        BigDecimal toSubtract = new BigDecimal(TextUtils.isEmpty(mEtWithdrawalMoney.getText()) ? "0" : mEtWithdrawalMoney.getText().toString());

        // The received amount is money less fee, rounded up to one decimal and floored at 0. For
        // example, 0.5 with fee 1 gives -0.5, shown as 0.0.
        double v = TextUtils.isEmpty(seq.toString()) ? 0 : toSubtract.subtract(bigDecimal).setScale(1, BigDecimal.ROUND_UP).doubleValue();

        if (v < 0) {
            v = 0;
        }

        mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, v + ""));
    }
}
