/*
 * Runs the startup sequence: records the system volume as a percentage, copies the driver type
 * into AppConfig for a logged-in user, warns on a rooted device, requests runtime permissions, and
 * after a one-second delay routes to the guide, main or login screen. The root warning's continue
 * button leads into the same permission request as the normal path, and its other button closes
 * the activity. Denied permissions end in a dialog whose confirm button calls finish. The
 * IS_NOT_FIRST key read at the end is the flag GuideActivity writes.
 */
package com.syrelio.driver.module.launch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;

import com.cynemex.utils.SP;
import com.cynemex.view.dialog.CustomizeDialog;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.guide.GuideActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.util.RootUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LaunchActivity extends BaseActivity {

    public static final String FIRST_OPEN_APP_KEY = "LaunchActivity#FIRST_OPEN_APP";
    public static final String OPEN_CITY_LIST_KEY = "LaunchActivity#OPEN_CITY_LIST";
    public static final String CONFIG_LIMIT_DATA_KEY = "LaunchActivity#CONFIG_LIMIT_DATA";

    @Inject
    SP sharedPrefs;
    @Inject
    ConfigRepository configRepository;
    @Inject
    UserRepository userRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Injection comes before the volume and login steps below, which both use userRepository.
        Application.getAppComponent().injectLaunchActivity(this);


        // 初始化当前系统音量
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            // Multiplying by 100 before dividing keeps the integer result from dropping to 0 below
            // the maximum; with max 7 and current 5, 500 / 7 gives 71.
            int volumeSize = (100 * currentVolume) / maxVolume;
            userRepository.setSystemVolumeSize(volumeSize);
        }

        // Only a logged-in user has a stored driver type copied into AppConfig; otherwise
        // AppConfig is left as it was.
        if (userRepository.isLogin())
            AppConfig.setDriverType(userRepository.getDriverType());
        // 手机ROOT安全检查
        if (RootUtil.isRooted()) //当前设备已经Root了
            showRootWarning();
        else {
            requestPermissions();
        }
    }

    private void showEmulatorWarning() {
        CustomizeDialog warningDialog = new CustomizeDialog(this);
        warningDialog.create()
                .setTitle("警示")
                .setContent("检测到您的系统是模拟器，无法运行该应用")
                .setConfirmButton("好的", dialog -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    private void showRootWarning() {
        CustomizeDialog warningDialog = new CustomizeDialog(this);
        warningDialog.create()
                .setTitle("警示")
                .setContent("您所使用手机系统已ROOT！存在数据泄露风险。请确认是否在该环境下运行APP？")
                .setConfirmButton("继续", dialog -> {
                    dialog.dismiss();
                    // Continuing on a rooted device runs the same permission request as the
                    // non-rooted path.
                    requestPermissions();
                })
                .setCancelButton("不操作", dialog -> {
                    dialog.dismiss();
                    // Declining closes the launch screen without requesting permissions or
                    // navigating.
                    finish();
                })
                .show();
    }

    private void requestPermissions() {
        String[] requestPermissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
        };
        // navigateOnLaunch is passed as the follow-up action together with the message shown about
        // location and storage access; the denial path arrives through onPermissionDenied.
        requestPermission(
                requestPermissions,
                this::navigateOnLaunch,
                "需要定位权限和存储权限才能正常使用应用");
    }

    @Override
    protected void onPermissionDenied(String[] deniedPermissions) {
        // BaseActivity's own handling runs first, then this dialog offers only one way out, which
        // closes the activity.
        super.onPermissionDenied(deniedPermissions);
        // Confirming this dialog closes the activity.
        new ExSweetAlertDialog(this, ExSweetAlertDialog.AlertDialogType.ERROR_TYPE)
                .setContentText("获取权限失败，退出应用？")
                .setConfirmText("确定")
                .setConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    private void navigateOnLaunch() {
        // The timer emits once after one second; observeOn moves the callback to the main thread,
        // where startActivity and finish are called.
        Observable.timer(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Any launch where this reads false goes to the guide, which is how a first
                    // run gets there.
                    boolean isNotNewUser = sharedPrefs.getBoolean("IS_NOT_FIRST");
                    if (isNotNewUser) {
                        Class clazz = userRepository.isLogin() ? MainActivity.class : LoginActivity.class;
                        startActivity(new Intent(this, clazz));
                    } else { //新手：进入引导页
                        startActivity(new Intent(this, GuideActivity.class));
                    }
                    // Finishing after either branch keeps the launch screen off the back stack.
                    finish();
                }, KLog::e);
    }
}
