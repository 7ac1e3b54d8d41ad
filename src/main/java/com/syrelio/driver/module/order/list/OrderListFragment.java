/*
 * Shows the order list. onAttach builds the component and injects the presenter. onCreateView
 * binds the views and sets up the adapter plus the refresh and load-more listeners. onResume
 * subscribes the presenter and triggers a refresh. Refreshes, page loads and item taps go to the
 * presenter, which answers through showOrders to replace the list, appendOrders to add a page, or
 * the navigate methods to open a screen.
 */
package com.syrelio.driver.module.order.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.list.dagger.DaggerOrdreListComponent;
import com.syrelio.driver.module.order.list.dagger.OrderListModule;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import java.util.List;

import javax.inject.Inject;

public class OrderListFragment extends BaseFragment implements OrderListContract.View {

    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Inject
    OrderListPresenter presenter;

    private OrderListAdapter adapter;


    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    private void setupRecyclerView() {
        adapter = new OrderListAdapter(getContext());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setAdapter(adapter);
        // A tap passes only the tapped item's uuid to the presenter.
        adapter.setOnItemClickListener((position, view, data) -> presenter.openOrder(data.uuid));
    }

    private void setupRefreshListener() {
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                KLog.e("order", "load");
                presenter.loadMore();
            }

            @Override
            public void onRefresh() {
                KLog.e("order", "refresh");
                presenter.refresh();
            }
        });
    }

    @Override
    public void showOrders(List<OrderSummaryVO> orders) {
        // The refresh indicator is ended before the list changes, whatever the result.
        mXRecyclerView.refreshComplete();
        // On an empty result the old adapter contents are cleared, the empty text is shown and
        // load-more is switched off.
        if (orders.size() <= 0) {
            mTvEmpty.setVisibility(View.VISIBLE);
            adapter.setAll(orders);
            //通知不要再加载了
            mXRecyclerView.setNoMore();
            return;
        }
        mTvEmpty.setVisibility(View.GONE);
        adapter.setAll(orders);
    }

    @Override
    public void reloadOrders() {
        presenter.refresh();
    }

    @Override
    public void navigateToOngoing(String orderUuid) {
        OrderOngoingActivity.start(getContext(), orderUuid);
    }

    @Override
    public void appendOrders(List<OrderSummaryVO> orders) {
        // Passes true when the page has fewer than 10 items: 7 items give true and 10 give false.
        // The page size of 10 is assumed here.
        mXRecyclerView.setLoadComplete(orders.size() < 10);
        adapter.addAll(orders);
    }

    @Override
    public void navigateToDetail(String orderUuid) {
        OrderDetailActivity.start(getActivity(), orderUuid);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens in onAttach, before onCreateView, so presenter is set by the time the
        // listeners that call it are created. Each attach builds a new component and presenter.
        DaggerOrdreListComponent.builder()
                .appComponent(getAppComponent())
                .orderListModule(new OrderListModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills mXRecyclerView and mTvEmpty, which the setup methods use, so binding
        // must come before setup.
        rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        setupRefreshListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
        // The refresh runs on every resume, so returning to this screen reloads the list from the
        // first page.
        mXRecyclerView.onRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with subscribe in onResume. A paused but not stopped fragment stays subscribed,
        // and a resume after a stop subscribes again.
        presenter.unsubscribe();
    }
}
