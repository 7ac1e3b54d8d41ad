package com.syrelio.driver.module.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syrelio.driver.config.H5Type;

/**
 * App web page of a known kind (rules, agreement, notices, problems). The title is the one the
 * caller gave, else the name of the H5Type. The extra keys are also used by SocketService, which
 * builds this intent itself for a notification.
 */
public class H5Activity extends BaseWebActivity {

    public static final String EXTRA_H5_TYPE = "H5_TYPE";
    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_TITLE = "TITLE";

    public static void start(Context context, H5Type type, String url) {
        start(context, type, url, null);
    }

    /**
     * @param title shown instead of the type's name when not empty (a message or problem title)
     */
    public static void start(Context context, H5Type type, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(EXTRA_H5_TYPE, type);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        startWithIntent(context, intent);
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    protected String getFixedTitle() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        H5Type type = (H5Type) getIntent().getSerializableExtra(EXTRA_H5_TYPE);
        return type == null ? null : type.toString();
    }
}
