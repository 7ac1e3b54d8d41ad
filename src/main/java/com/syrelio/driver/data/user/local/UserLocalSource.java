/*
 * Holds the driver's account state on the device. The logged-in DriverEntity, province and city
 * live only in fields of this instance. The login token, address history, temp driver entity and
 * driver type go through the injected SP store. The token field is a lazy cache: isLogin fills it
 * from SP when it is empty, and reqLogout clears it. Addresses are appended one at a time and
 * returned trimmed and reversed. Values kept only in fields are lost with the instance, so callers
 * that share state must share one UserLocalSource.
 */
package com.syrelio.driver.data.user.local;

import android.text.TextUtils;

import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.data.entity.AssessmentEntity;
import com.syrelio.driver.data.entity.BillEntity;
import com.syrelio.driver.data.entity.CancelReasonEntity;
import com.syrelio.driver.data.entity.CommentEntity;
import com.syrelio.driver.data.entity.ComplainEntity;
import com.syrelio.driver.data.entity.DriverEntity;
import com.syrelio.driver.data.entity.EvaluateEntity;
import com.syrelio.driver.data.entity.FeedBackEntity;
import com.syrelio.driver.data.entity.HomeEntity;
import com.syrelio.driver.data.entity.MessageEntity;
import com.syrelio.driver.data.entity.OrderOnWayEntity;
import com.syrelio.driver.data.entity.ProblemEntity;
import com.syrelio.driver.data.entity.UpdateMsg;
import com.syrelio.driver.data.entity.WithdrawalDetailsEntity;
import com.syrelio.driver.data.entity.WithdrawaleRecordEntity;
import com.syrelio.driver.data.user.UserSource;
import com.syrelio.driver.module.vo.AddressVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class UserLocalSource implements UserSource {

    /**
     * SP key under which the whole address history list is stored, oldest entry first.
     */
    private static final String HISTORY_ADDRESSES = "UserLocalSource#HISTORY_ADDRESSES";

    /**
     * SP key for the temp driver entity, kept separate from mUserInfo.
     */
    private static final String DRIVER_INFO = "driver_info";

    private SP           mSP;

    private String       mProvince;

    private String       mCity;

    /**
     * Cached login token; when it is null or empty, isLogin looks it up in SP again.
     */
    private String       token;

    /**
     * Driver held in memory only: null until setUserInfo runs and again after refreshUserInfo, and
     * several getters return defaults while it is null.
     */
    private DriverEntity mUserInfo;

    /**
     * Lazily loaded copy of the SP history list, reused by later setHistoryAddress calls so that
     * SP is read only on first use.
     */
    private List<AddressVO> mHistoryAddress;

    @Inject
    public UserLocalSource(SP sp){
        this.mSP = sp;
    }

    @Override
    public Observable<String> deleteAll() {
        return null;
    }

    @Override
    public Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String id) {
        return null;
    }

    @Override
    public Observable<String> validate(String token, String phone, int appId) {
        return null;
    }

    @Override
    public Observable<ResponseBody> setOnway(String orderId, double lat, double lon) {
        return null;
    }

    @Override
    public Observable<DriverEntity> reqLogin(String phone, String password) {
        return null;
    }

    @Override
    public Observable<String> reqVerifyCode(String phoneNumber) {
        return null;
    }

    @Override
    public Observable<String> sendCode(String phone) {
        return null;
    }

    @Override
    public Observable<HomeEntity> reqWorkInfo() {
        return null;
    }

    @Override
    public Observable<OrderOnWayEntity> onwayInfo() {
        return null;
    }

    @Override
    public Observable<ResponseBody> offonway() {
        return null;
    }

    @Override
    public Observable<ResponseBody> setremind(int remindType, String id, String text) {
        return null;
    }

    @Override
    public Observable<List<WithdrawaleRecordEntity>> widthdrawalRecord(int page) {
        return null;
    }

    @Override
    public Observable<String> deleteMsg(String id) {
        return null;
    }

    @Override
    public Observable<List<ProblemEntity>> getProblems() {
        return null;
    }

    @Override
    public Observable<List<MessageEntity>> getMsgList(int type, int page) {
        return null;
    }

    @Override
    public Observable<BillEntity> reqBills(int type, int page, String beginDate, String endDate, String actionType) {
        return null;
    }

    @Override
    public Observable<EvaluateEntity> getEvaluates() {
        return null;
    }

    @Override
    public Observable<List<CommentEntity>> getYesterdayEvaluates(int page) {
        return null;
    }

    @Override
    public Observable<List<FeedBackEntity>> getFeedbacks(int page) {
        return null;
    }

    /**
     * Emits the cached driver as is, including null when none has been set; no SP read happens.
     */
    @Override
    public Observable<DriverEntity> getUserInfo() {
        return Observable.just(mUserInfo);
    }

    @Override
    public Observable<List<ComplainEntity>> reqComplainMsg() {
        return null;
    }

    @Override
    public Observable<String> resetPw(String phone, String pw) {
        return null;
    }

    @Override
    public Observable<List<CancelReasonEntity>> reqCancelMsg() {
        return null;
    }

    @Override
    public Observable<String> uploadErrorMsg(String msg, String phone) {
        return null;
    }

    @Override
    public Observable<AssessmentEntity> reqAssessment(String orderId, String score) {
        return null;
    }

    @Override
    public Observable<String> withdrawal(String type, String amount, int age, String getWordPWD, String userId) {
        return null;
    }

    @Override
    public Observable<String> verifyCode(String code, String time) {
        return null;
    }

    @Override
    public Observable<String> addFeedback(String phone, String content) {
        return null;
    }

    @Override
    public Observable<String> resetPwd(String oldPassword, String password, String phone, String code, int type) {
        return null;
    }

    @Override
    public Observable<UpdateMsg> updateMsg(String version, int type) {
        return null;
    }

    /**
     * Only the in-memory token is cleared, and the Observable completes without items. The
     * location and uuid arguments are unused, and the next isLogin call checks SP again.
     */
    @Override
    public Observable<String> reqLogout(double lat, double lon, String uuid) {
        this.token = null;

        return Observable.empty();
    }

    /**
     * Returns an empty string rather than null when no driver is cached, so callers can compare or
     * send the result directly.
     */
    @Override
    public String getLocalDriverUuid() {
        if (mUserInfo == null)
            return "";

        return TypeUtils.stringOrEmpty(mUserInfo.uuid);
    }

    @Override
    public void setUserInfo(DriverEntity driverEntity) {
        this.mUserInfo = driverEntity;
    }

    /**
     * Drops the cached driver, so getUserInfo emits null and getLocalDriverUuid returns "" until
     * setUserInfo runs again.
     */
    @Override
    public void refreshUserInfo() {
        this.mUserInfo = null;
    }

    @Override
    public String getProvince() {
        return mProvince;
    }

    @Override
    public void saveProvince(String province) {
        this.mProvince = province;
    }

    @Override
    public String getCity() {
        return mCity;
    }

    @Override
    public void saveCity(String city) {
        this.mCity = city;
    }

    @Override
    public boolean isLogin() {
        // Only an empty cache triggers the SP lookup, so once a token is found, later calls skip
        // SP until reqLogout clears it.
        if(TextUtils.isEmpty(token)){
            token = RetrofitRequestTool.getToken(mSP);
        }

        return !TextUtils.isEmpty(token);
    }

    @Override
    public void setNetworkStatus(boolean isConnected) {

    }

    @Override
    public void setHistoryAddress(AddressVO addressVO) {
        // Loads the stored list only on first use; after that, the in-memory list is what gets
        // written back.
        if(null == mHistoryAddress){
            mHistoryAddress = mSP.getList(HISTORY_ADDRESSES, AddressVO.class);
        }

        // SP had no stored history, so start a new list.
        if(mHistoryAddress == null){
            mHistoryAddress = new ArrayList<>();
        }

        // Appended at the end, so storage stays oldest first. Duplicates are kept, and no cap
        // applies here.
        mHistoryAddress.add(addressVO);

        // Writes the whole list each time, replacing the previous value under the key.
        mSP.put(HISTORY_ADDRESSES, mHistoryAddress);
    }

    @Override
    public List<AddressVO> getHistoryAddress() {
        // Reads straight from SP rather than from mHistoryAddress; setHistoryAddress persists
        // every change, so both agree.
        List<AddressVO> list = mSP.getList(HISTORY_ADDRESSES, AddressVO.class);

        // keep only the newest MAX_COUNT entries, newest first
        final int MAX_COUNT = 10;
        // Example: with 13 stored entries, diff is 3, so index 0 is removed three times to drop
        // the three oldest, leaving 10. With 10 or fewer entries, diff is at most 0 and nothing is
        // removed.
        int diff = list.size() - MAX_COUNT;

        if(diff > 0){
            for(int i=0; i<diff; i++){
                list.remove(0);
            }
        }

        // Reversal turns the oldest-first storage order into newest first; the trimmed list is not
        // written back to SP.
        Collections.reverse(list);

        return list;
    }

    @Override
    public DriverEntity getTempDriverEntity() {
        return mSP.getObject(DRIVER_INFO, DriverEntity.class);
    }

    @Override
    public void setTempDriverEntity(DriverEntity driverEntity) {
        mSP.put(DRIVER_INFO, driverEntity);
    }

    private static final String KEY_DRIVER_TYPE = "DRIVER_TYPE";

    /**
     * Updates the global AppConfig value and the persisted copy together. This method is not part
     * of UserSource, so callers need the concrete type.
     */
    public void saveDriverType(int type){
        AppConfig.setDriverType(type);
        mSP.put(KEY_DRIVER_TYPE, type);
    }

    /**
     * Reads only the persisted value, which saveDriverType keeps in step with AppConfig.
     */
    @Override
    public int getDriverType() {
        return mSP.getInt(KEY_DRIVER_TYPE);
    }

    /**
     * Falls back to 0 when no driver is cached, for instance after refreshUserInfo.
     */
    @Override
    public int getCarLevelType() {
        if(mUserInfo != null){
            return mUserInfo.carLevelType;
        }else{
            return 0;
        }
    }
}
