/*
 * Drives the carpool queue screen: it joins or leaves a dispatch queue through CarpoolRepository,
 * mirrors socket, location and map state on the view, and opens order popups for pushed orders.
 * EventBus events reach the two subscriber methods on the main thread, but only after
 * registerEventBus. An order push opens a popup at once while the presenter is idle; otherwise it
 * is stacked in queuedOrders, and each onStart schedules one pop of that stack two seconds later.
 * goOnQueue starts a four-second countdown that ends in joinQueue, and a type 7 network event cuts
 * that countdown short.
 */
package com.syrelio.driver.module.main.home.queue;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.QueueVO;
import com.syrelio.driver.socket.SocketData;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;
import com.syrelio.driver.util.ScreenUtil;
import com.syrelio.driver.util.SpeechUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class CarpoolQueuePresenter extends BasePresenter implements CarpoolQueueContract.Presenter {
    private CarpoolQueueContract.View view;
    private final AMapManager amapManager;

    private CarpoolRepository carpoolRepository;
    private UserRepository userRepository;

    /**
     * True between onStart and onStop; canShowQueuePanel reads it to decide whether a push may
     * open a popup.
     */
    private boolean resumed = false;

    private Subscription countdownSubscription;

    /**
     * True when a pushed order may be shown at once. handleOrderPush clears it, and only the
     * onStart poller sets it back, when it finds no stacked orders.
     */
    private boolean idle = true;
    /**
     * Set from type 2 order events. When false, type 2000 pushes are dropped and onStart schedules
     * no pop, but types 2001 and 2005 still open popups.
     */
    private boolean acceptingOrders = true;
    private Subscription queuePopSubscription;
    /**
     * Pushed orders held while the presenter is busy. New entries go to index 0, so the poller
     * shows the newest one first.
     */
    private List<SocketData> queuedOrders = new ArrayList<>();

    /**
     * True from goOnQueue until the next joinQueue result arrives; a failed join shows its message
     * in a dialog only while this is set.
     */
    private boolean showingQueue = false;

    @Inject
    public CarpoolQueuePresenter(CarpoolQueueContract.View view, CarpoolRepository carpoolRepository, UserRepository userRepository, AMapManager amapManager) {
        this.view = view;
        this.carpoolRepository = carpoolRepository;
        this.userRepository = userRepository;
        this.amapManager = amapManager;
    }

    /**
     * Builds an UploadLocationMessage and serializes it to JSON with fastjson. The location id is
     * the current time in milliseconds as text, both client and driver uuid are the local driver
     * uuid, and distance is fixed at 0.0. The area code is read from the map manager's last
     * location, so a location must already be known.
     */
    private String buildUploadMessage(int bizStatus, LatLng position, String positionType) {
        UploadLocationMessage localDataObj = new UploadLocationMessage();
        localDataObj.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        localDataObj.setBizStatus(bizStatus);
        localDataObj.setAreaCode(amapManager.getLastLocation().getAdCode());
        localDataObj.setDriverType(AppConfig.getDriverType());
        localDataObj.setLat(position.latitude);
        localDataObj.setLng(position.longitude);
        localDataObj.setPositionType(positionType);
        localDataObj.setDistance(0.0);
        localDataObj.setCarLevelType(userRepository.getCarLevelType());
        localDataObj.setClientUuid(userRepository.getLocalDriverUuid());
        localDataObj.setDriverUuid(userRepository.getLocalDriverUuid());
        localDataObj.setLocationUuid("" + System.currentTimeMillis());
        localDataObj.setType(MessageType.UPLOAD_LOCATION);
        return JSON.toJSONString(localDataObj);
    }

    private void joinQueue() {
        KLog.d("isShow", showingQueue);
        // The position comes from the map manager's last location; reqOnQueue takes longitude
        // before latitude.
        LatLng latLng = new LatLng(amapManager.getLastLocation().getLatitude(), amapManager.getLastLocation().getLongitude());
        buildUploadMessage(3, latLng, "SJSB");
        subscriptions.add(carpoolRepository
                .reqOnQueue(latLng.longitude, latLng.latitude, "")
                .compose(RxUtil.applySchedulers())
                .subscribe(result -> {
                    showingQueue = false;
                    view.showOnQueue();
                    SpeechUtil.speak(view.getContext(), "开始排队");
                }, throwable -> {
                    // The flag is cleared on either outcome, so a goOnQueue shows at most one
                    // failure dialog, and later failures only switch the view to off-queue.
                    if (showingQueue) {
                        showingQueue = false;
                        view.showMessageDialog(throwable.getMessage());
                    }
                    handleError(throwable, view, userRepository);
                    view.showOffQueue();
                }));
    }

    private boolean canShowQueuePanel() {
        // The panel may show while the screen is started or while the app is in the background,
        // but never while the device is locked. For example, a started screen on a locked device
        // gives false.
        return (resumed || ScreenUtil.isAppInBackground(view.getContext())) && !ScreenUtil.isScreenLocked(view.getContext());
    }

    @Override
    public void refreshQueue() {
        subscriptions.add(
                carpoolRepository
                        .reqQueueStatus()
                        .map(QueueVO::createFrom)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(vo -> {
                            if (1 == vo.onQueue) {
                                view.showOnQueue();
                            } else {
                                view.showOffQueue();
                            }
                        }, throwable -> {
                            handleError(throwable, view, userRepository);
                        })
        );
    }

    @Override
    public void handleOrderPush(String orderUuid, boolean alert) {
        // When the panel cannot show, the push is dropped rather than stacked, and idle keeps its
        // previous value.
        if (!canShowQueuePanel()) {
            return;
        }
        idle = false;
        // The queue status is requested first and its result is discarded; the order detail
        // request runs after it, and the popup uses the uuid from the detail response. Errors are
        // only logged, so idle stays false until a later onStart finds the stack empty.
        subscriptions.add(
                carpoolRepository
                        .reqQueueStatus()
                        .compose(RxUtil.applySchedulers())
                        .flatMap(data -> carpoolRepository.reqDetailOrder(orderUuid).compose(RxUtil.applySchedulers()))
                        .subscribe(data -> {
                            view.showOrderPopup(data.uuid, alert);
                        }, KLog::e)
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;
        if (acceptingOrders) {
            // Kept in its own field so that onStop can cancel a pop that has not fired within the
            // two seconds.
            queuePopSubscription = Observable.timer(2L, TimeUnit.SECONDS)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(tick -> {
                        // 2 seconds after each start one stacked order is shown; an empty list
                        // marks the presenter idle again. The popup stops this screen, so with 3
                        // stacked orders the last is shown on the third return to it.
                        if (!queuedOrders.isEmpty()) {
                            view.showOrderPopup(queuedOrders.get(0).orderUuid, false);
                            queuedOrders.remove(0);
                        } else {
                            idle = true;
                        }
                    }, KLog::e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
        // Only the poller is stopped here; countdownSubscription keeps running after stop and is
        // cancelled with the other requests at destroy.
        if (queuePopSubscription != null && !queuePopSubscription.isUnsubscribed()) {
            queuePopSubscription.unsubscribe();
        }
    }

    @Override
    public void goOnQueue() {
        showingQueue = true;
        // joins the queue after 4 seconds unless an upload event triggers it earlier
        countdownSubscription = Observable.timer(4L, TimeUnit.SECONDS)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    // Runs on subscribe, before the timer starts: it posts a type 108 socket event
                    // with the values 3 and SJSB, and the view switches to its connecting state.
                    EventBus.getDefault().post(new SocketEvent(108, Integer.valueOf(3), "SJSB"));
                    view.showConnecting();
                })
                .subscribe(tick -> {
                    joinQueue();
                }, throwable -> {
                    handleError(throwable, view, userRepository);
                    view.showOffQueue();
                });
        // Also held in countdownSubscription so that a type 7 network event can cancel it before
        // it fires.
        subscriptions.add(countdownSubscription);
    }

    @Override
    public void goOffQueue() {
        subscriptions.add(
                carpoolRepository
                        .reqOffQueue()
                        .compose(RxUtil.applySchedulers())
                        .subscribe(result -> {
                            view.showOffQueue();
                            SpeechUtil.speak(view.getContext(), "退出排队");
                        }, throwable -> {
                            handleError(throwable, view, userRepository);
                        })
        );
    }


    /**
     * Pair this with unregisterEventBus. greenrobot EventBus rejects registering the same object
     * twice, and the subscriber methods receive nothing until this has been called.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(final NetworkEvent event) {
        // Types 1 to 6 switch the socket, location and map flags on the view in on/off pairs; any
        // other type except 7 is ignored.
        switch (event.type) {
            case 1:
                view.setSocketConnected(true);
                break;
            case 2:
                view.setSocketConnected(false);
                break;
            case 3:
                view.setLocationAvailable(true);
                break;
            case 4:
                view.setLocationAvailable(false);
                break;
            case 5:
                view.setMapReady(true);
                break;
            case 6:
                view.setMapReady(false);
                break;
            case 7:
                // cancel the pending countdown and join the queue right away
                if (null != countdownSubscription && !countdownSubscription.isUnsubscribed()) {
                    countdownSubscription.unsubscribe();
                }
                // Runs even when no countdown is pending, so every type 7 event sends a join
                // request.
                joinQueue();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(final OrderEvent event) {
        switch (event.type) {
            case 2:
                if (null == event.data) {
                    return;
                }
                // The payload is cast to boolean, so any payload that is not a Boolean throws
                // ClassCastException.
                acceptingOrders = ((boolean) event.data);
                break;
            case 2000:
                if (null == event.data) {
                    return;
                }
                if (!acceptingOrders) {
                    return;
                }
                SocketPushContent content = ((SocketPushContent) event.data);
                // While idle, the order is fetched and shown at once; otherwise its push data goes
                // on top of the stack for a later onStart.
                if (idle) {
                    handleOrderPush(content.orderUuid, false);
                } else {
                    queuedOrders.add(0, content.data);
                }
                break;
            case 2001:
            case 2005:
                if (null == event.data) {
                    return;
                }
                SocketPushContent data2 = ((SocketPushContent) event.data);
                // These types open an alert popup whatever the values of idle and acceptingOrders,
                // then post two type 108 socket events that carry the order uuid.
                handleOrderPush(data2.orderUuid, true);
                EventBus.getDefault().post(new SocketEvent(108, Integer.valueOf(2), "DDPD", data2.orderUuid));
                EventBus.getDefault().post(new SocketEvent(
                        108,
                        Integer.valueOf(1),
                        "SJCF",
                        data2.orderUuid));
                break;
            case 2002:
            case 3004:
            case 3006:
                if (null == event.data) {
                    return;
                }
                SocketPushContent data3 = ((SocketPushContent) event.data);
                // Drops the stacked order whose uuid matches, so the poller does not show it
                // later.
                for (int i = 0; i < queuedOrders.size(); i++) {
                    if (data3.orderUuid.equals(queuedOrders.get(i).orderUuid)) {
                        queuedOrders.remove(i);
                    }
                }
                break;
            case 4000:
                if (null == event.data) {
                    return;
                }
                // Same removal as the types above, but this payload is the uuid string itself.
                String orderUuid = ((String) event.data);
                for (int i = 0; i < queuedOrders.size(); i++) {
                    if (orderUuid.equals(queuedOrders.get(i).orderUuid)) {
                        queuedOrders.remove(i);
                    }
                }
                break;
            default:
                break;
        }
    }
}
