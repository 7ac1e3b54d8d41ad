/*
 * Drives the screen for an order in progress, moving it through pickup, boarding and arrival while
 * metering the distance driven. The driver's slider calls startNavigation, which picks the next
 * server request from the order's sub-status (210 depart, 220 passenger on board, 300 arrival) and
 * updates the local order on success. fetchOrderDetail reloads the order on resume and on matching
 * socket pushes. Location events (MapEvent 205) add points to traceLocations, and a 5-second
 * Handler loop sends the whole list to the AMap trace client, whose corrected distance becomes
 * tripMileage, is saved per order and is posted in SocketEvent 102. loadOrderDetail must set
 * orderUuid before loadOrder and onResume run, since both read it; loadOrder registers with
 * EventBus and finishOrder unregisters.
 */
package com.syrelio.driver.module.order.ongoing;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.cynemex.network.RequestError;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.SP;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.entity.LatLngPoint;
import com.syrelio.driver.data.entity.Mileage;
import com.syrelio.driver.data.entity.UploadOrderEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.AddressVO;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderOngoingPresenter extends BasePresenter implements OrderOngoingContract.Presenter {

    /**
     * Delay in milliseconds between trace-correction queries, used for both the first post and
     * each repeat.
     */
    private static final int TRACE_INTERVAL_MS = 5000;
    private final OrderOngoingContract.View view;
    private final AMapManager aMapManager;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;
    private final ConfigRepository configRepository;

    /**
     * Field-injected preferences store, so it is set only after injection; isOrderOngoing and
     * refreshRoute read and write it.
     */
    @Inject
    SP sp;

    private OrderVO order;
    private String orderUuid;
    private LatLng currentLatLng;
    /**
     * Latest location snapshot sent with SocketEvent 102 and 104. It is null until loadOrder
     * restores saved mileage or a point is recorded at sub-status 300, and its mileage is
     * overwritten whenever a new total is computed.
     */
    private UploadOrderEntity uploadEntity;

    /**
     * Last point that passed the 10 m spacing check in recordTracePoint; it advances at any
     * sub-status, not only 300.
     */
    private LatLng lastTraceLatLng;
    /**
     * Kilometres restored by loadOrder: the total saved earlier for this order, and the
     * straight-line distance from the saved position to the current one.
     */
    private double recordedMileage, lostMileage;
    /**
     * tripMileage is the corrected km for points gathered in this session, less mileageOffset, the
     * km held back when one correction jumps too far; NetworkEvent type 2 resets both to 0.
     */
    private double tripMileage, mileageOffset;
    private LBSTraceClient traceClient;
    /**
     * Set while the trace client reports a query in progress; updateMileage then replaces the
     * client instead of sending another query.
     */
    private boolean traceProcessing = false;
    /**
     * Every accepted point since loadOrder, never trimmed, so each query returns the distance of
     * the whole session rather than an increment.
     */
    private List<TraceLocation> traceLocations = new ArrayList<>();
    private Handler handler = new Handler();

    private Subscription waitFareSubscription;
    private int waitSeconds = 0;
    /**
     * Cleared after the first push report is spoken and never set again here, so only one report
     * is spoken per presenter.
     */
    private boolean speakEnabled = true;
    private boolean resumed;//页面是否处于显示状态
    /**
     * Lets the first onResume fetch with isForce false and every later resume with isForce true.
     */
    private boolean firstSubscribe = true;

    /**
     * Self-rescheduling loop: loadOrder posts it first, each run refreshes the mileage and queues
     * the next run TRACE_INTERVAL_MS later, and finishOrder removes it.
     */
    private Runnable traceRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any queued copy first so an extra post never leaves two loops running side by
            // side.
            handler.removeCallbacks(traceRunnable);
            updateMileage();
            handler.postDelayed(traceRunnable, TRACE_INTERVAL_MS);
        }
    };

    /**
     * 生成上传位置的消息（JSON）
     *
     * @param orderStatus      订单状态
     * @param bizStatus        业务状态
     * @param longLatPOIPoint  上传的经纬度
     * @param positionDescCode 位置描述代码
     */
    private String buildUploadLocationJson(int orderStatus, int bizStatus, LatLng longLatPOIPoint, String positionDescCode) {

        // Assumes a last location exists; its area code, bearing, speed, altitude and accuracy are
        // sent, while latitude and longitude come from the argument, which every caller builds
        // from that same last location.
        AMapLocation lastLocation = aMapManager.getLastLocation();

        UploadLocationMessage uploadLocationMessage = new UploadLocationMessage();
        uploadLocationMessage.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        uploadLocationMessage.setBizStatus(bizStatus);
        uploadLocationMessage.setDriverType(AppConfig.getDriverType());
        uploadLocationMessage.setOrderStatus(orderStatus);
        uploadLocationMessage.setOrderUuid(orderUuid);
        uploadLocationMessage.setAreaCode(lastLocation.getAdCode());
        //上传司机当前位置
        uploadLocationMessage.setLat((longLatPOIPoint.latitude));
        uploadLocationMessage.setLng((longLatPOIPoint.longitude));
        //位置描述字段
        uploadLocationMessage.setPositionType(positionDescCode);
        // Distance is always sent as 0 and the type is fixed to UPLOAD_LOCATION; only order
        // status, business status, point and position code vary between callers.
        uploadLocationMessage.setDistance(0d);
        uploadLocationMessage.setAngle(lastLocation.getBearing());
        uploadLocationMessage.setSpeed(lastLocation.getSpeed());
        uploadLocationMessage.setElevation(lastLocation.getAltitude());
        uploadLocationMessage.setAccuracy(lastLocation.getAccuracy());
        uploadLocationMessage.setCarLevelType(userRepository.getCarLevelType());
        // Both client and driver id take the local driver uuid.
        uploadLocationMessage.setClientUuid(userRepository.getLocalDriverUuid());
        uploadLocationMessage.setDriverUuid(userRepository.getLocalDriverUuid());
        // The current time in milliseconds as text serves as the location id, so two messages
        // built in the same millisecond share it.
        uploadLocationMessage.setLocationUuid(System.currentTimeMillis() + "");
        uploadLocationMessage.setType(MessageType.UPLOAD_LOCATION);
        return JSON.toJSONString(uploadLocationMessage);
    }

    @Inject
    public OrderOngoingPresenter(OrderOngoingContract.View view,
                                 AMapManager aMapManager,
                                 OrderRepository orderRepository,
                                 UserRepository userRepository,
                                 ConfigRepository configRepository) {
        this.view = view;
        this.aMapManager = aMapManager;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }

    private void reportArrival(double mileage, String routeName, String address, String cityName,
                               double lng, double lat) {

        // Built before the request and passed along as a string, with order status 400, business
        // status 3 and position code "CKXC" fixed for this step.
        String uploadLocationEntity = buildUploadLocationJson(400, 3, new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude()), "CKXC");

        subscriptions.add(orderRepository.reqArrive(orderUuid, mileage, routeName, address, cityName, lng, lat, uploadLocationEntity)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .doOnNext((result) -> {
                    // doOnNext runs before the subscriber, so SocketEvent 103 is posted and the
                    // prompt spoken before the saved mileage is cleared and the status screen
                    // shown.
                    EventBus.getDefault().post(new SocketEvent(103));
                    SpeechUtil.speak(view.getContext(), "已到达目的地，请确认费用。");
                })
                .subscribe((result) -> {
                    // Drops the saved mileage for this order, so a later loadOrder for it starts
                    // from zero.
                    userRepository.cleanMileage(orderUuid);
                    view.showOrderStatus(orderUuid);
                }, (throwable) -> {
                    // Resets the slider so the driver can slide again to retry; the order stays at
                    // sub-status 300.
                    view.resetSlider();
                    showRequestError(throwable, R.string.network_error, view, userRepository);
                }));
    }

    private void recordTracePoint(AMapLocation location) {
        // A latitude or longitude of exactly 0 is treated as no fix and ignored.
        if (location.getLatitude() == 0) {
            return;
        } else if (location.getLongitude() == 0) {
            return;
        }
        // Points closer than 10 m to the last kept point are dropped; the distance is truncated to
        // an int, so 9.9 m counts as 9 and is dropped, and the first point is always kept.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        //与上一次记录的定位点间隔10m以上，则记录
        if (lastTraceLatLng != null && (int) AMapUtils.calculateLineDistance(latLng,
                lastTraceLatLng) < 10) {
            return;
        } else {
            lastTraceLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }

        // Only with sub-status 300 is the point queued for correction and the upload snapshot
        // replaced; at other statuses only lastTraceLatLng moves.
        if (order != null && order.subStatus.intValue() == 300) {

            TraceLocation traceLocation = new TraceLocation();
            traceLocation.setLatitude(location.getLatitude());
            traceLocation.setLongitude(location.getLongitude());
            traceLocation.setBearing(location.getBearing());
            traceLocation.setSpeed(location.getSpeed());
            traceLocation.setTime(System.currentTimeMillis());

            UploadOrderEntity uploadOrderEntity = new UploadOrderEntity();
            uploadOrderEntity.currentPoint = new LatLng(traceLocation.getLatitude(), traceLocation.getLongitude());
            uploadOrderEntity.passengerUuid = order.getPassengerUuid();
            // The snapshot carries the last computed total, which does not yet include this point;
            // updateMileage overwrites it after the next correction.
            uploadOrderEntity.mileage = recordedMileage + lostMileage + tripMileage;
            uploadOrderEntity.uploadTime = traceLocation.getTime();
            uploadOrderEntity.accuracy = location.getAccuracy();
            this.uploadEntity = uploadOrderEntity;

            traceLocations.add(traceLocation);
        }
    }

    private void onNaviLocation(AMapNaviLocation naviLocation) {
    }

    private void fetchOrderDetail(boolean isForce) {


        subscriptions.add(orderRepository.reqOrderDetail(orderUuid, isForce)
                .map(OrderVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doOnNext((data) -> {
                    // Sub-status 210 through 500 posts SocketEvent 106 with 1 and the order uuid,
                    // anything else 106 with 3; this runs before the order field is replaced.
                    if (isInProgressStatus(data.subStatus)) {
                        EventBus.getDefault().post(new SocketEvent(106, 1, orderUuid));
                    } else {
                        EventBus.getDefault().post(new SocketEvent(106, 3));
                    }

                    // Opening or resuming the screen while at 220 restarts the wait-fare timer, so
                    // the wait fare keeps updating in that state.
                    if (data.subStatus.intValue() == 220) {
                        startWaitFareTimer();
                    }
                })
                .subscribe((data) -> {
                    order = data;
                    view.showOrderInfo(data);
                }, (throwable) -> {
                    // Error code 20001 from a RequestError marks the order invalid and shows its
                    // message; any other error, including non-request errors, gets the generic
                    // network message.
                    if (!(throwable instanceof RequestError) || ((RequestError) throwable).getErrCode() != 20001) {
                        showRequestError(throwable, R.string.network_error, view, userRepository);
                    } else {
                        view.showOrderInvalid(throwable.getMessage());
                    }
                }));
    }

    private boolean isInProgressStatus(int status) {
        // Inclusive range, so 210 and 500 count as in progress and 200 or 600 do not.
        return 210 <= status && status <= 500;
    }

    private void prepareArrival(int subStatus) {
        // Snapshots the last location once so geocoding and the arrival request use the same
        // point.
        currentLatLng = new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude());
        reportArrivalAddress(subStatus);
    }

    private void reportArrivalAddress(int subStatus) {
        // 类型为3或4时先逆地理编码，带上到达地址
        if (subStatus == 3 || subStatus == 4) {
            // The value tested here is order.typeTime, passed in by startNavigation; for 3 or 4
            // the point is reverse-geocoded first so the arrival carries an address.
            aMapManager.geocodeSearch(currentLatLng)
                    .compose(RxUtil.applySchedulers())
                    .subscribe((regeocodeAddress) -> {
                        // Route name is the first POI title, or null when there are none; the
                        // mileage is the same session sum used for SocketEvent 104.
                        reportArrival(recordedMileage + lostMileage + tripMileage,
                                regeocodeAddress.getPois() == null || regeocodeAddress.getPois().isEmpty()
                                        ? null : regeocodeAddress.getPois().get(0).getTitle(),
                                regeocodeAddress.getFormatAddress(),
                                regeocodeAddress.getCity(),
                                currentLatLng.longitude, currentLatLng.latitude);
                    }, (throwable) -> {
                        showError(throwable, R.string.error, view);
                    });
        } else {
            // Other types report arrival with coordinates only and null address fields.
            reportArrival(recordedMileage + lostMileage + tripMileage, null, null, null,
                    currentLatLng.longitude, currentLatLng.latitude);
        }
    }

    private void updateMileage() {
        // A query still in progress is abandoned by destroying the client and taking a new
        // instance, so queries never pile up.
        if (traceProcessing) {
            traceClient.destroy();
            traceClient = LBSTraceClient.getInstance(view.getContext());
        }
        // Null until loadOrder creates the client.
        if (traceClient == null) {
            return;
        }
        // At least three points are needed before a query is made.
        if (traceLocations.size() <= 2) {
            return;
        }
        traceClient.stopTrace();

        // Sends the full point list under line id 0; the result arrives in the listener, and the
        // distance passed to onFinished is in metres.
        traceClient.queryProcessedTrace(0, traceLocations, 1, new TraceListener() {

            @Override
            public void onRequestFailed(int lineID, String errorInfo) {
                traceProcessing = false;
            }

            @Override
            public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {
                traceProcessing = true;
            }

            @Override
            public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waitingtime) {
                traceProcessing = false;

                // The first result, or the first after a reset to 0, is taken as is: 1830 m gives
                // 1.83 km.
                if (tripMileage == 0) {
                    tripMileage = distance / 1000.0;
                } else if (distance / 1000.0 > tripMileage + mileageOffset) {
                    if (distance / 1000.0 - tripMileage - mileageOffset > 0.25) {//单次轨迹纠偏超过250m
                                // With tripMileage 2.0, offset 0 and 2600 m, the jump is 0.6 km,
                                // so the offset becomes 2.6 - 2.0 - 0.15 = 0.45 and tripMileage
                                // 2.15; a later 2700 m then gives 2.25.
                                mileageOffset = distance / 1000.0 - tripMileage - 0.15;//本次最多计入150m
                            }
                    // Only reached when the corrected distance minus the offset exceeds
                    // tripMileage, so a smaller result never lowers it.
                    tripMileage = distance / 1000.0 - mileageOffset;
                }
                // Total = earlier saved total + gap since then + this session; it is saved with
                // the repository's current position so a later loadOrder can add the gap from
                // there.
                double mileage = recordedMileage + lostMileage + tripMileage;

                Mileage mileageDB = new Mileage();
                mileageDB.setOrderUuid(orderUuid);
                mileageDB.setMileage(mileage);
                mileageDB.setLatLngPoint(new LatLngPoint(userRepository.getLatLng().latitude, userRepository.getLatLng().longitude));
                userRepository.saveMileage(mileageDB);

                if (uploadEntity != null) {
                    uploadEntity.mileage = mileage;
                }
                // Posted even when uploadEntity is still null.
                EventBus.getDefault().post(new SocketEvent(102, uploadEntity));

                KLog.i("已行驶总里程：" + mileage
                        + "\n上一次退出APP时的已行驶里程：" + recordedMileage
                        + "\nAPP退出后中间丢失的里程：" + lostMileage
                        + "\n当前行驶的里程：" + tripMileage);
            }
        });
    }

    private void startWaitFareTimer() {
        stopWaitFareTimer();
        // Ticks once a second, the first tick straight away.
        waitFareSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtil.applySchedulers())
                .subscribe((num) -> {
                    //每60秒请求一次服务器，获取等待费及等待时间
                    if (num == 0 || waitSeconds % 60 == 0) {
                        // Fetches on the first tick and whenever the local counter is a multiple
                        // of 60; each reply replaces waitSeconds with the server's wait time, so a
                        // reply of 125 puts the next fetch at 180.
                        orderRepository.waitFare(orderUuid)
                                .compose(RxUtil.applySchedulers())
                                .subscribe((waitFare) -> {
                                    view.showEta(waitFare.getWaitFare());
                                    waitSeconds = waitFare.getWaitTime();
                                }, (throwable) -> {
                                    showError(throwable, R.string.network_error, view);
                                });
                    }

                    // Counts up locally between fetches; the check above reads the value from
                    // before this increment.
                    waitSeconds++;
                }, KLog::e);
        // Kept in the field as well so stopWaitFareTimer can end this timer alone.
        subscriptions.add(waitFareSubscription);
    }

    private void stopWaitFareTimer() {
        // Does nothing when the timer was never started or has already ended, so callers may call
        // it unconditionally.
        if (waitFareSubscription != null && !waitFareSubscription.isUnsubscribed()) {
            waitFareSubscription.unsubscribe();
        }
    }

    private void reportDepart() {
        // Fixed to order status 220, business status 1 and position code "SJDD".
        String uploadLocationEntity = buildUploadLocationJson(220, 1, new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude()), "SJDD");
        subscriptions.add(orderRepository.reqDepart(orderUuid, uploadLocationEntity)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .doOnNext((result) -> {
                    SpeechUtil.speak(view.getContext(), "到达乘客上车地点，请耐心等待乘客上车");
                    // The wait timer starts before the subscriber sets sub-status 220.
                    startWaitFareTimer();
                })
                .subscribe((result) -> {
                    // Updates the local order rather than refetching, so the next slide goes to
                    // reportGetOn.
                    order.subStatus = 220;
                    view.showOrderInfo(order);
                }, (throwable) -> {
                    view.resetSlider();
                    showRequestError(throwable, R.string.network_error, view, userRepository);
                }));
    }

    private void reportGetOn() {
        // The wait timer stops before the request is sent, whatever its outcome.
        stopWaitFareTimer();
        String uploadLocationEntity = buildUploadLocationJson(300, 1, new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude()), "CKSC");
        subscriptions.add(orderRepository.reqGetOn(orderUuid, 0d, uploadLocationEntity)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .doOnNext((result) -> {
                    // Chooses the spoken service label by checking taxi, special car and express
                    // car in that order; null if none matches.
                    String carServiceType = AppConfig.isTaxi() ? "出租车" : AppConfig.isSpecialCar() ? "专车" : AppConfig.isExpressCar() ? "快车" : null;
                    SpeechUtil.speak(view.getContext(), view.getContext().getString(R.string.welcome_special, carServiceType));
                })
                .subscribe((result) -> {
                    // At 300, recordTracePoint starts queuing points and the next slide reports
                    // arrival.
                    order.subStatus = 300;
                    view.showOrderInfo(order);
                }, (throwable) -> {
                    view.resetSlider();
                    showRequestError(throwable, R.string.network_error, view, userRepository);
                }));
    }


    @Override
    public void loadOrder() {
        // EventBus throws when the same subscriber registers twice, so this must run once per
        // presenter, paired with finishOrder.
        EventBus.getDefault().register(this);

        traceClient = LBSTraceClient.getInstance(view.getContext());
        // The first correction runs TRACE_INTERVAL_MS after loading.
        handler.postDelayed(traceRunnable, TRACE_INTERVAL_MS);

        // Reads orderUuid, so loadOrderDetail must run first; a saved record means this order was
        // metered before and seeds the total.
        Mileage mileage = userRepository.getMileage(orderUuid);
        if (mileage != null) {
            LatLng currentPoint = new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude());
            recordedMileage = mileage.getMileage();
            // Straight-line km from the saved position to now: 12.3 km saved at a point 800 m away
            // gives recordedMileage 12.3, lostMileage 0.8 and a posted total of 13.1.
            lostMileage = AMapUtils.calculateLineDistance(currentPoint,
                    new LatLng(mileage.getLatLngPoint().getLat(), mileage.getLatLngPoint().getLng())) / 1000.0;

            UploadOrderEntity uploadOrderEntity = new UploadOrderEntity();
            uploadOrderEntity.mileage = recordedMileage + lostMileage;
            uploadOrderEntity.currentPoint = currentPoint;
            uploadOrderEntity.uploadTime = aMapManager.getLastLocation().getTime();
            uploadOrderEntity.accuracy = aMapManager.getLastLocation().getAccuracy();
            this.uploadEntity = uploadOrderEntity;
            // Posts the restored total at once instead of waiting for the first correction.
            EventBus.getDefault().post(new SocketEvent(102, uploadEntity));
        }
    }

    @Override
    public void loadOrderDetail(String orderUuid) {
        // Only stores the uuid; the fetch happens in onResume or when a push calls
        // fetchOrderDetail.
        this.orderUuid = orderUuid;
    }

    @Override
    public void setNavigating(boolean isNavigating) {

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // resumed also gates the refetch for push 2002.
        fetchOrderDetail(!firstSubscribe);
        firstSubscribe = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void startFareCalculation(String orderUuid) {
        // One-off fetch whose total fare is shown through showEta, the same view method used for
        // the wait fare and the paid amount.
        subscriptions.add(orderRepository.getRealtimeFare(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe((fare) -> {
                    view.showEta(fare.totalFare.doubleValue());
                }, (throwable) -> {
                    showRequestError(throwable, R.string.network_error, view, userRepository);
                }));
    }

    @Override
    public void finishOrder() {
        // Stops the mileage loop and event delivery before posting SocketEvent 103.
        handler.removeCallbacks(traceRunnable);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new SocketEvent(103));
    }

    @Override
    public String getPassengerPhone() {
        // The actual passenger mobile is preferred, and an empty string is returned when no order
        // is loaded.
        if (order == null) {
            return "";
        } else {
            if (!TextUtils.isEmpty(order.actualPasMob)) {
                return order.getActualPasMob();
            } else {
                return order.getPassengerPhone();
            }
        }
    }

    @Override
    public void startNavigation() {
        // Each slide advances one step, and the server result updates order.subStatus, so the next
        // slide takes the next branch.
        if (order != null && order.subStatus != null) {
            switch (order.subStatus) {
                case 210:
                    reportDepart();
                    break;
                case 220://到达上车点
                    reportGetOn();
                    break;
                case 300://乘客已上车
                    // Pushes the latest total into the snapshot before SocketEvent 104, then hands
                    // order.typeTime to the arrival flow, which decides whether to geocode.
                    double mileage = recordedMileage + lostMileage + tripMileage;
                    if (uploadEntity != null) {
                        uploadEntity.mileage = mileage;
                    }
                    EventBus.getDefault().post(new SocketEvent(104, uploadEntity));
                    prepareArrival(order.typeTime);
                    break;
                default:
                    // Any other sub-status just resets the slider.
                    view.resetSlider();
                    break;
            }
        } else {
            view.showMessage("订单状态异常");
        }
    }

    @Override
    public AddressVO getDestination() {
        if (order == null) {
            return null;
        } else if (order.subStatus == null) {
            return null;
        }

        // 210 and 220 lead to the pickup point and 300 to the destination; any other sub-status,
        // like a missing order, gives null.
        switch (order.subStatus) {
            case 210:
            case 220://到达上车点
                AddressVO originAddressVO = new AddressVO();
                originAddressVO.setAddress(order.originAddress);
                originAddressVO.setAddressDetail(order.originDetailAddress);
                originAddressVO.setLat(order.originLat);
                originAddressVO.setLng(order.originLng);
                return originAddressVO;
            case 300://乘客已上车
                AddressVO destAddressVO = new AddressVO();
                destAddressVO.setAddress(order.destAddress);
                destAddressVO.setAddressDetail(order.destDetailAddress);
                destAddressVO.setLat(order.destLat);
                destAddressVO.setLng(order.destLng);
                return destAddressVO;
            default:
                return null;
        }
    }

    @Override
    public LatLng getCurrentLocation() {
        return userRepository.getLatLng();
    }

    @Override
    public void arriveAtPickup() {
        // Only sub-statuses from 200 to 610 inclusive can place a call.
        if (order == null || order.subStatus < 200 || order.subStatus > 610) {
            return;
        }

        // Asks for a private number for this order and passenger phone and dials it; on failure it
        // dials the number from getPassengerPhone directly.
        configRepository.getPrivateNumber(order.uuid, getPassengerPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((privateNumberEntity) -> {
                    PhoneUtils.callPhone(view.getContext(), privateNumberEntity.getPrivacyMobile());
                }, (throwable) -> {
                    PhoneUtils.callPhone(view.getContext(), getPassengerPhone());
                    KLog.e(throwable);
                });
    }

    @Override
    public boolean isOrderOngoing() {
        // Reads a stored flag that stays true until refreshRoute writes false.
        return sp.getBoolean("IS_PRIVATE_NUMBER_FIRST", true);
    }

    @Override
    public void refreshRoute() {
        sp.put("IS_PRIVATE_NUMBER_FIRST", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event) {
        // Events with null data are ignored; each cast assumes the type carries the matching
        // object.
        switch (event.type) {
            case 201:
                // Type 201 clears the remaining distance and time.
                view.showProgress(null, null);
                break;
            case 202:
                if (event.data == null) {
                    return;
                }

                NaviInfo naviInfo = (NaviInfo) event.data;
                view.showProgress(naviInfo.getPathRetainDistance(), naviInfo.getPathRetainTime());
                break;
            case 203:
                if (event.data == null) {
                    return;
                }

                onNaviLocation((AMapNaviLocation) event.data);
                break;
            case 204:
                if (event.data == null) {
                    return;
                }

                view.showDestination((AddressVO) event.data);
                break;
            case 205:
                if (event.data == null) {
                    return;
                }

                // Type 205 is the only source of trace points for mileage.
                recordTracePoint((AMapLocation) event.data);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        switch (event.type) {
            case 2:
                // After this reset, the next correction is treated as the first and sets
                // tripMileage to the full session distance.
                tripMileage = 0d;
                mileageOffset = 0d;
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            // Type 5 shows the amount carried in extra when data names this order.
            case 5: {
                if (event.data == null || event.extra == null) {
                    return;
                } else if (((String) event.data).equals(orderUuid)) {
                    double hasPaying = (Double) event.extra;
                    view.showEta(hasPaying);
                }
                return;
            }
            case 2004: {
                if (event.data == null) {
                    return;
                }

                SocketPushContent data = (SocketPushContent) event.data;
                // Pushes 2004, 2002 and 3004 are matched on the nested data.orderUuid, while the
                // uuid reloaded comes from the outer orderUuid.
                if (!data.data.orderUuid.equals(orderUuid)) {
                    return;
                }

                if (!TextUtils.isEmpty(data.orderUuid)) {
                    loadOrderDetail(data.orderUuid);
                    view.showSocketPush(data);
                }

                // While speaking is still enabled, the switch breaks to the shared code below that
                // reads the report aloud.
                if (!speakEnabled) {
                    return;
                }
                break;
            }
            case 2002: {
                if (event.data == null) {
                    return;
                }

                SocketPushContent data = (SocketPushContent) event.data;
                if (!data.data.orderUuid.equals(orderUuid)) {
                    return;
                }

                // Refetches only while the screen is showing; otherwise the next onResume fetches.
                if (resumed) {
                    fetchOrderDetail(true);
                }

                if (!speakEnabled) {
                    return;
                }
                break;
            }
            // Type 2008 needs no data and is never spoken.
            case 2008:
                view.showEmptyState();
                return;
            case 3004: {
                if (event.data == null) {
                    return;
                }

                SocketPushContent data = (SocketPushContent) event.data;
                if (!data.data.orderUuid.equals(orderUuid)) {
                    return;
                }

                // Unlike 2004, 3004 also refetches at once, even while the screen is paused.
                if (!TextUtils.isEmpty(data.orderUuid)) {
                    loadOrderDetail(data.orderUuid);
                    fetchOrderDetail(true);
                }

                if (!speakEnabled) {
                    return;
                }
                break;
            }
            default:
                return;
        }

        // Disabled before speaking, so only the first push report is read; data is a
        // SocketPushContent in every case that reaches here.
        speakEnabled = false;
        SpeechUtil.speak(view.getContext(), ((SocketPushContent) event.data).data.report);
    }
}
