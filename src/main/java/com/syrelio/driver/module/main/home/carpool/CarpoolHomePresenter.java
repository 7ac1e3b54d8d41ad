/*
 * Drives the carpool home screen by loading work info, appointment orders and paged messages from
 * the repositories, handing each result to the view, and turning bus events into view updates and
 * spoken prompts. A self-repeating Handler task reloads work info once a minute. onResume starts
 * that task and onPause removes it. The resumed flag, true only between those two calls, decides
 * whether pushes are shown or spoken. Most requests are added to the inherited subscriptions and
 * run through RxUtil.applySchedulers, with failures passed to presenterExceptionHandler. The
 * @Subscribe methods receive events only between registerEventBus and unregisterEventBus.
 */
package com.syrelio.driver.module.main.home.carpool;

import android.os.Handler;
import android.support.v4.app.Fragment;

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
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.CarpoolOrderVO;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.socket.SocketData;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;
import com.syrelio.driver.util.SpeechUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarpoolHomePresenter extends BasePresenter implements CarpoolHomeContract.Presenter {

    /**
     * Delay between work-info reloads: 60 × 1000 = 60000 ms.
     */
    private static final int POLL_INTERVAL_MS = 60 * 1000;

    private CarpoolHomeContract.View view;

    private UserRepository userRepository;
    private CarpoolRepository carpoolRepository;
    private final AMapManager mapManager;

    /**
     * Built with no looper argument, so the handler uses the looper of the thread that creates the
     * presenter, and refreshTask runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Next page loadMoreMessages asks for. loadFirstPageMessages sets it to 2 on completion, and
     * each completed further page adds one.
     */
    private int pageIndex = 1;
    /**
     * Set only between onResume and onPause. Push handlers show a dialog or speak only while it is
     * set, but they still reload data when it is not.
     */
    private boolean resumed = false;
    /**
     * Set by the first non-empty first-page load, even when that message's status keeps it from
     * being spoken. Later reloads therefore never announce a message.
     */
    private boolean spokenLatestMsg = false;
    /**
     * True until the end of the first onResume, whose appointments the first refresh already loads.
     */
    private boolean firstSubscribe = true;

    // Reloads the work info once a minute.
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Drops any pending run first, so only one callback stays queued and repeated posts
            // cannot start a second loop.
            handler.removeCallbacks(refreshTask);
            loadWorkInfo();
            // Reschedules itself, so the loop keeps going until onPause removes the callback.
            handler.postDelayed(refreshTask, POLL_INTERVAL_MS);
        }
    };


    @Inject
    public CarpoolHomePresenter(CarpoolHomeContract.View view, UserRepository userRepository,
                                CarpoolRepository carpoolRepository, AMapManager mapManager) {
        this.view = view;
        this.userRepository = userRepository;
        this.carpoolRepository = carpoolRepository;
        this.mapManager = mapManager;
    }

    /**
     * Builds the JSON location upload sent with the on-duty request. The coordinates come from
     * lng, but the area code comes from mapManager's last location. Both client and driver uuid
     * are the local driver uuid. The location uuid is the current time in milliseconds as text.
     */
    private String buildLocationMessage(int bizStatus, LatLng lng, String positionType) {
        UploadLocationMessage mess = new UploadLocationMessage();
        mess.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        mess.setBizStatus(bizStatus);
        mess.setAreaCode(mapManager.getLastLocation().getAdCode());
        mess.setDriverType(AppConfig.getDriverType());
        mess.setLat(lng.latitude);
        mess.setLng(lng.longitude);
        mess.setPositionType(positionType);
        mess.setDistance(0.0);
        mess.setCarLevelType(userRepository.getCarLevelType());
        mess.setClientUuid(userRepository.getLocalDriverUuid());
        mess.setDriverUuid(userRepository.getLocalDriverUuid());
        mess.setLocationUuid(System.currentTimeMillis() + "");
        mess.setType(MessageType.UPLOAD_LOCATION);
        return JSON.toJSONString(mess);
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void deleteMessage(final int position, String msgUuid) {
        // Deletes the message on the server and, on success, passes the list position back through
        // onMessageDeleted so the view can drop that row.
        subscriptions.add(userRepository.deleteMsg(msgUuid)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(false))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(r -> view.onMessageDeleted(position),
                        t -> presenterExceptionHandler(t, view, userRepository)));
    }

    @Override
    public void loadOrderDetail(String orderUuid) {
        // Fetches the order and converts it to a CarpoolOrderVO. isOrderOngoing picks between the
        // ongoing-order screen and the detail screen. On failure the common handler runs first,
        // then onOrderDetailFailed.
        subscriptions.add(carpoolRepository.reqDetailOrder(orderUuid)
                .map(CarpoolOrderVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(detailOrderVO -> {
                    if (detailOrderVO.isOrderOngoing()) {
                        view.navigateToOngoingOrder(detailOrderVO.uuid);
                    } else {
                        view.navigateToOrderDetail(detailOrderVO.uuid);
                    }
                }, t -> {
                    presenterExceptionHandler(t, view, userRepository);
                    view.onOrderDetailFailed();
                }));
    }

    @Override
    public void updateMessage(String msgId, int status) {
        // Unlike the other requests, this subscription is not added to subscriptions. Success
        // calls onRefreshComplete, and errors are only logged.
        userRepository.updateMsg(msgId, status)
                .compose(RxUtil.applySchedulers())
                .subscribe(m -> view.onRefreshComplete(), KLog::e);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the refresh task at once: it loads work info now and queues the next run a minute
        // later.
        handler.post(refreshTask);
        // The first resume skips this call; every later resume reloads appointments.
        if (!firstSubscribe) {
            loadAppointments();
        }
        firstSubscribe = false;
        resumed = true;
    }

    @Override
    public void loadCarpoolOrder(String orderId) {
        // Starts the order on the server. On success it reloads appointments, then posts
        // OrderEvent 4001. This presenter's own onOrderEvent has no case for 4001, so only other
        // subscribers act on it.
        subscriptions.add(carpoolRepository.reqStartOrder(orderId)
                .compose(RxUtil.applySchedulers())

                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())

                .subscribe(orderDetailEntity -> {
                    loadAppointments();

                    // notify subscribers that the order has started
                    EventBus.getDefault().post(new OrderEvent(4001));
                }, t -> presenterExceptionHandler(t, view, userRepository)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the minute loop; the next onResume starts it again.
        handler.removeCallbacks(refreshTask);
        resumed = false;
    }

    @Override
    public void cancelOrder(String orderId) {
        // Sends reqCompleteOrder for the order. On success it posts OrderEvent 4001 first and then
        // reloads appointments, the reverse of loadCarpoolOrder's order.
        subscriptions.add(carpoolRepository.reqCompleteOrder(orderId)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())

                .subscribe(order -> {
                    // notify subscribers that the order has been completed
                    EventBus.getDefault().post(new OrderEvent(4001));

                    loadAppointments();
                }, t -> presenterExceptionHandler(t, view, userRepository)));
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadFirstPageMessages() {
        // Asks for page 1, maps each entry to a MessageVO and collects them into one list, so the
        // view gets the whole page at once. On completion pageIndex becomes 2, so the next
        // loadMoreMessages asks for page 2.
        subscriptions.add(userRepository.getMsgList(1, 1)
                .flatMapIterable(m -> m)
                .map(MessageVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnCompleted(() -> pageIndex = 2)
                .subscribe(
                        messages -> {
                            view.showMessages(messages);
                            // Only the newest message, index 0, is considered, and only once per
                            // presenter. Example: the first load returns 3 messages, so the flag
                            // is set; a reload after a push returns 4 messages and speaks nothing.
                            if (messages.size() > 0 && !spokenLatestMsg) {
                                spokenLatestMsg = true;

                                // build the text to speak
                                String voiceTxt = "";
                                // sendType 1 speaks the message content; any other value speaks
                                // its title.
                                if (messages.get(0).sendType == 1) {
                                    voiceTxt = messages.get(0).content;
                                } else {
                                    voiceTxt = messages.get(0).title;
                                }

                                // Only status 1 is spoken. The flag is already set above, so a
                                // newest message with another status is never announced later
                                // either.
                                if (messages.get(0).status == 1) {
                                    // Casts the view to a Fragment to get its activity, so the
                                    // view must be a Fragment or this throws ClassCastException.
                                    SpeechUtil.speak(((Fragment) view).getActivity(), voiceTxt);
                                }
                            }
                        },
                        t -> {
                            KLog.e(t);
                            view.onLoadMessagesFailed();
                        }
                ));
    }

    @Override
    public void loadMoreMessages() {
        // pageIndex moves on only when the load completes, so a failed load asks for the same page
        // next time. Example: pageIndex 2 loads and becomes 3; if page 3 then fails, it stays at
        // 3.
        subscriptions.add(userRepository.getMsgList(pageIndex, 1)
                .flatMapIterable(messages -> messages)
                .map(MessageVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnCompleted(() -> pageIndex++)
                .subscribe(
                        messages -> view.appendMessages(messages),
                        KLog::e
                ));
    }

    @Override
    public void loadWorkInfo() {
        // Called by refreshTask every minute and through the contract. The response is mapped to a
        // HomePageVO before the view sees it.
        subscriptions.add(userRepository.reqWorkInfo()
                .map(HomePageVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .subscribe(vo -> view.showWorkInfo(vo), t -> presenterExceptionHandler(t, view, userRepository)));
    }

    @Override
    public void loadAppointments() {
        // Sends the full list of home orders, mapped to CarpoolOrderVO, to showAppointments. Runs
        // after starting or completing an order, after order pushes, and on each resume except the
        // first.
        subscriptions.add(carpoolRepository.reqHomeOrder()
                .flatMapIterable(o -> o)
                .map(CarpoolOrderVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(orders -> view.showAppointments(orders), t -> presenterExceptionHandler(t, view, userRepository)));
    }

    @Override
    public void loadHomeStatus() {
        // Reads the map manager's last location twice to build the point. The same point goes into
        // both the request arguments and the location message.
        LatLng location = new LatLng(mapManager.getLastLocation().getLatitude(), mapManager.getLastLocation().getLongitude());

        // bizStatus 3 and the position type "SJSB" are passed to the message as they stand.
        String message = buildLocationMessage(3, location, "SJSB");
        // On success the returned hint is only logged.
        subscriptions.add(carpoolRepository.reqCarpoolOnDuty(location.longitude, location.latitude, message)
                .compose(RxUtil.applySchedulers())
                .subscribe(hint -> KLog.e( hint), t -> presenterExceptionHandler(t, view, userRepository)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        // Type 6001 speaks the pushed message when the screen is resumed and the payload is
        // present, then falls through to 5000 and reloads page 1. Type 5000 only reloads. Other
        // types are ignored.
        switch (event.type) {
            case 6001:
                if (resumed) {
                    SocketData message;
                    // A null payload returns here, so the message reload in case 5000 is skipped
                    // as well.
                    if (null == (message = (SocketData) event.obj)) return;
                    String text;
                    // Same choice as loadFirstPageMessages: msgSendType 1 speaks the content, any
                    // other value speaks the title.
                    if (message.msgSendType == 1) {
                        text = message.content;
                    } else {
                        text = message.title;
                    }
                    SpeechUtil.speak(((Fragment) view).getActivity(), text);
                }
                // falls through: reload the messages as well
            case 5000:
                loadFirstPageMessages();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // SocketService posts 3/4 for a good/failed location fix, 5/6 for the socket link up/down
        // and 8 once the socket has logged in.
        switch (event.type) {
            // Types 1 and 2 switch network availability, and any type not listed is ignored.
            case 1:
                view.setNetworkAvailable(true);
                break;
            case 2:
                view.setNetworkAvailable(false);
                break;
            case 3:
                view.setLocationEnabled(true);
                break;
            case 4:
                view.setLocationEnabled(false);
                break;
            // Type 8 only tells the view its messages changed; no request is made here.
            case 8:
                view.onMessageUpdated();
                break;
            case 5:
                view.setSocketConnected(true);
                break;
            case 6:
                view.setSocketConnected(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        SocketPushContent content;
        // Types 2002 and 3004 show an order push, 2004 shows an order update, and each then
        // reloads appointments. Type 2003 speaks the pushed report and reloads messages. Other
        // types, 4001 included, are ignored.
        switch (event.type) {
            case 2002:
            case 3004:
                // A null payload returns before loadAppointments, so nothing reloads for that
                // event.
                if (null == (content = (SocketPushContent) event.obj)) return;
                if (resumed) {
                    view.showOrderPush(content.data);
                }
                loadAppointments();
                break;

            case 2004:
                if (null == (content = (SocketPushContent) event.obj)) return;
                if (resumed) {
                    view.showOrderUpdate(content.data);
                }
                loadAppointments();
                break;
            case 2003:
                // For 2003 the null check runs only while resumed. When paused, even a null
                // payload still leads to the message reload.
                if (resumed) {
                    if (null == (content = (SocketPushContent) event.obj)) return;
                    SpeechUtil.speak(((Fragment) view).getActivity(), content.data.report);
                }
                loadFirstPageMessages();
                break;
        }
    }

}
