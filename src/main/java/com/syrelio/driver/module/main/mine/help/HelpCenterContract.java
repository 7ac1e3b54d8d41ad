/*
 * Pairs the help center view and presenter: the view asks the presenter to loadFaqs, and the
 * presenter answers by passing the resulting list to showFaqs.
 */
package com.syrelio.driver.module.main.mine.help;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.FaqVO;

import java.util.List;

/**
 * @desc : 帮助中心契约
 */

public interface HelpCenterContract {
    interface View extends IBaseView<Presenter> {
        void showFaqs(List<FaqVO> list);
    }

    interface Presenter extends IBasePresenter {
        void loadFaqs();
    }
}
