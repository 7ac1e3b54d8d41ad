/*
 * Static checks on device and process state: keyguard lock, screen interactivity, whether a named
 * service runs and whether this app's process is in the foreground. It can also force the screen
 * on with a wake lock. Each method looks up its system service from the passed Context on every
 * call.
 */
package com.syrelio.driver.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.socks.library.KLog;

import java.util.List;

public class ScreenUtil {

    /**
     * 判断是否处于锁屏状态
     */
    public static boolean isScreenLocked(Context context) {
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard is showing and input is restricted.
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * @param context     上下文
     * @param serviceName 服务完全类名
     * @return boolean    true 运行中, false 服务停止
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        // Only the first 30 running services are examined, matched by fully qualified class name.
        // On newer Android versions the platform lists only the caller's own services.
        boolean isRunning = false;
        // 获取ActivityManager管理者对象
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在运行的服务列表
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(30);

        // 遍历正在运行的服务
        for (ActivityManager.RunningServiceInfo serviceInfo : runningServices) {
            // 获取正在运行的服务名称
            String className = serviceInfo.service.getClassName();
            // 与传入的参数作比较,如果相同,则返回true
            if (className.equals(serviceName)) {
                // Both outcomes are logged at error level.
                KLog.e("服务存在");
                isRunning = true;
                break;
            }
        }

        if (!isRunning) {
            KLog.e("服务不存在");
        }

        return isRunning;
    }

    public static boolean isScreenOn(Context context) {
        // isInteractive is true when the device is ready for user interaction, which normally
        // means the screen is on.
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    public static void wakeUpScreen(Context context) {
        PowerManager mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. It is acquired
        // without a timeout, and this method keeps no reference to it.
        PowerManager.WakeLock mWakeLock = mPowerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        mWakeLock.acquire();
    }

    public static boolean isAppInBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
            // Only the process named after the package is checked. Only IMPORTANCE_FOREGROUND
            // counts as foreground, so visible or service importance reports background.
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    KLog.i("处于前台：" + appProcess.processName);
                    return false;
                } else {
                    KLog.i("处于后台：" + appProcess.processName);
                    return true;
                }
            }
        }
        // No matching process in the list is also reported as background.
        return true;
    }


}
