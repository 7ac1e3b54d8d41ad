/*
 * Pairs the identity-check presenter, which takes a phone and an ID number, with a view that can
 * open the code page.
 */
package com.syrelio.driver.module.account.identity;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface IdentifyContract {

    interface Presenter extends IBasePresenter {
        void identify(String phone, String id);
    }

    interface View extends IBaseView<Presenter> {
        void openCodePage(String phone,String idCard);

    }
}
