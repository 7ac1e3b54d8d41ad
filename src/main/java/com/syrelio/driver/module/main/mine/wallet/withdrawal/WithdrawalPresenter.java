/*
 * Loads user info for the withdrawal form and sends withdrawal requests, reporting results to the
 * view it was built with. Both calls pass their stream through RxUtil.applySchedulers, show
 * progress on subscribe and hide it after the stream ends, whether it succeeds or fails.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.WithdrawalVO;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * 钱包
 */

public class WithdrawalPresenter extends BasePresenter implements WithdrawalContract.Presenter {

    private UserRepository userRepository;
    private WithdrawalContract.View view;

    @Inject
    public WithdrawalPresenter(UserRepository userRepository, WithdrawalContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadData() {
        // A refresh is requested first, then getUserInfo is read and mapped to the view object.
        // Errors are only logged with KLog, so the fragment's withdrawalInfo stays null and its
        // submit path asks for a reload.
        userRepository.refreshUserInfo();
        userRepository.getUserInfo()
                .map(WithdrawalVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(false))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(vo -> {
                    view.showWithdrawalInfo(vo);
                }, KLog::e);
    }

    @Override
    public void submitWithdrawal(String money, String account,int withdrawalType, String pwd,String fee) {
        // Every string argument is passed through RandomUtil.encode before it reaches the
        // repository; the type number goes as it is.
        userRepository.withdrawal(RandomUtil.encode(money),RandomUtil.encode(account), withdrawalType , RandomUtil.encode(pwd),RandomUtil.encode(fee))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(result -> {
                    view.onWithdrawalSucceeded();
                }, error -> {
                    showNetworkError(error, R.string.network_error, view, userRepository);
                    // After the general network error handling, a RequestError cause also passes
                    // its own code and message to the view.
                    Throwable cause = error.getCause();
                    if (cause instanceof RequestError) {
                        RequestError err = (RequestError) cause;
                        view.showError(err.getErrCode(), err.getMessage());
                    }
                });
    }
}
