/*
 * Defines the two sides of the order list screen. The view replaces or appends pages of
 * OrderSummaryVO and opens either an ongoing screen or a detail screen by order uuid. The
 * presenter handles refresh, paging and the opening of an order.
 */
package com.syrelio.driver.module.order.list;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import java.util.List;

public interface OrderListContract {
    interface View extends IBaseView<Presenter> {

        void showOrders(List<OrderSummaryVO> orders);

        void reloadOrders();

        void navigateToOngoing(String orderUuid);

        void appendOrders(List<OrderSummaryVO> orders);

        void navigateToDetail(String orderUuid);

    }

    interface Presenter extends IBasePresenter {
        void refresh();

        void openOrder(String orderUuid);

        /**
         * 加载更多订单
         */
        void loadMore();
    }
}
