/*
 * Checks that the login and mine screens open their web pages at the configured hosts and that the
 * server answers those urls. Backend.start runs before each test. loadedUrl builds the screen from
 * the intent a tap produced and reads the url its WebView was given. fetch then requests that url
 * over HTTP and returns the HTML for text checks. The invite test also answers the page's script
 * callback by hand and shares to an installed WeChat package, checking the intent that goes out.
 */
package com.syrelio.driver.module.web;

import static com.syrelio.driver.module.main.mine.MineTestSupport.clickOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.mine.MineTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The web screens load their page from the host setting, and the stand-in server serves a page there. (The
 * WebView of the test runtime draws nothing, so the page is fetched here as the WebView would.)
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void start() {
        Backend.start();
    }

    /** Builds the screen the intent names and returns the url its WebView loaded. */
    private static String loadedUrl(Class<? extends Activity> type, Intent intent) {
        // setup drives create, start and resume, so a url loaded in any of those steps is
        // recorded.
        Activity page = Robolectric.buildActivity(type, intent).setup().get();
        // The shadow keeps only the last url loaded, so a second load would replace the first.
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** GETs the page as the WebView would and returns its HTML. */
    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200, or a content type not starting with text/html, fails the test
        // here instead of returning an error page's body.
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole body is collected before decoding as UTF-8, so multibyte Chinese text is
            // never split. try-with-resources closes the stream.
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loginOpensTheRegisterAndAgreementPages() throws IOException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The intent from the tap is used to build RegisterActivity, so whatever extras it carries
        // reach the screen.
        Intent register = clickOpens(login, login.findViewById(R.id.tv_register), RegisterActivity.class);
        String url = loadedUrl(RegisterActivity.class, register);
        // The register url is exactly REGISTER_HOST plus the selectBusiness path with APP_ID as
        // its only parameter.
        assertEquals(AppConfig.REGISTER_HOST + "/selectBusiness?appid=" + AppConfig.APP_ID, url);
        assertTrue(fetch(url).contains("<title>司机申请</title>"));

        Intent agreement = clickOpens(login, login.findViewById(R.id.ll_agree), H5Activity.class);
        // H5Activity is built directly because its title is checked as well as its url.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, agreement).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_web_title)).getText().toString());
        url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Only the prefix is fixed; the query after the ? is not checked.
        assertTrue(url, url.startsWith(AppConfig.H5_HOST + "/h5/driver/userAgreement.page?"));
        assertTrue(fetch(url).contains("司机服务协议全文"));
    }

    @Test
    public void minePagesOpenFromTheHostAndTheInvitePageShares() throws IOException {
        MineTestSupport.positionInXiamen();
        MainActivity main = MineTestSupport.mineTab();
        TextView shareLabel = main.findViewById(R.id.tv_share);
        // Waiting for the share label to read 邀请新乘客 keeps the later taps from acting before the
        // tab has filled it in.
        Backend.waitFor(() -> "邀请新乘客".equals(shareLabel.getText().toString()));

        Intent complaints = clickOpens(main, main.findViewById(R.id.rl_complaint), WebActivity.class);
        String url = loadedUrl(WebActivity.class, complaints);
        // Only the prefix is checked, since the complaint url carries query parameters after the
        // ?.
        assertTrue(url, url.startsWith(AppConfig.H5_HOST + "/driverComplaintList?"));
        assertTrue(fetch(url).contains("<title>投诉记录</title>"));

        // The invite page: open for invitations, so it offers "分享".
        Intent invite = clickOpens(main, main.findViewById(R.id.rl_share), ShareActivity.class);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, invite).setup().get();
        WebView web = share.findViewById(R.id.web_view);
        url = shadowOf(web).getLastLoadedUrl();
        // The url loaded inside the app carries the driver's token, while the shared text checked
        // below must not.
        assertTrue(url, url.startsWith(AppConfig.SHARE_HOST + "/yue/share_driver?") && url.contains("&token="));
        assertTrue(fetch(url).contains("邀请好友注册，双方各得优惠券"));
        TextView shareButton = share.findViewById(R.id.tv_web_right);
        assertEquals(View.VISIBLE, shareButton.getVisibility());
        // Tapping share makes the screen ask the page by script. The WebView of the test runtime
        // runs no script, so the reply is delivered next through the recorded callback.
        shareButton.performClick();
        // The page's description meta, as the loaded page answers the script.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"邀请好友注册，双方各得优惠券\"");

        // Shared to WeChat (installed): the link goes without the driver's token.
        PackageInfo wechat = new PackageInfo();
        // Registering a package under WeChat's name makes the package manager report it as
        // installed.
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The latest dialog is taken as the share sheet that the share button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        // The share leaves as an ordinary ACTION_SEND started from the application, so it is read
        // from the application's shadow.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The text starts with the page description and a line break, followed by the invite link,
        // which carries isopen=true.
        assertTrue(text, text.startsWith("邀请好友注册，双方各得优惠券\n") && text.contains("/yue/share_driver?")
                && text.contains("isopen=true"));
        assertFalse(text, text.contains("token="));
    }
}
