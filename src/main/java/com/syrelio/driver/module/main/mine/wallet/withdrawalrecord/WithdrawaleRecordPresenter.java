/*
 * Fetches pages of withdrawal records from UserRepository and hands them to the view. Both load
 * methods map each raw entry with WithdrawaleRecordVO.createFrom and collect the results into one
 * list. They show progress on subscribe and hide it after success or error. loadPage feeds
 * showRecords and resets the page counter, while loadNextPage feeds appendRecords and advances it.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.WithdrawaleRecordVO;

import javax.inject.Inject;


public class WithdrawaleRecordPresenter extends BasePresenter implements WithdrawaleRecordContract.Presenter {

    UserRepository userRepository;

    WithdrawaleRecordContract.View view;

    /**
     * Starts at 1; after a load it holds the page that follows the one delivered.
     */
    private int page = 1;

    @Inject
    public WithdrawaleRecordPresenter(UserRepository userRepository, WithdrawaleRecordContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadNextPage() {
        // Reads page without changing it, so a failed request leaves it as it was and the next
        // load-more asks for the same page again.
        userRepository.widthdrawalRecord(page)
                .flatMapIterable(list -> list)
                .map(WithdrawaleRecordVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    view.showProgress(false);
                })
                .doAfterTerminate(() -> {
                    view.hideProgress();
                })
                .subscribe(list -> {
                    // Each successful load-more moves on to the following page.
                    page++;
                    view.appendRecords(list);
                }, throwable -> {
                    KLog.e(throwable);
                    handleError(throwable, R.string.network_error, view, userRepository);
                });

    }

    @Override
    public void loadPage(int p) {
        userRepository.widthdrawalRecord(p)
                .flatMapIterable(list -> list)
                .map(WithdrawaleRecordVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    view.showProgress(false);
                })
                .doAfterTerminate(() -> {
                    view.hideProgress();
                })
                .subscribe(list -> {
                    // Set to 2 whatever p was, so after loadPage(1) succeeds the next loadNextPage
                    // fetches page 2.
                    page = 2;
                    view.showRecords(list);
                }, throwable -> {
                    // Errors go to handleError with the network_error string, and page keeps its
                    // old value.
                    handleError(throwable, R.string.network_error, view, userRepository);
                });

    }
}
