/*
 * Loads bill pages from UserRepository for the bill view. refreshBills asks for page 1 and passes
 * the result to showBills. loadMoreBills asks for the stored pageIndex and passes the result to
 * appendBills. Each response is mapped through BillVO::createFrom, and errors go to handleError
 * with the network-error string.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.BillVO;

import javax.inject.Inject;

public class BillPresenter extends BasePresenter implements BillContract.Presenter{

    private UserRepository userRepository;
    private BillContract.View view;

    /**
     * Holds the page the next load will ask for. It is 1 during a refresh, 2 after a refresh ends,
     * and goes up by one after each successful load-more.
     */
    private int pageIndex = 1;

    @Inject
    public BillPresenter(UserRepository userRepository, BillContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void refreshBills(int dateMode, String startData, String endData, String billType) {
        pageIndex = 1;
        // doAfterTerminate runs after success or error, so even a failed refresh leaves pageIndex
        // at 2.
        userRepository.reqBills(pageIndex, dateMode, startData, endData, billType)
                .map(BillVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(() -> pageIndex = 2)
                .subscribe(bills -> view.showBills(bills),
                        throwable -> handleError(throwable, R.string.network_error, view, userRepository));
    }

    @Override
    public void loadMoreBills(int dateMode, String startData, String endData, String billType) {
        userRepository.reqBills(pageIndex, dateMode, startData, endData, billType)
                .map(BillVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .subscribe(bills -> {
                            // Counted only on success, so a failed load-more keeps pageIndex and a
                            // retry asks for the same page. For example, after a refresh two
                            // successful load-mores request pages 2 and 3, leaving pageIndex at 4.
                            pageIndex++;
                            view.appendBills(bills);
                        },
                        throwable -> handleError(throwable, R.string.network_error, view, userRepository));
    }
}
