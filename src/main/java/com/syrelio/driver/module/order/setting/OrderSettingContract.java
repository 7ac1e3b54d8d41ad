/*
 * Pairs the settings view with a presenter that opens time pickers, clears picked times, records
 * the chosen remind type and saves. Each change flows back to the view through the show and select
 * callbacks.
 */
package com.syrelio.driver.module.order.setting;

import android.content.Context;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

/**
 * Contract of the order listening settings: which orders the driver is reminded of, and the
 * optional appointment window (start and end time) for them.
 */
public interface OrderSettingContract {

    interface View extends IBaseView<Presenter> {

        /**
         * The presenter opens its time dialogs with it.
         */
        Context getContext();

        /**
         * Shows the picked window start; "" with 0 clears it.
         */
        void showStartTime(String time, long timeStamp);

        /**
         * Follows the same rule as the start time: an empty text with 0 clears the end of the
         * window.
         */
        void showEndTime(String time, long timeStamp);

        /**
         * Shows what the remind type implies, e.g. whether the appointment window applies.
         */
        void showRemindType(int remindType);

        /**
         * Checks the choice at index; an index past the choices checks none.
         */
        void selectRemindIndex(int index);

        /**
         * Called once the save has gone through; the fragment then closes the screen.
         */
        void onSaveSuccess();
    }

    interface Presenter extends IBasePresenter {

        void pickStartTime();

        void pickEndTime();

        void clearStartTime();

        void clearEndTime();

        void setRemindType(int remindType);

        /**
         * Saves the remind type and window on the server, then caches them for this driver.
         */
        void reloadOnway();
    }
}
