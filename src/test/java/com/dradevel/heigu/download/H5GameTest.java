/*
 * Plays an H5 game from its details screen and checks the page H5GameWebActivity loads: URL,
 * headers, user agent and the JavaScript interface named "maiyou". The page's pay request is sent
 * through fromPage on a thread of its own. It is sent twice, first with no payment client
 * installed and then with one, and each time the toast and the result handed back to the page are
 * checked. A second test opens the screen with an empty link.
 */
package com.dradevel.heigu.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.H5GameWebActivity;
import com.dradevel.heigu.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Play an H5 game; its page's pay request goes to the payment SDK, which answers unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class H5GameTest {
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;
    private MainActivity main;

    @Before
    public void startLoggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        GameDownloadTest.forgetEarlierTests();
        StandIn.logIn(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
    }

    /** Runs a call of the page's script on a thread of its own, as the WebView's bridge does. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // Starting and joining a thread makes the call run off the main thread yet finish before
        // the test goes on. Anything it posts to the main looper then runs in the following
        // idleUntil.
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
    }

    @Test
    public void playsAnH5GameAndItsPaymentAnswersUnpaid() throws Exception {
        GameDetailsActivity details = GameDownloadTest.details(main, "103");
        // An H5 game's button reads 开始, not 下载, and picking a platform starts the game screen
        // instead of a download.
        assertEquals("开始", ((TextView) details.findViewById(R.id.down_text)).getText().toString());
        GameDownloadTest.click(details.findViewById(R.id.down_btn));
        assertTrue(GameDownloadTest.pickPlatform(0).contains("小橘子H5"));
        StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        H5GameWebActivity game = GameDownloadTest.started(app, H5GameWebActivity.class);

        WebView page = game.findViewById(R.id.webview);
        // The game id is in the path and the picked platform in the query, 303 for 小橘子H5.
        assertEquals(standIn.server.address() + "/h5/103?platform=303", shadowOf(page).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        assertEquals("1", headers.get("user-id"));
        assertEquals("seed-token-1", headers.get("user-token"));
        assertEquals("http://www.gamebox.example", headers.get("Referer"));
        // Only the ending of the user agent is checked, so the WebView's default prefix may stay.
        assertTrue(page.getSettings().getUserAgentString().endsWith(" MaiyouGameBox1.0"));

        H5GameWebActivity.JsToJava maiyou = (H5GameWebActivity.JsToJava) shadowOf(page).getJavascriptInterface("maiyou");
        String order = "out_trade_no=h5-103-1&subject=60钻石&total_amount=6.00";
        fromPage(() -> maiyou.alipayapp(order));
        // The first request finds no payment client installed and stops at the toast, before any
        // payment call.
        StandIn.idleUntil(() -> "请先安装支付宝客户端".equals(ShadowToast.getTextOfLatestToast()));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering a package under that name is enough for the app to find the client
        // installed.
        shadowOf(app.getPackageManager()).installPackage(alipay);
        fromPage(() -> maiyou.alipayapp(order));
        StandIn.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid answer is passed to the page as getResult(0) through a javascript: URL.
        assertEquals("javascript:window.MAIYOU_PAY.getResult(0)", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aMissingGameLinkClosesThePage() {
        // An empty game link makes the screen show 游戏链接出错 and finish as soon as it is created.
        H5GameWebActivity.startAction(main, "");
        H5GameWebActivity game = GameDownloadTest.started(app, H5GameWebActivity.class);
        assertEquals("游戏链接出错", ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
    }
}
