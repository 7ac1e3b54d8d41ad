/*
 * Drives the driver's on- and off-duty state and the order popups on the duty screen. goOnDuty
 * starts a 4-second timer that a type-7 network event can cut short. Either way, requestOnDuty
 * uploads a location message and reads the server reply. Pushed orders arrive as EventBus events,
 * once registerEvents has run. Each one is shown at once when idle, or put at the front of
 * pendingOrderUuids, which onResume drains one entry per resume. The flags visible, idle, onDuty
 * and autoAssign are shared by the event handlers, the lifecycle methods and the request
 * callbacks.
 */
package com.syrelio.driver.module.main.duty;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.DutyEvent;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.auth.AuthActivity;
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

public class DutyPresenter extends BasePresenter implements DutyContract.Presenter {

    /**
     * Position used by the latest on- or off-duty request, read again from the map manager on each
     * such request.
     */
    private LatLng lastLocation;
    /**
     * Pending 4-second on-duty timer from goOnDuty, kept so that a type-7 network event can cancel
     * it before it fires.
     */
    private Subscription dutyTimeoutSubscription;
    /**
     * Two-second timer started on each resume while autoAssign holds, and cancelled in onPause.
     */
    private Subscription pollSubscription;
    /**
     * True between onResume and onPause; it lets handleOrderPopup run while the screen is in
     * front.
     */
    private boolean visible = false;
    /**
     * False while a popup is being fetched or shown, and new pushes are queued meanwhile. It goes
     * back to true on a status other than "2", on a fetch error, or when the queue is empty at
     * resume.
     */
    private boolean idle = true;
    /**
     * Set from type-2 order events; when false, type-2000 pushes are dropped and onResume skips
     * the queue.
     */
    private boolean autoAssign = true;
    /**
     * Pushes of types 2000, 1013, 2002, 3004, 3006, 4000 and 5000 are ignored while this is false.
     */
    private boolean onDuty = true;
    /**
     * Newest uuid sits at index 0, since inserts go to the front and onResume reads index 0.
     */
    private List<String> pendingOrderUuids = new ArrayList<>();
    private DutyContract.View view;
    private DutyRepository dutyRepository;
    private OrderRepository orderRepository;
    private UserRepository userRepository;
    private final AMapManager aMapManager;

    @Inject
    public DutyPresenter(DutyContract.View view,
                  DutyRepository dutyRepository,
                  OrderRepository orderRepository,
                  UserRepository userRepository,
                  AMapManager aMapManager) {
        this.view = view;
        this.dutyRepository = dutyRepository;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
    }

    /**
     * Serializes an UploadLocationMessage to a JSON string with fastjson. Callers pass 3 with
     * "SJSB" when going on duty and 4 with "SJXB" when going off. The location uuid is the current
     * time in milliseconds as a decimal string, so two messages built in the same millisecond
     * share it. Client uuid and driver uuid both carry the local driver uuid, and distance is
     * always 0.0.
     */
    private String buildUploadLocationMessage(int bizcode, LatLng location, String state){
        UploadLocationMessage message = new UploadLocationMessage();
        message.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        message.setBizStatus(bizcode);
        // The area code is left unset when there is no last location yet.
        message.setAreaCode(aMapManager.getLastLocation() != null ? aMapManager.getLastLocation().getAdCode() : null);
        message.setDriverType(AppConfig.getDriverType());
        message.setLat(location.latitude);
        message.setLng(location.longitude);
        message.setPositionType(state);
        message.setDistance(0.0);
        message.setCarLevelType(userRepository.getCarLevelType());
        message.setClientUuid(userRepository.getLocalDriverUuid());
        message.setDriverUuid(userRepository.getLocalDriverUuid());
        message.setLocationUuid(System.currentTimeMillis()+"");
        message.setType(MessageType.UPLOAD_LOCATION);
        return com.alibaba.fastjson.JSON.toJSONString(message);
    }


