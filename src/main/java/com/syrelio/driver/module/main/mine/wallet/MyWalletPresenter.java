/*
 * Presenter for the wallet screen: loadWallet asks UserRepository to refresh, then maps its user
 * info stream into a MyWalletVO and hands each result to the view on the schedulers set by
 * RxUtil.applySchedulers, with errors going to BasePresenter.handleError. getRuleExplain just
 * forwards the rule path from ConfigRepository.
 */
package com.syrelio.driver.module.main.mine.wallet;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.MyWalletVO;

import javax.inject.Inject;

public class MyWalletPresenter extends BasePresenter implements MyWalletContract.Presenter {
    private MyWalletContract.View view;
    private final UserRepository userRepository;
    private final ConfigRepository configRepository;

    @Inject
    public MyWalletPresenter(MyWalletContract.View view, UserRepository userRepository, ConfigRepository configRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }

    @Override
    public void loadWallet() {
        userRepository.refreshUserInfo();
        // map the user info to the wallet view object, then deliver it to the view
        userRepository.getUserInfo()
                .map(MyWalletVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .subscribe(walletVO -> {
                    view.showWallet(walletVO);
                }, throwable -> {
                    // On failure the network_error string, the view and the repository go to
                    // handleError; showWallet is not called on this path, so the fragment's
                    // spinner is not cleared here.
                    handleError(throwable, R.string.network_error, view, userRepository);
                });
    }

    @Override
    public String getRuleExplain() {
        return configRepository.getRuleExplain();
    }
}
