package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.io.File;
import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (social share service, not served). A share is handed to the
 * platform's own app with an ordinary ACTION_SEND intent; when that app is not installed the
 * listener gets onError with a "...ClientNotExistException", as the callers expect. The outcome
 * arrives on the main thread after share() returns.
 */
public abstract class Platform {

    /** Share type: a web page (title, text and link). */
    public static final int SHARE_WEBPAGE = 4;
    /** Action code passed to the listener for a share. */
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    /** Package of the platform's own app. */
    protected abstract String clientPackage();

    /** The error reported when that app is not installed. */
    protected abstract Throwable clientMissing();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        Context context = MobSDK.getContext();
        Handler main = new Handler(Looper.getMainLooper());
        if (context == null) {
            main.post(() -> {
                if (listener != null) listener.onError(this, ACTION_SHARE, new IllegalStateException("MobSDK.init not called"));
            });
            return;
        }
        if (!isInstalled(context, clientPackage())) {
            main.post(() -> {
                if (listener != null) listener.onError(this, ACTION_SHARE, clientMissing());
            });
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(clientPackage());
        intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
        intent.putExtra(Intent.EXTRA_TEXT, params.shareText());
        if (!TextUtils.isEmpty(params.imagePath)) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(params.imagePath)));
        } else {
            intent.setType("text/plain");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            main.post(() -> {
                if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<>());
            });
        } catch (RuntimeException e) {
            main.post(() -> {
                if (listener != null) listener.onError(this, ACTION_SHARE, e);
            });
        }
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The content of a share: title, text, url (web-page link), share type, title url (link of
     * the title, for QQ), site name and image file path.
     */
    public static class ShareParams {
        String title;
        String text;
        String url;
        int shareType;
        String titleUrl;
        String site;
        String imagePath;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        /** The text sent along with the title: text, link and site, one per line. */
        String shareText() {
            StringBuilder sb = new StringBuilder();
            append(sb, text);
            append(sb, shareType == SHARE_WEBPAGE || TextUtils.isEmpty(titleUrl) ? url : titleUrl);
            append(sb, site);
            return sb.toString();
        }

        private static void append(StringBuilder sb, String part) {
            if (TextUtils.isEmpty(part)) return;
            if (sb.length() > 0) sb.append('\n');
            sb.append(part);
        }
    }
}
