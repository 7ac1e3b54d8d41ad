/*
 * Defines the two sides of the complaint screen. The view renders either a reason list or a
 * submitted complaint with its status. The presenter holds the order id, loads the status and
 * reasons, and submits a chosen reason.
 */
package com.syrelio.driver.module.order.complain;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.ComplainVO;

import java.util.List;

public interface OrderComplainContract {

    interface View extends IBaseView<Presenter> {
        void showComplainIng(String orderUuid, String contents);

        void showComplainResult(String orderUuid, String contents, String result, boolean dealing);

        void showComplainList(List<ComplainVO> complainList);
    }

    interface Presenter extends IBasePresenter {
        String getOrderUuid();

        void setOrderUuid(String orderUuid);

        void submitComplain(String selectedTag);

        void loadComplainStatus();

        void loadComplainMsgs();
    }
}
