package com.syrelio.driver.util;

import android.os.Build;

import java.io.File;

/**
 * 手机ROOT检查: a device counts as rooted when its system was signed with test keys, when an su
 * binary or the Superuser app sits in one of the usual places, or when "su" is found on the PATH.
 */
public class RootUtil {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su",
            "/magisk/.core/bin/su"
    };

    private RootUtil() {
    }

    public static boolean isRooted() {
        return hasTestKeys() || hasSuBinary() || hasSuOnPath();
    }

    private static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private static boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for su in every PATH directory of an Android system (those under /system, /sbin,
     * /vendor, /data or /su); a desktop PATH is not an Android device and is skipped.
     */
    private static boolean hasSuOnPath() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(":")) {
            if (!(dir.startsWith("/system") || dir.startsWith("/sbin") || dir.startsWith("/vendor")
                    || dir.startsWith("/data") || dir.startsWith("/su"))) {
                continue;
            }
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
