/*
 * Drives the login screen: it checks the phone, password and agreement in order, and sends the
 * encoded credentials through UserRepository. The outcome reaches the view as identity checking,
 * the main screen, a banned dialog or a general error. start registers for EventBus UI events and
 * loads the config that decides the register entry, and stop must follow to unregister. The saved
 * account is read and written only through UserRepository.
 */
package com.syrelio.driver.module.login;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RegUtils;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.config.LoginStatus;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.UIEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {
    private LoginContract.View view;
    private UserRepository userRepository;
    private final ConfigRepository configRepository;

    @Inject
    public LoginPresenter(LoginContract.View view, UserRepository userRepository,
                    ConfigRepository configRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }

    @Override
    public String getAccount() {
        return userRepository.getAccount();
    }

    @Override
    public void saveAccount(String account) {
        userRepository.saveAccount(account);
    }

    @Override
    public void login(String phone, String pwd, boolean agree) {
        // The checks run in this order and the first failure shows its toast and returns; with
        // phone "" nothing else is checked and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.login_empty_phone);
            return;
        }
        // A non-empty phone that RegUtils.isPhone rejects stops here, before the password is
        // looked at.
        if (!RegUtils.isPhone(phone)) {
            showToast(R.string.login_error_phone);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.login_empty_pwd);
            return;
        }
        if (!agree) {
            showToast(R.string.login_not_agree);
            return;
        }

        // Phone and password are encoded with RandomUtil before sending. The loading view shows on
        // subscribe and hides through doAfterTerminate.
        userRepository.reqLogin(RandomUtil.encode(phone), RandomUtil.encode(pwd))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(entity -> {
                            // A first login goes to identity checking without saving the account;
                            // any other isFirst value saves the phone for the next prefill and
                            // opens the main screen.
                            if (LoginStatus.IS_FIRST.equals(entity.isFirst)) {
                                view.showIdentity(phone);
                            } else {
                                saveAccount(phone);
                                view.navigateToMain();
                            }
                        },
                        throwable -> {
                            // Only a RequestError with code 10012 opens the banned dialog with its
                            // message; every other failure goes to handleError with network_error
                            // as its message resource.
                            if (throwable instanceof RequestError && ((RequestError) throwable).getErrCode() == 10012) {
                                view.showAccountBanned(throwable.getMessage());
                            } else {
                                @StringRes int msgRes = R.string.network_error;
                                handleError(throwable, msgRes, view, userRepository);
                            }
                        }
                );
    }

    public void start() {
        // Registration happens before the config request and works because onUIEvent carries
        // @Subscribe; EventBus rejects a second registration of the same object, so each start
        // needs a matching stop.
        EventBus.getDefault().register(this);
        configRepository.getConfigV2(true, 0)
                .compose(RxUtil.applySchedulers())
                .subscribe(view::showRegisterEntry, KLog::e);

    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent event) {
        switch (event.type) {
            // ThreadMode.MAIN delivers on the UI thread, so the view can be changed here; type 1
            // clears the password and every other type is ignored.
            case 1: {
                view.clearPassword();
                break;
            }
            default:
                break;
        }
    }
}
