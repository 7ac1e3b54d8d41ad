/*
 * Drives the order detail screen. It loads an order by uuid, converts it to an OrderVO, keeps it
 * in order and passes it to the view, and it also sends trip requests: pick-up, going on duty,
 * cash receipt and rushFare. Refreshes come from three places: onResume; a runnable that reposts
 * itself every minute from startOrder until onPause removes it; and EventBus events, which arrive
 * only between register and unregister. orderUuid should be set before requests are made because
 * each request carries it, and pushed events can replace it. Location bodies are built from the
 * last AMap fix and serialized with fastjson.
 */
package com.syrelio.driver.module.order.detail;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.cynemex.network.RequestError;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.SP;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.entity.SwitchEntity;
import com.syrelio.driver.data.entity.privateNumberEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.DutyEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.event.PayEvent;
import com.syrelio.driver.event.UIEvent;
import com.syrelio.driver.module.auth.AuthActivity;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.module.vo.PassengerVO;
import com.syrelio.driver.module.web.WebActivity;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;
import com.syrelio.driver.util.SpeechUtil;
import com.syrelio.driver.util.TimeUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailPresenter extends BasePresenter implements OrderDetailContract.Presenter {
    /**
     * 60 * 1000 = 60000 ms, the delay between runs of refreshRunnable.
     */
    private static final int REFRESH_INTERVAL_MS = 60 * 1000;

    private final OrderDetailContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;
    private final AMapManager aMapManager;
    private final DutyRepository dutyRepository;
    private final ConfigRepository configRepository;

    /**
     * Field-injected, so it becomes usable only after injection, not inside the constructor.
     */
    @Inject
    SP sp;

    /**
     * Empty until setOrderUuid runs; it is sent with requests and compared against uuids in pushed
     * events.
     */
    private String orderUuid = "";
    /**
     * Null until the first detail response or setOrder; the getters below return fallbacks while
     * it is null.
     */
    private OrderVO order;
    /**
     * True between onResume and onPause; refreshes triggered by 3007 order events and type 1 pay
     * events happen only while it is set.
     */
    private boolean resumed;
    /**
     * Allows one spoken push announcement per pause cycle: the first push that speaks clears it,
     * and onPause sets it back.
     */
    private boolean alertEnabled = true;
    /**
     * While true, onResume asks for the detail with isRefresh false; only loadOrderDetail clears
     * it.
     */
    private boolean firstLoad = true;

    @Inject
    public OrderDetailPresenter(OrderDetailContract.View view, OrderRepository repository,
                                UserRepository userRepository, AMapManager aMapManager,
                                DutyRepository dutyRepository, ConfigRepository configRepository) {
        this.view = view;
        this.orderRepository = repository;
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
        this.dutyRepository = dutyRepository;
        this.configRepository = configRepository;
    }

    /**
     * Builds the JSON body for location-carrying requests. Latitude and longitude come from
     * location, while area code, bearing, speed, altitude and accuracy come from the last AMap
     * fix. Distance is fixed at 0. Callers pass bizStatus 1 with SJCF for pick-up, and 3 with SJSB
     * for on duty or SJZF for the cash receipt.
     */
    private String buildLocationMessage(int bizStatus, LatLng location, String positionType) {
        AMapLocation loc = aMapManager.getLastLocation();
        UploadLocationMessage message = new UploadLocationMessage();
        message.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        message.setBizStatus(bizStatus);
        message.setDriverType(AppConfig.getDriverType());
        message.setOrderUuid(orderUuid);
        message.setAreaCode(loc.getAdCode());

        message.setLat(location.latitude);
        message.setLng(location.longitude);
        message.setPositionType(positionType);
        message.setDistance(0d);
        message.setAngle(loc.getBearing());
        message.setSpeed(loc.getSpeed());
        message.setElevation(loc.getAltitude());
        message.setAccuracy(loc.getAccuracy());
        message.setCarLevelType(userRepository.getCarLevelType());
        message.setClientUuid(userRepository.getLocalDriverUuid());
        message.setDriverUuid(userRepository.getLocalDriverUuid());

        // The current time in milliseconds, as a string, serves as the message's locationUuid.
        message.setLocationUuid(System.currentTimeMillis() + "");
        message.setType(MessageType.UPLOAD_LOCATION);

        return JSON.toJSONString(message);
    }

    /**
     * Sends the pick-up request with a location body; progress shows on subscribe and hides once
     * the stream ends either way. On success it speaks a sentence built from order.originAddress
     * and the phone tail, then opens the ongoing screen. order must therefore be loaded before
     * this runs.
     */
    private void requestPickUp(final LatLng location) {
        String data = buildLocationMessage(1, location, "SJCF");
        subscriptions.add(orderRepository.reqPickUpPas(orderUuid, data)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .doOnNext((String v) -> {
                    // doOnNext runs before the subscriber, so the announcement starts before
                    // openOngoing.
                    SpeechUtil.speak(((Fragment) view).getContext(), "前往" + order.originAddress + "去接" + order.getPhoneTail() + "的乘客");
                })
                .subscribe((String v) -> {
                    view.openOngoing(orderUuid);
                }, throwable -> {
                    handleError(throwable, R.string.network_error, view, userRepository);
                }));
    }

    /**
     * Dials the privacy number carried by the entity, not the passenger's own mobile.
     */
    private void callPrivateNumber(privateNumberEntity privateNumber) {
        PhoneUtils.dial(view.getContext(), privateNumber.getPrivacyMobile());
    }

    /**
     * Inclusive at both ends: 210 and 400 are in range, 209 and 401 are not.
     */
    private boolean isStatusInRange(int subStatus) {
        return 210 <= subStatus && subStatus <= 400;
    }

    /**
     * Parses the on-duty reply as a JSON object. Only code 3000 is acted on: it shows msg and
     * starts AuthActivity with argument 2. A missing code or any other value does nothing.
     */
    private void handleDutyResponse(String result) {
        JSONObject jsonObject = (JSONObject) JSONObject.parse(result);
        Integer code = jsonObject.getInteger("code");
        String msg = jsonObject.getString("msg");
        if (code != null) {
            switch (code) {
                case 3000:
                    view.showMessage(msg);
                    AuthActivity.start(view.getContext(), 2);
                    break;
            }
        }
    }

    /**
     * When subStatus is between 200 and 500 inclusive, it dials the number from getOrderNo;
     * otherwise it dials the contact_phone string. The throwable is only logged, after dialing.
     */
    private void callSupportOnError(Throwable throwable) {
        if (200 <= order.subStatus && order.subStatus <= 500) {
            PhoneUtils.dial(view.getContext(), getOrderNo());
        } else {
            // 正常电话跳转
            PhoneUtils.dial(view.getContext(), ((Fragment) view).getString(R.string.contact_phone));
        }
        KLog.e(throwable);
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrder(OrderVO orderVO) {
        this.order = orderVO;
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    /**
     * Fetches the order for orderUuid, passing isRefresh through to the repository, maps it to
     * OrderVO, and stores it before showing it. If subStatus falls in 210–400, a SocketEvent(106,
     * 1, orderUuid) is posted first. A RequestError with code 20001 only shows a toast; every
     * other error goes to handleError.
     */
    @Override
    public void setRefresh(boolean isRefresh) {
        subscriptions.add(orderRepository.reqOrderDetail(orderUuid, isRefresh)
                .map(OrderVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .subscribe(orderVO -> {
                    this.order = orderVO;
                    // 订单状态
                    if (isStatusInRange(orderVO.subStatus)) {
                        EventBus.getDefault().post(new SocketEvent(106, 1, orderUuid));
                    }
                    view.showOrder(orderVO);
                }, (Throwable throwable) -> {
                    if (throwable instanceof RequestError) {
                        RequestError error = (RequestError) throwable;
                        if (error.getErrCode() == 20001) {
                            view.showToast(throwable.getMessage());
                            return;
                        }
                    }
                    handleError(throwable, R.string.network_error, view, userRepository);
                }));
    }

    /**
     * The first resume requests with isRefresh false; once loadOrderDetail has run, later resumes
     * pass true.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        setRefresh(!firstLoad);
    }

    /**
     * Stops the periodic refresh and re-arms spoken alerts for the next time the screen is
     * visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        alertEnabled = true;
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Only marks the first load as done; it sends no request, so the next setRefresh call comes
     * from onResume, a push or the timer.
     */
    @Override
    public void loadOrderDetail() {
        firstLoad = false;
    }

    /**
     * Works from the last AMap fix. If isWork is true, it requests pick-up at once. If isWork is
     * null or false, it first sends the on-duty request with an SJSB body and requests pick-up
     * only when that reply is null.
     */
    @Override
    public void loadMap() {
        LatLng latLng = new LatLng(aMapManager.getLastLocation().getLatitude(),
                aMapManager.getLastLocation().getLongitude());
        if (dutyRepository.isWork() != null && dutyRepository.isWork()) {
            // 已上班则直接请求接乘客接口
            requestPickUp(latLng);
        } else {
            // 否则先调用上班接口再调用接乘客
            String data = buildLocationMessage(3, latLng, "SJSB");
            dutyRepository.reqOnDuty(latLng.longitude, latLng.latitude, data).compose(RxUtil.applySchedulers())
                    .doOnNext(s -> {
                        // A null reply counts as success: the SJSB SocketEvent is posted here and
                        // pick-up follows in subscribe. A non-null reply goes to
                        // handleDutyResponse and pick-up is skipped.
                        if (s == null) {
                            EventBus.getDefault().post(new SocketEvent(108, 3, "SJSB"));
                        } else {
                            handleDutyResponse(s);
                        }
                    })
                    .subscribe(s -> {
                        if (s == null) requestPickUp(latLng);
                    }, throwable -> {
                        handleError(throwable, R.string.network_error, view, userRepository);
                    });
        }

    }

    /**
     * Returns actualPasMob when it is non-empty, otherwise the passenger phone, and an empty
     * string when no order is loaded; the dial calls use this result.
     */
    @Override
    public String getOrderNo() {
        if (order == null) return "";
        if (!TextUtils.isEmpty(order.actualPasMob)) {
            return order.getActualPasMob();
        } else {
            return order.getPassengerPhone();
        }
    }

    /**
     * When actualPasMob is non-empty, it is copied into passenger.mobile. The returned object is
     * changed in place, so later reads of order.passenger see that number too.
     */
    @Override
    public PassengerVO getPassenger() {
        if (order == null) return null;
        if (!TextUtils.isEmpty(order.actualPasMob)) {
            order.passenger.mobile = order.actualPasMob;
        }
        return order.passenger;
    }

    /**
     * Sends rushFare for orderUuid with progress shown and shows the order_rush message on
     * success.
     */
    @Override
    public void callPassenger() {
        subscriptions.add(orderRepository.rushFare(orderUuid)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(v -> {
                    view.showMessage(R.string.order_rush);
                }, throwable -> {
                    handleError(throwable, R.string.network_error, view, userRepository);
                }));
    }

    /**
     * Never returns null: with no order loaded it returns an empty OrderCostEntity.
     */
    @Override
    public OrderCostEntity getOrderCost() {
        if (order == null) return new OrderCostEntity();
        return new OrderCostEntity(order.orderCostItemBean,
                order.totalFare,
                order.typeTripNew);
    }

    /**
     * Runs refreshRunnable at once on handler; after that it reposts itself every 60000 ms until
     * onPause removes it.
     */
    @Override
    public void startOrder() {
        handler.post(refreshRunnable);
    }

    /**
     * Sends receiveCash with an SJZF location body, or with null data when there is no last fix;
     * on success the view shows its content.
     */
    @Override
    public void finishOrder() {
        AMapLocation lastLocation = aMapManager.getLastLocation();
        String data = lastLocation == null ? null : buildLocationMessage(3,
                new LatLng(lastLocation.getLatitude(),
                        lastLocation.getLongitude()), "SJZF");
        orderRepository.receiveCash(orderUuid, data).compose(RxUtil.applySchedulers())
                .subscribe(s -> view.showContent(),
                        throwable -> handleError(throwable, R.string.network_error, view, userRepository));
    }

    /**
     * Loads config v2 for the driver type on the io thread. An empty stream is turned into an
     * error, so the view gets either showSwitch or dismissDialog.
     */
    @Override
    public void cancelOrder() {
        configRepository.getConfigV2(false, AppConfig.getDriverType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .switchIfEmpty(Observable.error(new Throwable("no config")))
                .subscribe(switchEntity -> view.showSwitch((SwitchEntity) switchEntity), (Throwable throwable) -> {
                    view.dismissDialog();
                });
    }

    /**
     * Places a call. Once arriveOrCloseTime has expired according to TimeUtils, it dials the
     * contact_phone number; otherwise it dials the number from getOrderNo. With no order loaded it
     * does nothing.
     */
    @Override
    public void refreshOrder() {
        if (order != null) {
            if (TimeUtils.isExpired(order.arriveOrCloseTime)) {
                // 客服电话
                PhoneUtils.dial(view.getContext(),
                        ((Fragment) view).getString(R.string.contact_phone));
            } else {
                PhoneUtils.dial(view.getContext(), getOrderNo());
            }
        }

    }

    /**
     * Reads IS_PRIVATE_NUMBER_FIRST, which defaults to true until onOrderChanged stores false.
     */
    @Override
    public boolean isRefresh() {
        return sp.getBoolean("IS_PRIVATE_NUMBER_FIRST", true);
    }

    @Override
    public void onOrderChanged() {
        sp.put("IS_PRIVATE_NUMBER_FIRST", false);
    }

    /**
     * Handles only type 2: it posts the SJSB SocketEvent and requests pick-up at the last fix,
     * without calling the on-duty endpoint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDutyEvent(DutyEvent event) {
        if (event.getType() == 2) {
            LatLng latLng = new LatLng(aMapManager.getLastLocation().getLatitude(),
                    aMapManager.getLastLocation().getLongitude());
            EventBus.getDefault().post(new SocketEvent(108, 3, "SJSB"));
            requestPickUp(latLng);
        }
    }

    /**
     * Dispatches pushed order events by type. 2002 and 2003 apply only when the push matches
     * orderUuid: 2002 refreshes and may speak, 2003 refreshes and shows the empty state. 2004 and
     * 3004 adopt the pushed uuid when it is non-empty. Type 1 carries a uuid in data and a fare in
     * extra. 3007 refreshes only while resumed, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            case 2002: {
                if (event.data == null) return;
                SocketPushContent content = (SocketPushContent) event.data;
                if (!content.data.orderUuid.equals(orderUuid)) return;
                setRefresh(true);
                // The refresh above has already been requested; only the spoken report is skipped
                // once alertEnabled is false.
                if (!alertEnabled) return;

                SpeechUtil.speak(((Fragment) view).getContext(), content.data.report);
                alertEnabled = false;
                break;
            }
            case 2004: {
                if (event.data == null) return;
                SocketPushContent content = (SocketPushContent) event.data;
                if (!TextUtils.isEmpty(content.orderUuid)) {
                    setOrderUuid(content.orderUuid);
                    view.handlePush(content);
                }
                // Speech still runs when the pushed uuid is empty and nothing was handed to the
                // view.
                if (!alertEnabled) return;

                SpeechUtil.speak(((Fragment) view).getContext(), content.data.report);
                alertEnabled = false;
                break;
            }
            case 2003: {
                if (event.data == null) return;
                SocketPushContent content = (SocketPushContent) event.data;
                if (!content.data.orderUuid.equals(orderUuid)) return;
                setRefresh(true);
                view.showEmpty();
                break;
            }
            case 3004: {
                if (event.data == null) return;
                SocketPushContent content = (SocketPushContent) event.data;
                if (!TextUtils.isEmpty(content.orderUuid)) {
                    setOrderUuid(content.orderUuid);
                    view.showPush(content);
                }
                if (!alertEnabled) return;
                SpeechUtil.speak(((Fragment) view).getContext(), content.data.report);
                alertEnabled = false;
                break;
            }
            case 1: {
                if (event.data == null || event.extra == null) return;
                String pushedUuid = (String) event.data;
                // extra must hold a Double; the cast unboxes it to a primitive.
                double totalFare = (double) event.extra;
                if (!pushedUuid.equals(orderUuid)) return;
                // The fare is shown and copied into the loaded order, if any; loadOrderDetail then
                // only clears firstLoad, so no request is sent here.
                view.showDistance(totalFare);
                if (order != null) {
                    order.totalFare = totalFare;
                }
                loadOrderDetail();
                break;
            }
            case 3007:
                if (resumed) {
                    setRefresh(true);
                }
                break;
        }
    }

    /**
     * Handles type 1 only, refreshing the order while resumed; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        if (event.type != 1) return;
        if (resumed) {
            KLog.e("sss", "OrderDetail");
            setRefresh(true);
        }
    }

    /**
     * Handles type 2 only, by closing the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent event) {
        if (event.type != 2) return;
        view.finishView();
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public OrderVO getOrder() {
        return order;
    }

    /**
     * new Handler() binds to the Looper of the constructing thread, so refreshRunnable runs on
     * whichever thread built the presenter.
     */
    private Handler handler = new Handler();

    // 周期性刷新订单详情
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing pending posts first leaves a single scheduled run, even if startOrder posts
            // while one is still waiting.
            handler.removeCallbacks(refreshRunnable);
            setRefresh(true);
            handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
        }
    };

    /**
     * Opens WebActivity on the report page, with the app id, stored token and orderUuid as query
     * parameters. view must be a Fragment attached to an activity.
     */
    public void openReport() {
        String url = AppConfig.HOST + "/report?appid=" + AppConfig.APP_ID
                + "&token=" + RetrofitRequestTool.getToken(sp)
                + "&orderid=" + orderUuid;
        Intent intent = new Intent(((Fragment)view).getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        ((Fragment)view).getActivity().startActivity(intent);
    }
}
