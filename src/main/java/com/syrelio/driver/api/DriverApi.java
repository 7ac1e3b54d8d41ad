/*
 * Describes the driver account endpoints as a Retrofit interface: login and verification codes,
 * password resets, work on/off status, profile and home data, messages, bills, assessments and
 * evaluations, reminders, on-way reporting, withdrawals, feedback, error logs and tag lists.
 * Methods with arguments are form-encoded POSTs, and those without arguments are plain POSTs with
 * no body fields. Each returns an RxJava 1 Observable, so nothing is sent until subscription, and
 * each new subscription repeats the request.
 */
package com.syrelio.driver.api;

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
import com.syrelio.driver.data.entity.ShareEntity;
import com.syrelio.driver.data.entity.UpdateMsg;
import com.syrelio.driver.data.entity.WithdrawalDetailsEntity;
import com.syrelio.driver.data.entity.WithdrawaleRecordEntity;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 司机相关接口api
 */

public interface DriverApi {

    /**
     * Every map entry becomes one form field, so the caller's keys decide the login fields.
     * Retrofit throws IllegalArgumentException on a null key or value here instead of skipping it.
     */
    @FormUrlEncoded
    @POST("login/login.yueyue")
    Observable<DriverEntity> login(@FieldMap HashMap<String, String> params);

    /**
     * The noncestr and sign values are passed through as given; nothing here computes sign from
     * mobile or noncestr.
     */
    @FormUrlEncoded
    @POST("common/newIdentify")
    Observable<String> requestIdentifyWithSign(
            @Field("mobile") String phone,
            @Field("noncestr") String random,
            @Field("sign") String sign);

    @FormUrlEncoded
    @POST("identifyCode/send.yueyue")
    Observable<String> sendIdentifyCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/validate.yueyue")
    Observable<String> validateUser(@Field("mobile") String mobile,
                                    @Field("idcard") String idCard);

    @FormUrlEncoded
    @POST("user/verifyCode.yueyue")
    Observable<String> verifyIdentifyCode(@Field("mobile") String mobile,
                                          @Field("identifyCode") String code);

    /**
     * The int parameter named status is sent under the wire name type, so the Java name and the
     * field name differ.
     */
    @FormUrlEncoded
    @POST("user/reset.yueyue")
    Observable<String> resetPassword(
            @Field("mobile") String phone,
            @Field("identifyCode") String verifyCode,
            @Field("idcard") String idcard,
            @Field("password") String password,
            @Field("type") int status);

    /**
     * Logout reuses the onWorkLng, onWorkLat and uploadText field names of goOnWork, not the
     * offWork names that goOffWork sends.
     */
    @FormUrlEncoded
    @POST("token/login/logout.yueyue")
    Observable<String> logout(
            @Field("onWorkLng") double mLng,
            @Field("onWorkLat") double mLat,
            @Field("uploadText") String uploadText);

    @FormUrlEncoded
    @POST("token/work/on.yueyue")
    Observable<String> goOnWork(
            @Field("onWorkLng") double mLng,
            @Field("onWorkLat") double mLat,
            @Field("uploadText") String uploadText);

    /**
     * Sends offWorkLng and offWorkLat instead of the onWork names. Arguments still go in
     * longitude, latitude order, as in the other calls.
     */
    @FormUrlEncoded
    @POST("token/work/off.yueyue")
    Observable<String> goOffWork(
            @Field("offWorkLng") double mLng,
            @Field("offWorkLat") double mLat,
            @Field("uploadText") String uploadText);

    @FormUrlEncoded
    @POST("token/work/isWork.yueyue")
    Observable<String> queryWorkStatus(
            @Field("type") int type);

    @POST("token/user/info.yueyue")
    Observable<DriverEntity> getDriverInfo();

    @POST("token/order/taxi/home.yueyue")
    Observable<HomeEntity> getTaxiHome();

    @FormUrlEncoded
    @POST("token/user/resetByPsw.yueyue")
    Observable<String> resetPasswordByOld(
            @Field("newPsw") String newPsw,
            @Field("oldPsw") String oldPsw);

    /**
     * Paging uses the nowPage field, as in listEvaluations, listWithdrawalRecords and
     * listFeedbacks, and the index is sent unchanged.
     */
    @FormUrlEncoded
    @POST("token/message/list.yueyue")
    Observable<List<MessageEntity>> listMessages(
            @Field("nowPage") int page,
            @Field("pageType") int pageType);

    /**
     * The message UUID and the int status go as form fields, and the reply is converted to
     * UpdateMsg rather than String.
     */
    @FormUrlEncoded
    @POST("token/message/update.yueyue")
    Observable<UpdateMsg> updateMessageStatus(@Field("uuid") String uuid,
                                              @Field("status") int status);

