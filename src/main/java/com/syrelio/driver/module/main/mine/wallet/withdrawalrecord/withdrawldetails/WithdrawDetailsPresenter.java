/*
 * Fetches one withdrawal record by cash id and hands it to the view. loadWithdrawDetails maps the
 * repository response with WithdrawDetailVO.createFrom and applies the schedulers from RxUtil. It
 * shows progress when subscribed and hides it once the stream ends on either path. The result then
 * goes to showDetails, or the failure is reported through showNetworkError.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import android.util.Log;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.WithdrawDetailVO;

import javax.inject.Inject;

public class WithdrawDetailsPresenter extends BasePresenter implements WithdrawDetailsContract.Presenter {

    UserRepository userRepository;
    WithdrawDetailsContract.View view;

    @Inject
    public WithdrawDetailsPresenter(UserRepository userRepository, WithdrawDetailsContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadWithdrawDetails(String cashUuid) {
        userRepository.getWithdrawalInfo(cashUuid)
                .map(WithdrawDetailVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    view.showProgress(false);
                })
                .doAfterTerminate(() -> {
                    view.hideProgress();
                })
                .subscribe(withdrawDetailVO -> {
                    view.showDetails(withdrawDetailVO);
                }, throwable -> {
                    // Logs the requested id and the error message at info level, then shows the
                    // network error using the view and the repository.
                    Log.i("cashUuid--",cashUuid+"");
                    Log.i("cashUuid--",throwable.getLocalizedMessage()+"");
                    showNetworkError(throwable, R.string.network_error, view, userRepository);
                });
    }
}
