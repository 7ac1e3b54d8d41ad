/*
 * Checks a phone number and an ID card number locally, then asks UserRepository to validate them
 * and, on success, has the view open the code page. Each failed local check shows one message and
 * stops, so only the first problem is reported.
 */
package com.syrelio.driver.module.account.identity;

import android.text.TextUtils;

import com.cynemex.utils.RegUtils;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

public class IdentifyPresenter extends BasePresenter implements IdentifyContract.Presenter {

    private UserRepository userRepository;
    private IdentifyContract.View view;

    @Inject
    public IdentifyPresenter(UserRepository userRepository, IdentifyContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void identify(String phone, String idCard) {
        if (TextUtils.isEmpty(phone)) {
            view.showMessage(R.string.login_empty_phone);
            return;
        }
        if (!RegUtils.isPhoneNumber(phone)) {
            view.showMessage(R.string.login_error_phone);
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            view.showMessage(R.string.empty_id_card);
            return;
        }
        // Only lengths 7 and 18 pass; for example, a 10-character value shows error_id_card.
        if(idCard.length() != 7 && idCard.length() != 18){
            view.showMessage(R.string.error_id_card);
            return;
        }
        // Both values go through RandomUtil.encode together with the app key. Progress shows on
        // subscribe and hides after either success or error, and the subscription is added to the
        // inherited subscriptions collection.
        subscriptions.add(userRepository.validate(RandomUtil.encode(phone),
                RandomUtil.encode(idCard), AppConfig.getAppKey())
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(()-> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(result -> view.openCodePage(phone,idCard)
                        , e -> showError(e, R.string.network_error,view,userRepository)));
    }
}
