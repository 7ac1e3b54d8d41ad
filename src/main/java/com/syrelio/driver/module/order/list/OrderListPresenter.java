/*
 * Drives a paged order list. refresh loads page 1 and sets the next page to 2, and loadMore
 * fetches the page held in pageNumber and advances it on success. openOrder fetches one order's
 * detail to choose between the ongoing screen and the detail screen. Each request maps repository
 * entities to OrderSummaryVO, runs through RxUtil.applySchedulers and is kept in the inherited
 * subscriptions. Failures go to handleError with the network error string.
 */
package com.syrelio.driver.module.order.list;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import javax.inject.Inject;

public class OrderListPresenter extends BasePresenter implements OrderListContract.Presenter {

    private final OrderListContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;
    /**
     * Next page that loadMore will request. It only changes in doOnNext, so a failed request
     * leaves it as it was and the same page is asked for again.
     */
    private int pageNumber = 1;

    @Inject
    public OrderListPresenter(OrderListContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void refresh() {
        // Always page 1 whatever pageNumber holds, so a refresh after paging starts over; the
        // view's list is replaced through showOrders rather than appended.
        subscriptions.add(orderRepository.reqOrderList(1)
                .flatMapIterable(list -> list)
                .map(OrderSummaryVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnNext(list -> pageNumber = 2)
                .subscribe(view::showOrders, e -> handleError(e, R.string.network_error, view)));
    }

    @Override
    public void openOrder(final String uuid) {
        subscriptions.add(orderRepository.reqOrderDetail(uuid, true)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(view::hideProgress)
                .subscribe(entity -> {
                    // The fetched detail, not the summary row, decides the target, so an order
                    // whose state changed since the list loaded still opens the right screen.
                    if (entity.isOrderOngoing()) {
                        view.navigateToOngoing(entity.uuid);
                    } else {
                        view.navigateToDetail(entity.uuid);
                    }
                }, e -> {
                    // Unlike refresh and loadMore, this error path also passes userRepository and
                    // then asks the view to reload the list.
                    handleError(e, R.string.network_error, view, userRepository);
                    view.reloadOrders();
                }));
    }

    @Override
    public void loadMore() {
        // Example: after refresh pageNumber is 2, so this requests page 2, appends the rows, and
        // on success sets pageNumber to 3.
        subscriptions.add(orderRepository.reqOrderList(pageNumber)
                .flatMapIterable(list -> list)
                .map(OrderSummaryVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnNext(list -> pageNumber++)
                .subscribe(view::appendOrders, e -> handleError(e, R.string.network_error, view)));
    }
}
