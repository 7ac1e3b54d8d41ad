package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.WithdrawaleRecordVO;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Pages withdrawal records; page holds the next page to request and is reset to 2 whenever page 1
 * has been delivered.
 */
public class WithdrawaleRecordPresenter extends BasePresenter implements WithdrawaleRecordContract.Presenter {

    UserRepository userRepository;

    WithdrawaleRecordContract.View view;

    /**
     * Starts at 1 and becomes 2 after any load completes.
     */
    private int page = 1;

    @Inject
    public WithdrawaleRecordPresenter(UserRepository userRepository, WithdrawaleRecordContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadNextPage() {
        userRepository.widthdrawalRecord(page)
                .o(list -> list)
                .r(WithdrawaleRecordVO::createFrom)
                .G()
                .a(RxUtil.applySchedulers())
                .b(() -> {
                    view.showLoadingView(false);
                })
                .f(() -> {
                    // Runs on completion together with the reset below; both must be taken into
                    // account when changing how page advances.
                    page++;
                })
                .f(() -> {
                    // This reset follows page++ on the same completion, so page ends at 2 after
                    // every load-more as written.
                    page = 2;
                    view.hideLoadingView();
                })
                .b(list -> {
                    view.appendRecords(list);
                }, (Action1<Throwable>) KLog::e);

    }

    @Override
    public void loadPage(int p) {
        userRepository.widthdrawalRecord(p)
                .o(list -> list)
                .r(WithdrawaleRecordVO::createFrom)
                .G()
                .a(RxUtil.applySchedulers())
                .b(() -> {
                    view.showLoadingView(false);
                })
                .f(() -> {
                    // After page 1 the next load-more asks for page 2. This runs for any p, not
                    // only 1.
                    page = 2;
                    view.hideLoadingView();
                })
                .b(list -> {
                    view.showRecords(list);
                }, throwable -> {
                    // Errors on a full load go through handleError with network_error as the
                    // default message.
                    handleError(throwable, R.string.network_error, view, userRepository);
                });

    }
}
