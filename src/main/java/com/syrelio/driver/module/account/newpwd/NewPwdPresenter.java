/*
 * Validates a new password and, if it passes, sends the reset request through UserRepository on an
 * Rx stream whose subscription is added to the inherited subscriptions. Progress is shown on
 * subscribe and hidden after the stream terminates. Success shows a confirmation and calls the
 * view's onResetFinished; failures go to handleError.
 */
package com.syrelio.driver.module.account.newpwd;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.cynemex.utils.RegUtils;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

public class NewPwdPresenter extends BasePresenter implements NewPwdContract.Presenter {
    private UserRepository userRepository;
    private NewPwdContract.View view;

    @Inject
    public NewPwdPresenter(UserRepository userRepository, NewPwdContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void submit(String phone, String code, String idCard, String newPassword) {
        // The checks run in order: an empty password gets "please enter a password", a 5-character
        // one gets "password must be at least 8 characters", and only passwords of 8 or more reach
        // RegUtils.isValidPassword.
        if (TextUtils.isEmpty(newPassword)) {
            view.showMessage("请输入密码");
            return;
        } else if (newPassword.length() < 8) {
            view.showMessage("密码最少8位");
            return;
        } else if (!RegUtils.isValidPassword(newPassword)) {
            // The cast requires the view to be a Fragment, as NewPwdFragment is, to read the
            // string resource.
            view.showMessage(((Fragment) view).getResources().getString(R.string.hint4));
            return;
        }

        // All four user values go through RandomUtil.encode before sending, while the app type
        // from AppConfig is sent as it is.
        subscriptions.add(
                userRepository.resetPwd(RandomUtil.encode(phone), RandomUtil.encode(code), RandomUtil.encode(idCard), RandomUtil.encode(newPassword), AppConfig.getAppType())
                        .compose(RxUtil.applySchedulers())
                        .doOnSubscribe(() -> { //Subscription
                            view.showProgress(true);
                        })
                        .doAfterTerminate(() -> { //Terminate
                            view.hideProgress();
                        })
                        .subscribe(s -> { //ON NEXT
                            // Tells the user the password was changed and that they must log in
                            // again.
                            view.showMessage("密码修改成功，请重新登录");
                            // True when the repository holds a temporary driver entity; the
                            // fragment uses this to choose the first-login path.
                            view.onResetFinished(userRepository.getTempDriverEntity() != null);
                        }, throwable -> {//ON ERROR
                            handleError(throwable, R.string.network_error, view, userRepository);
                        })
        );
    }
}
