/*
 * Drives the home screen. It fetches messages, appointment lists, work info, the home order status
 * and the count of grabbable orders from the order and user repositories, runs each request
 * through the RxUtil schedulers, and passes the results to the view. Between onStart and onStop a
 * Handler reloads work info once a minute. The same pair sets isVisible, which decides whether
 * socket pushes are spoken or shown. The three EventBus handlers fire only while the presenter is
 * registered, from loadData until loadHomePage. Most requests are added to the inherited
 * subscriptions, but changeDutyStatus and requestDutyOn are not.
 */
package com.syrelio.driver.module.main.home;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.entity.CanGrapOrdersEntity;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.socket.SocketData;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.util.SpeechUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Notification;
import rx.Subscription;
import rx.functions.Action1;

public class HomePresenter extends BasePresenter implements HomeContract.Presenter {

    private HomeContract.View view;
    private OrderRepository orderRepository;
    private UserRepository userRepository;
    private final AMapManager aMapManager;

    @Inject
    public HomePresenter(HomeContract.View view, OrderRepository orderRepository, UserRepository userRepository, AMapManager aMapManager) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
    }

    @Override
    public void loadData() {
        // Registers the @Subscribe handlers below on the default bus. loadHomePage must undo this,
        // and EventBus rejects a second register call for the same object while it is still
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void updateOrderStatus(final int count, String uuid) {
        // Progress is shown (not indeterminate) while the request runs, and the badge count passed
        // in is shown only after the delete succeeds.
        Subscription subscribe = userRepository.deleteMsg(uuid)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(false))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(s -> view.showBadgeCount(count), e -> {
                    handleError(e, R.string.network_error, view,userRepository);
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void onSocketMessage(String uuid) {
        Subscription subscribe = orderRepository.reqOrderDetail(uuid, true)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(o -> {
                    // An ongoing order sends its uuid to showError and any other order sends it to
                    // showToast. Both receive the uuid rather than a message text.
                    if (o.isOrderOngoing()) {
                        view.showError(o.uuid);
                    } else {
                        view.showToast(o.uuid);
                    }
                }, e -> {
                    handleError(e, R.string.network_error, view, userRepository);
                    // After the error is reported, the view is asked to run its own duty-status
                    // check.
                    view.checkDutyStatus();
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void changeDutyStatus(String value, int type) {
        // The result is not kept in subscriptions, and failures are only logged. showEmpty runs
        // only on success.
        userRepository.updateMsg(value, type)
                .compose(RxUtil.applySchedulers())
                .subscribe(o -> {
                    view.showEmpty();
                }, KLog::e);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting runs refreshTask at once, and refreshTask then schedules itself every
        // REFRESH_INTERVAL_MS.
        handler.post(refreshTask);
        refreshOrderStatus();
        // Appointments and grab counts load here only once started is false, i.e. from the second
        // start on; the first show is loaded by the list's initial refresh.
        if (!started) {
            checkDutyStatus();
            requestDutyOn();
        }
        // Cleared after the check above, so only the very first onStart skips those two loads.
        started = false;
        isVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending refresh so no work-info request runs while stopped. Setting isVisible
        // to false then silences speech and push display.
        handler.removeCallbacks(refreshTask);
        isVisible = false;
    }

    @Override
    public void loadHomePage() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound to the Looper of the thread that constructs the presenter, so refreshTask runs on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * True while the presenter has just started, until the end of its first onStart.
     */
    private boolean started = true;
    /**
     * 60 × 1000 ms, which is one refresh per minute.
     */
    private static final int REFRESH_INTERVAL_MS = 60 * 1000;
    /**
     * The next page for loadOrderSummaries. It starts at 1 and is reset to 2 whenever page 1 loads
     * through loadMessages.
     */
    private int pageIndex = 1;
    private boolean isVisible = false;
    /**
     * Set by the first non-empty message list, so loadMessages speaks at most once per presenter
     * instance.
     */
    private boolean hasSpokenMessage = false;
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Removing any queued copy first keeps a single refresh chain alive, even if run is
            // posted again while a delayed post is pending.
            handler.removeCallbacks(refreshTask);
            // Loads work info and shows it as the home page.
            loadAppointments();
            handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
        }
    };

    //获取消息
    @Override
    public void loadMessages() {
        // This always asks for page 1 and resets pageIndex to 2 once that page loads.
        Subscription subscribe = userRepository.getMsgList(1, 1)
                .flatMapIterable(o -> o)
                .map(MessageVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnNext(list -> pageIndex = 2)
                .subscribe(
                        list -> {
                            // The list is shown before the speech checks, so an empty result still
                            // reaches the view.
                            view.showMessages(list);
                            if (list.isEmpty()) return;
                            if (hasSpokenMessage) return;
                            // This is set before the status check. If the newest message's status
                            // is not 1, nothing is spoken now, and later loads will not speak
                            // either.
                            hasSpokenMessage = true;
                            // For the first message, sendType 1 speaks its content and any other
                            // sendType speaks its title.
                            String content = list.get(0).sendType == 1 ?
                                    list.get(0).content : list.get(0).title;
                            if (list.get(0).status == 1) {
                                // The view must be a Fragment for this cast, and speech uses its
                                // host activity.
                                SpeechUtil.speak(((Fragment) view).getActivity(), content);
                            }
                        },
                        e -> {
                            handleError(e, R.string.network_error, view);
                            // finishRefresh is called here on failure only; the success path does
                            // not call it.
                            view.finishRefresh();
                        }
                );
        subscriptions.add(subscribe);
    }

    /**
     * After loadMessages succeeds pageIndex is 2, so the first call here asks for page 2 and, once
     * that loads, the next call asks for page 3.
     */
    @Override
    public void loadOrderSummaries() {
        // pageIndex goes up only after a page loads, so a failed page is requested again on the
        // next call.
        Subscription subscribe = userRepository.getMsgList(pageIndex, 1)
                .flatMapIterable(o -> o)
                .map(MessageVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnNext(data -> pageIndex++)
                .subscribe(data -> view.showMoreMessages(data), e -> {
                    handleError(e, R.string.network_error, view);
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void loadAppointments() {
        // Failures are only logged, so a failed timed refresh shows nothing and the next tick
        // tries again.
        Subscription subscribe = userRepository.reqWorkInfo()
                .map(HomePageVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .subscribe(data -> view.showHomePage(data), KLog::e);
        subscriptions.add(subscribe);
    }

    @Override
    public void checkDutyStatus() {
        // Loads the appointment list. Each entity becomes an OrderSummaryVO, and the items are
        // collected back into one list for showAppointments.
        Subscription subscribe = orderRepository.getAppointmentList()
                .flatMapIterable(o -> o)
                .map(OrderSummaryVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(data -> view.showAppointments(data), e -> {
                    handleError(e, R.string.network_error, view, userRepository);
                });

        subscriptions.add(subscribe);
    }

    @Override
    public void refreshOrderStatus() {
        // The empty view is visible while the request is pending.
        view.setEmptyVisible(true);
        // doOnEach hides the empty view on every notification, including error and completion, so
        // it ends hidden whatever the outcome.
        Subscription subscribe = orderRepository.reqHomeStatus()
                .compose(RxUtil.applySchedulers())
                .doOnNext(entity -> view.setEmptyVisible(false))
                .doOnEach((Action1<Notification<? super OrderHomeStatusEntity>>) notification -> view.setEmptyVisible(false))
                .subscribe(orderHomeStatusEntity -> {
                    view.showOrderHomeStatus(orderHomeStatusEntity);
                }, e -> {
                    handleError(e, R.string.network_error, view, userRepository);
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void requestDutyOn() {
        // Without a last known location nothing is requested. Otherwise its adcode goes to
        // canGrapOrders, and the returned order count goes to showOrderCount.
        if (aMapManager.getLastLocation() == null)
            return;
        orderRepository.canGrapOrders(aMapManager.getLastLocation().getAdCode())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Action1<CanGrapOrdersEntity>() {
                    @Override
                    public void call(CanGrapOrdersEntity canGrapOrdersEntity) {
                        view.showOrderCount(canGrapOrdersEntity.getOrderCount());
                    }
                }, KLog::e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        // Type 5000 only reloads messages. Type 6001 first speaks the pushed text when the screen
        // is visible. Any other type returns without reloading.
        switch (event.type) {
            case 5000:
                break;
            case 6001:
                // This is break rather than return, so a hidden screen still reloads messages but
                // stays silent.
                if (!isVisible) break;
                SocketData data = (SocketData) event.data;
                // A null payload returns before loadMessages, so nothing is reloaded.
                if (data == null) return;
                FragmentActivity activity = ((Fragment) view).getActivity();
                String content;
                // msgSendType 1 speaks the content and other values speak the title, the same
                // choice loadMessages makes.
                if (data.msgSendType == 1) {
                    content = data.content;
                } else {
                    content = data.title;
                }
                SpeechUtil.speak(activity, content);
                break;
            default:
                return;
        }
        loadMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // Types 1–2 toggle loading, 3–4 set duty on or off, and 5–6 toggle refreshing. Any other
        // type is ignored.
        switch (event.type) {
            case 1:
                view.setLoading(true);
                break;
            case 2:
                view.setLoading(false);
                break;
            case 3:
                view.setDutyOn(true);
                break;
            case 4:
                view.setDutyOn(false);
                break;
            case 5:
                view.setRefreshing(true);
                break;
            case 6:
                view.setRefreshing(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Cases that break fall through to requestDutyOn below, which refreshes the
        // grabbable-order count. Cases that return skip it.
        switch (event.type) {
            case 2002: {
                SocketPushContent socketPushContent = (SocketPushContent) event.data;

                if (socketPushContent == null) return;
                // a push that explicitly reports no driver only refreshes the order count
                if (socketPushContent.data.hasDriver != null && !socketPushContent.data.hasDriver) {
                    break;
                }
                // A null hasDriver also reaches this point. The push is shown only while visible,
                // but appointments reload either way.
                if (isVisible)
                    view.showSocketData(socketPushContent.data);

                checkDutyStatus();
                return;
            }

            case 2003:
                // When visible, a null payload returns before loadMessages. When hidden, the
                // payload is never read and messages still reload.
                if (isVisible) {
                    SocketPushContent socketPushContent = (SocketPushContent) event.data;
                    if (socketPushContent == null) return;
                    SpeechUtil.speak(((Fragment) view).getActivity(), socketPushContent.data.report);
                }
                loadMessages();
                return;

            case 2004: {
                SocketPushContent socketPush = (SocketPushContent) event.data;
                if (socketPush == null)
                    return;
                // Status pushes are shown only while visible. Appointments reload either way, and
                // the order count is not refreshed.
                if (isVisible) {
                    view.showSocketStatus(socketPush.data);
                }
                checkDutyStatus();
                return;
            }

            case 3004:
                // The payload is only null-checked, never read; a non-null one lets the event fall
                // through to requestDutyOn.
                if ((SocketPushContent) event.data == null)
                    return;
                break;

            // These three types are logged and then refresh the grabbable-order count.
            case 1013:
            case 2000:
            case 3006:
                KLog.e("sss", "HomePresenter");
                KLog.e("sss", event.type);
                break;

            default:
                return;
        }
        requestDutyOn();
    }
}
