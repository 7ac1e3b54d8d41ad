/*
 * Declares the home screen's MVP contract. View is the display side: loading and refresh state,
 * errors, toasts, duty and socket status, the home page, appointments, messages and badge counts.
 * Presenter is the request side: loading those data, handling raw socket messages, and changing or
 * checking duty and order status. Parameterising IBaseView with Presenter ties each View
 * implementation to this Presenter type.
 */
package com.syrelio.driver.module.main.home;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.socket.SocketData;

import java.util.List;

public interface HomeContract {

    interface View extends IBaseView<Presenter> {
        void setLoading(boolean active);

        void showError(String errorMessage);

        void showToast(String message);

        void showOrderCount(int count);

        void setDutyOn(boolean on);

        void showSocketStatus(SocketData data);

        void showSocketData(SocketData data);

        void showHomePage(HomePageVO home);

        void showAppointments(List<OrderSummaryVO> summaries);

        void showEmpty();

        void setRefreshing(boolean status);

        void showOrderHomeStatus(OrderHomeStatusEntity entity);

        void setEmptyVisible(boolean visible);

        void showBadgeCount(int i);


        void showMessages(List<MessageVO> messages);

        void showMoreMessages(List<MessageVO> messages);

        void finishRefresh();

        /**
         * Declared on both sides, so the view and the presenter each expose a duty check.
         */
        void checkDutyStatus();

    }

    interface Presenter extends IBasePresenter {

        void loadOrderSummaries();

        void loadHomePage();

        void loadAppointments();

        void requestDutyOn();

        void loadData();

        /**
         * Takes the socket message as an unparsed String, while the View receives SocketData
         * objects.
         */
        void onSocketMessage(String messageArgs);

        void loadMessages();


        void refreshOrderStatus();

        void updateOrderStatus(int type, String orderId);

        void changeDutyStatus(String requestId, int type);

        void checkDutyStatus();

    }
}