    //上车
    private void requestOnDuty() {
        // falls back to a fixed position when there is no location yet
        lastLocation = aMapManager.getLastLocation() != null ? new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude()) : new LatLng(24.487662, 118.104384);
        // The same lastLocation feeds both the message and the request, which takes longitude
        // before latitude.
        String message = buildUploadLocationMessage(3,lastLocation,"SJSB");
        subscriptions.add(dutyRepository.reqOnDuty(lastLocation.longitude, lastLocation.latitude,message)
                .compose(RxUtil.applySchedulers())
                .subscribe(message1 -> {
                    // A null reply is the only success path; every non-null reply, whatever its
                    // code, ends in the off-duty state below.
                    if (message1 == null) {
                        onDutyStarted();
                        return;
                    } else {
                        // A missing code, or any code other than 3000, 3001 and 3100, shows
                        // nothing beyond the off-duty state.
                        JSONObject object = (JSONObject) JSONObject.parse(message1);
                        Integer code = object.getInteger("code");
                        String msg = object.getString("msg");
                        if (code != null)
                            if (code == 3000) {
                                view.showMessage(msg);
                                AuthActivity.start(view.getContext(), 1);
                            } else if (code == 3001) {
                                view.showAppealDialog();
                            } else if (code == 3100) {
                                view.showWitnessDialog(msg);
                            }
                    }
                    // Reached for each non-null reply, so the socket is told false and the view
                    // reverts; a later success posts true again through onDutyStarted.
                    EventBus.getDefault().post(new SocketEvent(105, false));
                    view.showOffDutyState();
                }, throwable -> {
                    throwable.printStackTrace();
                    // Only a RequestError with code 10012 shows the banned dialog, and other
                    // RequestError codes show nothing extra. Only throwables that are not a
                    // RequestError reach handleError, and every error path still ends off duty.
                    if (throwable instanceof RequestError) {
                        if (((RequestError) throwable).getErrCode() == 10012) {
                            view.showBannedDialog(throwable.getMessage());
                        }
                    } else {
                        handleError(throwable, R.string.network_error, view, userRepository);
                    }
                    EventBus.getDefault().post(new SocketEvent(105, false));
                    view.showOffDutyState();
                }));
    }

    /**
     * Used only by handleOrderPopup: a popup is fetched when this screen is in front or, failing
     * that, when the device screen is on.
     */
    private boolean canGoOnDuty() {
        return visible || ScreenUtil.isScreenOn(view.getContext());
    }

    /**
     * Runs only on the null-reply success of requestOnDuty.
     */
    private void onDutyStarted() {
        onDuty = true;
        // A refusal before this (3000, face check passed since) told the socket off duty.
        EventBus.getDefault().post(new SocketEvent(105, true));
        view.showDutyPending();
        SpeechUtil.speak(view.getContext(),"开始接单");
    }

    @Override
    public void connectSocket() {
        // Mirrors the reported duty status into onDuty, the view and the socket. The string "2"
        // counts as on duty; any other value, null included, counts as off. Errors are only
        // logged, which leaves all three unchanged.
        subscriptions.add(dutyRepository.reqDutyStatus(true)
                .compose(RxUtil.applySchedulers())
                .subscribe(dutyStatus -> {
                    if ("2".equals(dutyStatus)) {
                        onDuty = true;
                        view.showDutyPending();
                        EventBus.getDefault().post(new SocketEvent(105,true));
                    } else {
                        onDuty = false;
                        view.showOffDutyState();
                        EventBus.getDefault().post(new SocketEvent(105,false));
                    }
                }, KLog::e));
    }

    /**
     * Marks the screen busy before the status check, so pushes arriving meanwhile are queued. The
     * order detail is fetched only when the status is "2", and the popup opens with the fetched
     * entity's uuid. After a shown popup, idle stays false until onResume finds the queue empty.
     * If canGoOnDuty fails, the push is dropped without being queued.
     */
    @Override
    public void handleOrderPopup(String orderUuid, boolean autoOpen) {
        if (!canGoOnDuty()) {
            return;
        }
        idle = false;

        subscriptions.add(dutyRepository.reqDutyStatus(false)
                .compose(RxUtil.applySchedulers())
                .flatMap(dutyStatus -> {
                    if ("2".equals(dutyStatus)) {
                        return orderRepository.reqOrderDetail(orderUuid, true).compose(RxUtil.applySchedulers());
                    } else {
                        idle = true;
                        // Completing empty skips the popup; idle was reset just above, so the next
                        // push is shown at once.
                        return Observable.empty();
                    }
                })
                .subscribe(orderEntity -> view.showOrderPopup(orderEntity.uuid, autoOpen), throwable -> {
                    KLog.e(throwable);
                    idle = true;
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        // With autoAssign off no timer runs, so queued uuids stay until it is turned on again and
        // the screen resumes.
        if (autoAssign) {
            // 2 seconds after each resume, the entry at index 0 is opened, which is the newest
            // push; the popup pauses this screen, so the next one waits for the following resume.
            // An empty queue sets idle back to true.
            pollSubscription = Observable.timer(2, TimeUnit.SECONDS).compose(RxUtil.applySchedulers()).subscribe(aLong -> {
                if (!pendingOrderUuids.isEmpty()) {
                    view.showOrderPopup(pendingOrderUuids.get(0), false);
                    pendingOrderUuids.remove(0);
                } else {
                    idle = true;
                }
            }, KLog::e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
        // Cancelling keeps a queued popup from opening while the screen is hidden; the entry stays
        // at index 0 for the next resume.
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
    }

    /**
     *
     * 出车
     *
     */

    @Override
    public void goOnDuty() {
          // Held in its own field rather than in subscriptions, so that onNetworkEvent type 7 can
          // cancel it. doOnSubscribe posts the socket event and shows reconnecting as soon as
          // subscribe runs. requestOnDuty then fires after 4 seconds unless the timer was
          // cancelled first.
          dutyTimeoutSubscription = Observable.timer(4, TimeUnit.SECONDS)
                  .compose(RxUtil.applySchedulers())
                  .doOnSubscribe(() -> {
                      EventBus.getDefault().post(new SocketEvent(108, 3, "SJSB"));
                      view.showReconnecting();
                  })
                  .subscribe(aLong -> {
                      requestOnDuty();
                  }, throwable -> {
                      view.showOffDutyState();
                      showToast("出车失败，请稍后再试");
                  });

    }

    @Override
    public void goOffDuty() {

        // Same fallback position as requestOnDuty.
        lastLocation = aMapManager.getLastLocation() != null ? new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude()) : new LatLng(24.487662, 118.104384);
        String message = buildUploadLocationMessage(4,lastLocation,"SJXB");

        subscriptions.add(dutyRepository.reqOffDuty(lastLocation.longitude, lastLocation.latitude,message)
                .compose(RxUtil.applySchedulers())
                .doOnNext(aBoolean -> {
                    // Posted in doOnNext, so the socket event goes out before the subscriber
                    // clears onDuty. On error neither step happens, and onDuty keeps its value.
                    EventBus.getDefault().post(new SocketEvent(108, 4, "SJXB"));
                })
                .subscribe(aBoolean -> {
                    onDuty = false;
                    view.showOffDutyState();
                    SpeechUtil.speak(view.getContext(), "停止接单");
                }, throwable -> handleError(throwable, R.string.network_error, view, userRepository)));
    }

    public void registerEvents() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDutyEvent(DutyEvent event) {
        // Only type 1 is handled, and it calls requestOnDuty directly without the goOnDuty timer.
        if (event.getType() == 1) {
            requestOnDuty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        switch (event.type) {
            case 1:
                view.setPermitted(true);
                break;
            case 2:
                view.setPermitted(false);
                break;
            case 3:
                view.setAvailable(true);
                break;
            case 4:
                view.setAvailable(false);
                break;
            case 5:
                view.setConnected(true);
                break;
            case 6:
                view.setConnected(false);
                break;
            case 7:
                // Cancels a pending goOnDuty timer so that requestOnDuty runs once here rather
                // than again after 4 seconds. With no timer pending, it still requests.
                if (dutyTimeoutSubscription != null && !dutyTimeoutSubscription.isUnsubscribed()){
                    dutyTimeoutSubscription.unsubscribe();
                }
                requestOnDuty();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            case 2:
                // A null payload leaves autoAssign unchanged; a non-null payload must be a Boolean
                // or the cast throws.
                if (event.data != null) autoAssign = (boolean) event.data;
                break;
            case 2000: {
                // Each of these three checks returns from the handler, so a push dropped here is
                // never queued.
                if (event.data == null) return;
                if (!autoAssign) return;
                if (!onDuty) return;
                SocketPushContent pushContent = (SocketPushContent) event.data;
                // a null from the predicate makes ignored orders end in an error instead of completing
                orderRepository.ignoreList()
                        .filter(uuids -> {
                            for (String uuid : uuids) {
                                if (uuid.equals(pushContent.orderUuid)) {
                                    return null;
                                }
                            }
                            return true;
                        })
                        .compose(RxUtil.applySchedulers())
                        .subscribe(KLog::e, KLog::e, () -> {
                            if (idle) {
                                handleOrderPopup(pushContent.orderUuid, false);
                            } else {
                                pendingOrderUuids.add(0,pushContent.orderUuid);
                            }
                        });
                break;
            }

            // Unlike 2000, these open the popup with autoOpen true whatever autoAssign and onDuty
            // are, though canGoOnDuty still applies. Two socket events carrying the order uuid are
            // posted afterwards.
            case 2001:
            case 2005:
                if (event.data == null) return;
                SocketPushContent pushContent = (SocketPushContent) event.data;
                handleOrderPopup(pushContent.orderUuid, true);
                EventBus.getDefault().post(new SocketEvent(108, 2, "DDPD", pushContent.orderUuid));
                EventBus.getDefault().post(new SocketEvent(108, 1, "SJCF", pushContent.orderUuid));
                break;
            case 1013:
            case 2002:
            case 3004:
            case 3006:
                if (event.data == null) return;
                if (!onDuty) return;
                pushContent = (SocketPushContent) event.data;
                // Rebuilds the queue without any copy of the pushed uuid and keeps the order: [A,
                // B, A] with A removed becomes [B].
                List<String> uuids = new ArrayList<>(pendingOrderUuids);
                pendingOrderUuids.clear();
                for (int i = 0; i < uuids.size(); i++) {
                    if (!pushContent.orderUuid.equals(uuids.get(i))) {
                        pendingOrderUuids.add(uuids.get(i));
                    }
                }
                break;
            case 4000:
            case 5000:
                if (event.data == null) return;
                if (!onDuty) return;
                // Same removal as above, but here the payload is the uuid string itself rather
                // than a SocketPushContent.
                String orderUuid = (String) event.data;
                uuids = new ArrayList<>(pendingOrderUuids);
                pendingOrderUuids.clear();
                for (int i = 0; i < uuids.size(); i++) {
                    if (!orderUuid.equals(uuids.get(i))) {
                        pendingOrderUuids.add(uuids.get(i));
                    }
                }
                break;
        }
    }
}
