/*
 * Most request methods hand back the remote observable unchanged, so errors and threading are left
 * to the subscriber. Three flows add local side effects through doOnNext, which runs only when the
 * returned observable is subscribed and the server emits a value. In those flows, reqLogin writes
 * the token and the driver, getUserInfo keeps what the server returns, and reqLogout wipes the
 * session. saveDriver is the one place that puts a driver into memory and its uuid into SP, and
 * that is what lets getLocalDriverUuid fall back to SP after a restart. The position, mileage and
 * volume helpers touch only SP and do not depend on login state.
 */
package com.syrelio.driver.data.user;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.syrelio.driver.config.LoginStatus;
import com.syrelio.driver.data.entity.AssessmentEntity;
import com.syrelio.driver.data.entity.BillEntity;
import com.syrelio.driver.data.entity.CancelReasonEntity;
import com.syrelio.driver.data.entity.CommentEntity;
import com.syrelio.driver.data.entity.ComplainEntity;
import com.syrelio.driver.data.entity.DriverEntity;
import com.syrelio.driver.data.entity.EvaluateEntity;
import com.syrelio.driver.data.entity.FeedBackEntity;
import com.syrelio.driver.data.entity.HomeEntity;
import com.syrelio.driver.data.entity.LatLngPoint;
import com.syrelio.driver.data.entity.MessageEntity;
import com.syrelio.driver.data.entity.Mileage;
import com.syrelio.driver.data.entity.OrderOnWayEntity;
import com.syrelio.driver.data.entity.ProblemEntity;
import com.syrelio.driver.data.entity.UpdateMsg;
import com.syrelio.driver.data.entity.WithdrawalDetailsEntity;
import com.syrelio.driver.data.entity.WithdrawaleRecordEntity;
import com.syrelio.driver.data.user.local.UserLocalSource;
import com.syrelio.driver.data.user.remote.UserRemoteSource;
import com.syrelio.driver.module.vo.AddressVO;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Repository for the driver's account: requests go to the remote source, session state (driver,
 * province, city, history, temp driver) to the local source. Values that must outlive the process
 * are kept in SP here: the token (through RetrofitRequestTool), the uuid of the logged-in driver,
 * the last login account, the last position, the mileage of the running order and the volume
 * settings.
 */
@Singleton
public class UserRepository implements UserSource {

    /**
     * SP keys, each prefixed with the class name to keep them apart from other keys in the same
     * store.
     */
    private static final String KEY_ACCOUNT = "UserRepository#ACCOUNT";
    private static final String KEY_DRIVER_UUID = "UserRepository#DRIVER_UUID";
    private static final String KEY_LAT_LNG = "UserRepository#LAT_LNG";
    /**
     * Only a prefix: the order uuid is appended, so order "A1" is stored under
     * "UserRepository#MILEAGE-A1". That gives one record per order.
     */
    private static final String KEY_MILEAGE = "UserRepository#MILEAGE-";
    /**
     * Both volume sizes are written as text by putVolume, while the volume type under
     * KEY_VOLUME_TYPE is written as a boolean.
     */
    private static final String KEY_SYSTEM_VOLUME = "UserRepository#SYSTEM_VOLUME";
    private static final String KEY_IMMOBILIZATION_VOLUME = "UserRepository#IMMOBILIZATION_VOLUME";
    private static final String KEY_VOLUME_TYPE = "UserRepository#IMMOBILIZATION_VOLUME_TYPE";

    /**
     * Volume (0-100) used until one has been stored.
     */
    private static final int DEFAULT_VOLUME = 50;

    /**
     * Every session getter and setter of this class delegates to this source.
     */
    private UserLocalSource mLocalSource;

    private UserRemoteSource mRemoteSource;

    /**
     * The same store receives the token through RetrofitRequestTool.saveToken, so clearing the
     * token here and in logout() goes through it too.
     */
    private SP mSP;

    /**
     * Last known position, loaded from SP on first read.
     */
    private LatLng mLatLng;

    /**
     * Built by Dagger through UserRepository_Factory with the three injected collaborators.
     */
    @Inject
    public UserRepository(UserLocalSource localSource, UserRemoteSource remoteSource, SP sp) {
        mLocalSource = localSource;
        mRemoteSource = remoteSource;
        mSP = sp;
    }

    @Override
    public Observable<String> deleteAll() {
        return mRemoteSource.deleteAll();
    }

