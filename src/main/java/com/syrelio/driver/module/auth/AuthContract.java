/*
 * Pairs the view and presenter interfaces of the verification screen: the presenter is asked to
 * startAuth, and the view answers through onAuthFailed or onAuthSucceeded while supplying its
 * Context and view type.
 */
package com.syrelio.driver.module.auth;

import android.content.Context;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public class AuthContract {

    public interface View extends IBaseView<Presenter> {

        Context getContext();

        void onAuthFailed();

        void onAuthSucceeded();

        int getViewType();
    }

    interface Presenter extends IBasePresenter {

        /**
         * 开始身份验证
         */
        void startAuth(String bizType, int viewType);

    }
}
