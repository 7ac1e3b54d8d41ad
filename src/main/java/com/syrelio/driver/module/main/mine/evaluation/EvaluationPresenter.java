/*
 * Loads the evaluation summary and pages of comments from UserRepository, converts them into view
 * objects and passes them to the view given at construction. Both loads handle errors the same
 * way: showError(0, "") first, then a second showError with the server's code and message when the
 * throwable's cause is a RequestError.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.CommentVO;
import com.syrelio.driver.module.vo.EvaluationVO;

import javax.inject.Inject;

public class EvaluationPresenter extends BasePresenter implements EvaluationContract.Presenter {
  private UserRepository userRepository;
  
  private EvaluationContract.View view;
  
  @Inject
  EvaluationPresenter(UserRepository userRepository, EvaluationContract.View view) {
    this.userRepository = userRepository;
    this.view = view;
  }
  
  @Override
  public void loadComments(int page) {
    // Each list the repository emits is flattened into items and each item is converted by
    // CommentVO.createFrom. toList collects them into one list, delivered once the source
    // completes.
    this.userRepository.getYesterdayEvaluates(page)
        .flatMapIterable(list -> list)
        .map(CommentVO::createFrom)
        .toList()
        .compose(RxUtil.applySchedulers())
        .subscribe(comments -> view.showComments(comments), e -> {
          // The empty-message call stops the spinner and shows the no-more footer; the follow-up
          // call, when made, adds a toast.
          view.showError(0, "");
          Throwable cause = e.getCause();
          if (cause instanceof RequestError) {
            RequestError error = (RequestError) cause;
            view.showError(error.getErrCode(), error.getMessage());
          }
        });
  }
  
  @Override
  public void loadEvaluation() {
    this.userRepository.getEvaluates()
        .map(EvaluationVO::createFrom)
        .compose(RxUtil.applySchedulers())
        .subscribe(evaluation -> view.showEvaluation(evaluation), e -> {
          // handleError in BasePresenter receives the error first, along with the network-error
          // string, the view and the repository.
          handleError(e, R.string.network_error, view, userRepository);
          view.showError(0, "");
          Throwable cause = e.getCause();
          if (cause instanceof RequestError) {
            RequestError error = (RequestError) cause;
            view.showError(error.getErrCode(), error.getMessage());
          }
        });
  }
}