    @Override
    public Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String id) {
        return mRemoteSource.getWithdrawalInfo(id);
    }

    @Override
    public Observable<String> validate(String mobile, String idCard, int appKey) {
        return mRemoteSource.validate(mobile, idCard, appKey);
    }

    @Override
    public Observable<ResponseBody> setOnway(String address, double lat, double lng) {
        return mRemoteSource.setOnway(address, lat, lng);
    }

    /**
     * A first login (isFirst 1) is kept as the temp driver for the identity flow and stores no
     * token, so the driver has to log in again after setting a password. Any other login stores
     * the token, the driver and the driver type, and drops a leftover temp driver.
     */
    @Override
    public Observable<DriverEntity> reqLogin(String phone, String password) {
        // If the remote call errors, the block below never runs, and the token, driver and temp
        // driver from before stay as they were.
        return mRemoteSource.reqLogin(phone, password)
                .doOnNext(entity -> {
                    // A null body stores nothing, not even the driver type.
                    if (entity == null) {
                        return;
                    }
                    // The constant is on the left, so a null isFirst is simply not equal and takes
                    // the normal login branch.
                    if (LoginStatus.IS_FIRST.equals(entity.isFirst)) {
                        mLocalSource.setTempDriverEntity(entity);
                    } else {
                        mLocalSource.setTempDriverEntity(null);
                        RetrofitRequestTool.saveToken(mSP, entity.token);
                        saveDriver(entity);
                    }
                    // This runs in both branches, so a first login also records its type. A null
                    // type keeps whatever type was saved before.
                    if (entity.type != null) {
                        mLocalSource.saveDriverType(entity.type);
                    }
                });
    }

    @Override
    public Observable<String> reqVerifyCode(String phoneNumber) {
        return mRemoteSource.reqVerifyCode(phoneNumber);
    }

    @Override
    public Observable<String> sendCode(String phone) {
        return mRemoteSource.sendCode(phone);
    }

    @Override
    public Observable<HomeEntity> reqWorkInfo() {
        return mRemoteSource.reqWorkInfo();
    }

    @Override
    public Observable<OrderOnWayEntity> onwayInfo() {
        return mRemoteSource.onwayInfo();
    }

    @Override
    public Observable<ResponseBody> offonway() {
        return mRemoteSource.offonway();
    }

    @Override
    public Observable<ResponseBody> setremind(int remindType, String start, String end) {
        return mRemoteSource.setremind(remindType, start, end);
    }

    @Override
    public Observable<List<WithdrawaleRecordEntity>> widthdrawalRecord(int page) {
        return mRemoteSource.widthdrawalRecord(page);
    }

    @Override
    public Observable<String> deleteMsg(String id) {
        return mRemoteSource.deleteMsg(id);
    }

    @Override
    public Observable<List<ProblemEntity>> getProblems() {
        return mRemoteSource.getProblems();
    }

    /**
     * Page number first, then the list kind (1 home list, 2 message centre).
     */
    @Override
    public Observable<List<MessageEntity>> getMsgList(int page, int pageType) {
        return mRemoteSource.getMsgList(page, pageType);
    }

    @Override
    public Observable<BillEntity> reqBills(int page, int dateType, String start, String end, String billType) {
        return mRemoteSource.reqBills(page, dateType, start, end, billType);
    }

    @Override
    public Observable<EvaluateEntity> getEvaluates() {
        return mRemoteSource.getEvaluates();
    }

    @Override
    public Observable<List<CommentEntity>> getYesterdayEvaluates(int page) {
        return mRemoteSource.getYesterdayEvaluates(page);
    }

    @Override
    public Observable<List<FeedBackEntity>> getFeedbacks(int page) {
        return mRemoteSource.getFeedbacks(page);
    }

    /**
     * The driver held in memory when there is one; otherwise the server's, which is then kept
     * (refreshUserInfo forces the next call to ask the server again).
     */
    @Override
    public Observable<DriverEntity> getUserInfo() {
        // Built here but not yet subscribed: concat only subscribes to it after the local
        // observable completes without a non-null driver. So no request goes out when memory
        // already holds one.
        Observable<DriverEntity> remote = mRemoteSource.getUserInfo()
                .doOnNext(this::saveDriver);
        // takeFirst stops at the first non-null driver. If the server also yields null, the stream
        // completes with no value instead of emitting null.
        return Observable.concat(mLocalSource.getUserInfo(), remote)
                .takeFirst(entity -> entity != null);
    }

    @Override
    public Observable<List<ComplainEntity>> reqComplainMsg() {
        return mRemoteSource.reqComplainMsg();
    }

    @Override
    public Observable<String> resetPw(String newPsw, String oldPsw) {
        return mRemoteSource.resetPw(newPsw, oldPsw);
    }

    @Override
    public Observable<List<CancelReasonEntity>> reqCancelMsg() {
        return mRemoteSource.reqCancelMsg();
    }

    @Override
    public Observable<String> uploadErrorMsg(String type, String msg) {
        return mRemoteSource.uploadErrorMsg(type, msg);
    }

    @Override
    public Observable<AssessmentEntity> reqAssessment(String startTime, String endTime) {
        return mRemoteSource.reqAssessment(startTime, endTime);
    }

    @Override
    public Observable<String> withdrawal(String cash, String account, int collectType, String password, String poundage) {
        return mRemoteSource.withdrawal(cash, account, collectType, password, poundage);
    }

    @Override
    public Observable<String> verifyCode(String mobile, String code) {
        return mRemoteSource.verifyCode(mobile, code);
    }

    @Override
    public Observable<String> addFeedback(String title, String content) {
        return mRemoteSource.addFeedback(title, content);
    }

    @Override
    public Observable<String> resetPwd(String mobile, String code, String idCard, String password, int type) {
        return mRemoteSource.resetPwd(mobile, code, idCard, password, type);
    }

    @Override
    public Observable<UpdateMsg> updateMsg(String uuid, int status) {
        return mRemoteSource.updateMsg(uuid, status);
    }

    /**
     * Once the server accepts the logout, the token and the driver are forgotten, so isLogin turns
     * false.
     */
    @Override
    public Observable<String> reqLogout(double lng, double lat, String uploadText) {
        // Because this is doOnNext, a failed logout request keeps the token and the driver on this
        // device.
        return mRemoteSource.reqLogout(lng, lat, uploadText)
                .doOnNext(s -> logout());
    }

    /**
     * Ends the session on this device only (e.g. after the server rejected the token): forgets the
     * token and the driver, so isLogin turns false. The temp driver and the saved account stay.
     */
    public void logout() {
        RetrofitRequestTool.saveToken(mSP, null);
        // Removing the stored uuid keeps getLocalDriverUuid from returning the previous driver's
        // uuid after this logout.
        mSP.remove(KEY_DRIVER_UUID);
        // The local source's logout only clears its cached token; it sends nothing.
        mLocalSource.reqLogout(0, 0, null);
        // Drops the driver held in memory, so the next getUserInfo cannot serve the old one.
        mLocalSource.refreshUserInfo();
    }

    /**
     * Keeps the driver in memory and its uuid in SP.
     */
    private void saveDriver(DriverEntity entity) {
        // A null driver is ignored, so whatever was stored before stays.
        if (entity == null) {
            return;
        }
        mLocalSource.setUserInfo(entity);
        // An empty uuid still updates the driver in memory but leaves the uuid stored earlier in
        // SP in place.
        if (!TextUtils.isEmpty(entity.uuid)) {
            mSP.putString(KEY_DRIVER_UUID, entity.uuid);
        }
    }

    /**
     * The uuid of the driver in memory; before the driver is loaded again after a restart, the one
     * stored at the last login. "" when neither is known.
     */
    @Override
    public String getLocalDriverUuid() {
        String uuid = mLocalSource.getLocalDriverUuid();
        // The SP fallback applies only while isLogin() is true. When it is false and memory has no
        // uuid, the result is "".
        if (TextUtils.isEmpty(uuid) && isLogin()) {
            uuid = mSP.getString(KEY_DRIVER_UUID, "");
        }
        // A null from the local source is turned into "", so callers never get null.
        return uuid == null ? "" : uuid;
    }

    @Override
    public void setUserInfo(DriverEntity driverEntity) {
        // Routed through saveDriver so the uuid also reaches SP, not just memory.
        saveDriver(driverEntity);
    }

    @Override
    public void refreshUserInfo() {
        // Leaves the uuid stored in SP untouched; only logout() removes it.
        mLocalSource.refreshUserInfo();
    }

    @Override
    public String getProvince() {
        return mLocalSource.getProvince();
    }

    @Override
    public void saveProvince(String province) {
        mLocalSource.saveProvince(province);
    }

    @Override
    public String getCity() {
        return mLocalSource.getCity();
    }

    @Override
    public void saveCity(String city) {
        mLocalSource.saveCity(city);
    }

    @Override
    public boolean isLogin() {
        return mLocalSource.isLogin();
    }

    @Override
    public void setNetworkStatus(boolean isConnected) {
        mLocalSource.setNetworkStatus(isConnected);
    }

    @Override
    public void setHistoryAddress(AddressVO addressVO) {
        mLocalSource.setHistoryAddress(addressVO);
    }

    @Override
    public List<AddressVO> getHistoryAddress() {
        return mLocalSource.getHistoryAddress();
    }

    @Override
    public DriverEntity getTempDriverEntity() {
        return mLocalSource.getTempDriverEntity();
    }

    @Override
    public void setTempDriverEntity(DriverEntity driverEntity) {
        mLocalSource.setTempDriverEntity(driverEntity);
    }

    @Override
    public int getDriverType() {
        return mLocalSource.getDriverType();
    }

    @Override
    public int getCarLevelType() {
        return mLocalSource.getCarLevelType();
    }

    /**
     * 保存登录账号 (the plain phone number, used to prefill the login form).
     */
    public void saveAccount(String account) {
        // logout() never removes this key, so the account survives a logout and can still prefill
        // the form.
        mSP.putString(KEY_ACCOUNT, account);
    }

    /**
     * The last saved login account, "" when none.
     */
    public String getAccount() {
        return mSP.getString(KEY_ACCOUNT, "");
    }

    /**
     * Remembers the driver's latest position, in memory and in SP.
     */
    public void saveLatLng(LatLng latLng) {
        // A null fix is ignored, so the last real position stays both in memory and in SP.
        if (latLng == null) {
            return;
        }
        mLatLng = latLng;
        // Stored as a LatLngPoint built from the two coordinates rather than as the map LatLng
        // itself.
        mSP.putObject(KEY_LAT_LNG, new LatLngPoint(latLng.latitude, latLng.longitude));
    }

    /**
     * The latest saved position, or null when no fix has ever been saved.
     */
    public LatLng getLatLng() {
        // SP is read only while nothing is cached. After the first hit, later reads come from
        // memory. While SP holds nothing, every call reads it again until saveLatLng runs.
        if (mLatLng == null) {
            LatLngPoint point = mSP.getObject(KEY_LAT_LNG, LatLngPoint.class);
            if (point != null) {
                mLatLng = new LatLng(point.getLat(), point.getLng());
            }
        }
        return mLatLng;
    }

    /**
     * Stores the mileage of a running order with the point it was measured at, so a restarted
     * trip screen can continue from it.
     */
    public void saveMileage(Mileage mileage) {
        // The order uuid is part of the key, so a record without one cannot be stored.
        if (mileage == null || TextUtils.isEmpty(mileage.getOrderUuid())) {
            return;
        }
        // Replaces any earlier record for the same order.
        mSP.putObject(KEY_MILEAGE + mileage.getOrderUuid(), mileage);
    }

    /**
     * The stored mileage of the order, or null when none was saved (or it was cleaned).
     */
    public Mileage getMileage(String orderUuid) {
        if (TextUtils.isEmpty(orderUuid)) {
            return null;
        }
        Mileage mileage = mSP.getObject(KEY_MILEAGE + orderUuid, Mileage.class);
        // A record without its point cannot be continued from.
        if (mileage != null && mileage.getLatLngPoint() == null) {
            // The incomplete record is not removed here; it stays in SP until cleanMileage is
            // called.
            return null;
        }
        return mileage;
    }

    /**
     * Forgets the stored mileage of the order once the trip has ended.
     */
    public void cleanMileage(String orderUuid) {
        if (TextUtils.isEmpty(orderUuid)) {
            return;
        }
        // Without this call the record stays in SP for good, one entry for each order that ever
        // ran.
        mSP.remove(KEY_MILEAGE + orderUuid);
    }

    /**
     * The system volume as a percentage (0-100) of its maximum.
     */
    public void setSystemVolumeSize(int size) {
        // The value is clamped by putVolume, so 130 is stored as 100.
        putVolume(KEY_SYSTEM_VOLUME, size);
    }

    public int getSystemVolumeSize() {
        return getVolume(KEY_SYSTEM_VOLUME);
    }

    /**
     * The fixed volume (0-100) chosen on the seek bar.
     */
    public void setImmobilizationVolumeSize(int size) {
        putVolume(KEY_IMMOBILIZATION_VOLUME, size);
    }

    public int getImmobilizationVolumeSize() {
        return getVolume(KEY_IMMOBILIZATION_VOLUME);
    }

    /**
     * true: speak at the fixed volume; false: follow the system volume.
     */
    public void setVolumeType(boolean immobilization) {
        // Stored as a boolean, unlike the two sizes, which are stored as text.
        mSP.put(KEY_VOLUME_TYPE, immobilization);
    }

    public boolean isImmobilizationVolum() {
        // Defaults to false, so the system volume is used until a type is chosen.
        return mSP.getBoolean(KEY_VOLUME_TYPE, false);
    }

    /**
     * Volume (0-100) for the speech engine: the fixed volume when chosen, else the system volume.
     */
    public int getXFVolumeSize() {
        // Example: with the fixed type chosen, a fixed volume of 80 and a system volume of 30, the
        // result is 80. With the type never set, the result is the system volume, or 50 if that
        // was never stored either.
        return isImmobilizationVolum() ? getImmobilizationVolumeSize() : getSystemVolumeSize();
    }

    private void putVolume(String key, int size) {
        // Clamped to 0-100 before storing: 120 becomes "100" and -5 becomes "0".
        mSP.putString(key, String.valueOf(Math.max(0, Math.min(100, size))));
    }

    private int getVolume(String key) {
        // No range check here, since putVolume already clamps. Only a missing or non-numeric value
        // needs handling.
        String value = mSP.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return DEFAULT_VOLUME;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // An unparsable value falls back to the same default instead of throwing.
            return DEFAULT_VOLUME;
        }
    }
}
