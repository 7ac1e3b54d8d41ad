/*
 * Pairs the evaluation screen with its presenter: the presenter loads the summary and pages of
 * comments and answers through the view's show methods or showError.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.CommentVO;
import com.syrelio.driver.module.vo.EvaluationVO;

import java.util.List;

/**
 * 乘客评价
 */

public interface EvaluationContract {

    interface View extends IBaseView<Presenter> {
        // 展示评价列表
        void showComments(List<CommentVO> comments);

        // 展示评价信息
        void showEvaluation(EvaluationVO evaluation);

        // 网络请求出错
        void showError(int code, String msg);
    }

    interface Presenter extends IBasePresenter {
        void loadEvaluation();

        /**
         * Pages start at 1; the fragment adds one for each load-more.
         */
        void loadComments(int page);
    }
}
