/*
 * Pairs the driver info view with a presenter that exposes start and stop; the view's presenter
 * type parameter comes from DriverCenterContract.
 */
package com.syrelio.driver.module.account.info;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.account.center.DriverCenterContract;

public interface DriverInfoContract {
    interface View extends IBaseView<DriverCenterContract.Presenter>{

    }

    interface Presenter extends IBasePresenter{
        void start();
        void stop();
    }
}
