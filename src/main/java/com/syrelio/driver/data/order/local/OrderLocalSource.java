/*
 * Keeps order state on the device: an in-memory map of orders by uuid that lasts as long as this
 * instance, and a list of blocked order ids saved through the injected SP store under one key. The
 * repository fills the map from remote detail responses via cacheOrder and reads it back through
 * reqOrderDetail. ignoringOrder and ignoreList share the mIgnoreList reference, loading it from SP
 * when needed and writing the whole list back after each change. mSP is assigned by member
 * injection after the constructor runs, so the SP-backed methods need that injection to have
 * happened first.
 */
package com.syrelio.driver.data.order.local;

import android.text.TextUtils;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.entity.CanGrapOrdersEntity;
import com.syrelio.driver.data.entity.CancelDesEntity;
import com.syrelio.driver.data.entity.ComplainResultEntity;
import com.syrelio.driver.data.entity.InvitationEntity;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.data.entity.OrderSummaryEntity;
import com.syrelio.driver.data.entity.WaitFare;
import com.syrelio.driver.data.entity.WxpayInfo;
import com.syrelio.driver.data.order.OrderSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import rx.Observable;

public class OrderLocalSource implements OrderSource {

    /**
     * Single SP key under which the whole ignore list is stored and reloaded.
     */
    private final static String KEY_IGNORING_ORDER = "IGNORING_ORDER";

    private Map<String, OrderEntity> mOrders; // 订单缓存
    private List<String> mIgnoreList; // 屏蔽的订单列表

    /**
     * Not set by the constructor; assigned by members injection right after construction, so it is
     * still null inside the constructor.
     */
    @Inject
    SP mSP;

    @Inject
    public OrderLocalSource() {
        // Only the order map is created here; the ignore list stays null until ignoreList or
        // ignoringOrder loads it.
        mOrders = new HashMap<>();
    }

    @Override
    public void cacheOrder(OrderEntity order) {
        // Null orders and orders without a uuid are dropped, since the uuid is the map key; a
        // later order with the same uuid replaces the earlier one.
        if (order != null) {
            if (TextUtils.isEmpty(order.uuid)) {
                return;
            }
            mOrders.put(order.uuid, order);
        }
    }

    @Override
    public Observable<CanGrapOrdersEntity> canGrapOrders(String cityId) {
        return null;
    }

    @Override
    public Observable<CancelDesEntity> cancelDescription(String orderId) {
        return null;
    }

    @Override
    public Observable<String> confirmFare(String uuId, Integer time, Integer distance, Integer waitFee, String costItems) {
        return null;
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getAppointmentList() {
        return null;
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getOrderPool(String cityId) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> getRealtimeFare(String orderId) {
        return null;
    }

    @Override
    public Observable<List<String>> ignoreList() {
        // Reloads from SP on every call and overwrites the shared reference, which is consistent
        // because ignoringOrder saves after each change.
        mIgnoreList = mSP.getList(KEY_IGNORING_ORDER, String.class);
        if (mIgnoreList != null) {
            return Observable.just(mIgnoreList);
        }
        // With nothing stored the stream completes without an item, so subscribers see no list
        // rather than an empty one.
        return Observable.empty();
    }

    @Override
    public void ignoringOrder(String orderId) {
        if (orderId == null) {
            return;
        }
        // Loaded once on first use; after that the in-memory list is the one changed and saved.
        if (mIgnoreList == null) {
            mIgnoreList = mSP.getList(KEY_IGNORING_ORDER, String.class);
        }
        if (mIgnoreList == null) {
            mIgnoreList = new ArrayList<>();
        }
        // A duplicate id leaves both the list and the stored copy unchanged.
        for (int i = 0; i < mIgnoreList.size(); i++) {
            if (mIgnoreList.get(i).equals(orderId)) {
                return;
            }
        }
        // Newest first, so once the size passes 50, index 50 holds the oldest entry. Example: with
        // 50 ids stored, adding one makes the size 51, and removing index 50 drops the oldest,
        // leaving 50.
        mIgnoreList.add(0, orderId);
        if (mIgnoreList.size() > 50) {
            mIgnoreList.remove(50);
        }
        // The full list is written back for each accepted id.
        mSP.put(KEY_IGNORING_ORDER, mIgnoreList);
    }

    @Override
    public Observable<ComplainResultEntity> isComplain(String uuId) {
        return null;
    }

    @Override
    public Observable<InvitationEntity> isInvitation(String orderId) {
        return null;
    }

    @Override
    public Observable<String[]> localFileChecking(String skeinDir) {
        return Observable.create(subscriber -> {
            File dir = new File(skeinDir);
            // When the path is missing or not a directory, the stream completes without
            // emitting anything.
            if (!dir.exists() || !dir.isDirectory()) {
                subscriber.onCompleted();
                return;
            }
            String[] results = dir.list();
            // An empty directory emits no array, only completion.
            if (results.length > 0) {
                subscriber.onNext(results);
            }
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<OrderCostEntity> orderFare(String orderId) {
        return null;
    }

    @Override
    public Observable<String> payByAlipay(String orderId) {
        return null;
    }

    @Override
    public Observable<String> payByBalance(String orderId) {
        return null;
    }

    @Override
    public Observable<WxpayInfo> payByWechat(String orderId) {
        return null;
    }

    @Override
    public Observable<String> receiveCash(String uuid, String time) {
        return null;
    }

    @Override
    public Observable<String> reqArrive(String orderId, double startLatitude, String startLatRange, String startLocality,
                                        String startPlace, double startLongitude, double startLongRange, String orderType) {
        return null;
    }

    @Override
    public Observable<String> reqCancelOrder(String orderId, String cancelReason, String cCancelReason) {
        return null;
    }

    @Override
    public Observable<String> reqComplainOrder(String orderId, String complain, String contact) {
        return null;
    }

    @Override
    public Observable<String> reqDepart(String orderId, String driverLocation) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> reqFareItems(String orderId) {
        return null;
    }

    @Override
    public Observable<String> reqGetOn(String orderId, double startLongitude, String startLocality) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqGrab(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return null;
    }

    /**
     * Observable.just is given the map value directly, so a cache miss emits null, which the
     * repository filters out.
     */
    @Override
    public Observable<OrderEntity> reqOrderDetail(final String orderId) {
        return Observable.just(mOrders.get(orderId));
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(final String orderId, boolean force) {
        // Forcing a refresh means the local side contributes nothing.
        if (force) {
            return Observable.empty();
        } else {
            return Observable.just(mOrders.get(orderId));
        }
    }

    @Override
    public Observable<List<OrderSummaryEntity>> reqOrderList(int type) {
        return null;
    }

    @Override
    public Observable<String> reqPickUpPas(String orderId, String localTime) {
        return null;
    }

    @Override
    public Observable<String> reqUpdateFare(String orderId, double superFee, Double reason) {
        return null;
    }

    @Override
    public Observable<String> rushFare(String orderId) {
        return null;
    }

    @Override
    public Observable<ResponseBody> upload(MultipartBody.Part mPart, MultipartBody.Part mPart1) {
        return null;
    }

    @Override
    public Observable<WaitFare> waitFare(String orderId) {
        return null;
    }

}
