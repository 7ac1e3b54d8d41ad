/*
 * Runs a foreground Android service that keeps one WebSocket session open to the server at
 * AppConfig.SOCKET_URL, logs in with the stored user's token, and keeps the link alive through a
 * self-reposting status loop on the main Handler. Location callbacks from the map SDK store the
 * latest fix, and the loop or a bus event turns that fix into an upload. Other components drive
 * the service with SocketEvent codes over EventBus. Incoming frames are parsed by the inner
 * SocketClient and rebroadcast as NetworkEvent, OrderEvent, MsgEvent or UserEvent, and some pushes
 * also raise lock-screen notifications. SocketClient reads and writes the outer fields token,
 * clientUuid, listening, reconnectCount, orderUuid and assignType, so both halves share one
 * session state.
 */
package com.syrelio.driver.socket;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.TypeUtils;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.config.H5Type;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.entity.UploadOrderEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.detail.carpool.CarpoolOrderDetailActivity;
import com.syrelio.driver.module.order.popup.OrderPopupActivity;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.web.H5Activity;
import com.syrelio.driver.socket.message.GetLocationOrderMessage;
import com.syrelio.driver.socket.message.GetLocationOrderResponseMessage;
import com.syrelio.driver.socket.message.HeartBeatMessage;
import com.syrelio.driver.socket.message.LoginMessage;
import com.syrelio.driver.socket.message.LoginResponseMessage;
import com.syrelio.driver.socket.message.PushMessage;
import com.syrelio.driver.socket.message.PushResponseMessage;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.UploadLocationResponseMessage;
import com.syrelio.driver.socket.message.base.Message;
import com.syrelio.driver.util.ScreenUtil;
import com.syrelio.driver.util.SpeechUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import rx.functions.Action1;

/**
 * A started-only service that is also the location listener, so a single instance holds the
 * socket, the latest fix and the upload state together.
 */
public class SocketService extends Service implements AMapLocationListener {
    /**
     * Static and filled from AppConfig.SOCKET_URL in onCreate. Every connect inside this class
     * runs after that assignment.
     */
    private static String serverUrl = "";

    /**
     * Static so a caller can store it before the service instance exists. onStartCommand reads it
     * and onDestroy clears it.
     */
    private static ServiceReadyListener readyListener;

    /**
     * The three injected fields stay null until injectSocketService runs in onCreate, so nothing
     * that touches them may run earlier.
     */
    @Inject
    UserRepository userRepository;
    @Inject
    AMapManager mapManager;
    @Inject
    OrderRepository orderRepository;
    
    /**
     * Taken from user info in onOpen and sent in the login and push-ack frames. Event 1 compares
     * it with a fresh token to decide whether to reconnect, and disconnect clears it.
     */
    private String token;
    /**
     * The user uuid from onOpen. buildUploadMessage returns null while it is unset, so no
     * automatic upload goes out before the first user-info lookup after a connect has finished.
     */
    private String clientUuid;

    /**
     * Replaced by each connect call and set to null by disconnect. Callers check for null and for
     * isOpen before sending.
     */
    private SocketClient socketClient;
    public AMapLocationClient locationClient;

    /**
     * Used only for push notices. The ongoing status notice goes through startForeground instead.
     */
    private NotificationManager notificationManager;
    /**
     * Set by events 102 and 104 and cleared by 103. While it is set, each automatic upload also
     * carries its passenger, mileage, upload-time and accuracy values.
     */
    private UploadOrderEntity uploadOrderEntity;
    /**
     * currentLatLng is written by good fixes and by events 102 and 104. lastLatLng moves only
     * inside buildUploadMessage, so the reported distance spans two consecutive automatic builds
     * rather than two fixes.
     */
    private LatLng currentLatLng, lastLatLng;
    /**
     * Bearing and speed are copied from the last good fix and sent unchanged in both upload
     * builders.
     */
    private float bearing, speed;
    private double altitude;
    
    /**
     * 等级类型
     */
    private int carLevelType;

    /**
     * 定位出错次数
     */
    private int locationErrorCount = 0;
    /**
     * 重连次数
     */
    private int reconnectCount = 0;

    /**
     * 是否正在听单
     */
    private boolean listening = true;

    /**
     * The delay in milliseconds between status-loop runs. It also sets how often checkHeartbeat
     * and the automatic upload run.
     */
    private int retryInterval = 15000;

    /**
     * Created during construction, so it binds to the thread that builds the service, the main
     * thread. The status loop therefore runs there, while socket callbacks arrive on the client's
     * own thread.
     */
    private Handler handler = new Handler();

