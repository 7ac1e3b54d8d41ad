/*
 * Defines the two sides of the order payment screen: a View that displays price and enabled
 * methods and reacts to payment outcomes, and a Presenter that loads an order and starts each
 * payment method. OrderPayActivity implements View and calls the Presenter from its lifecycle and
 * click handlers.
 */
package com.syrelio.driver.module.order.pay;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.SwitchEntity;
import com.syrelio.driver.data.entity.WxpayInfo;

/**
 * Interface
 */
public interface OrderPayContract {

    /**
     * The two launch methods take what a payment request needs: a WxpayInfo entity for WeChat Pay
     * and a single string for Alipay.
     */
    interface View extends IBaseView<Presenter> {

        void showPrice(double orderFee);

        void showPaySwitches(SwitchEntity switchEntity);

        void startWechatPay(WxpayInfo wxpayInfo);

        void startAlipay(String alipay);

        void onPaySuccess();

        void onPayFailure();

        void close();
    }

    /**
     * The activity calls start before loadOrder, and the three pay methods carry no arguments, so
     * they depend on the order set by loadOrder.
     */
    interface Presenter extends IBasePresenter {

        void start();

        void destroy();

        void loadOrder(String orderUuid);

        String getOrderUuid();

        void payWechat();

        void payAlipay();

        void payBalance();
    }
}
