/*
 * Defines both sides of the carpool order list. The view renders a full list, appends further
 * pages, reloads on failure and opens a detail screen. The presenter fetches pages and details,
 * and listens on an event bus between register and unregister.
 */
package com.syrelio.driver.module.order.carpool;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.CarpoolOrderVO;

import java.util.List;

/**
 * 订单列表展示契约
 *
 */
public interface CarpoolOrderListContract {
    interface View extends IBaseView<CarpoolOrderListContract.Presenter> {

        /**
         * 显示订单列表
         */
        void showOrders(List<CarpoolOrderVO> orders);

        /**
         * 重试列表数据请求
         */
        void retry();

        /**
         * 跳转到行程详情界面
         *
         * @param orderId 行程ID
         */
        void openOrderDetail(String orderId);

        /**
         * 加载更多
         */
        void appendOrders(List<CarpoolOrderVO> orders);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Must be paired with unregister; in the presenter, order events are handled only between
         * the two calls.
         */
        void register();

        /**
         * 请求订单详情数据
         */
        void requestOrderDetail(String orderUuid);

        /**
         * 反注册
         */
        void unregister();

        /**
         * 刷新订单数据
         */
        void refreshOrders();

        /**
         * 加载更多订单数据
         */
        void loadMoreOrders();
    }
}
