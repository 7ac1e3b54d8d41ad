/*
 * Pairs a price-detail view with a presenter. The view only receives an order cost result to
 * display. The presenter holds the order id, offers three ways to load that cost, and returns the
 * price rules text.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.OrderCostEntity;

/**
 * 描    述: 订单金额明细界面的契约类
 */

public interface PriceDetailContract {

    interface View extends IBaseView<Presenter> {

        void showOrderCost(OrderCostEntity orderCostEntity);
    }

    interface Presenter extends IBasePresenter {

        String getOrderUuid();

        void setOrderUuid(String orderUuid);

        void loadRealtimeFare();

        void loadOrderFare();

        void loadFareItems();

        String getPriceRules();
    }
}
