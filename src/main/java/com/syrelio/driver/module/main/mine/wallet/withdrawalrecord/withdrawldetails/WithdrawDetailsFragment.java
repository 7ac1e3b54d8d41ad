/*
 * Shows the details of one withdrawal. onAttach builds the Dagger component, which injects the
 * presenter. onCreateView inflates the layout, binds the text views, reads cashUuid from the
 * arguments and asks the presenter to load that record. The presenter later calls showDetails with
 * the result, which maps each coded field to a string resource and fills in the views.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger.DaggerWithdrawDetailsComponent;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger.WithdrawDetailsModule;
import com.syrelio.driver.module.vo.WithdrawDetailVO;
import com.syrelio.driver.util.TimeUtils;

import javax.inject.Inject;

/**
 * 提现详情
 */
public class WithdrawDetailsFragment extends BaseFragment implements WithdrawDetailsContract.View {

    /**
     * Read from the arguments in onCreateView. That step assumes the arguments bundle was set, as
     * newInstance does.
     */
    String cashUuid;
    @Inject
    WithdrawDetailsPresenter presenter;
    @BindView(R.id.tv_withdraw_fee)
    TextView mTvWithDrawFee;
    @BindView(R.id.tv_withdraw_way)
    TextView mTvWithDrawWay;
    @BindView(R.id.tv_withdraw_account_name)
    TextView mTvWithdrawAccountName;
    @BindView(R.id.tv_withdraw_account)
    TextView mTvWithdrawAccount;
    @BindView(R.id.tv_poundage)
    TextView mTvPoundage;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.tv_audit_time)
    TextView mTvAuditTime;
    @BindView(R.id.tv_audit_result)
    TextView mTvAuditResult;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;


    public static WithdrawDetailsFragment newInstance(String cashUuid) {
        Bundle args = new Bundle();
        args.putString("cashUuid",cashUuid);
        WithdrawDetailsFragment fragment = new WithdrawDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showDetails(WithdrawDetailVO data) {
        // The fee is turned into text with +"", so its default string form, not a locale-aware
        // number format, fills the R.string.withdraw_fee template.
        mTvWithDrawFee.setText(getString(R.string.withdraw_fee, data.withdrawalFee+""));
        // withrawalWay chooses the channel label: 1 gives withdrawal_to_card, 2 gives
        // withdrawal_to_weixin and 3 gives withdrawal_to_zhifubao, and each of these also fills
        // the poundage through R.string.yuan. For any other value, both mTvWithDrawWay and
        // mTvPoundage keep whatever text they already had.
        if (data.withrawalWay==1){
            mTvWithDrawWay.setText(getResources().getString(R.string.withdrawal_to_card));
            mTvPoundage.setText(getString(R.string.yuan,data.poundage+""));
        }else if (data.withrawalWay==2){
            mTvWithDrawWay.setText(getResources().getString(R.string.withdrawal_to_weixin));
            mTvPoundage.setText(getString(R.string.yuan,data.poundage+""));
        }else if (data.withrawalWay==3){
            mTvWithDrawWay.setText(getResources().getString(R.string.withdrawal_to_zhifubao));
            mTvPoundage.setText(getString(R.string.yuan,data.poundage+""));
        }


        mTvWithdrawAccountName.setText(data.withdrawalAccountName);
        mTvWithdrawAccount.setText(data.withdrawalAccount);
        mTvApplyTime.setText(TimeUtils.formatDateTime(data.applyTime));
        // A zero auditTime is shown as an empty field. Any other value goes through
        // TimeUtils.formatDateTime, the same formatter used for applyTime.
        mTvAuditTime.setText(data.auditTime == 0 ? "" : TimeUtils.formatDateTime(data.auditTime));
        // A code of 1 shows in_review, 2 shows withdrawal_success and 3 shows review_failure. Any
        // other code leaves mTvAuditResult unchanged.
        switch (data.auditResult) {
            case 1:
                mTvAuditResult.setText(getResources().getString(R.string.in_review));
                break;
            case 2:
                mTvAuditResult.setText(getResources().getString(R.string.withdrawal_success));
                break;
            case 3:
                mTvAuditResult.setText(getResources().getString(R.string.review_failure));
                break;
        }
        // A null or empty remark shows R.string.none instead of a blank field.
        mTvRemark.setText(TextUtils.isEmpty(data.remark)?getString(R.string.none):data.remark);
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here, before onCreateView, because onCreateView calls the presenter
        // directly. The module hands this fragment to the graph as the presenter's view.
        DaggerWithdrawDetailsComponent.builder()
                .appComponent(Application.getAppComponent())
                .withDrawDetailsModule(new WithdrawDetailsModule(this))
                .build().inject(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind runs before the load call, so every TextView is assigned before
        // showDetails can be called.
        rootView = inflater.inflate(R.layout.fragment_withdraw_details, container, false);
        ButterKnife.bind(this,rootView);
        cashUuid=getArguments().getString("cashUuid");
        presenter.loadWithdrawDetails(cashUuid);
        return rootView;
    }
}
