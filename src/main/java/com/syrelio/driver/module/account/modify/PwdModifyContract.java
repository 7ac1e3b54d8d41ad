/*
 * Defines both sides of the password-change screen. The presenter resets the password or logs out;
 * the view shows errors, offers re-login and moves to the login screen.
 */
package com.syrelio.driver.module.account.modify;

import android.content.Context;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface PwdModifyContract {
    interface View extends IBaseView<Presenter> {
        void showError(int code, String msg);

        void navigateToLogin();

        void showReloginDialog();

        Context getContext();
    }

    interface Presenter extends IBasePresenter {
        void logout();

        void resetPassword(String newPw, String oldPw);
    }
}
