package com.syrelio.driver.module.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

/**
 * Shared web page screen: a title bar with a back arrow, a loading line and a WebView that loads
 * the url its caller put in the intent. Links open inside the WebView; tel:, sms: and mailto:
 * links go to the system apps. Back first walks the page history, then closes the screen.
 */
public abstract class BaseWebActivity extends BaseActivity {

    protected ImageView mIvBack;
    protected TextView mTvTitle;
    protected TextView mTvRight;
    protected ProgressBar mPbWeb;
    protected WebView mWebView;

    /**
     * The url to show, read from the intent; an empty one closes the screen with a toast.
     */
    protected abstract String getUrl();

    /**
     * The title the caller gave. Null or empty shows the page's own title once it is known.
     */
    protected abstract String getFixedTitle();

    /**
     * A context that is not an Activity (Application, Service) needs NEW_TASK to start a screen.
     */
    static void startWithIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getStatusColor() {
        return R.color.white;
    }

    /**
     * The page draws its own loading line, so the loading dialog is not used here.
     */
    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mIvBack = findViewById(R.id.iv_web_back);
        mTvTitle = findViewById(R.id.tv_web_title);
        mTvRight = findViewById(R.id.tv_web_right);
        mPbWeb = findViewById(R.id.pb_web);
        mWebView = findViewById(R.id.web_view);

        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(getFixedTitle());
        initWebView();

        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            toast("页面地址为空");
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openOutside(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPbWeb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPbWeb.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPbWeb.setProgress(newProgress);
                mPbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title given by the caller wins over the page's <title>.
                if (TextUtils.isEmpty(getFixedTitle()) && !TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });
    }

    /**
     * http(s) and other page links stay in the WebView (false); phone, sms and mail links open
     * the system app (true).
     */
    private boolean openOutside(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
            Intent intent = new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_SENDTO,
                    Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                toast("没有可以打开该链接的应用");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detached before destroy so the WebView does not keep this activity alive.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
