/*
 * Pairs the withdrawal details screen with its presenter: the view renders one WithdrawDetailVO,
 * and the presenter fetches it by cash id through loadWithdrawDetails.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.WithdrawDetailVO;

public interface WithdrawDetailsContract {

    interface View extends IBaseView<Presenter> {

        void showDetails(WithdrawDetailVO withdrawDetailVO);
    }

    interface Presenter extends IBasePresenter {

        void loadWithdrawDetails(String cashUuid);
    }
}
