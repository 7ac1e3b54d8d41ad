/*
 * Maps each UserSource request onto a single DriverApi call, mostly passing the arguments through
 * under another name. Only three requests build extra data: login puts its values in a parameter
 * map, the verify-code request adds a nonce and sign, and error upload adds a timestamp, device id
 * and app version. No request keeps state between calls. The Context is read only to describe the
 * device in error uploads.
 */
package com.syrelio.driver.data.user.remote;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.security.EncryptionUtil;
import com.syrelio.driver.api.DriverApi;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Network side of UserSource: every request method goes to DriverApi. The session methods keep no
 * state here; the setters discard their argument and the getters return null, 0 or false, so they
 * are served by the local source instead.
 */
public class UserRemoteSource implements UserSource {

    /**
     * Reported as errorModule; the socket service is the only reporter of errors.
     */
    private static final String ERROR_MODULE = "socket";

    private DriverApi mDriverApi;

    /**
     * Used only by getTerminalId and getTerminalVersion.
     */
    private Context mContext;

    @Inject
    public UserRemoteSource(DriverApi driverApi, Context context) {
        mDriverApi = driverApi;
        mContext = context;
    }

    @Override
    public Observable<String> deleteAll() {
        return mDriverApi.deleteAllMessages();
    }

    @Override
    public Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String cashUuid) {
        return mDriverApi.getWithdrawalDetail(cashUuid);
    }

    /**
     * Sends the (encoded) mobile and ID card number; the app key is not part of the request.
     */
    @Override
    public Observable<String> validate(String mobile, String idCard, int appKey) {
        return mDriverApi.validateUser(mobile, idCard);
    }

    @Override
    public Observable<ResponseBody> setOnway(String address, double lat, double lng) {
        // Longitude is passed before latitude here, the reverse of this method's own parameter
        // order.
        return mDriverApi.reportOnWay(address, lng, lat);
    }

    /**
     * Both values arrive already encoded by the caller and are sent as mobile and password.
     */
    @Override
    public Observable<DriverEntity> reqLogin(String phone, String password) {
        // The body is a map with exactly the two keys "mobile" and "password".
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", password);
        return mDriverApi.login(params);
    }

    /**
     * Asks for a code through the signed endpoint: the nonce and sign cover the mobile, signed
     * like every other request (fields sorted by name, then "&key=").
     */
    @Override
    public Observable<String> reqVerifyCode(String phoneNumber) {
        // The nonce is the current time in milliseconds, as text.
        String nonce = String.valueOf(System.currentTimeMillis());
        // The fields come in name order, mobile then noncestr, then the key. For mobile m and
        // nonce n, the digested text is "mobile=m&noncestr=n&key=" followed by the key.
        // Upper-casing with Locale.US keeps the result independent of the device language.
        String sign = EncryptionUtil.digest("mobile=" + phoneNumber + "&noncestr=" + nonce
                + "&key=" + RetrofitRequestTool.getKey()).toUpperCase(Locale.US);
        return mDriverApi.requestIdentifyWithSign(phoneNumber, nonce, sign);
    }

    @Override
    public Observable<String> sendCode(String phone) {
        return mDriverApi.sendIdentifyCode(phone);
    }

    @Override
    public Observable<HomeEntity> reqWorkInfo() {
        return mDriverApi.getTaxiHome();
    }

    @Override
    public Observable<OrderOnWayEntity> onwayInfo() {
        return mDriverApi.getOnWayInfo();
    }

    @Override
    public Observable<ResponseBody> offonway() {
        return mDriverApi.stopOnWay();
    }

    /**
     * remindType with the appointment window (ms as text, "" for none).
     */
    @Override
    public Observable<ResponseBody> setremind(int remindType, String start, String end) {
        return mDriverApi.submitRemind(remindType, start, end);
    }

    @Override
    public Observable<List<WithdrawaleRecordEntity>> widthdrawalRecord(int page) {
        return mDriverApi.listWithdrawalRecords(page);
    }

    @Override
    public Observable<String> deleteMsg(String uuid) {
        return mDriverApi.deleteHomeMessage(uuid);
    }

    @Override
    public Observable<List<ProblemEntity>> getProblems() {
        return mDriverApi.getProblemTags();
    }

    /**
     * The first argument is the page number and the second the list kind (1 home list, 2 message
     * centre), as every caller passes them.
     */
    @Override
    public Observable<List<MessageEntity>> getMsgList(int page, int pageType) {
        return mDriverApi.listMessages(page, pageType);
    }

    /**
     * page, dateType (0 month, 1 week), period start and end, and the category ("0" all,
     * "1" income, "2" spending).
     */
    @Override
    public Observable<BillEntity> reqBills(int page, int dateType, String start, String end, String billType) {
        return mDriverApi.listAccountDetails(page, dateType, start, end, billType);
    }

    @Override
    public Observable<EvaluateEntity> getEvaluates() {
        return mDriverApi.getEvaluateData();
    }

    @Override
    public Observable<List<CommentEntity>> getYesterdayEvaluates(int page) {
        return mDriverApi.listEvaluations(page);
    }

    @Override
    public Observable<List<FeedBackEntity>> getFeedbacks(int page) {
        return mDriverApi.listFeedbacks(page);
    }

    @Override
    public Observable<DriverEntity> getUserInfo() {
        return mDriverApi.getDriverInfo();
    }

    @Override
    public Observable<List<ComplainEntity>> reqComplainMsg() {
        return mDriverApi.getComplaintTags();
    }

    /**
     * The new password comes first, then the old one.
     */
    @Override
    public Observable<String> resetPw(String newPsw, String oldPsw) {
        return mDriverApi.resetPasswordByOld(newPsw, oldPsw);
    }

    @Override
    public Observable<List<CancelReasonEntity>> reqCancelMsg() {
        return mDriverApi.getCancelReasons();
    }

    /**
     * errorType is what failed (exception or close code), errorMsg its message. The time, the
     * device id and the app version are added here.
     */
    @Override
    public Observable<String> uploadErrorMsg(String type, String msg) {
        // A new formatter on every call, because SimpleDateFormat is not thread-safe. The time is
        // in the device's default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // The module is always ERROR_MODULE. The device id and version are each "" when unknown,
        // so neither is ever null.
        return mDriverApi.uploadErrorLog(time, ERROR_MODULE, type, msg, getTerminalId(), getTerminalVersion());
    }

    /**
     * Start and end of the period as "yyyy-MM-dd".
     */
    @Override
    public Observable<AssessmentEntity> reqAssessment(String startTime, String endTime) {
        return mDriverApi.getExamination(startTime, endTime);
    }

    /**
     * cash, account, collectType (1 card, 2 WeChat, 3 Alipay), password and poundage.
     */
    @Override
    public Observable<String> withdrawal(String cash, String account, int collectType, String password, String poundage) {
        return mDriverApi.withdrawCash(cash, account, collectType, password, poundage);
    }

    @Override
    public Observable<String> verifyCode(String mobile, String code) {
        return mDriverApi.verifyIdentifyCode(mobile, code);
    }

    @Override
    public Observable<String> addFeedback(String title, String content) {
        return mDriverApi.addFeedback(title, content);
    }

    /**
     * mobile, code, ID card number, new password and the app type.
     */
    @Override
    public Observable<String> resetPwd(String mobile, String code, String idCard, String password, int type) {
        return mDriverApi.resetPassword(mobile, code, idCard, password, type);
    }

    @Override
    public Observable<UpdateMsg> updateMsg(String uuid, int status) {
        return mDriverApi.updateMessageStatus(uuid, status);
    }

    /**
     * Longitude, latitude and the location upload text, as every caller passes them.
     */
    @Override
    public Observable<String> reqLogout(double lng, double lat, String uploadText) {
        return mDriverApi.logout(lng, lat, uploadText);
    }

    private String getTerminalId() {
        // ANDROID_ID from the system settings, replaced by "" when the platform returns null.
        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private String getTerminalVersion() {
        try {
            // Looks up this app's own package with no extra flags, which is enough for
            // versionName.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to "" so an error upload is never blocked by the version lookup.
            return "";
        }
    }

    /**
     * Session stub: memory and SP are handled by the local source and UserRepository.
     */
    @Override
    public String getLocalDriverUuid() {
        return null;
    }

    @Override
    public void setUserInfo(DriverEntity driverEntity) {
    }

    @Override
    public void refreshUserInfo() {
    }

    @Override
    public String getProvince() {
        return null;
    }

    @Override
    public void saveProvince(String province) {
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public void saveCity(String city) {
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void setNetworkStatus(boolean isConnected) {
    }

    @Override
    public void setHistoryAddress(AddressVO addressVO) {
    }

    @Override
    public List<AddressVO> getHistoryAddress() {
        return null;
    }

    @Override
    public DriverEntity getTempDriverEntity() {
        return null;
    }

    @Override
    public void setTempDriverEntity(DriverEntity driverEntity) {
    }

    @Override
    public int getDriverType() {
        return 0;
    }

    @Override
    public int getCarLevelType() {
        return 0;
    }
}
