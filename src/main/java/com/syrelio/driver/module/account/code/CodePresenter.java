/*
 * Handles sending and checking verification codes for CodeFragment. Both requests go through the
 * user repository with the phone, plus the code when verifying, passed through RandomUtil.encode;
 * progress shows while each request runs, and errors go to showNetworkError. A successful send
 * starts a one-second Handler loop that counts down from 60 and reports each value to the view.
 * The fragment must call cancelCountdown when it is destroyed to stop that loop.
 */
package com.syrelio.driver.module.account.code;

import android.os.Handler;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

public class CodePresenter extends BasePresenter implements CodeContract.Presenter {
    CodeContract.View view;
    UserRepository userRepository;

    @Inject
    public CodePresenter(CodeContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    private static final int COUNTDOWN_SECONDS = 60;
    private int countdown;
    /**
     * Bound to the looper of the thread that constructs the presenter, so every tick runs on that
     * thread.
     */
    private Handler handler = new Handler();
    // Counts the resend countdown down once per second until it reaches zero
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing any queued copy first keeps at most one tick pending.
            handler.removeCallbacks(countdownRunnable);
            countdown--;
            view.showCountdown(countdown);
            // For example, starting from 60 the runnable fires 60 times, one second apart. The
            // last run shows 0, which the view turns into the resend state, and nothing more is
            // posted.
            if (countdown > 0) {
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    /**
     * Has no effect when no tick is pending.
     */
    public void cancelCountdown() {
        if (handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    @Override
    public void sendCode(String phone) {
        // This request is added to subscriptions, like the verify call.
        subscriptions.add(userRepository.sendCode(RandomUtil.encode(phone))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    view.showProgress(true);
                })
                .doOnTerminate(() -> {
                    view.hideProgress();
                })
                .subscribe(result -> {
                    view.showNotice();
                    // A resend restarts the count from 60. The pending tick is dropped before the
                    // counter is reset, so two loops never run at once.
                    handler.removeCallbacks(countdownRunnable);
                    countdown = COUNTDOWN_SECONDS;
                    view.showCountdown(countdown);
                    handler.postDelayed(countdownRunnable, 1000);
                }, throwable -> {
                    showNetworkError(throwable, R.string.network_error, view, userRepository);
                }));
    }

    @Override
    public void verifyCode(String phone, String code) {
        // The code is encoded for the request, but the lambda below passes the raw code on to
        // navigateToNewPwd.
        subscriptions.add(userRepository.verifyCode(RandomUtil.encode(phone), RandomUtil.encode(code))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    view.showProgress(true);
                })
                .doOnTerminate(() -> {
                    view.hideProgress();
                })
                .subscribe(result -> {
                    view.navigateToNewPwd(code);
                }, throwable -> {
                    showNetworkError(throwable, R.string.network_error, view, userRepository);
                    // Clear the input when the error concerns the verification code
                    if (throwable instanceof RequestError) {
                        RequestError error = (RequestError) throwable;
                        // The message is null-checked before the substring test, so a RequestError
                        // without a message only gets the generic error display.
                        if (error.getMessage() != null && error.getMessage().contains("验证码")) {
                            view.clearCode();
                        }
                    }
                }));
    }
}
