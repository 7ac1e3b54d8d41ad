/*
 * Hosts the carpool order list. onAttach builds the injection component, so the presenter exists
 * before onCreateView binds views, registers the presenter and sets up the adapter and listeners.
 * Each onResume subscribes and triggers the recycler view's refresh; refreshed data arrives
 * through showOrders. Load-more pages arrive through appendOrders. Tapping a row asks the
 * presenter for the order's detail, and on success openOrderDetail starts the detail activity.
 */
package com.syrelio.driver.module.order.carpool;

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
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.order.detail.carpool.CarpoolOrderDetailActivity;
import com.syrelio.driver.module.vo.CarpoolOrderVO;

import java.util.List;

import javax.inject.Inject;

/**
 * 拼车列表展示fragment
 */
public class CarpoolOrderListFragment extends BaseFragment implements CarpoolOrderListContract.View{

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;
    @Inject
    CarpoolOrderListPresenter presenter;

    private CarpoolOrderListAdapter adapter;

    public static CarpoolOrderListFragment newInstance() {
        return new CarpoolOrderListFragment();
    }

    /**
     * showOrders and appendOrders use the adapter created here, so they must not run before
     * onCreateView.
     */
    private void setupRecyclerView() {
        adapter = new CarpoolOrderListAdapter(getContext());
        adapter.setListMode(AppConfig.getListMode());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setAdapter(adapter);
        // The row's uuid goes to the presenter. The detail activity is opened only after that
        // request succeeds, using the uuid from the response.
        adapter.setOnItemClickListener((position, vh, item) -> {
            presenter.requestOrderDetail(item.uuid);
        });
    }

    private void setupRefreshListener() {
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreOrders();
            }

            @Override
            public void onRefresh() {
                presenter.refreshOrders();
            }
        });
    }

    @Override
    public void showOrders(List<CarpoolOrderVO> orders) {
        mXRecyclerView.refreshComplete();
        // An empty result shows the empty view. The adapter is cleared, so no earlier rows stay
        // on screen.
        if (orders.size() <= 0){
            // 展示空视图
            mTvEmpty.setVisibility(View.VISIBLE);
            adapter.setAll(orders);
            // setNoMore on an empty result stops further load-more requests for this list.
            mXRecyclerView.setNoMore();
        } else {
            mTvEmpty.setVisibility(View.GONE);
            adapter.setAll(orders);
        }
    }

    @Override
    public void retry() {
        presenter.refreshOrders();
    }

    @Override
    public void openOrderDetail(String orderId) {
        CarpoolOrderDetailActivity.start(getContext(), orderId);
    }

    @Override
    public void appendOrders(List<CarpoolOrderVO> orders) {
        // A page of fewer than 10 orders is treated as the last. For example, 7 orders call
        // setLoadComplete(true), while exactly 10 leaves loading open.
        mXRecyclerView.setLoadComplete(orders.size() < 10);
        adapter.addAll(orders);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must run before onCreateView, which calls presenter.register(). The module
        // hands this fragment to the presenter as its view.
        DaggerCarpoolOrdreListComponent.builder()
                .appComponent(getAppComponent())
                .module(new CarpoolOrderListModule(this))
                .build().inject(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_carpool_order_list, container, false);
        ButterKnife.bind(this, rootView);
        presenter.register();
        setupRecyclerView();
        setupRefreshListener();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        // subscribe in onResume is paired with unsubscribe in onStop.
        presenter.subscribe();
        // Runs on every resume, so returning from the detail screen reloads the list.
        mXRecyclerView.onRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }
}
