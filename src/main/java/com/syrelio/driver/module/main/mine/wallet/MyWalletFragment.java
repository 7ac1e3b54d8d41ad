/*
 * Shows the driver's wallet: the balance, the poundage title and a withdrawal button whose state
 * follows the loaded data, plus links to bills, withdrawal records and the rule page. onAttach
 * builds the Dagger component so the presenter exists before any later lifecycle callback uses it,
 * and onCreateView binds the views with Butter Knife. Data loads on every onResume and on each
 * swipe-to-refresh, and the presenter answers through showWallet, which also stops the refresh
 * spinner.
 */
package com.syrelio.driver.module.main.mine.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.config.H5Type;
import com.syrelio.driver.module.main.mine.wallet.bill.BillActivity;
import com.syrelio.driver.module.main.mine.wallet.dagger.DaggerMyWalletComponent;
import com.syrelio.driver.module.main.mine.wallet.dagger.MyWalletModule;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;
import com.syrelio.driver.module.vo.MyWalletVO;
import com.syrelio.driver.module.web.H5Activity;

import javax.inject.Inject;

/**
 * 我的钱包
 */
public class MyWalletFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyWalletContract.View
{
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_balance) TextView mTvBalance;
    @BindView(R.id.tv_poundage_title) TextView mTvPoundageTitle;
    @BindView(R.id.btn_withdrawal) Button mBtnWithdrawal;
    @BindView(R.id.rl_bill) RelativeLayout mRlBill;
    @BindView(R.id.rl_withdrawal_record) RelativeLayout mRlWithdrawalRecord;
    @BindView(R.id.rl_specification) RelativeLayout mRlSpecification;

    /**
     * Set by the injector in onAttach and null until then, so nothing that uses it may run before
     * attach.
     */
    @Inject MyWalletPresenter presenter;

    public static MyWalletFragment newInstance()
    {
        Bundle args = new Bundle();

        MyWalletFragment fragment = new MyWalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection sits in onAttach so presenter is set before onCreateView and onResume; the
        // module gets this fragment as the contract view the presenter reports to.
        DaggerMyWalletComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setModule(new MyWalletModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        // Binding must follow inflate because the annotated fields are looked up inside rootView,
        // and the listener below needs mSwipeRefreshLayout already bound.
        ButterKnife.bind(this, rootView);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, for example after returning from a withdrawal,
        // so the balance and button state stay current.
        presenter.loadWallet();
    }

    @Override
    public void onRefresh() {
        presenter.loadWallet();
    }

    @Override
    public void showWallet(MyWalletVO myWalletVO) {
        // Stops the spinner started by a swipe; the call is harmless when no refresh is running.
        mSwipeRefreshLayout.setRefreshing(false);
        // The balance goes through Double.valueOf and is printed with one decimal place in the
        // default locale, so 12.34 shows as 12.3 and 5 shows as 5.0.
        mTvBalance.setText(String.format("%.01f", Double.valueOf(myWalletVO.balance)));
        mTvPoundageTitle.setText(myWalletVO.poundageTitle);
        // Only the value 0 (可以提现, see MyWalletVO) enables withdrawal; any other value disables
        // the button and shows the unpressable style.
        if (myWalletVO.canWishdraw == 0) {
            mBtnWithdrawal.setEnabled(true);
            mBtnWithdrawal.setBackgroundResource(R.drawable.sel_dark_btn);
        } else {
            mBtnWithdrawal.setEnabled(false);
            mBtnWithdrawal.setBackgroundResource(R.drawable.dra_dark_btn_cant_press);
        }
    }

    @OnClick({R.id.img_head_left, R.id.rl_bill, R.id.rl_withdrawal_record, R.id.btn_withdrawal, R.id.rl_specification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head_left:
                // The back arrow closes the host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.rl_bill:
                BillActivity.start(getContext());
                break;
            case R.id.rl_withdrawal_record:
                WithdrawaleRecordActivity.start(getContext());
                break;
            case R.id.btn_withdrawal:
                WithdrawalActivity.start(getContext());
                break;
            case R.id.rl_specification:
                // When the rule path is null or empty, a toast reports it and no page opens.
                String ruleExplain = presenter.getRuleExplain();
                if (TextUtils.isEmpty(ruleExplain)) {
                    toast("未获取到规则说明");
                    return;
                }
                // The path is appended to AppConfig.HOST with no separator added, so any slash
                // between them must come from one of the two strings.
                String url =  AppConfig.HOST + ruleExplain;
                H5Activity.start(getContext(), H5Type.EXPLAIN_RULE, url);
                break;
        }
    }
}
