/*
 * Pairs the bill screen's presenter and view: the presenter loads the first or next page for a
 * date mode, date range and bill type, and the view shows a first page or appends a later one.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.BillVO;

public interface BillContract {

    interface Presenter extends IBasePresenter {
        void refreshBills(int dateMode, String startData, String endData, String billType);
        void loadMoreBills(int dateMode, String startData, String endData, String billType);
    }

    interface View extends IBaseView<Presenter> {
        void showBills(BillVO bills);
        void appendBills(BillVO bills);
    }
}
