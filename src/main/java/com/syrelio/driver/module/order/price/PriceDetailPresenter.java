/*
 * Loads an order's cost breakdown from the order repository and hands it to the view. setOrderUuid
 * must run before any load method, since each request reads the id field at call time.
 * loadRealtimeFare, loadOrderFare and loadFareItems share one shape: they apply the shared
 * schedulers, pass a result to showOrderCost, and send an error to the base presenter's
 * network-error handling together with the user repository. Price rules come straight from the
 * config repository.
 */
package com.syrelio.driver.module.order.price;

import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

/**
 * 描    述: 订单金额明细界面的presenter
 */

public class PriceDetailPresenter extends BasePresenter implements PriceDetailContract.Presenter {

    private PriceDetailContract.View view;
    private OrderRepository orderRepository;
    private UserRepository userRepository;
    private ConfigRepository configRepository;

    /**
     * Null until setOrderUuid is called; the load methods pass whatever is here to the repository
     * unchanged.
     */
    private String orderUuid;

    @Inject
    public PriceDetailPresenter(PriceDetailContract.View view,
                                OrderRepository orderRepository,
                                UserRepository userRepository,
                                ConfigRepository configRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }


    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public void loadRealtimeFare() {
        // The subscription is added to subscriptions so the base presenter can dispose it along
        // with the screen.
        subscriptions.add(orderRepository.getRealtimeFare(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(orderCostEntity -> {
                    KLog.i("RealtimeFare", orderUuid );
                    view.showOrderCost(orderCostEntity);
                }, throwable -> {
                    showNetworkError(throwable,R.string.network_error,view, userRepository);
                    KLog.i("RealtimeFare",throwable.getLocalizedMessage()+","+ orderUuid );
                }));
    }

    @Override
    public void loadOrderFare() {
        // Reads the id through the getter, which returns the same field that the other two loaders
        // read directly.
        subscriptions.add(orderRepository.orderFare(getOrderUuid())
                .compose(RxUtil.applySchedulers())
                .subscribe(orderCostEntity -> {
                    view.showOrderCost(orderCostEntity);
                    KLog.i("order", ""+ getOrderUuid() );
                }, throwable -> {
                    showNetworkError(throwable,R.string.network_error,view, userRepository);
                    KLog.i("order", ""+ throwable.getLocalizedMessage() );
                }));
    }

    @Override
    public void loadFareItems() {
        subscriptions.add(orderRepository.reqFareItems(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(orderCostEntity -> {
                    view.showOrderCost(orderCostEntity);
                }, throwable -> {
                    // Unlike the other two loaders, this failure path logs nothing.
                    showNetworkError(throwable,R.string.network_error,view, userRepository);
                }));
    }


    @Override
    public String getPriceRules() {
        // Read on each call and not cached in this presenter, so the value is whatever the config
        // repository returns at that moment.
        return configRepository.getPriceRules();
    }
}
