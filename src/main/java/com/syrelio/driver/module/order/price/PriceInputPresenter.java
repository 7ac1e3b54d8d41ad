/*
 * Sends the entered fees for one order to the order repository and reports the outcome to the
 * view. setOrderUuid must run before updateFare, since both the request and the success callback
 * read the field. On success, the view gets the id with the same totalFee and addFee that were
 * sent. On failure, the base presenter's network-error handling runs.
 */
package com.syrelio.driver.module.order.price;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

/**
 * 描    述: 输入金额界面的Presenter
 */

public class PriceInputPresenter extends BasePresenter implements PriceInputContract.Presenter {

    private final PriceInputContract.View view;

    private final OrderRepository orderRepository;
    private final UserRepository userRepository;

    private String orderUuid;

    @Inject
    public PriceInputPresenter(PriceInputContract.View view,
                               OrderRepository orderRepository,
                               UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }


    /**
     * The response value is ignored, so success only means the request finished without an error.
     */
    @Override
    public void updateFare(double totalFee, Double addFee) {
        // The subscription is not added to subscriptions, so it can still finish and call the
        // view after the screen has closed.
        orderRepository.reqUpdateFare(orderUuid, totalFee, addFee)
                .compose(RxUtil.applySchedulers())
                .subscribe(result ->
                        view.onPriceConfirmed(orderUuid, totalFee, addFee), throwable -> {
                    showNetworkError(throwable, R.string.network_error, view, userRepository);
                });
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }
}
