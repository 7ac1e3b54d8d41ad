/*
 * Loads the help center FAQ list from UserRepository, converts each entry into a FaqVO and passes
 * the whole list to the view. The repository and view arrive through the injected constructor.
 */
package com.syrelio.driver.module.main.mine.help;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.FaqVO;

import javax.inject.Inject;

/**
 * @desc : 帮助中心
 */

public class HelpCenterPresenter extends BasePresenter implements HelpCenterContract.Presenter {
    UserRepository userRepository;

    HelpCenterContract.View view;

    @Inject
    public HelpCenterPresenter(UserRepository userRepository, HelpCenterContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    /**
     * The stream flattens the repository's list, maps each item through FaqVO.createFrom and
     * gathers the results back with toList, so showFaqs receives one list per request. An empty
     * source still yields an empty list, which showFaqs ignores.
     */
    @Override
    public void loadFaqs() {
        // showProgress(false) and hideProgress wrap the request. The list goes to showFaqs,
        // and a failure goes to showErrorInViewWithLogout with network_error.
        userRepository.getProblems()
                .flatMapIterable(list -> list)
                .map(FaqVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    view.showProgress(false);
                })
                .doAfterTerminate(() -> {
                    view.hideProgress();
                })
                .subscribe(list -> {
                    view.showFaqs(list);
                }, e -> {
                    showErrorInViewWithLogout(e, R.string.network_error, view, userRepository);
                });
    }
}
