/*
 * Connects the feedback screen to UserRepository and reports results to its View. loadFeedbacks
 * fetches one page, turns each raw entry into a FeedbackVO and delivers the page as one list.
 * submitFeedback sends the text and shows a progress indicator while the request runs.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.FeedbackVO;

import javax.inject.Inject;

public class FeedbackPresenter extends BasePresenter implements FeedbackContract.Presenter {

    UserRepository userRepository;

    FeedbackContract.View view;


    @Inject
    public FeedbackPresenter(UserRepository userRepository, FeedbackContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }


    @Override
    public void loadFeedbacks(int page) {
        // flatMapIterable splits the result into single entries, and toList gathers the converted
        // ones back. showFeedbacks therefore gets one list per request, and that list is empty
        // when there are no entries.
        userRepository
                .getFeedbacks(page)
                .flatMapIterable((str) -> str)
                .map(FeedbackVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(
                        (list) -> {
                            view.showFeedbacks(list);
                        }, (e) -> {
                            // On failure the View's existing list is left as it is; the empty
                            // message only ends the refresh or load-more.
                            showNetworkError(e, R.string.network_error, view, userRepository);
                            view.showError(0, "");
                        }
                );
    }

    @Override
    public void submitFeedback(String str) {
        userRepository
                .addFeedback(str, str)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(false))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe((s) -> {
                    view.onPushSuccess();
                }, (e) -> {
                    showNetworkError(e, R.string.network_error, view, userRepository);
                    // Only failures whose cause is a RequestError reach showError, with that
                    // error's code and message, which the fragment shows as a toast. Other
                    // failures are reported through showNetworkError alone.
                    Throwable throwable = e.getCause();
                    if (throwable instanceof RequestError) {
                        RequestError error = (RequestError) throwable;
                        view.showError(error.getErrCode(), error.getMessage());
                    }
                });
    }

}
