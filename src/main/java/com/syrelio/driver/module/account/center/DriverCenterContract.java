/*
 * Pairs the driver center presenter, which loads and refreshes info, with a view that can show a
 * message. Both sides extend the shared base presenter and view interfaces.
 */
package com.syrelio.driver.module.account.center;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface DriverCenterContract {
    interface Presenter extends IBasePresenter {
        void loadInfo();
        void refreshInfo();

    }

    interface View extends IBaseView<Presenter> {
        void showMessage(String message);
    }
}
