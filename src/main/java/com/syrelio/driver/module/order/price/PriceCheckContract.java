/*
 * Defines the two sides of the price-check screen. The view shows passenger and cost data and
 * hears whether fare confirmation worked. The presenter loads the fare, places a call, confirms
 * extra fees, exposes price rules and manages a stored first-use flag.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.module.vo.PassengerVO;

public interface PriceCheckContract {
    interface View extends IBaseView<Presenter> {
        void showPassenger(PassengerVO passengerEntity);

        void showCost(OrderCostEntity costEntity);

        void onConfirmSuccess();

        void onConfirmError();
    }

    interface Presenter extends IBasePresenter {
        void setOrderUuid(String orderUuid);

        String getOrderUuid();

        void loadOrderFare();

        void callPassenger(PassengerVO passengerEntity);

        /**
         * Boxed Integer amounts, so a caller may pass null for any of the three fees.
         */
        void confirmFare(Integer highSpeed, Integer parking, Integer other);

        String getPriceRules();

        boolean isPrivateNumberFirst();

        void clearPrivateNumberFirst();
    }
}
