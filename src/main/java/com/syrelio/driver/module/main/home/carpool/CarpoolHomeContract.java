/*
 * Declares the paired presenter and view interfaces for the carpool home screen, each extending
 * the shared base interfaces. The presenter side covers loading work info, appointments, paged
 * messages, carpool orders, order details and home status. It also covers cancelling orders,
 * updating or deleting messages, and registering or unregistering event-bus listening. The view
 * side receives each result or failure, socket, location and network state, and navigation
 * requests to order screens. It also exposes a Context that a presenter can obtain through the
 * view.
 */
package com.syrelio.driver.module.main.home.carpool;

import android.content.Context;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.CarpoolOrderVO;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.socket.SocketData;

import java.util.List;

public interface CarpoolHomeContract {
    interface Presenter extends IBasePresenter {
        void loadWorkInfo();

        void loadAppointments();

        void loadFirstPageMessages();

        void loadMoreMessages();

        void cancelOrder(String uuid);

        void loadCarpoolOrder(String orderId);

        void loadOrderDetail(String orderId);

        void loadHomeStatus();

        void registerEventBus();

        void unregisterEventBus();

        void updateMessage(String msgId, int status);

        void deleteMessage(int position, String msgId);
    }

    interface View extends IBaseView<Presenter> {
        void showWorkInfo(HomePageVO entity);

        void showAppointments(List<CarpoolOrderVO> appointList);

        void setLoading(boolean isLoading);

        void showMessages(List<MessageVO> result);

        void onMessageDeleted(int position);

        void onMessageUpdated();

        void onLoadMessagesFailed();

        void onRefreshComplete();

        void appendMessages(List<MessageVO> result);

        void navigateToOrderDetail(String orderId);

        void navigateToOngoingOrder(String orderId);

        void showOrderUpdate(SocketData socketData);

        void showOrderPush(SocketData socketData);

        void onOrderDetailFailed();

        Context getContext();

        void setLocationEnabled(boolean enabled);

        void setSocketConnected(boolean isConnected);

        void setNetworkAvailable(boolean isAvailable);
    }
}
