/*
 * Drives the face verification round trip: startAuth fetches a biz token and faceSign from
 * RecognitionRepository and hands the token to MegLiveManager.preDetect, whose callback
 * onPreFinish starts detection, and onDetectFinish then sends the detection data to the
 * repository's verify. A verify result_code of 1000 tells the view it succeeded and posts a
 * DutyEvent; another code, a failed detection, an empty faceSign or a network error calls
 * onAuthFailed. faceSign is state shared between startAuth and verifyFace, so verification relies
 * on an earlier token fetch.
 */
package com.syrelio.driver.module.auth;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.recognition.RecognitionRepository;
import com.syrelio.driver.event.DutyEvent;
import com.syrelio.driver.util.BytesHexStrTranslateUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AuthPresenter extends BasePresenter implements DetectCallback, PreCallback, AuthContract.Presenter {
    private RecognitionRepository recognitionRepository;
    private AuthContract.View view;

    private MegLiveManager megLiveManager;

    /**
     * Empty until startAuth stores the server's value; verifyFace treats null or empty as failure
     * without contacting the server.
     */
    private String faceSign = "";

    @Inject
    public AuthPresenter(AuthContract.View view, MegLiveManager megLiveManager, RecognitionRepository recognitionRepository) {
        this.view = view;
        this.megLiveManager = megLiveManager;
        this.recognitionRepository = recognitionRepository;
    }

    /**
     * The detection data is sent as a hex string built by BytesHexStrTranslateUtil, together with
     * the token and the stored faceSign.
     */
    private void verifyFace(String bizToken, byte[] delta) {
        if (faceSign == null || "".equals(faceSign)) {
            view.onAuthFailed();
            return;
        }
        recognitionRepository.verify(
                bizToken, BytesHexStrTranslateUtil.bytesToHex(delta), faceSign)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    view.showProgress(true);
                })
                .doAfterTerminate(() -> {
                    view.hideProgress();
                })
                .subscribe(s -> {
                    JSONObject result = (JSONObject) JSONObject.parse(s);
                    // Only result_code 1000 counts as success; any other code ends in
                    // onAuthFailed.
                    if (result.getInteger("result_code") == 1000) {//身份验证成功
                        postDutyEvent();
                    } else {
                        view.onAuthFailed();
                    }
                    Log.i("test", result.toJSONString());
                }, throwable -> {
                    showNetworkError(throwable, R.string.network_error, view);
                    view.onAuthFailed();
                    Log.i("test", throwable.toString());
                });
    }

    /**
     * 身份验证成功 发送上班消息
     */
    private void postDutyEvent() {
        view.onAuthSucceeded();
        // The view is told of success before the DutyEvent, carrying 1 and the view's type, goes
        // out on the default EventBus.
        EventBus.getDefault().post(new DutyEvent(1, view.getViewType()));
    }

    @Override
    public void onPreStart() {

    }

    @Override
    public void startAuth(String bizType, int viewType) {
        recognitionRepository.getBizToken(bizType, viewType)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> view.hideProgress())
                .subscribe(s -> {
                    JSONObject result = (JSONObject) JSONObject.parse(s);
                    String bizToken = result.getString("biz_token");
                    // Stored for the later verifyFace call and overwritten by every startAuth.
                    faceSign = result.getString("faceSign");
                    // This presenter is passed as the PreCallback, so the SDK answers through
                    // onPreFinish.
                    megLiveManager.preDetect(view.getContext(), bizToken, "en", "https://api.megvii.com", this);//URL固定值
                }, throwable -> {
                    view.onAuthFailed();
                    showNetworkError(throwable, R.string.network_error, view);
                });

    }

    @Override
    public void onPreFinish(String bizToken, int errorCode, String message) {
        // Only error code 1000 moves on to detection; for any other code nothing further happens.
        if (errorCode == 1000) {
            megLiveManager.setVerticalDetectionType(0);
            megLiveManager.startDetect(this);//开始检测
        }
    }

    @Override
    public void onDetectFinish(String bizToken, int errorCode, String message, String delta) {
        if (errorCode == 1000) {
            // The delta string is turned into bytes with the platform default charset and then
            // hex-encoded in verifyFace.
            verifyFace(bizToken, delta.getBytes());
        } else {
            view.onAuthFailed();
        }
    }
}
