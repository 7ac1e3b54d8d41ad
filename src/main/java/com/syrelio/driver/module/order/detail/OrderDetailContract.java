/*
 * Pairs the order-detail presenter and view interfaces that split screen logic from display. The
 * presenter holds the order uuid and refresh flag, loads the order and map, and runs order actions
 * such as start, finish, cancel and calling the passenger. The view renders what is passed back to
 * it: the order, its status, distance, switch data and socket pushes. It also asks the driver to
 * confirm setting off or cash received.
 */
package com.syrelio.driver.module.order.detail;

import android.content.Context;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.entity.SwitchEntity;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.module.vo.PassengerVO;
import com.syrelio.driver.socket.SocketPushContent;

public interface OrderDetailContract {

    interface Presenter extends IBasePresenter {

        void setRefresh(boolean isRefresh);

        boolean isRefresh();

        String getOrderUuid();

        void setOrderUuid(String orderUuid);

        void loadOrderDetail();

        void loadMap();

        String getOrderNo();

        PassengerVO getPassenger();

        void callPassenger();

        OrderCostEntity getOrderCost();

        void startOrder();

        void finishOrder();

        void cancelOrder();

        void refreshOrder();

        void onOrderChanged();
    }

    interface View extends IBaseView<Presenter> {

        void askCashReceived();

        void askSetOff();

        void finishView();

        void openOngoing(String orderUuid);

        Context getContext();

        void showSwitch(final SwitchEntity entity);

        void showDistance(double distance);

        void handlePush(SocketPushContent content);

        void showStatus(String orderStatus);

        void showOrder(OrderVO orderVO);

        void showToast(String toast);

        void dismissDialog();

        void showContent();

        void showEmpty();

        void showPush(final SocketPushContent content);
    }

}