    @POST("token/message/delAllMsg.yueyue")
    Observable<String> deleteAllMessages();

    /**
     * Deletes one home message by UUID, whereas deleteAllMessages sends no field at all.
     */
    @FormUrlEncoded
    @POST("token/message/homeDel.yueyue")
    Observable<String> deleteHomeMessage(@Field("uuid") String msgUuid);

    /**
     * The int parameter type is sent as dateType, and the String cardCategory is sent as type, so
     * the Java and wire names cross over. Keep this pairing when adding or reordering arguments.
     */
    @FormUrlEncoded
    @POST("token/accDetail/list.yueyue")
    Observable<BillEntity> listAccountDetails(
            @Field("nowPage") int page,
            @Field("dateType") int type,
            @Field("start") String start,
            @Field("end") String end,
            @Field("type") String cardCategory);

    @FormUrlEncoded
    @POST("token/user/examination.yueyue")
    Observable<AssessmentEntity> getExamination
            (@Field("startTime") String startTime,
             @Field("endTime") String endTime);

    @POST("token/user/findEvaluateData.yueyue")
    Observable<EvaluateEntity> getEvaluateData();

    @FormUrlEncoded
    @POST("token/user/evaluate.yueyue")
    Observable<List<CommentEntity>> listEvaluations(
            @Field("nowPage") int page);

    /**
     * setRemind and submitRemind send the same three fields. This one posts to the .yueyue path
     * and has its reply converted to a String.
     */
    @FormUrlEncoded
    @POST("token/user/remind.yueyue")
    Observable<String> setRemind(
            @Field("remindType") int type,
            @Field("appointTimeStart") String start,
            @Field("appointTimeEnd") String end);

    /**
     * Returns the raw ResponseBody without conversion; a subscriber that reads it should close it
     * so OkHttp can release the connection.
     */
    @FormUrlEncoded
    @POST("token/user/remind")
    Observable<ResponseBody> submitRemind(
            @Field("remindType") int type,
            @Field("appointTimeStart") String start,
            @Field("appointTimeEnd") String end);

    /**
     * Also yields a raw ResponseBody, and a null address is left out of the form while both
     * coordinates are always sent.
     */
    @FormUrlEncoded
    @POST("token/user/onway")
    Observable<ResponseBody> reportOnWay(
            @Field("address") String address,
            @Field("lng") double lng,
            @Field("lat") double lat);

    @POST("token/user/onwayinfo")
    Observable<OrderOnWayEntity> getOnWayInfo();

    @POST("token/user/offonway")
    Observable<ResponseBody> stopOnWay();

    @POST("token/share/info.yueyue")
    Observable<ShareEntity> getShareInfo();

    /**
     * cash and poundage are Strings, so amounts go out exactly as the caller formats them; "12.50"
     * stays "12.50", with no rounding here.
     */
    @FormUrlEncoded
    @POST("token/user/cash.yueyue")
    Observable<String> withdrawCash(
            @Field("cash") String cash,
            @Field("collectAccount") String account,
            @Field("collectType") int type,
            @Field("password") String password,
            @Field("poundage") String poundage);

    @FormUrlEncoded
    @POST("token/accDetail/listCash.yueyue")
    Observable<List<WithdrawaleRecordEntity>> listWithdrawalRecords(
            @Field("nowPage") int page);

    @FormUrlEncoded
    @POST("token/user/cashInfo.yueyue")
    Observable<WithdrawalDetailsEntity> getWithdrawalDetail(
            @Field("cashUuid") String withdrawalUuid);

    /**
     * 反馈
     */
    @FormUrlEncoded
    @POST("token/feedback/add.yueyue")
    Observable<String> addFeedback(
            @Field("title") String title,
            @Field("content") String content);

    @FormUrlEncoded
    @POST("token/feedback/list.yueyue")
    Observable<List<FeedBackEntity>> listFeedbacks(
            @Field("nowPage") int page);

    /**
     * 上传异常日志
     */
    @FormUrlEncoded
    @POST("token/uploadErrorMsg.yueyue")
    Observable<String> uploadErrorLog(@Field("errorTime") String errorTime,
                                      @Field("errorModule") String errorModule,
                                      @Field("errorType") String errorType,
                                      @Field("errorMsg") String errorMsg,
                                      @Field("terminalId") String terminalId,
                                      @Field("terminalVersion") String terminalVersion);


    /**
     * 标签
     */

    @POST("tag/problem.yueyue")
    Observable<List<ProblemEntity>> getProblemTags();

    @POST("tag/complain.yueyue")
    Observable<List<ComplainEntity>> getComplaintTags();

    @POST("tag/cancelMsg.yueyue")
    Observable<List<CancelReasonEntity>> getCancelReasons();

}
