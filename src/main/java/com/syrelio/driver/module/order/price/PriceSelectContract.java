/*
 * Pairs the screen's view callbacks with the presenter operations it may call. The presenter
 * pushes the fare, the payment switch, failure notices and close signals to the view, while the
 * view asks the presenter to load the order, check cash payment and submit.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.entity.SwitchEntity;

public interface PriceSelectContract {
    interface View extends IBaseView<Presenter> {
        void showPaymentSwitch(SwitchEntity switchEntity);

        void showPrice(Double price);

        void showCashUnavailable();

        void onOrderChanged();

        void onPaymentSuccess();

        void closePage();
    }

    interface Presenter extends IBasePresenter {
        String getOrderUuid();

        void setOrderUuid(String orderUuid);

        void loadOrderDetail(boolean userServer);

        void submitCashReceived();

        OrderCostEntity getOrderCost();

        void checkCashPayment();
    }
}
