/*
 * Declares the two sides of the cancel screen. The view receives the cancel description and the
 * reason list and is told when the cancel went through. The presenter needs the order uuid before
 * it loads anything or sends the cancel.
 */
package com.syrelio.driver.module.order.cancel;

import android.content.Context;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.CancelDesEntity;
import com.syrelio.driver.data.entity.CancelReasonEntity;

import java.util.List;

/**
 * MVP contract for cancelling an order: the view shows what cancelling costs and the reasons the
 * server offers, the presenter loads them and sends the cancel.
 */
public interface OrderCancelContract {

    interface View extends IBaseView<Presenter> {

        /**
         * The presenter reads the app key for the location text from it.
         */
        Context getContext();

        /**
         * The description and fee are both optional; a null field is simply not shown.
         */
        void showCancelDescription(CancelDesEntity description);

        /**
         * Receives the reasons exactly as the server returns them, to be offered as choices.
         */
        void showCancelReasons(List<CancelReasonEntity> reasons);

        /**
         * Called once the server has accepted the cancel.
         */
        void onOrderCancelled(String orderUuid);
    }

    /**
     * start() loads the description and the reasons; setOrderUuid must come first.
     */
    interface Presenter extends IBasePresenter {

        /**
         * The uuid stays for the presenter's lifetime, and every later request is made for it.
         */
        void setOrderUuid(String orderUuid);

        void loadCancelDescription();

        void loadCancelReasons();

        /**
         * reason is the chosen reason, remark the driver's own words; at least one must be given.
         */
        void cancelOrder(String reason, String remark);
    }
}
