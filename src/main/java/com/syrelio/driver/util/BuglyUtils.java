/*
 * Configures the Bugly upgrade module and then starts the SDK. Auto-checking, a five-minute check
 * period, a startup delay, icons and the activities allowed to show the upgrade dialog are set
 * before Bugly.init.
 */
package com.syrelio.driver.util;

import android.app.Activity;
import android.content.Context;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

public class BuglyUtils {

    public static void initBugly(Context context, String appId, int iconId, Class<? extends Activity>... classes) {
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        // 1000 × 60 × 5 = 300000 ms.
        Beta.upgradeCheckPeriod = 1000 * 60 * 5;
        //设置启动延时为2s，APP启动2s后初始化SDK，避免影响APP启动速度；
        Beta.initDelay = 2000;
        //设置通知栏大图标，largeIconId为项目中的图片资源；
        Beta.largeIconId = iconId;
        //设置状态栏小图标，smallIconId为项目中的图片资源id;
        Beta.smallIconId = iconId;
        //设置允许显示升级弹窗的Activity
        if (classes.length > 0) {
            // Entries are appended on each call and never removed, so calling this twice adds
            // activities twice.
            for (int i = 0; i < classes.length; i++) {
                Beta.canShowUpgradeActs.add(classes[i]);
            }
        }

        // The application context is passed so the SDK does not keep the caller's Activity.
        Bugly.init(context.getApplicationContext(), appId, false);
    }

    public static void checkUpgrade() {
        Beta.checkUpgrade();
    }

}
