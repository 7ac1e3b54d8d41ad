/*
 * Pairs the carpool queue screen with its presenter. CarpoolQueueFragment implements View and
 * forwards its go-on, go-off and refresh actions to Presenter, while the View setters and show
 * methods drive the fragment's on-queue button, off-queue button and loading ring.
 */
package com.syrelio.driver.module.main.home.queue;

import android.content.Context;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface CarpoolQueueContract {
    interface Presenter extends IBasePresenter {
        void handleOrderPush(String toJson, boolean b);

        void refreshQueue();

        void goOnQueue();

        void goOffQueue();
    }

    interface View extends IBaseView<Presenter> {
        Context getContext();

        void setSocketConnected(boolean socketOk);

        void setLocationAvailable(boolean locationAvailable);

        void setMapReady(boolean mapReady);

        void showMessageDialog(String content);

        void showOrderPopup(String toJson, boolean b);

        void showOnQueue();

        void showOffQueue();

        void showConnecting();
    }
}
