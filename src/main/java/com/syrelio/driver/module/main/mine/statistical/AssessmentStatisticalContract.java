/*
 * Pairs the statistics presenter and view: the presenter loads figures for a start date and an end
 * date given as strings, and the view displays the resulting value object.
 */
package com.syrelio.driver.module.main.mine.statistical;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.AssessmentStatisticalVO;

public interface AssessmentStatisticalContract {
    interface Presenter extends IBasePresenter {
        void loadStatistics(String startDate, String endDate);
    }

    interface View extends IBaseView<Presenter> {
        void showStatistics(AssessmentStatisticalVO vo);
    }
}
