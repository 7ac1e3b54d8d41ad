/*
 * Runs the password-change screen's two server calls through the user repository and reports the
 * results to the view. resetPassword encrypts both passwords and sends them; on success it asks
 * the view for a re-login dialog, whose confirm button comes back here to logout. logout packs the
 * last known location and driver ids into a location message and serializes it to JSON. It sends
 * that JSON with the coordinates, and success moves the view to the login screen.
 */
package com.syrelio.driver.module.account.modify;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;

import javax.inject.Inject;

import rx.functions.Action0;

public class PwdModifyPresenter extends BasePresenter implements PwdModifyContract.Presenter {

    private final PwdModifyContract.View view;
    private final UserRepository userRepository;
    private final AMapManager mapManager;

    @Inject
    public PwdModifyPresenter(PwdModifyContract.View view, UserRepository userRepository,
                              AMapManager mapManager) {
        this.view = view;
        this.userRepository = userRepository;
        this.mapManager = mapManager;
    }

    @Override
    public void logout() {
        // getLastLocation must return a location here; it is read three times with no null check.
        LatLng latLng = new LatLng(mapManager.getLastLocation().getLatitude(),
                mapManager.getLastLocation().getLongitude());
        UploadLocationMessage msg = new UploadLocationMessage();
        msg.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        msg.setBizStatus(3);
        msg.setAreaCode(mapManager.getLastLocation().getAdCode());
        msg.setLat(latLng.latitude);
        msg.setLng(latLng.longitude);
        msg.setPositionType("SJXB");
        msg.setDistance(0.0);
        msg.setCarLevelType(userRepository.getCarLevelType());
        // Client and driver ids both take the local driver uuid.
        msg.setClientUuid(userRepository.getLocalDriverUuid());
        msg.setDriverUuid(userRepository.getLocalDriverUuid());
        // The location id is the current time in milliseconds, as a string.
        msg.setLocationUuid(String.valueOf(System.currentTimeMillis()));
        msg.setType(MessageType.UPLOAD_LOCATION);
        String json = JSON.toJSONString(msg);
        // Longitude comes before latitude in this call, unlike the LatLng constructor. Progress
        // shows on subscribe, and hideProgress runs after either success or error.
        userRepository.reqLogout(latLng.longitude, latLng.latitude,
                json)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(view::hideProgress)
                .subscribe(logout -> {
                    view.navigateToLogin();
                }, throwable -> {
                    showNetworkError(throwable, R.string.network_error, view, userRepository);
                });
    }

    @Override
    public void resetPassword(String newPw, String oldPw) {
        // Both passwords are passed through RandomUtil.encrypt, new password first, matching
        // resetPw's order.
        userRepository.resetPw(RandomUtil.encrypt(newPw), RandomUtil.encrypt(oldPw))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(view::hideProgress)
                .subscribe(person ->
                        view.showReloginDialog(), throwable -> {
                    // A failure can show two messages: the generic network error from
                    // showNetworkError, then, when the cause is a RequestError, its own message
                    // through showError.
                    showNetworkError(throwable, R.string.network_error, view, userRepository);
                    Throwable e = throwable.getCause();
                    if (e instanceof RequestError) {
                        RequestError error = (RequestError) e;
                        view.showError(error.getErrCode(), error.getMessage());
                    }
                });
    }

    private static final class HideProgressAction implements Action0 {

        private final PwdModifyContract.View view;

        private HideProgressAction(PwdModifyContract.View view) {
            this.view = view;
        }

        static Action0 create(PwdModifyContract.View view) {
            return new HideProgressAction(view);
        }

        @Override
        public void call() {
            this.view.hideProgress();
        }
    }
}
