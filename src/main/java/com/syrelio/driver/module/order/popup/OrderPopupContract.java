package com.syrelio.driver.module.order.popup;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.CarpoolOrderVO;
import com.syrelio.driver.module.vo.OrderVO;

/**
 * MVP contract for the order popup screen: the View renders order data and grab state, the
 * Presenter loads the order and performs grab or ignore.
 */
public interface OrderPopupContract {
    interface View extends IBaseView<Presenter> {
        /**
         * enabled is a state code rather than a boolean: 0 shows a bare countdown, 1 enables
         * grabbing, any other value shows the close countdown.
         */
        void updateGrabButton(int sec, int enabled);

        void showOrderInvalid(int sec, String desc);

        void showFailure(int sec, String title, String desc);

        Context getContext();

        void showCarpoolOrder(CarpoolOrderVO carpoolOrderVO, LatLng currentLocation);

        void showOrder(OrderVO orderVO, LatLng currentLocation);

        void showSlideUpHint();

        void navigateToOngoing(String orderUuid);

        void showSlideDownHint();

        void closePage();

        void hideIgnoreButton();

        /**
         * Marks the order as dispatched to this driver, which also removes the ignore option.
         */
        void markAssigned();

        /**
         * Clears the failure state of the previous order when a new push reuses the page.
         */
        void resetView();

    }
    interface Presenter extends IBasePresenter {

        void destroy();
        void loadOrder();

        String getOrderUuid();

        void setOrderUuid(String orderUuid);

        void grabOrder();

        void ignoreOrder();

        /**
         * Stops the one-second countdown, so no tick reaches the view after it is gone.
         */
        void stopCountdown();
    }
}
