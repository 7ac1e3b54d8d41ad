/*
 * Shows the withdrawal record list in a pull-to-refresh, load-more XRecyclerView. Dagger injection
 * in onAttach supplies the presenter. onCreateView then binds the views, sets up the adapter and
 * listeners, and requests page 1. The presenter calls back with showRecords for a first page or a
 * refresh, and with appendRecords for further pages. Tapping a row opens the details screen for
 * that record's cashUuid.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.dagger.DaggerWithdrawaleRecordComponent;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.dagger.WithdrawaleRecordModule;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity;
import com.syrelio.driver.module.vo.WithdrawaleRecordVO;

import java.util.List;

import javax.inject.Inject;

/**
 * 提现记录
 */

public class WithdrawaleRecordFragment extends BaseFragment implements WithdrawaleRecordContract.View {

    @BindView(R.id.ex_refresh_view)
    XRecyclerView mXRecyclerView;

    @Inject
    WithdrawaleRecordPresenter presenter;

    WithdrawalRecordAdapter adapter;

    public static WithdrawaleRecordFragment newInstance() {
        Bundle args = new Bundle();
        WithdrawaleRecordFragment fragment = new WithdrawaleRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after ButterKnife.bind, which is what sets mXRecyclerView.
     */
    private void setupRecycler() {
        adapter = new WithdrawalRecordAdapter(getContext());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, itemView, vo) -> WithdrawDetailsActivity.start(getContext(), vo.cashUuid));
    }

    private void setupListeners() {
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {

            @Override
            public void onLoadMore() {
                KLog.e("wallet", "onLoadMore");
                presenter.loadNextPage();
            }

            @Override
            public void onRefresh() {
                KLog.e("wallet", "onRefresh");
                // A refresh always restarts at page 1, and the presenter then resets its own
                // counter for load-more.
                presenter.loadPage(1);
            }
        });
    }

    @Override
    public void showRecords(List<WithdrawaleRecordVO> list) {
        // Refreshing is ended first, so the indicator stops even for an empty result. An empty
        // list marks that there is no more data and leaves the current rows as they are.
        mXRecyclerView.refreshComplete();
        if (list.size() <= 0) {
            mXRecyclerView.setNoMore();
            return;
        }
        adapter.setAll(list);
    }

    @Override
    public void appendRecords(List<WithdrawaleRecordVO> list) {
        // A batch of fewer than ten items passes true: 7 items give true and 10 give false. The
        // items are appended in either case.
        mXRecyclerView.setLoadComplete(list.size() < 10);
        adapter.addAll(list);
    }

    @Override
    public boolean isLoading() {
        // Returns false unconditionally.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here so that presenter is set before onCreateView uses it. The module
        // hands this fragment to the presenter as its view.
        DaggerWithdrawaleRecordComponent.builder().appComponent(Application.getAppComponent()).withdrawaleRecordModule(new WithdrawaleRecordModule(this)).build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_withdrawale_record, container, false);
        ButterKnife.bind(this, rootView);
        setupRecycler();
        setupListeners();
        // The first page is requested only after the adapter exists, since the response is
        // delivered into it.
        presenter.loadPage(1);
        return rootView;
    }


}
