/*
 * Pairs the login screen's view with its presenter: the presenter checks input and runs the login
 * request, then drives the view through these callbacks.
 */
package com.syrelio.driver.module.login;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.SwitchEntity;

public interface LoginContract {
    interface View extends IBaseView<Presenter> {
        void showRegisterEntry(SwitchEntity switchEntity);

        void showIdentity(String phone);

        void setPasswordVisible(boolean visible);

        void showAccountBanned(String message);

        void clearPassword();

        void navigateToMain();
    }

    interface Presenter extends IBasePresenter {
        String getAccount();

        void saveAccount(String account);

        /**
         * isAgree must be true, or login stops with a toast before any request is sent.
         */
        void login(String phone, String pwd, boolean isAgree);

    }
}
