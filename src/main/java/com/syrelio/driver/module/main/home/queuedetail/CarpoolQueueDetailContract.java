/*
 * Pairs the screen's view and presenter interfaces: the presenter loads line cities and per-city
 * queue lists and pushes them to the view, while register and unregister bracket its event
 * subscription, and the view can ask for a reload through refreshList.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.LineCityVO;
import com.syrelio.driver.module.vo.LineListVO;

import java.util.List;

public interface CarpoolQueueDetailContract {
    interface View extends IBaseView<Presenter> {
        void showLineCities(List<LineCityVO> cities);

        void showLineList(List<LineListVO> list);

        void showLoading();

        void refreshList();
    }

    interface Presenter extends IBasePresenter {
        void register();

        void loadLineList(String cityUuid);

        void unregister();

        void loadLineCities();

        String getDriverUuid(); //当前司机uuid
    }
}
