/*
 * Defines the data contract for the driver's account. Asynchronous Observable calls cover login,
 * verification codes, passwords, order progress, messages, bills, evaluations, feedback and
 * withdrawals. Synchronous accessors cover state held on the device: the current driver, province,
 * city, address history and driver type. Callers subscribe to the Observable methods and call the
 * plain ones directly. In the shown UserLocalSource, the plain accessors are backed by in-memory
 * fields and the SP store.
 */
package com.syrelio.driver.data.user;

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
import com.syrelio.driver.module.vo.AddressVO;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface UserSource {

    Observable<String> deleteAll();

    Observable<WithdrawalDetailsEntity>  getWithdrawalInfo(String id);

    Observable<String>   validate(String token, String phone, int appId);

    Observable<ResponseBody> setOnway(String orderId, double lat, double lon);

    Observable<DriverEntity>   reqLogin(String phone, String password);

    Observable<String>      reqVerifyCode(String phoneNumber);

    Observable<String>      sendCode(String phone);

    Observable<HomeEntity>  reqWorkInfo();

    Observable<OrderOnWayEntity> onwayInfo();

    Observable<ResponseBody> offonway();

    Observable<ResponseBody>  setremind(int remindType,String id,String text);

    Observable<List<WithdrawaleRecordEntity>>  widthdrawalRecord(int page);

    Observable<String> deleteMsg(String id);

    Observable<List<ProblemEntity>>  getProblems();

    Observable<List<MessageEntity>>  getMsgList(int type, int page);

    Observable<BillEntity>  reqBills(int type,int page,String beginDate,String endDate,String actionType);

    Observable<EvaluateEntity> getEvaluates();

    Observable<List<CommentEntity>>  getYesterdayEvaluates(int page);

    Observable<List<FeedBackEntity>>  getFeedbacks(int page);

    /**
     * In UserLocalSource this emits whatever setUserInfo last stored, with no request made.
     */
    Observable<DriverEntity>  getUserInfo();

    Observable<List<ComplainEntity>>  reqComplainMsg();

    Observable<String>  resetPw(String phone, String pw);

    Observable<List<CancelReasonEntity>>  reqCancelMsg();

    Observable<String>  uploadErrorMsg(String msg, String phone);

    Observable<AssessmentEntity>  reqAssessment(String orderId, String score );

    Observable<String>   withdrawal(String type, String amount ,int age,String getWordPWD,String userId);

    Observable<String>   verifyCode(String code,String time);

    Observable<String> addFeedback(String phone, String content);

    Observable<String> resetPwd(String oldPassword,String password,String phone, String code, int type);

    Observable<UpdateMsg> updateMsg(String type,int deviceType);

    /**
     * In UserLocalSource, reqLogout drops the cached login token and completes without emitting.
     */
    Observable<String>   reqLogout(double lat,double lon,String uuid);

    /**
     * From here on, methods return or store values at once rather than through an Observable.
     */
    String       getLocalDriverUuid();

    void         setUserInfo(DriverEntity driverEntity);

    void         refreshUserInfo();

    String       getProvince();

    void         saveProvince(String province);

    String       getCity();

    void         saveCity(String city);

    /**
     * In UserLocalSource, this is true when a non-empty token is cached in memory or can be read
     * from SP.
     */
    boolean      isLogin();

    void         setNetworkStatus(boolean isConnected);

    void         setHistoryAddress(AddressVO addressVO);

    /**
     * UserLocalSource returns at most ten addresses, newest first, while setHistoryAddress appends
     * without a cap.
     */
    List<AddressVO> getHistoryAddress();

    /**
     * The temp driver entity is held apart from the one set through setUserInfo; UserLocalSource
     * persists it in SP.
     */
    DriverEntity getTempDriverEntity();

    void setTempDriverEntity(DriverEntity driverEntity);

    /**
     * UserLocalSource reads the driver type from SP and the car level from the cached driver,
     * giving 0 when none is cached.
     */
    int getDriverType();

    int getCarLevelType();
}
