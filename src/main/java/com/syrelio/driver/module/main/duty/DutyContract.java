/*
 * Defines the contract between the duty screen and its presenter. The presenter connects the
 * socket, moves the driver on and off duty and handles order popups. The view reports back through
 * dialogs and through setters for connection, permission, availability and duty state.
 */
package com.syrelio.driver.module.main.duty;

import android.content.Context;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface DutyContract {

    interface View extends IBaseView<Presenter> {

        Context getContext();
        //显示订单抢单页面
        void showOrderPopup(String orderUuid, boolean isTransfer);
        void showBannedDialog(String reason);
        void showAppealDialog();
        void showReconnecting();
        void setConnected(boolean connected);
        void showWitnessDialog(String content);
        void setAvailable(boolean available);
        void showDutyPending();
        void setPermitted(boolean permitted);
        void showOffDutyState();
    }

    interface Presenter extends IBasePresenter {

        void connectSocket();

        void handleOrderPopup(String orderUuid,boolean isTransfer);

        void goOnDuty();

        void goOffDuty();
    }
}
