/*
 * Loads assessment statistics for a date range from the user repository and pushes the result to
 * the view, showing progress during the request and routing failures to the shared error handler.
 */
package com.syrelio.driver.module.main.mine.statistical;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.AssessmentStatisticalVO;

import javax.inject.Inject;

public class AssessmentStatisticalPresenter extends BasePresenter implements AssessmentStatisticalContract.Presenter {
    UserRepository userRepository;
    AssessmentStatisticalContract.View view;

    @Inject
    public AssessmentStatisticalPresenter(UserRepository userRepository, AssessmentStatisticalContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadStatistics(String startDate, String endDate) {
        // Each call starts a separate request; the repository response is mapped to the view
        // object, and the shared transformer then applies the schedulers.
        userRepository
                .reqAssessment(startDate, endDate)
                .map(AssessmentStatisticalVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    // Shows the loading view when the request starts; hideProgress runs at
                    // termination after success or error.
                    view.showProgress(true);
                })
                .doAfterTerminate(() -> {
                    view.hideProgress();
                })
                .subscribe(vo -> {
                    view.showStatistics(vo);
                }, error -> {
                    // Errors go to the base handler together with the network error string
                    // resource, the view and the repository.
                    handleError(error, R.string.network_error, view, userRepository);
                });
    }
}
