/*
 * Defines the presenter and view interfaces for the ongoing order screen. The presenter loads the
 * order, drives navigation, fare, pickup arrival and finishing, and answers queries about
 * destination, location and passenger phone. The view receives the order, progress, socket pushes,
 * route figures, price and status to display.
 */
package com.syrelio.driver.module.order.ongoing;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.AddressVO;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.socket.SocketPushContent;

public interface OrderOngoingContract {

    /**
     * AudioRecordOrderOngoingPresenter builds on an implementation of this interface through
     * OrderOngoingPresenter.
     */
    interface Presenter extends IBasePresenter{
        void loadOrderDetail(String uuid);

        void startNavigation();

        /**
         * Fetches the real-time fare of the order and shows it.
         */
        void startFareCalculation(String orderUuid);

        void arriveAtPickup();

        void finishOrder();

        /**
         * Lets callers ask about the order state without reading the order themselves.
         */
        boolean isOrderOngoing();

        AddressVO getDestination();

        LatLng getCurrentLocation();

        String getPassengerPhone();

        void loadOrder();

        void setNavigating(boolean isNavigating);

        void refreshRoute();
    }


    /**
     * Binding the view to this Presenter type ties the two interfaces together through IBaseView.
     */
    interface View extends IBaseView<Presenter>{
        void showOrderInfo(OrderVO entity);

        /**
         * Boxed Integer parameters, so null values can be passed.
         */
        void showProgress(Integer progress, Integer maxProgress);

        void showSocketPush(SocketPushContent content);

        void showDestination(AddressVO address);

        void showDistanceRemaining(double remaining);

        void showEta(double eta);

        /**
         * Shows why the order is no longer valid; confirming closes the screen.
         */
        void showOrderInvalid(String message);

        void showOrderStatus(String status);

        void showPrice(double price);

        void resetSlider();

        void showEmptyState();

        void showSpeed(double speed);

        /**
         * Exposes a Context to the presenter side; AudioRecordOrderOngoingPresenter.startRecording
         * takes one as its first argument.
         */
        Context getContext();
    }
}
