/*
 * MVP contract of the settings screen: the view supplies its context and a hook to go to login,
 * while the presenter offers logout and the about-page path. IBaseView and IBasePresenter supply
 * the shared parts.
 */
package com.syrelio.driver.module.main.mine.setting;

import android.content.Context;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

/**
 * Contract between the settings screen and its presenter.
 */
public interface SettingContract {

    interface View extends IBaseView<Presenter> {

        Context getContext();

        /**
         * Called once the server has ended the session: the view leaves for the login screen.
         */
        void navigateToLogin();
    }

    interface Presenter extends IBasePresenter {

        /**
         * Ends the session on the server, sending the driver's last position along.
         */
        void logout();

        /**
         * The "about us" page path held by the config repository; null or empty until the config
         * has been loaded.
         */
        String getAbout();
    }
}
