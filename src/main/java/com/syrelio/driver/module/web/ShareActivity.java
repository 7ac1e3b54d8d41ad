package com.syrelio.driver.module.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syrelio.driver.widget.dialog.ShareDialog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Invite page of the share host. When the caller's url says invitations are open (isopen=true),
 * the title bar offers "分享", which opens the share dialog with the page's title, its description
 * meta and the page link. The driver's token is taken out of the shared link.
 */
public class ShareActivity extends BaseWebActivity {

    private static final String EXTRA_URL = "URL";

    /**
     * Reads the page's description meta; evaluateJavascript hands it back JSON-encoded.
     */
    private static final String JS_DESCRIPTION = "(function(){var m=document.querySelector('meta[name=description]');"
            + "return m?m.getAttribute('content'):'';})()";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(EXTRA_URL, url);
        startWithIntent(context, intent);
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    protected String getFixedTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mWebView == null || isFinishing()) {
            return;
        }
        String url = getUrl();
        boolean open = "true".equals(Uri.parse(url).getQueryParameter("isopen"));
        mTvRight.setVisibility(open ? View.VISIBLE : View.GONE);
        mTvRight.setOnClickListener(v -> share());
    }

    private void share() {
        String title = mWebView.getTitle();
        String link = withoutToken(TextUtils.isEmpty(mWebView.getUrl()) ? getUrl() : mWebView.getUrl());
        mWebView.evaluateJavascript(JS_DESCRIPTION, value -> {
            String description = decodeJsString(value);
            String shareTitle = TextUtils.isEmpty(title) ? mTvTitle.getText().toString() : title;
            new ShareDialog(this)
                    .create()
                    .setShareData(shareTitle, TextUtils.isEmpty(description) ? shareTitle : description, link)
                    .show();
        });
    }

    /**
     * The link keeps every query parameter but "token", so the driver's login does not travel with
     * the share.
     */
    static String withoutToken(String url) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if ("token".equals(name)) {
                continue;
            }
            for (String value : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value);
            }
        }
        return builder.build().toString();
    }

    private static String decodeJsString(String value) {
        if (value == null || "null".equals(value)) {
            return "";
        }
        try {
            return new JSONArray("[" + value + "]").optString(0, "");
        } catch (JSONException e) {
            return "";
        }
    }
}
