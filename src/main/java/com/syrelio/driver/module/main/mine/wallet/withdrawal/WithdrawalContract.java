/*
 * Defines the calls between the withdrawal form and its presenter: the view asks for data or
 * submits a request, and the presenter answers with the driver's info, an error, or a success
 * callback.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.WithdrawalVO;

/**
 * Contract between the withdrawal form and its presenter.
 */
public interface WithdrawalContract {

    /**
     * Through IBaseView, the view is tied to this contract's Presenter type.
     */
    interface View extends IBaseView<Presenter> {

        /**
         * Shows a server error; errCode is passed along, only msg is shown.
         */
        void showError(int errCode, String msg);

        /**
         * Fills the form with the driver's name, balance and fee settings.
         */
        void showWithdrawalInfo(WithdrawalVO info);

        /**
         * Called when the withdrawal request succeeded: confirms it, opens the record screen and
         * closes the form.
         */
        void onWithdrawalSucceeded();
    }

    /**
     * The presenter side, which the form calls for loading and submitting; results come back
     * through the View methods above.
     */
    interface Presenter extends IBasePresenter {

        /**
         * Loads the user info the form needs (name, balance, fee type and amounts).
         */
        void loadData();

        /**
         * money, account, pwd and fee are encoded before sending; withdrawalType is the channel
         * code (1 card, 2 WeChat, 3 Alipay).
         */
        void submitWithdrawal(String money, String account, int withdrawalType, String pwd, String fee);
    }
}
