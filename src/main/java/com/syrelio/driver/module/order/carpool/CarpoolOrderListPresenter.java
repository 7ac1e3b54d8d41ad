/*
 * Loads carpool orders page by page through CarpoolRepository, maps each item with
 * CarpoolOrderVO.createFrom and hands the lists to the view. pageIndex is the shared paging
 * cursor: a refresh fetches page 1 and sets it to 2, and each successful load-more fetches
 * pageIndex and then advances it. Each request's subscription is added to subscriptions, and
 * failures go to handleError with the user repository. While registered on EventBus, order events
 * of types 2004, 3004 and 4001 trigger a refresh.
 */
package com.syrelio.driver.module.order.carpool;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.CarpoolOrderVO;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼车订单列表展示presenter
 */
public class CarpoolOrderListPresenter extends BasePresenter implements CarpoolOrderListContract.Presenter {

    private final CarpoolOrderListContract.View view;
    private final UserRepository userRepository;
    private final CarpoolRepository carpoolRepository;

    /**
     * 页码
     */
    private int pageIndex = 1;

    /**
     * This is the next page loadMoreOrders will request. It starts at 1, so a load-more before any
     * refresh asks for page 1.
     */
    @Inject
    CarpoolOrderListPresenter(CarpoolOrderListContract.View view,
                              CarpoolRepository carpoolRepository,
                              UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.carpoolRepository = carpoolRepository;
    }

    @Override
    public void register() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void requestOrderDetail(String orderUuid) {
        // The detail is fetched before anything opens, with progress shown while the request is in
        // flight. On failure the list is reloaded through view.retry().
        subscriptions.add(carpoolRepository.reqDetailOrder(orderUuid)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(n -> view.openOrderDetail(n.uuid), throwable -> {
                    handleError(throwable, view, userRepository);
                    view.retry();
                }));
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshOrders() {
        // toList gathers the mapped items into one list for showOrders. pageIndex is reset only
        // when a list arrives, so a failed refresh leaves the cursor unchanged.
        subscriptions.add(carpoolRepository.reqCarpoolOrderList(1)
                .flatMapIterable(list -> list)
                .map(CarpoolOrderVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnNext(orders -> pageIndex = 2)
                .subscribe(view::showOrders, throwable -> {
                    handleError(throwable, view, userRepository);
                })
        );
    }

    @Override
    public void loadMoreOrders() {
        // After a refresh, pageIndex is 2. The first load-more requests page 2 and leaves the
        // cursor at 3. If that request fails, the cursor stays at 2 and the next scroll asks for
        // page 2 again.
        subscriptions.add(carpoolRepository.reqCarpoolOrderList(pageIndex)
                        .flatMapIterable(list -> list)
                        .map(CarpoolOrderVO::createFrom)
                        .toList()
                        .compose(RxUtil.applySchedulers())
                        .doOnNext(orders -> pageIndex++)
                        .subscribe(view::appendOrders, throwable -> {
                            handleError(throwable, view, userRepository);
                        })
        );
    }

    /**
     * Events are delivered on the main thread. Types other than the three listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent ev) {
        switch (ev.type) {
            case 2004:
            case 3004:
            case 4001:
                refreshOrders();
                break;
            default:
                break;
        }
    }
}
