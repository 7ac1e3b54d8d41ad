/*
 * Pairs the new-password screen with its presenter: the view submits the phone, code, ID card and
 * new password, and the presenter reports back through onResetFinished whether a temporary driver
 * record exists.
 */
package com.syrelio.driver.module.account.newpwd;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface NewPwdContract {
    interface View extends IBaseView<Presenter> {
        void onResetFinished(boolean hasTempRecord);
    }

    interface Presenter extends IBasePresenter {
        void submit(String phone, String code, String idCard, String newPassword);
    }
}
