package com.syrelio.driver.module.web;

/**
 * Plain web page (complaints, reports, appeals, online service...). Callers start it with an
 * Intent carrying the page under the "url" extra; the title bar shows the page's own title.
 */
public class WebActivity extends BaseWebActivity {

    public static final String EXTRA_URL = "url";

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    protected String getFixedTitle() {
        return null;
    }
}
