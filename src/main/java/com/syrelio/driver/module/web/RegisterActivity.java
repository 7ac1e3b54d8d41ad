package com.syrelio.driver.module.web;

import android.content.Context;
import android.content.Intent;

/**
 * Driver application (sign-up) pages of the register host, opened from the login screen.
 */
public class RegisterActivity extends BaseWebActivity {

    private static final String EXTRA_URL = "URL";
    private static final String EXTRA_TITLE = "TITLE";

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, RegisterActivity.class);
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
        return getIntent().getStringExtra(EXTRA_TITLE);
    }
}
