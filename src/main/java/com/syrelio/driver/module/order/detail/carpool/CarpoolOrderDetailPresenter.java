/*
 * Drives the carpool order detail screen. It loads, starts and completes the order through
 * CarpoolRepository, stores the latest result and pushes it to the view. Every request takes the
 * same path: it maps the response with CarpoolOrderVO::createFrom and shows progress. On success
 * it saves the order and lets handleOrder set the view type before the order is shown. The stored
 * order feeds onActionClick and the cost and coordinate getters, which return empty or null values
 * until a request succeeds. Push events for this order either reload after confirmation or end the
 * screen, and they arrive only after register.
 */
package com.syrelio.driver.module.order.detail.carpool;

import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.ToastUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.config.CarpoolDetailViewType;
import com.syrelio.driver.config.CarpoolStatus;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.CarpoolOrderVO;
import com.syrelio.driver.socket.SocketPushContent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼车订单详情
 */
public class CarpoolOrderDetailPresenter extends BasePresenter implements CarpoolOrderDetailContract.Presenter {
    private final CarpoolOrderDetailContract.View view;
    private final UserRepository userRepository;
    private final CarpoolRepository carpoolRepository;

    private String orderId;
    /**
     * The last order returned by any of the three requests. It stays null until one of them
     * succeeds.
     */
    private CarpoolOrderVO order;

    @Inject
    public CarpoolOrderDetailPresenter(CarpoolOrderDetailContract.View view,
                                       UserRepository userRepository,
                                       CarpoolRepository carpoolRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.carpoolRepository = carpoolRepository;
    }

    /**
     * The order of these calls matters: the view type must be set before showOrder, which picks
     * the panel from it.
     */
    private void handleOrder(CarpoolOrderVO order) {
        dispatchOrderStatus(order);
        view.showOrder(order);
    }

    /**
     * Maps the close and join statuses to a view-type code. Under the normal close status, each
     * recognised join status gives a code from 1 to 4, and an unrecognised join status leaves the
     * view type unchanged. Any other close status gives 5. The method then posts a MapEvent with
     * the order's origin and destination.
     */
    private void dispatchOrderStatus(CarpoolOrderVO order) {
        if (order == null) {
            return;
        }
        // If either status is missing, a toast is shown and both the view-type change and the map
        // event are skipped.
        if (null == order.closeStatus || null == order.joinStatus) {
            ToastUtil.getInstance().show("订单状态异常");
            return;
        }
        if (order.closeStatus == CarpoolStatus.CARPOOL_ORDER_NORMAL) {
            if (CarpoolStatus.CARPOOL_ORDER_JOIN_ARRANGE == order.joinStatus) {
                view.setViewType(CarpoolDetailViewType.getType(1));
            } else if (CarpoolStatus.CARPOOL_ORDER_JOIN_START == order.joinStatus) {
                view.setViewType(CarpoolDetailViewType.getType(2));
            } else if (CarpoolStatus.CARPOOL_ORDER_JOIN_COMPLETE == order.joinStatus) {
                view.setViewType(CarpoolDetailViewType.getType(3));
            } else if (CarpoolStatus.CARPOOL_ORDER_JOIN_EVALUATR == order.joinStatus) {
                view.setViewType(CarpoolDetailViewType.getType(4));
            }
        } else {
            view.setViewType(CarpoolDetailViewType.getType(5));
        }
        // Posted for every order that passed the null checks, including one whose join status
        // matched no branch.
        EventBus.getDefault().post(new MapEvent(3, order.getOriginLatLng(), order.getDestLatLng(), 2, AppConfig.getServiceType()));
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the detail, so returning to the screen refreshes it.
        loadOrderDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void register() {
        // Must run before any pushes arrive. The fragment calls this in onCreateView and calls
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pushes for other orders are ignored. Reassigned away (2004) or closed (3004) ends the screen;
     * a passenger cancelling (2002) changes the order, which reloads once the dialog is confirmed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // The instanceof check also rejects a null payload.
        if (!(event.obj instanceof SocketPushContent) || !orderId.equals(((SocketPushContent) event.obj).orderUuid)) return;
        switch (event.type) {
            case 2004:
            case 3004:
                view.showPushDialogAndFinish((SocketPushContent) event.obj);
                break;
            case 2002:
                view.showPushDialog((SocketPushContent) event.obj);
                break;
        }
    }

    @Override
    public void onActionClick() {
        // joinStatus is boxed and the switch below unboxes it, so null has to be rejected here.
        if (order == null || order.joinStatus == null) {
            view.showMessage("订单状态异常");
            return;
        }
        // Join statuses other than arrange and start do nothing.
        switch (order.joinStatus) {
            case CarpoolStatus.CARPOOL_ORDER_JOIN_ARRANGE:
                startOrder();
                break;
            case CarpoolStatus.CARPOOL_ORDER_JOIN_START:
                completeOrder();
                break;
        }

    }

    @Override
    public void loadOrderDetail() {
        // Progress is shown on subscribe and hidden by doOnTerminate after either success or
        // error. A failed load only reports the error and leaves the stored order as it was.
        subscriptions.add(carpoolRepository
                .reqDetailOrder(orderId)
                .map(CarpoolOrderVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doOnTerminate(view::hideProgress)
                .subscribe(order -> {
                    this.order = order;
                    handleOrder(order);
                }, e -> {
                    handleError(e, R.string.network_error, view, userRepository);
                }));
    }

    @Override
    public void startOrder() {
        subscriptions.add(carpoolRepository
                .reqStartOrder(orderId)
                .map(CarpoolOrderVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doOnTerminate(view::hideProgress)
                .subscribe(order -> {
                    this.order = order;
                    handleOrder(order);
                }, e -> {
                    handleError(e, R.string.network_error, view, userRepository);
                    // After a failed start the slide control is reset so the driver can try again.
                    // The stored order is unchanged.
                    view.resetView();
                }));
    }

    @Override
    public void completeOrder() {
        subscriptions.add(carpoolRepository
                .reqCompleteOrder(orderId)
                .map(CarpoolOrderVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doOnTerminate(view::hideProgress)
                .subscribe(order -> {
                    this.order = order;
                    handleOrder(order);
                }, e -> {
                    handleError(e, R.string.network_error, view, userRepository);
                    // Same recovery as in startOrder: the error is reported and the slide control
                    // is reset.
                    view.resetView();
                }));
    }

    @Override
    public OrderCostEntity getOrderCost() {
        if (order == null) {
            // With no loaded order this returns an empty cost entity instead of null.
            return new OrderCostEntity();
        }
        return new OrderCostEntity(order.orderCostItemBean, order.totalFare, order.typeTripNew);
    }

    @Override
    public LatLng getCurrentLatLng() {
        // Comes from the user repository and does not depend on whether an order has loaded.
        return userRepository.getLatLng();
    }

    @Override
    public LatLng getOriginLatLng() {
        // null until an order has loaded.
        return order != null ? order.getOriginLatLng() : null;
    }

    @Override
    public LatLng getDestLatLng() {
        // null until an order has loaded. navigateToRoute in the fragment shows a toast for a null
        // destination instead of starting navigation.
        return order != null ? order.getDestLatLng() : null;
    }
}
