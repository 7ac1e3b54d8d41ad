/*
 * Runs the order payment screen: loadOrder stores the order id, and payWechat, payAlipay and
 * payBalance each send it to OrderRepository and pass the result to the view. While a request
 * runs, the view shows progress. Wechat and alipay hand their payload to the view so it can start
 * the external payment, and balance goes straight to success. On a RequestError, the code decides
 * between success, a message or handleError, and the pay cache is cleared unless the code is 9000.
 * Later results arrive as PayEvent and OrderEvent through EventBus, so start must register before
 * them and destroy unregisters.
 */
package com.syrelio.driver.module.order.pay;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.entity.SwitchEntity;
import com.syrelio.driver.data.entity.WxpayInfo;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.event.PayEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderPayPresenter extends BasePresenter implements OrderPayContract.Presenter {

    private OrderPayContract.View view;
    private OrderRepository orderRepository;
    private UserRepository userRepository;
    private ConfigRepository configRepository;

    /**
     * Read by every pay request and by both cache calls, and null until loadOrder runs, so
     * loadOrder has to come before any pay method.
     */
    private String orderId;

    @Inject
    public OrderPayPresenter(OrderPayContract.View view, OrderRepository orderRepository, UserRepository userRepository, ConfigRepository configRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }

    /**
     * Called only after a PayEvent success; the result and any error are only logged, and the
     * subscription is not added to subscriptions.
     */
    private void checkPayCallback() {
        configRepository.payCallback(orderId).compose(RxUtil.<String>applySchedulers())
                .subscribe(KLog::e, KLog::e);
    }

    /**
     * Drops cached pay state for orderId; the outcome is only logged.
     */
    private void clearPayCache() {
        configRepository.removePayCache(orderId).compose(RxUtil.<String>applySchedulers())
                .subscribe(KLog::e, KLog::e);
    }

    @Override
    public String getOrderUuid() {
        return orderId;
    }

    @Override
    public void loadOrder(String orderUuid) {
        orderId = orderUuid;
    }

    @Override
    public void payWechat() {
        // The progress indicator shows on subscribe and hides after either a result or an error.
        subscriptions.add(orderRepository.payByWechat(orderId)
                .compose(RxUtil.<WxpayInfo>applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(info -> {
                    view.startWechatPay(info);
                }, e -> {
                    // An error that is not a RequestError falls through with no message, no
                    // handleError and no cache clearing.
                    if (e instanceof RequestError) {
                        RequestError e1 = (RequestError) e;
                        // Codes 30002 and 9001 both go to onPaySuccess, 9000 shows the server
                        // message and returns before the cache is cleared, and any other code goes
                        // to handleError with network_error, so every branch but 9000 reaches
                        // clearPayCache.
                        if (e1.getErrCode() == 30002) {
                            view.onPaySuccess();
                        } else if (e1.getErrCode() == 9000) {
                            view.showMessage(e1.getMessage());
                            return;
                        } else if (e1.getErrCode() == 9001) {
                            view.onPaySuccess();
                        } else {
                            handleError(e, R.string.network_error, view, userRepository);
                        }
                        clearPayCache();
                    }
                }));
    }

    @Override
    public void payAlipay() {
        // Same flow and error codes as payWechat, but the payload is a String that the view uses
        // to start alipay.
        subscriptions.add(orderRepository.payByAlipay(orderId)
                .compose(RxUtil.<String>applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(s -> {
                    view.startAlipay(s);
                }, e -> {
                    if (e instanceof RequestError) {
                        RequestError e1 = (RequestError) e;
                        if (e1.getErrCode() == 30002) {
                            view.onPaySuccess();
                        } else if (e1.getErrCode() == 9000) {
                            view.showMessage(e1.getMessage());
                            return;
                        } else if (e1.getErrCode() == 9001) {
                            view.onPaySuccess();
                        } else {
                            handleError(e, R.string.network_error, view, userRepository);
                        }
                        clearPayCache();
                    }
                }));
    }

    @Override
    public void payBalance() {
        // Balance pay has no external payment step: any emitted value counts as success, so the
        // view shows a fixed message and calls onPaySuccess at once.
        subscriptions.add(orderRepository.payByBalance(orderId)
                .compose(RxUtil.<Object>applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(s -> {
                    view.showMessage("余额支付成功");
                    view.onPaySuccess();
                }, e -> {
                    if (e instanceof RequestError) {
                        RequestError e1 = (RequestError) e;
                        if (e1.getErrCode() == 30002) {
                            view.onPaySuccess();
                        } else if (e1.getErrCode() == 9000) {
                            view.showMessage(e1.getMessage());
                            return;
                        } else if (e1.getErrCode() == 9001) {
                            view.onPaySuccess();
                        } else {
                            handleError(e, R.string.network_error, view, userRepository);
                        }
                        clearPayCache();
                    }
                }));
    }

    @Override
    public void start() {
        // Registering lets the two @Subscribe methods receive events; EventBus keeps a reference
        // to registered subscribers, so destroy must unregister.
        EventBus.getDefault().register(this);

        // Passes false and the app's config parameter, then shows the switches on the main thread;
        // failures are only logged.
        configRepository.getConfigV2(false, AppConfig.getConfigParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showPaySwitches, KLog::e);
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Event types other than 2003 and 3007 are ignored.
        switch (event.type) {
            case 2003:
                view.close();
                return;
            // The cast unboxes event.data, so it must hold a Double; another type throws
            // ClassCastException and null throws NullPointerException.
            case 3007:
                // the event carries the new total price
                double total = (double) event.data;
                view.showPrice(total);
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Types other than 1, 2 and 3 are ignored.
        switch (event.type) {
            case 1: // payment succeeded
                KLog.e("sss", "OrderPay");
                view.onPaySuccess();
                // After the view shows success, payCallback reports it for the current orderId.
                checkPayCallback();
                break;
            case 2: // payment failed
                view.onPayFailure();
                break;
            case 3: // pay cache must be cleared
                clearPayCache();
                break;
        }
    }

    private static final class ShowPaySwitchesAction implements Action1 {
        private final OrderPayContract.View view;

        private ShowPaySwitchesAction(OrderPayContract.View view) {
            this.view = view;
        }

        static Action1 create(OrderPayContract.View view) {
            return new ShowPaySwitchesAction(view);
        }

        public void call(Object obj) {
            this.view.showPaySwitches((SwitchEntity) obj);
        }
    }
}
