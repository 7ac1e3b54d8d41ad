/*
 * MVP contract for the wallet screen: the view asks the presenter to load data and receives a
 * MyWalletVO through showWallet, while getRuleExplain returns a path that the fragment appends to
 * AppConfig.HOST.
 */
package com.syrelio.driver.module.main.mine.wallet;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.MyWalletVO;

public interface MyWalletContract {

    interface Presenter extends IBasePresenter {
        void loadWallet();

        String getRuleExplain();
    }

    interface View extends IBaseView<Presenter> {
        void showWallet(MyWalletVO myWalletVO);
    }
}
