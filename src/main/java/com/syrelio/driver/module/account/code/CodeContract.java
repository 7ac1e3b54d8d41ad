/*
 * The presenter sends and verifies codes for a phone. The view shows the resend countdown and the
 * notice text, clears the typed code, and moves on to the new password screen with the verified
 * code.
 */
package com.syrelio.driver.module.account.code;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface CodeContract {
    interface Presenter extends IBasePresenter {
        void sendCode(String phone);

        void verifyCode(String phone, String code);
    }

    interface View extends IBaseView<Presenter> {
        void showCountdown(int countdown);

        void navigateToNewPwd(String code);

        void clearCode();

        void showNotice();
    }
}
