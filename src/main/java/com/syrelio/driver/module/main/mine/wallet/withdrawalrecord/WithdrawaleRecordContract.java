/*
 * Pairs the withdrawal record view and presenter. The presenter loads a given page or the next
 * one, and the view either replaces its rows with a fresh list or appends a further page.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.main.mine.wallet.MyWalletContract;
import com.syrelio.driver.module.vo.WithdrawaleRecordVO;

import java.util.List;

/**
 * 提现记录
 */

public interface WithdrawaleRecordContract {
    interface View extends IBaseView<MyWalletContract.Presenter> {

        void showRecords(List<WithdrawaleRecordVO> list);

        void appendRecords(List<WithdrawaleRecordVO> list);
    }

    interface Presenter extends IBasePresenter {

        void loadNextPage();

        void loadPage(int page);
    }
}
