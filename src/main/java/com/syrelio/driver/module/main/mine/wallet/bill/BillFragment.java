/*
 * Shows a paged bill list under a header of type tabs, a week/month switch and a date table, and
 * turns each filter change into a reload. Header listeners write dateMode, billType, startDate and
 * endDate. The list's refresh and load-more listeners pass these fields to BillPresenter, which
 * answers through showBills for page 1 and appendBills for later pages. onAttach must inject the
 * presenter, and onCreateView must build the header and read the dates before the first refresh.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.main.mine.wallet.bill.dagger.BillModule;
import com.syrelio.driver.module.main.mine.wallet.bill.dagger.DaggerBillComponent;
import com.syrelio.driver.module.vo.BillVO;
import com.syrelio.driver.widget.SwitchTable;

import javax.inject.Inject;

/**
 * 账单页面
 */

public class BillFragment extends BaseFragment implements BillContract.View, SwitchTable.DateListener {

    @Inject
    BillPresenter presenter;

    private TabLayout tabLayout;
    private TextView  switchView;
    private SwitchTable switchTable;
    private BillRecordAdapter adapter;

    @BindView(R.id.recycler_view)
    XRecyclerView mXRecyclerView;

    /**
     * Tab positions and the bill-type codes sent to the presenter: position 0 maps to allCode, 1
     * to incomeCode and 2 to spendingCode.
     */
    private final int allTab      = 0;
    private final int incomeTab   = 1;
    private final String allCode   = "0";
    private final String incomeCode = "1";
    private final String spendingCode = "2";
    /**
     * 0 after a month is picked and 1 after a week range is picked, as set by onMonthChanged and
     * onWeekChanged.
     */
    private int dateMode = 0;

    private String billType = "0";
    private String startDate;
    private String endDate;

    public static BillFragment newInstance() {
        Bundle bundle = new Bundle();

        BillFragment fragment = new BillFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The header is inflated with the list as parent but not attached, then handed to the adapter.
     * Its three widgets must be found here before bindHeaderListeners uses them.
     */
    private void initHeader() {
        adapter = new BillRecordAdapter(getContext());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setAdapter(adapter);

        View header =  LayoutInflater.from(getContext()).inflate(R.layout.bill_header, mXRecyclerView, false);
        tabLayout = header.findViewById(R.id.tab);
        switchView = header.findViewById(R.id.tv_switch);
        switchTable = header.findViewById(R.id.switch_table);

        adapter.addHeaderView(header);

        bindHeaderListeners();
    }

    private void bindHeaderListeners() {

        // Toggling changes dateMode, the label and the table's mode, but it starts no reload by
        // itself.
        switchView.setOnClickListener(v -> {
            if (dateMode == 0) {
                dateMode = 1;
                switchView.setText(getResources().getString(R.string.switch_month));
                switchTable.setMode(0);
            } else {
                dateMode = 0;
                switchView.setText(getResources().getString(R.string.switch_week));
                switchTable.setMode(1);
            }

        });

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.all)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.income)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.spending)));

        // This listener is set only after the three tabs are added, so selecting the first tab
        // during setup starts no load. Each later tab change sets billType and refreshes the list.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case allTab:
                        billType = allCode;
                        break;
                    case incomeTab:
                        billType = incomeCode;
                        break;
                    case 2:
                        billType = spendingCode;
                        break;
                }
                mXRecyclerView.onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        switchTable.setDateListener(this);
    }

    private void initRefresh() {
        // Both callbacks read the filter fields at call time, so a refresh after a filter change
        // sends the new values.
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                //上拉加载
                presenter.loadMoreBills(dateMode, startDate, endDate, billType);
            }

            @Override
            public void onRefresh() {
                //下拉刷新
                presenter.refreshBills(dateMode, startDate, endDate, billType);
            }
        });

        // Starts the first load. It runs after the listener above is set and after onCreateView
        // has filled startDate and endDate.
        mXRecyclerView.onRefresh();
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void onMonthChanged(TextView view, String date) {
        dateMode = 0;

        startDate = date;
        endDate = startDate;

        mXRecyclerView.onRefresh();
    }

    @Override
    public void onWeekChanged(TextView view, String startData, String endData) {
        dateMode = 1;

        startDate = startData;
        endDate = endData;

        mXRecyclerView.onRefresh();
    }

    /**
     * Ends the pull-to-refresh state and shows the total in the table title, or "0.0" when the
     * total is empty. It then replaces the list. An empty page calls setNoMore. A page of 7 items,
     * or any count under 10, calls setLoadComplete(true). A page of 10 or more leaves the
     * load-more state as it is.
     */
    @Override
    public void showBills(BillVO bills) {
        mXRecyclerView.refreshComplete();

        if (!TextUtils.isEmpty(bills.total)) {
            switchTable.getTitleView().setText(bills.total);
        } else {
            switchTable.getTitleView().setText("0.0");
        }

        if (bills.bills.size() <= 0) {
            mXRecyclerView.setNoMore();
        } else if (bills.bills.size() < 10) {
            mXRecyclerView.setLoadComplete(true);
        }

        adapter.setAll(bills.bills);
    }

    /**
     * A later page of 4 items, or any count under 10, calls setNoMore. A page of 10 or more calls
     * setLoadComplete(false). In both cases the new items go after the current ones.
     */
    @Override
    public void appendBills(BillVO bills) {
        if (bills.bills.size() < 10) {
            mXRecyclerView.setNoMore();
        } else {
            mXRecyclerView.setLoadComplete(false);
        }

        adapter.addAll(bills.bills);
    }

    /**
     * Injection runs here, before onCreateView, so presenter is set when initRefresh starts the
     * first load. BillModule receives this fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        DaggerBillComponent.builder()
                .appComponent(Application.getAppComponent())
                .billModule(new BillModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bill, container, false);
        ButterKnife.bind(this, rootView);

        initHeader();

        // The first range is the table's current month, with end equal to start as in
        // onMonthChanged. It must be set before initRefresh starts the first load.
        startDate = switchTable.getMonth();
        endDate = startDate;

        initRefresh();

        return rootView;
    }
}
