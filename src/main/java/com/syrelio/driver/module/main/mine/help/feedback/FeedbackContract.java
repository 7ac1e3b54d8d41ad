/*
 * Pairs the feedback screen's View and Presenter. The Presenter loads a page of feedback or
 * submits new text, and reports back through showFeedbacks, onPushSuccess or showError.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.FeedbackVO;

import java.util.List;

public interface FeedbackContract {

    interface View extends IBaseView<Presenter> {
        void showFeedbacks(List<FeedbackVO> list);

        void onPushSuccess();

        void showError(int errCode, String errMsg);
    }

    interface Presenter extends IBasePresenter {
        void loadFeedbacks(int page);

        void submitFeedback(String content);
    }
}
