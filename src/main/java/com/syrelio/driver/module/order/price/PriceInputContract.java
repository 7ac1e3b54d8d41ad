/*
 * Pairs a price-input view, which is told when a fare update succeeded, with a presenter that
 * holds the order id and sends the entered meter and additional fees.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

/**
 * 描    述: 输入金额界面的契约类
 */

public interface PriceInputContract {
    interface View extends IBaseView<Presenter> {
        void onPriceConfirmed(String OrderUuid, double totalFee, Double addFee);
    }

    interface Presenter extends IBasePresenter {

        String getOrderUuid();


        void updateFare(double totalFee, Double addFee);

        void setOrderUuid(String orderUuid);

    }
}
