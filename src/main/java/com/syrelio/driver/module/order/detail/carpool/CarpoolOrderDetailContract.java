/*
 * The contract between view and presenter for the carpool order detail screen. The presenter loads
 * and advances the order and exposes its cost and its coordinates. The view switches its layout by
 * view type and shows the order, push dialogs and errors.
 */
package com.syrelio.driver.module.order.detail.carpool;

import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.config.CarpoolDetailViewType;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.module.order.detail.OrderDetailContract;
import com.syrelio.driver.module.vo.CarpoolOrderVO;
import com.syrelio.driver.socket.SocketPushContent;

public interface CarpoolOrderDetailContract {
    interface View extends IBaseView<OrderDetailContract.Presenter> {
        void setViewType(CarpoolDetailViewType viewType);

        void showOrder(CarpoolOrderVO order);

        void showPushDialog(SocketPushContent content);

        /**
         * Called after a failed start or complete request, so the slide control goes back to its
         * initial position.
         */
        void resetView();

        /**
         * Unlike showPushDialog, confirming this dialog closes the screen.
         */
        void showPushDialogAndFinish(SocketPushContent content);

        void showErrorDialog(String msg);
    }

    interface Presenter extends IBasePresenter {
        String getOrderId();

        void setOrderId(String orderId);

        /**
         * Chooses whether to start or to complete the order from its current join status.
         */
        void onActionClick();

        void loadOrderDetail();

        void startOrder();

        void completeOrder();

        OrderCostEntity getOrderCost();

        LatLng getCurrentLatLng();

        LatLng getOriginLatLng();

        LatLng getDestLatLng();
    }
}