    /**
     * Each run either reconnects or checks the heartbeat, then picks a status text, shows it in
     * the foreground notice and schedules itself again. connected turns true only after a
     * successful login reply, so a socket that is open but not logged in still counts as down and
     * is rebuilt.
     */
    private Runnable statusUpdater = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued copy first, so that repeated scheduling does not pile up
            // extra runs of the loop.
            handler.removeCallbacks(statusUpdater);
            String status = "";
            if (socketClient == null || !socketClient.connected) {
                // connect itself clears the queue and schedules a run in 5 s. The repost at the
                // end of this run then adds another one at retryInterval.
                connect();
                // reconnectCount grows with failed login replies and with each onClose, and resets
                // on a successful login. Passing 60 only changes the text; reconnect attempts keep
                // going on every run.
                if (reconnectCount < 60) {
                    status = "连接失败，正在重连......";
                } else {
                    status = "服务器多次连接失败，已经离线，请检查网络";
                }
            } else {
                socketClient.checkHeartbeat();
                // Zero means the last location callback was a good fix. Location problems only
                // change the text shown and never stop this loop.
                if (locationErrorCount == 0) {
                    if (listening) {
                        status = "听单中，订单马上就来";
                    } else {
                        status = "您已收车，点击出车开始听单";
                    }

                } else if (locationErrorCount < 60) {
                    status = "定位失败，正在重新定位......";
                } else {
                    status = "多次定位失败，已停止接单，请检测定位服务。";
                }
            }
            showForegroundNotification(status);
            // Keeps the loop going. It stops only when cancelStatusUpdates runs, through connect
            // rescheduling it or disconnect.
            handler.postDelayed(statusUpdater, retryInterval);
        }
    };

    /**
     * Set by events 106 and by dispatch pushes, and reset to null by cancel, reassign and close
     * pushes. buildUploadMessage sends it with each automatic upload.
     */
    private String orderUuid = null;
    private String driverUuid = null;
    /**
     * Starts at 3, is set to 1 on dispatch and reassign pushes, and goes back to 3 when an order
     * is dropped. It is sent as a field of the automatic upload.
     */
    private int assignType = 3;
    private String adCode = null;
    /**
     * The time the last good fix was received, not the fix's own time. Both builders send it as a
     * decimal string, for example 1234 becomes "1234".
     */
    private long locationTime;

    /**
     * Builds the upload for event 108. Unlike buildUploadMessage it skips the clientUuid check,
     * sends distance 0, leaves lastLatLng alone and takes its status, position type and order uuid
     * from the caller. The parameter orderUuid hides the field, so the field is not sent here.
     * currentLatLng must be non-null; event 108 checks that before it calls this method.
     */
    private UploadLocationMessage buildLocationMessage(int bizStatus, String positionType,
                                                       String orderUuid) {
        String locationUuid = locationTime + "";
        // The driver uuid is the same value as the client uuid, and it is stored back into the
        // field on each build.
        driverUuid = clientUuid;
        UploadLocationMessage message = new UploadLocationMessage();
        message.setDriverUuid(driverUuid);
        message.setDriverType(AppConfig.getDriverType());
        message.setLat(currentLatLng.latitude);
        message.setLng(currentLatLng.longitude);
        message.setDistance(0.0);
        message.setAngle(bearing);
        message.setSpeed(speed);
        message.setElevation(altitude);
        message.setAreaCode(adCode);
        message.setBizStatus(bizStatus);
        message.setPositionType(positionType);
        message.setOrderUuid(orderUuid);
        message.setClientUuid(clientUuid);
        message.setLocationUuid(locationUuid);
        message.setCarLevelType(carLevelType);
        return message;
    }

    /**
     * Uses an explicit class target, so ACTION_MAIN only fills the action and plays no part in
     * resolving the service.
     */
    public static void startService(Context context) {
        context.startService(new Intent(Intent.ACTION_MAIN).setClass(context, SocketService.class));
    }

    /**
     * The listener is stored before the start request, so the onStartCommand that follows finds
     * it.
     */
    public static void startServiceWithListener(Context context, ServiceReadyListener readyListener) {
        SocketService.readyListener = readyListener;
        startService(context);
    }

    /**
     * Stopping the service leads to onDestroy, which tears down the socket, the location updates
     * and the foreground notice.
     */
    public static void stopService(Context context) {
        context.stopService(new Intent(Intent.ACTION_MAIN).setClass(context, SocketService.class));
    }

    /**
     * Each call closes the previous client and builds a fresh one. A malformed
     * serverUrl only logs the error, and socketClient keeps its old value.
     */
    private void connect() {
        // new URI throws only on bad syntax. Connection failures arrive later through onClose or
        // onError, not here.
        try {
            URI uri = new URI(serverUrl);
            // The old client is closed before the field is replaced, so this class never keeps
            // references to two sockets.
            if (socketClient != null) {
                socketClient.close();
            }
            socketClient = new SocketClient(uri);
            // In the WebSocket library this only starts the handshake on a background thread.
            // onOpen arrives later, and isOpen stays false until then.
            socketClient.connect();
            KLog.i("长链接开始链接");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // 5秒后开始检测连接状态，之后按重试间隔循环检测
        cancelStatusUpdates();
        handler.postDelayed(statusUpdater, 5000);
    }

    /**
     * Only an open socket is closed. After that, references and credentials are dropped, so a
     * later connect must wait for onOpen to fetch user info again before any login or upload.
     */
    private void disconnect() {
        cancelStatusUpdates();
        if (socketClient != null && socketClient.isOpen()) {
            socketClient.close();
        }
        socketClient = null;
        token = null;
        clientUuid = null;
    }

    /**
     * Removes every pending run of the status loop. connect and disconnect both call it before
     * they change the schedule.
     */
    private void cancelStatusUpdates() {
        if (statusUpdater != null) {
            handler.removeCallbacks(statusUpdater);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serverUrl = AppConfig.SOCKET_URL;
        EventBus.getDefault().register(this);
        Application.getAppComponent().injectSocketService(this);
        initLocation();
        if (userRepository.isLogin()) {
            showForegroundNotification("欢迎回来，正在连接服务器......");
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus first, so no SocketEvent can start a new connect during
        // teardown. Then it closes the socket, stops location, removes the ongoing notice and
        // clears the static listener, so a later start without a listener does not call an old
        // one.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        disconnect();
        mapManager.finishLocation();
        stopForeground(true);
        cancelStatusUpdates();
        readyListener = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (readyListener != null) readyListener.onReady();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        locationClient = mapManager.getLocationClient();
        locationClient.setLocationListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                locationErrorCount = 0;
                EventBus.getDefault().post(new NetworkEvent(3));
                EventBus.getDefault().post(new MapEvent(205, location));

                locationTime = System.currentTimeMillis();
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // The repository keeps the latest position, so other screens can read it without
                // listening to the map SDK.
                userRepository.saveLatLng(currentLatLng);
                userRepository.saveProvince(location.getProvince());
                String city = location.getCity();
                // Strips a trailing 市, so "上海市" is saved as "上海". A city without that suffix is
                // saved unchanged, and a null city is saved as null.
                if (city != null && city.endsWith("市")) {
                    city = city.substring(0, city.length() - 1);
                }
                userRepository.saveCity(city);
                bearing = location.getBearing();
                altitude = location.getAltitude();
                speed = location.getSpeed();
                adCode = location.getAdCode();
            } else {
                this.locationErrorCount++;
                EventBus.getDefault().post(new NetworkEvent(4));
                KLog.e("定位失败，错误码：" + location.getErrorCode());
            }
        } else {
            this.locationErrorCount++;
            EventBus.getDefault().post(new NetworkEvent(4));
            KLog.e("定位失败");
        }
    }

    /**
     * Runs on the main thread, so it shares that thread with the status loop. Casts of event.data
     * and event.extra are unchecked: a wrong type throws ClassCastException. Codes 105, 106 and
     * 108 unbox data, so a null there throws NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        int count;
        switch (event.type) {
            // With no open socket it connects at once. Otherwise it fetches user info and
            // reconnects only when the token differs from the one used for the current login, for
            // example after the user logged in again.
            case 1:
                // 连接
                if (socketClient == null || !socketClient.isOpen()) {
                    connect();
                } else {
                    userRepository.getUserInfo().compose(RxUtil.applySchedulers()).subscribe(entity -> {
                        if (!entity.token.equals(token)) {
                            this.connect();
                        }
                    }, KLog::e);
                }
                break;
            // Accepted but has no effect in this service.
            case 2:
                break;
            // data is the order uuid. The server's answer arrives as GET_LOCATION_ORDER_RESPONSE
            // and is reposted as OrderEvent(4).
            case 101:
                // 获取最近一次上传过的位置信息
                if (event.data == null) return;
                if (socketClient != null) {
                    socketClient.sendGetLocationOrder((String) event.data);
                }
                break;
            case 103:
                // 清除上传订单信息
                uploadOrderEntity = null;
                break;
            // Stores the order data and its point without sending anything. The next automatic
            // upload in checkHeartbeat uses them, unless a later good fix overwrites currentLatLng
            // first.
            case 102:
                // 更新上传订单信息
                if (event.data == null) return;
                uploadOrderEntity = (UploadOrderEntity) event.data;
                currentLatLng = uploadOrderEntity.currentPoint;
                break;
            // Same as 102, but it uploads at once when the socket is open. If buildUploadMessage
            // returns null, sendLocation drops it.
            case 104:
                // 直接上传位置
                if (event.data == null) return;
                uploadOrderEntity = (UploadOrderEntity) event.data;
                currentLatLng = uploadOrderEntity.currentPoint;
                if (socketClient != null && socketClient.isOpen()) {
                    socketClient.sendLocation(buildUploadMessage());
                }
                break;
            // Reconnects only when no client exists at all. A closed client is left for the status
            // loop to rebuild. The notice text is updated here at once rather than on the next
            // loop run.
            case 105:
                // 修改听单状态
                if (socketClient == null) {
                    connect();
                }
                listening = (Boolean) event.data;
                showForegroundNotification(listening ? "听单中，订单马上就来" : "您已收车，点击出车开始听单");
                break;
            // Sets the assignment type and order uuid that every later automatic upload carries,
            // until a push resets them.
            case 106:
                assignType = (int) event.data;
                orderUuid = (String) event.extra;
                break;
            // data is the business status, extra the position type and extra2 the order uuid; the
            // local orderUuid hides the field. A client created by the connect call here is
            // normally not open yet, so this event's upload is skipped by the check below.
            case 108:
                // 发送位置
                if (socketClient == null) {
                    connect();
                }
                count = (int) event.data;
                String positionType = (String) event.extra;
                String orderUuid = (String) event.extra2;
                // Marks the client for test mode and sends the upload as type TEST. The next
                // upload reply then turns listening back on and refreshes the notice.
                if ("SJSB".equals(positionType)) {
                    // 重新发送登录报文并进入测试模式
                    if (socketClient != null) {
                        if (socketClient.isOpen()) socketClient.sendLogin();
                        socketClient.testMode = true;
                    }
                    positionType = "TEST";
                }
                // Turns listening off and returns without sending a location.
                if ("SJXB".equals(positionType)) {
                    // 切换为非听单
                    listening = false;
                    showForegroundNotification("您已收车，点击出车开始听单");
                    return;
                }
                // A latitude or longitude of exactly 0 counts as no usable fix, the same rule
                // buildUploadMessage uses.
                if (socketClient == null || !socketClient.isOpen() || currentLatLng == null ||
                        currentLatLng.latitude == 0 || currentLatLng.longitude == 0) return;
                UploadLocationMessage message = buildLocationMessage(count, positionType, orderUuid);
                socketClient.sendLocation(message);
                break;
        }
    }

    /**
     * 显示前台通知
     *
     * @param text 内容
     */
    private void showForegroundNotification(String text) {
        Intent i = new Intent(this, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(pi);
        startForeground(10000, builder.build());
    }

    /**
     * Builds the automatic upload. It returns null until onOpen has set clientUuid, or when there
     * is no usable fix. Distance is in kilometres, since calculateLineDistance gives metres: 250 m
     * becomes 0.25, and the first build after start reports 0. The position type is always AUTO.
     */
    public UploadLocationMessage buildUploadMessage() {
        if (clientUuid == null) {
            return null;
        }
        if (currentLatLng == null || currentLatLng.latitude == 0 || currentLatLng.longitude == 0) {
            return null;
        }
        driverUuid = clientUuid;
        String locationUuid = locationTime + "";
        double distance = lastLatLng == null ? 0f :
                (double) (AMapUtils.calculateLineDistance(currentLatLng, lastLatLng) / 1000f);
        // lastLatLng advances on every successful build, so the next distance is measured from
        // this point.
        lastLatLng = currentLatLng;
        UploadLocationMessage message = new UploadLocationMessage(locationUuid, driverUuid,
                AppConfig.getDriverType(), distance, currentLatLng.latitude, currentLatLng.longitude,
                bearing, speed, altitude, adCode, assignType, "AUTO");
        if (uploadOrderEntity != null) {
            message.setPassengerUuid(uploadOrderEntity.passengerUuid);
            message.setMileage(uploadOrderEntity.mileage);
            message.setUploadTime(uploadOrderEntity.uploadTime);
            message.setAccuracy(uploadOrderEntity.accuracy);
        }
        message.setClientUuid(clientUuid);
        message.setOrderUuid(orderUuid);
        message.setCarLevelType(carLevelType);
        return message;
    }

    /**
     * Sends the error text to the server through the repository. Success and failure are both only
     * logged, so a failed report is not retried.
     */
    private void reportUploadError(String message, String extra) {
        userRepository.uploadErrorMsg(message, extra).compose(RxUtil.applySchedulers())
                .subscribe(KLog::e, KLog::e);
    }

    /**
     * Notified from onStartCommand each time the service receives a start request.
     */
    public interface ServiceReadyListener {
        void onReady();
    }

    /**
     * 客户端
     */
    private class SocketClient extends WebSocketClient {
        /**
         * Equal to retryInterval. With a silent server, each loop run sees more than 15 s of
         * silence and sends a heartbeat. retryCount goes 1, 2, 3, and the fourth run reconnects,
         * roughly a minute after the last frame.
         */
        private static final int heartbeatTimeout = 15 * 1000;

        /**
         * Set to true only by a successful login reply and to false on open and close. The status
         * loop treats false as disconnected.
         */
        private boolean connected = false;
        /**
         * 上次收到信息的时间
         */
        private long lastMessageTime;
        /**
         * 连接上重试3次心跳没回应，则重连
         */
        private int retryCount;
        /**
         * 是否在测试终端
         */
        private boolean testMode = false;

        /**
         * Only stores the URI. The caller must still call connect to start the handshake.
         */
        private SocketClient(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            KLog.i("长链接已启动");
            connected = false;
            userRepository.getUserInfo().compose(RxUtil.applySchedulers()).subscribe(entity -> {
                token = entity.token;
                clientUuid = entity.uuid;
                carLevelType = entity.carLevelType;
                sendLogin();
            }, KLog::e);
        }

        @Override
        public void onMessage(String message) {
            KLog.e(JSON.toJSONString(message));
            lastMessageTime = System.currentTimeMillis();
            retryCount = 0;
            if (TextUtils.isEmpty(message)) return;
            try {
                Message bean = JSON.parseObject(message, Message.class);
                switch (bean.getType()) {
                    case LOGIN_RESPONSE:
                        // 登录回复只有成功和失败
                        KLog.i("收到，登录反馈报文\n" + message);
                        LoginResponseMessage loginInfo = JSON.parseObject(message,
                                LoginResponseMessage.class);
                        connected = loginInfo.getSuccess();
                        // A successful login resets the reconnect counter and posts NetworkEvent 5
                        // and 8. A refused login counts toward the 60-attempt limit, and the loop
                        // then rebuilds the socket because connected stays false.
                        if (connected) {
                            reconnectCount = 0;
                            EventBus.getDefault().post(new NetworkEvent(5));
                            EventBus.getDefault().post(new NetworkEvent(8));
                        } else {
                            reconnectCount++;
                            EventBus.getDefault().post(new NetworkEvent(6));
                        }
                        break;
                    case PUSH:
                        PushMessage pushMessage = JSON.parseObject(message, PushMessage.class);
                        // The ack is sent only when parsePush returns a non-empty push uuid. A
                        // parse error returns an empty string, so such a push is never
                        // acknowledged.
                        String pushUuid = parsePush(pushMessage);
                        if (!TextUtils.isEmpty(pushUuid)) sendPushResponse(pushUuid);
                        break;
                    // Posts NetworkEvent(5) for every upload reply. A reply that carries an order
                    // uuid is passed on as OrderEvent(5) with the fare, or 0 when the fare is
                    // absent.
                    case UPLOAD_LOCATION_RESPONSE:
                        EventBus.getDefault().post(new NetworkEvent(5));
                        // Finishes the test started by event 108 with SJSB: it posts
                        // NetworkEvent(7), turns listening back on and refreshes the notice.
                        if (testMode) {
                            EventBus.getDefault().post(new NetworkEvent(7));
                            testMode = false;
                            listening = true;
                            showForegroundNotification("听单中，订单马上就来");
                        }
                        KLog.i("收到，上传位置反馈报文\n" + message);
                        UploadLocationResponseMessage response = JSON.parseObject(message,
                                UploadLocationResponseMessage.class);
                        if (TextUtils.isEmpty(response.getOrderUuid())) return;
                        EventBus.getDefault().post(new OrderEvent(5,
                                response.getOrderUuid(), TypeUtils.doubleOrZero(response.getTotalFare())));
                        break;
                    // A heartbeat reply only refreshes the network status; the liveness reset has
                    // already happened above.
                    case HEART_BEAT:
                        EventBus.getDefault().post(new NetworkEvent(5));
                        KLog.i("收到，心跳反馈报文");
                        break;
                    case GET_LOCATION_ORDER_RESPONSE:
                        KLog.i("收到，最近一次专车里程信息的反馈报文\n" + message);
                        GetLocationOrderResponseMessage lastPosition = JSON.parseObject(message,
                                GetLocationOrderResponseMessage.class);
                        EventBus.getDefault().post(new OrderEvent(4, lastPosition));
                        break;
                }
            } catch (Exception e) {
                reportUploadError(e.toString(), e.getMessage());
                KLog.i("解析数据出现异常");
                e.printStackTrace();
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            KLog.i("长链接关闭");
            this.connected = false;
            reconnectCount++;
            EventBus.getDefault().post(new NetworkEvent(6));
            reportUploadError(code + "", reason);
        }

        @Override
        public void onError(Exception ex) {
            KLog.i("长链接出现异常");
            reportUploadError(ex.toString(), ex.getMessage());
        }

        /**
         * 解析推送内容
         *
         * @param pushMessage 推送报文实体类
         */
        private String parsePush(PushMessage pushMessage) {
            String content = pushMessage.getContent();
            try {
                SocketPushContent pushContent = JSON.parseObject(content, SocketPushContent.class);
                if (pushContent.data != null) {
                    // Prefers the main order uuid when it is non-empty. For example, main "A" with
                    // order "B" gives "A", and an empty main gives "B".
                    pushContent.orderUuid = TextUtils.isEmpty(pushContent.data.mainOrderUuid) ?
                            pushContent.data.orderUuid : pushContent.data.mainOrderUuid;
                }
                if (pushContent.opCode != null) {
                    // Each case posts a bus event. Some also change orderUuid and assignType,
                    // which feed the next automatic upload. Notification ids and request codes are
                    // fixed per kind, so a newer notice of the same kind replaces the older one.
                    switch (pushContent.opCode) {
                        case 2000:
                            KLog.i("可抢订单推送");
                            EventBus.getDefault().post(new OrderEvent(2000, pushContent));
                            // Only when the screen is locked and the driver is listening. The
                            // notice is built in the completion callback, after the ignore-list
                            // check has finished.
                            if (ScreenUtil.isScreenLocked(getApplicationContext()) && listening) {
                                // 锁屏显示，已忽略的订单不提示
                                orderRepository.ignoreList().filter(ignoreList -> {
                                    for (String orderUuid : ignoreList) {
                                        if (orderUuid.equals(pushContent.orderUuid)) {
                                            // A null answer makes filter fail with an error, so an
                                            // ignored order ends in the error branch: no notice.
                                            return null;
                                        }
                                    }
                                    return true;
                                }).compose(RxUtil.applySchedulers()).subscribe(KLog::e,
                                        KLog::e, () -> {
                                    KLog.e("锁屏可抢订单");

                                    //用户点击通知之后启动OrderPopupActivity
                                    Intent intent = new Intent(SocketService.this,
                                            OrderPopupActivity.class);
                                    intent.putExtra("ORDER_UUID", pushContent.orderUuid);
                                    intent.putExtra("ASSIGN", false);
                                    PendingIntent pendingIntent = PendingIntent.getActivity(
                                            SocketService.this, 2000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    Notification notification = new Notification.Builder(getApplicationContext())
                                            .setContentTitle(pushContent.data.report)
                                            .setContentText("点击查看订单信息")
                                            .setContentIntent(pendingIntent)
                                            .setAutoCancel(true)
                                            .setSmallIcon(R.mipmap.ic_launcher)
                                            .build();
                                    notificationManager.notify(2000, notification);
                                    ScreenUtil.wakeUpScreen(getApplicationContext());
                                    SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                                });

                            }
                            break;
                        case 2001:
                            KLog.i("订单派送");
                            // A dispatch binds the order to later uploads. The notice appears only
                            // on a locked screen, not when the app is merely in the background.
                            orderUuid = pushContent.orderUuid;
                            assignType = 1;
                            EventBus.getDefault().post(new OrderEvent(2001, pushContent));
                            if (ScreenUtil.isScreenLocked(getApplicationContext())) {
                                KLog.e("锁屏订单派送");
                                // 锁屏显示
                                Intent intent = new Intent(SocketService.this, OrderDetailActivity.class);
                                intent.putExtra("ORDER_UUID", pushContent.orderUuid);
                                intent.putExtra("ASSIGN", true);
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        SocketService.this, 2001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                Notification notification = new Notification.Builder(getApplicationContext())
                                        .setContentTitle("您有一个新的系统派单，请及时联系乘客")
                                        .setContentText("点击查看订单信息")
                                        .setContentIntent(pendingIntent)
                                        .setAutoCancel(true)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .build();
                                notificationManager.notify(2001, notification);
                                ScreenUtil.wakeUpScreen(getApplicationContext());
                                SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                            }
                            break;
                        case 2002:
                            KLog.i("乘客取消订单");
                            // The order fields are reset, and a notice shown, only when the
                            // cancelled order had no driver attached.
                            if (pushContent.data.hasDriver == null) {
                                // 没有司机时重置当前订单信息
                                orderUuid = null;
                                assignType = 3;
                            }
                            EventBus.getDefault().post(new OrderEvent(2002, pushContent));
                            // 锁屏显示
                            if (ScreenUtil.isScreenLocked(getApplicationContext()) ||
                                    ScreenUtil.isAppInBackground(getApplicationContext())) {
                                // 没有司机时才显示
                                if (pushContent.data.hasDriver == null) {
                                    Intent intent = new Intent(SocketService.this, OrderDetailActivity.class);
                                    intent.putExtra("ORDER_UUID", pushContent.orderUuid);
                                    PendingIntent pendingIntent = PendingIntent.getActivity(
                                            SocketService.this, 2002, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    Notification notification = new Notification.Builder(getApplicationContext())
                                            .setContentTitle("您有一个订单已被乘客取消")
                                            .setContentText("点击查看订单信息")
                                            .setContentIntent(pendingIntent)
                                            .setAutoCancel(true)
                                            .setSmallIcon(R.mipmap.ic_launcher)
                                            .build();
                                    notificationManager.notify(2002, notification);
                                    ScreenUtil.wakeUpScreen(getApplicationContext());
                                    SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                                }
                            }
                            break;
                        case 6001:
                            KLog.i("系统消息推送");
                            EventBus.getDefault().post(new MsgEvent(6001, pushContent.data));
                            // 锁屏显示
                            if (ScreenUtil.isScreenLocked(getApplicationContext()) ||
                                    ScreenUtil.isAppInBackground(getApplicationContext())) {
                                // Copies the push into a MessageVO marked with status 1, so the
                                // details screen opens with the message already filled in.
                                MessageVO vo = new MessageVO();
                                vo.title = pushContent.data.title;
                                vo.content = pushContent.data.content;
                                vo.linkUrl = pushContent.data.linkUrl;
                                vo.sendType = pushContent.data.msgSendType;
                                vo.status = 1;
                                Intent intent;
                                // Send type 2 opens the link in the web page screen. Any other
                                // type opens the message details screen with the MessageVO.
                                if (vo.sendType == 2) {
                                    intent = new Intent(SocketService.this, H5Activity.class);
                                    intent.putExtra("H5_TYPE", H5Type.SYSTEM_NOTICE);
                                    intent.putExtra("URL", vo.linkUrl);
                                    intent.putExtra("TITLE", vo.title);
                                } else {
                                    intent = new Intent(SocketService.this,
                                            MessageDetailsActivity.class);
                                    intent.putExtra("MESSAGE_DETAILS", vo);
                                }
                                // The request code and the notification id are two separate draws
                                // from 0 to 99. Messages usually get separate entries, but a
                                // repeated id replaces an earlier notice.
                                Random random = new Random();
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        SocketService.this, random.nextInt(100), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                Notification notification = new Notification.Builder(getApplicationContext())
                                        .setContentTitle(pushContent.data.msgSendType == 1
                                                ? pushContent.data.content : pushContent.data.title)
                                        .setContentText("点击查看详情")
                                        .setContentIntent(pendingIntent)
                                        .setAutoCancel(true)
                                        .setWhen(System.currentTimeMillis())
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .build();
                                notificationManager.notify(random.nextInt(100), notification);
                                ScreenUtil.wakeUpScreen(getApplicationContext());
                                if (pushContent.data.msgSendType == 1) {
                                    SpeechUtil.speak(getApplicationContext(), pushContent.data.content);
                                } else {
                                    SpeechUtil.speak(getApplicationContext(), pushContent.data.title);
                                }
                            }
                            break;
                        case 2003:
                            KLog.i("用户已支付");
                            EventBus.getDefault().post(new OrderEvent(2003, pushContent));
                            if (ScreenUtil.isScreenLocked(getApplicationContext()) ||
                                    ScreenUtil.isAppInBackground(getApplicationContext())) {
                                // A payment notice opens the wallet screen and shows the push
                                // content as its title.
                                Intent intent = new Intent(SocketService.this, MyWalletActivity.class);
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        SocketService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                Notification notification = new Notification.Builder(getApplicationContext())
                                        .setContentTitle(pushContent.data.content)
                                        .setContentText("点击查看")
                                        .setContentIntent(pendingIntent)
                                        .setAutoCancel(true)
                                        .setWhen(System.currentTimeMillis())
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .build();
                                Random random = new Random();
                                notificationManager.notify(random.nextInt(100), notification);
                                SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                                ScreenUtil.wakeUpScreen(getApplicationContext());
                            }
                            break;

                        // Passes on only the total fare, without the rest of the push.
                        case 2007:
                            KLog.i("订单匹配成功");
                            EventBus.getDefault().post(new OrderEvent(2007,
                                    pushContent.data.totalFare));
                            break;
                        case 3007:
                            KLog.i("修改金额");
                            EventBus.getDefault().post(new OrderEvent(3007,
                                    pushContent.data.totalFare));
                            break;
                        case 2005:
                            KLog.i("收到改派订单");
                            // A reassigned order is bound to later uploads just like a dispatch.
                            // Its notice opens the popup screen instead of the detail screen.
                            orderUuid = pushContent.orderUuid;
                            assignType = 1;
                            EventBus.getDefault().post(new OrderEvent(2005, pushContent));
                            if (ScreenUtil.isScreenLocked(getApplicationContext())) {
                                KLog.e("锁屏订单派送");
                                // 锁屏显示
                                Intent intent = new Intent(SocketService.this, OrderPopupActivity.class);
                                intent.putExtra("ORDER_UUID", pushContent.orderUuid);
                                intent.putExtra("ASSIGN", true);
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        SocketService.this, 2005, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                Notification notification = new Notification.Builder(getApplicationContext())
                                        .setContentTitle("您有一个新的系统派单，请及时联系乘客")
                                        .setContentText("点击查看订单信息")
                                        .setContentIntent(pendingIntent)
                                        .setAutoCancel(true)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .build();
                                notificationManager.notify(2005, notification);
                                ScreenUtil.wakeUpScreen(getApplicationContext());
                                SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                            }
                            break;
                        case 2004:
                            // The order moved to another driver, so uploads stop carrying it and
                            // assignType returns to 3.
                            KLog.i("订单被改派");
                            orderUuid = null;
                            assignType = 3;
                            EventBus.getDefault().post(new OrderEvent(2004, pushContent));
                            if (ScreenUtil.isScreenLocked(getApplicationContext()) ||
                                    ScreenUtil.isAppInBackground(getApplicationContext())) {
                                Intent intent = new Intent(SocketService.this, OrderDetailActivity.class);
                                intent.putExtra("ORDER_UUID", pushContent.orderUuid);
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        SocketService.this, 2004, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                Notification notification = new Notification.Builder(getApplicationContext())
                                        .setContentTitle("您有一个订单已被改派给其他司机")
                                        .setContentText("点击查看订单信息")
                                        .setContentIntent(pendingIntent)
                                        .setAutoCancel(true)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .build();
                                notificationManager.notify(2004, notification);
                                ScreenUtil.wakeUpScreen(getApplicationContext());
                                SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                            }
                            break;
                        case 1013:
                            KLog.i("订单已经被抢");
                            EventBus.getDefault().post(new OrderEvent(1013, pushContent));
                            break;
                        case 2006:
                            KLog.i("乘客申请行程");
                            EventBus.getDefault().post(new OrderEvent(2006, pushContent));
                            break;
                        case 3004:
                            // A close from the server side clears the current order the same way a
                            // reassignment does.
                            KLog.i("后台关闭订单");
                            orderUuid = null;
                            assignType = 3;
                            EventBus.getDefault().post(new OrderEvent(3004, pushContent));
                            if (ScreenUtil.isScreenLocked(getApplicationContext()) ||
                                    ScreenUtil.isAppInBackground(getApplicationContext())) {
                                Intent intent = new Intent(SocketService.this, OrderDetailActivity.class);
                                intent.putExtra("ORDER_UUID", pushContent.orderUuid);
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        SocketService.this, 3004, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                Notification notification = new Notification.Builder(getApplicationContext())
                                        .setContentTitle("您有一个订单已被管理员关闭")
                                        .setContentText("点击查看订单信息")
                                        .setContentIntent(pendingIntent)
                                        .setAutoCancel(true)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .build();
                                notificationManager.notify(3004, notification);
                                ScreenUtil.wakeUpScreen(getApplicationContext());
                                SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                            }
                            break;
                        case 3006:
                            KLog.i("后台匹配超时");
                            KLog.e("sss", pushContent);
                            EventBus.getDefault().post(new OrderEvent(3006,
                                    pushContent));
                            break;
                        // Turns listening off and posts UserEvent(4). The notice text changes on
                        // the next status-loop run.
                        case 3100:
                            // 切换为非听单
                            listening = false;
                            EventBus.getDefault().post(new UserEvent(4, pushContent.data));
                            break;
                        // The carpool variants reuse the regular event codes and notification ids:
                        // 2130 posts as 2001, 2133 as 2005, 2132 as 2004 and 2150 as 3004.
                        // Listeners therefore treat them like the regular kinds, and their notices
                        // replace each other.
                        case 2130:
                            KLog.i("跨城拼车_订单派送");
                            orderUuid = pushContent.orderUuid;
                            assignType = 1;
                            EventBus.getDefault().post(new OrderEvent(2001, pushContent));
                            if (ScreenUtil.isScreenLocked(getApplicationContext())) {
                                KLog.e("锁屏订单派送");
                                // 锁屏显示
                                Intent intent = new Intent(SocketService.this, CarpoolOrderDetailActivity.class);
                                intent.putExtra("ORDER_UUID", pushContent.orderUuid);
                                intent.putExtra("ASSIGN", true);
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        SocketService.this, 2001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                Notification notification = new Notification.Builder(getApplicationContext())
                                        .setContentTitle("您有一个新的系统派单，请及时联系乘客")
                                        .setContentText("点击查看订单信息")
                                        .setContentIntent(pendingIntent)
                                        .setAutoCancel(true)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .build();
                                notificationManager.notify(2001, notification);
                                ScreenUtil.wakeUpScreen(getApplicationContext());
                                SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                            }
                            break;
                        case 2133:
                            // 跨城拼车派单 改派后
                            KLog.i("跨城拼车_收到改派订单");
                            orderUuid = pushContent.orderUuid;
                            assignType = 1;
                            EventBus.getDefault().post(new OrderEvent(2005, pushContent));
                            if (ScreenUtil.isScreenLocked(getApplicationContext())) {
                                KLog.e("锁屏订单派送");
                                // 锁屏显示
                                Intent intent = new Intent(SocketService.this, OrderPopupActivity.class);
                                intent.putExtra("ORDER_UUID", pushContent.orderUuid);
                                intent.putExtra("ASSIGN", true);
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        SocketService.this, 2005, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                Notification notification = new Notification.Builder(getApplicationContext())
                                        .setContentTitle("您有一个新的系统派单，请及时联系乘客")
                                        .setContentText("点击查看订单信息")
                                        .setContentIntent(pendingIntent)
                                        .setAutoCancel(true)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .build();
                                notificationManager.notify(2005, notification);
                                ScreenUtil.wakeUpScreen(getApplicationContext());
                                SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                            }
                            break;
                        case 2132:
                            // 跨城拼车_订单被改派
                            KLog.i("跨城拼车_订单被改派");
                            orderUuid = null;
                            assignType = 3;
                            EventBus.getDefault().post(new OrderEvent(2004, pushContent));
                            if (ScreenUtil.isScreenLocked(getApplicationContext()) ||
                                    ScreenUtil.isAppInBackground(getApplicationContext())) {
                                Intent intent = new Intent(SocketService.this, CarpoolOrderDetailActivity.class);
                                intent.putExtra("ORDER_UUID", pushContent.orderUuid);
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        SocketService.this, 2004, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                Notification notification = new Notification.Builder(getApplicationContext())
                                        .setContentTitle("您有一个订单已被改派给其他司机")
                                        .setContentText("点击查看订单信息")
                                        .setContentIntent(pendingIntent)
                                        .setAutoCancel(true)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .build();
                                notificationManager.notify(2004, notification);
                                ScreenUtil.wakeUpScreen(getApplicationContext());
                                SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                            }
                            break;
                        case 2150:
                            // 跨城拼车_关闭订单
                            KLog.i("跨城拼车_关闭订单");
                            orderUuid = null;
                            assignType = 3;
                            EventBus.getDefault().post(new OrderEvent(3004, pushContent));
                            if (ScreenUtil.isScreenLocked(getApplicationContext()) ||
                                    ScreenUtil.isAppInBackground(getApplicationContext())) {
                                Intent intent = new Intent(SocketService.this, CarpoolOrderDetailActivity.class);
                                intent.putExtra("ORDER_UUID", pushContent.orderUuid);
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        SocketService.this, 3004, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                Notification notification = new Notification.Builder(getApplicationContext())
                                        .setContentTitle(pushContent.data.title)
                                        .setContentText("点击查看订单信息")
                                        .setContentIntent(pendingIntent)
                                        .setAutoCancel(true)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .build();
                                notificationManager.notify(3004, notification);
                                ScreenUtil.wakeUpScreen(getApplicationContext());
                                SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                            }
                            break;
                    }
                    // The content is logged only when an opCode was present.
                    KLog.i("\n" + content);
                    return pushContent.pushUuid;
                }
                return pushContent.pushUuid;
            } catch (Exception e) {
                reportUploadError(e.toString(), e.getMessage());
                KLog.i("-----> 解析数据出现异常");
                e.printStackTrace();
            }
            return "";
        }

        /**
         * 发送位置信息
         *
         * @param message 位置信息实体类
         */
        private void sendLocation(UploadLocationMessage message) {
            if (message == null) return;
            String data = JSON.toJSONString(message);
            send(data);
            KLog.i("发送，推送位置报文\n" + data);
        }

        /**
         * 解析推送报文后返回回复
         */
        private void sendPushResponse(String pushUuid) {
            PushResponseMessage message = new PushResponseMessage(pushUuid, true, "");
            message.setClientUuid(clientUuid);
            message.setToken(token);
            String json = JSON.toJSONString(message);
            send(json);
            KLog.i("发送，推送反馈报文\n" + json);
        }

        /**
         * 根据orderUuid获取之前最后一次上传过的位置信息
         *
         * @param orderUuid 订单uuid
         */
        private void sendGetLocationOrder(String orderUuid) {
            if (TextUtils.isEmpty(orderUuid)) return;
            GetLocationOrderMessage message = new GetLocationOrderMessage(orderUuid);
            message.setClientUuid(clientUuid);
            String json = JSON.toJSONString(message);
            send(json);
            KLog.i("发送，获取最近一次上传的专车信息\n" + json);
        }

        /**
         * 检测心跳，超时则发送心跳，3次无回应则重连
         */
        private void checkHeartbeat() {
            if (timeSinceLastMessage() > heartbeatTimeout) {
                if (retryCount >= 3) {
                    SocketService.this.connect();
                    return;
                }
                retryCount += 1;
                sendHeartBeat();
            }
            // 配置要求或正在听单时才上传定位信息
            if (AppConfig.isUploadAlways() || listening) {
                sendLocation(buildUploadMessage());
            }
        }

        /**
         * lastMessageTime is stamped by onMessage. A login reply sets it before connected turns
         * true, so the first check measures from that reply.
         */
        private long timeSinceLastMessage() {
            return System.currentTimeMillis() - lastMessageTime;
        }

        /**
         * Uses whatever token and uuid are stored at the time of the call. The resend for event
         * 108 therefore reuses the last login's values.
         */
        private void sendLogin() {
            LoginMessage message = new LoginMessage(LoginMessage.From.DRIVER);
            message.setToken(token);
            message.setClientUuid(clientUuid);
            String data = JSON.toJSONString(message);
            send(data);
            KLog.i("发送，登录报文\n" + data);
        }

        /**
         * The heartbeat carries only the client uuid, with no token.
         */
        private void sendHeartBeat() {
            HeartBeatMessage message = new HeartBeatMessage(clientUuid);
            message.setClientUuid(clientUuid);
            String data = JSON.toJSONString(message);
            send(data);
            KLog.i("发送，心跳报文\n" + data);
        }
    }
    
}
