/*
 * Drives the complaint screen for one order id. start() reloads the complaint status on every call
 * but loads the reason list only on the first call. submitComplain sends the chosen reason and
 * switches the view to the in-progress display. All requests pass through RxUtil.applySchedulers
 * and are added to the inherited subscriptions, and failures are routed to showNetworkError along
 * with the user repository.
 */
package com.syrelio.driver.module.order.complain;

import android.text.TextUtils;

import com.cynemex.utils.RxUtil;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.ComplainVO;

import javax.inject.Inject;

public class OrderComplainPresenter extends BasePresenter implements OrderComplainContract.Presenter {
    private OrderComplainContract.View view;
    private OrderRepository orderRepository;
    private UserRepository userRepository;
    private String orderUuid;
    /**
     * Cleared on the first start(), so returning to the screen refreshes the status but keeps the
     * reason list already loaded.
     */
    private boolean firstStart = true;

    @Inject
    public OrderComplainPresenter(OrderComplainContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public void start() {
        super.start();

        loadComplainStatus();

        if (firstStart) {
            firstStart = false;
            loadComplainMsgs();
        }
    }

    @Override
    public void submitComplain(String selectedTag) {
        // An empty tag means nothing was picked, because the adapter returns an empty string for
        // no selection; a toast is shown and no request is made.
        if (TextUtils.isEmpty(selectedTag)) {
            showToast("请选择投诉原因");
            return;
        }

        // The third argument is sent as an empty string. On success, the view shows the chosen tag
        // as the complaint text in the in-progress state.
        subscriptions.add(orderRepository.reqComplainOrder(orderUuid, selectedTag, "")
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    view.showProgress(true);
                })
                .doAfterTerminate(() -> {
                    view.hideProgress();
                })
                .subscribe(ignored -> {
                    view.showComplainIng(orderUuid, selectedTag);
                }, error -> {
                    showNetworkError(error, R.string.network_error, view, this.userRepository);
                }));
    }

    @Override
    public void loadComplainStatus() {
        subscriptions.add(orderRepository.isComplain(orderUuid)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    view.showProgress(true);
                })
                .doAfterTerminate(() -> {
                    view.hideProgress();
                })
                .subscribe(complainResultEntity -> {
                    // A null status becomes 0, which matches no case, so the view stays on the
                    // reason list. Statuses 1 and 2 pass dealing true, and status 3 gives dealing
                    // = (3 != 3) = false, which shows the final result text.
                    int status = TypeUtils.intOrZero(complainResultEntity.status);
                    switch (status) {
                        case 1:
                        case 2:
                        case 3:
                            // 已处理完成 / 处理中
                            view.showComplainResult(orderUuid, TypeUtils.stringOrEmpty(complainResultEntity.contents), TypeUtils.stringOrEmpty(complainResultEntity.result), status != 3);
                            break;
                    }
                }, error -> {
                    showNetworkError(error, R.string.network_error, view, this.userRepository);
                }));
    }

    @Override
    public void loadComplainMsgs() {
        // Each reason from the repository is mapped to a ComplainVO and collected into one list,
        // so the view receives a single update rather than one per item.
        subscriptions.add(userRepository.reqComplainMsg()
                .flatMapIterable(list -> list)
                .map(ComplainVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(complainList -> {
                    view.showComplainList(complainList);
                }, error -> {
                    showNetworkError(error, R.string.network_error, view, this.userRepository);
                }));
    }

}
