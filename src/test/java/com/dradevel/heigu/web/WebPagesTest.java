/*
 * Robolectric tests that open the My tab of MainActivity, Settings and the first-start privacy
 * dialog, and check each AdWebViewActivity page they start: its url and type extras, request
 * headers, user agent, link handling and JavaScript bridge. Control runs openMyPage, then click,
 * which returns the intent a view started, then page, which builds AdWebViewActivity from that
 * intent and returns its WebView, then follow, which feeds a URL to the page's WebViewClient. The
 * fields main, my and web are set by these helpers and read by later steps, so openMyPage must run
 * before any My page row is clicked and page before web is read.
 */
package com.dradevel.heigu.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.*;
import com.dradevel.heigu.bean.LoginInfo;
import com.dradevel.heigu.fragment.MyFragment;
import com.dradevel.heigu.util.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The web pages the My page, Settings and the first-start dialog open, their links and bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * JUnit applies this rule around each test; its static logIn and idleUntil helpers are used
     * below.
     */
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;
    /**
     * Activity from the latest openMyPage call; the first-start dialog test searches its decor
     * view.
     */
    private MainActivity main;
    /**
     * Root view of the MyFragment inside main, which every test clicks rows of.
     */
    private View my;
    /**
     * Page activity from the latest page call, replaced on each call; tests read its tv_dh button
     * and finishing state.
     */
    private AdWebViewActivity web;

    @Before
    public void setUp() {
        // Robolectric's application, used for the started-activity queue, shared preferences and
        // the package manager.
        app = RuntimeEnvironment.getApplication();
    }

    private void logIn() {
        StandIn.logIn(app);
    }

    /** Starts the program and opens the My tab; logged in, waits for the user's profile. */
    private void openMyPage(boolean loggedIn) {
        // Runs before the activity is built, so the login is already stored when MainActivity sets
        // up.
        if (loggedIn) logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting this tab adds MyFragment; idling the looper runs the fragment transaction so
        // getFragments includes it.
        main.findViewById(R.id.four_radio_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if no MyFragment is attached, failing the test here rather than at a later
        // null view.
        my = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView();
        TextView nick = my.findViewById(R.id.nick_name_text);
        // The nickname arrives later, so waiting for "嘿咕玩家" (logged in) or "未登录" makes later reads
        // of points and rows see the loaded state.
        StandIn.idleUntil(() -> nick.getText().toString().equals(loggedIn ? "嘿咕玩家" : "未登录"));
    }

    private Intent next() {
        // Removes and returns one intent from Robolectric's queue of started activities, or null
        // when the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent click(View view) {
        while (next() != null) ;
        // The loop above empties the queue first, so the intent returned below can only have been
        // started by this click; idling lets posted work start it.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click starts nothing.
        return next();
    }

    private static String screenOf(Intent intent) {
        // The greedy pattern drops everything through the last dot, so
        // ".activity.AdWebViewActivity" becomes "AdWebViewActivity".
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Opens the page that a click started, checks its URL and page type, and gives its web view. */
    private WebView page(Intent intent, String url, String type) {
        assertEquals("AdWebViewActivity", screenOf(intent));
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(type, intent.getStringExtra("type"));
        // Built from the same intent so the activity sees the url and type extras; setup runs
        // create through resume, by which time the page has loaded.
        web = Robolectric.buildActivity(AdWebViewActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // The shadow records the last loadUrl argument, so this checks the activity loads exactly
        // the url extra.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        return view;
    }

    /** Follows a link in the page the way the page's navigation does. */
    private Intent follow(WebView view, String url) {
        while (next() != null) ;
        // True means the client handled the URL itself; a link the client does not take over fails
        // the test here.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        shadowOf(Looper.getMainLooper()).idle();
        return next();
    }

    @Test
    public void dailySignInOpensTheSignPageWithTheUsersHeaders() {
        openMyPage(true);
        TextView sign = my.findViewById(R.id.bt_qiandao);
        assertEquals("签到", sign.getText().toString());
        // The points count shown comes from the logged-in user's profile.
        assertEquals("120", ((TextView) my.findViewById(R.id.tv_jifen)).getText().toString());

        WebView view = page(click(sign), "https://web.example/sign", "4");
        Map<String, String> headers = shadowOf(view).getLastAdditionalHttpHeaders();
        assertEquals("1", headers.get("user-id"));
        assertEquals("seed-token-1", headers.get("user-token"));
        assertEquals("android", headers.get("sys-name"));
        assertEquals("http://www.web.example", headers.get("Referer"));
        assertTrue(view.getSettings().getUserAgentString().startsWith("Android--"));

        // links on the same host keep the headers, other hosts get none, heigu:// reloads the sign page
        follow(view, "https://web.example/sign/rules");
        // A same-host link is loaded by the client again with the user headers, not left to the
        // WebView.
        assertEquals("https://web.example/sign/rules", shadowOf(view).getLastLoadedUrl());
        assertEquals("1", shadowOf(view).getLastAdditionalHttpHeaders().get("user-id"));
        follow(view, "https://elsewhere.example/page");
        // The shadow gives null when the last load passed no header map, which is how a load to
        // another host is told apart.
        assertNull(shadowOf(view).getLastAdditionalHttpHeaders());
        follow(view, "heigu://signed");
        assertEquals("https://web.example/sign", shadowOf(view).getLastLoadedUrl());
        assertEquals("seed-token-1", shadowOf(view).getLastAdditionalHttpHeaders().get("user-token"));
    }

    @Test
    public void taskCenterLinksOpenTheNativeScreens() {
        openMyPage(true);
        WebView view = page(click(my.findViewById(R.id.tv_vip_center)), "https://web.example/task", "5");
        assertEquals("1", shadowOf(view).getLastAdditionalHttpHeaders().get("user-id"));
        TextView records = web.findViewById(R.id.tv_dh);
        assertEquals(View.VISIBLE, records.getVisibility());
        assertEquals("积分明细", records.getText().toString());

        // LinkedHashMap keeps the links in insertion order, so they are followed in a fixed order.
        Map<String, String> links = new LinkedHashMap<>();
        links.put("heigu://setAvatar", "AccountSafeActivity");
        links.put("heigu://setRelatedExternalAccount", "AccountSafeActivity");
        links.put("heigu://setNickname", "NickNameActivity");
        links.put("heigu://setPhone", "BangDingPhoneActivity");
        links.put("heigu://setRealname", "RealNameActivity");
        links.put("heigu://startGame", "TodaySfActivity");
        links.put("heigu://gameServer", "KfActivity");
        for (Map.Entry<String, String> link : links.entrySet()) {
            Intent started = follow(view, link.getKey());
            // The link is the failure message, so a wrong screen names the link that started it.
            assertEquals(link.getKey(), link.getValue(), screenOf(started));
            if (link.getValue().equals("NickNameActivity")) {
                assertEquals("嘿咕玩家", started.getStringExtra("nickname"));
            }
        }
        // the native links leave the task page where it was
        assertEquals("https://web.example/task", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void pointsMallAndTaskCenterOpenOrdersAndRecords() {
        openMyPage(true);
        page(click(my.findViewById(R.id.my_ptb_parent)), "https://web.example/creditShop", "6");
        TextView orders = web.findViewById(R.id.tv_dh);
        assertEquals("兑换记录", orders.getText().toString());
        WebView view = page(click(orders), "https://app.example/creditShop/orders", "10");
        assertEquals("seed-token-1", shadowOf(view).getLastAdditionalHttpHeaders().get("user-token"));

        // Reuses the My page opened above; each page call replaces web, so tv_dh below belongs to
        // the task page.
        page(click(my.findViewById(R.id.tv_vip_center)), "https://web.example/task", "5");
        page(click(web.findViewById(R.id.tv_dh)), "https://app.example/credit/records", "11");

        // logged out while on the mall: the orders link asks for a login
        page(click(my.findViewById(R.id.my_ptb_parent)), "https://web.example/creditShop", "6");
        // Saving an empty LoginInfo over the stored login, with the mall still open, makes its
        // orders button start LoginActivity.
        SPUtils.setSharedObjectData(app, "sp_key_login_info", new LoginInfo());
        assertEquals("LoginActivity", screenOf(click(web.findViewById(R.id.tv_dh))));
    }

    @Test
    public void inviteSharesThePagesLinkThroughTheShareSheet() {
        openMyPage(true);
        WebView view = page(click(my.findViewById(R.id.ll_yqhy)), "https://web.example/invite", "2");
        assertEquals("1", shadowOf(view).getLastAdditionalHttpHeaders().get("user-id"));

        // The query values are percent-encoded; the share subject is the title, and the text joins
        // title, description and url with newlines.
        Intent chooser = follow(view, "heigu://share?title=%E5%98%BF%E5%92%95%E9%82%80%E8%AF%B7"
                + "&description=%E4%B8%80%E8%B5%B7%E7%8E%A9&img=https%3A%2F%2Fweb.example%2Fi.png"
                + "&url=https%3A%2F%2Fweb.example%2Finvite%3Fcode%3D1");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("嘿咕邀请", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("嘿咕邀请\n一起玩\nhttps://web.example/invite?code=1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // Sharing starts a chooser and a toast but loads nothing into the page.
        assertEquals("https://web.example/invite", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aShareLinkWithoutADescriptionLeavesThePageOpen() {
        openMyPage(true);
        WebView view = page(click(my.findViewById(R.id.ll_yqhy)), "https://web.example/invite", "2");
        // Without a description the share link starts nothing, and the page neither finishes nor
        // navigates.
        assertNull(follow(view, "heigu://share?title=%E5%98%BF%E5%92%95&url=https%3A%2F%2Fweb.example%2Finvite"));
        assertFalse(web.isFinishing());
        assertEquals("https://web.example/invite", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void closingThePageReleasesItsWebView() {
        openMyPage(true);
        Intent task = click(my.findViewById(R.id.tv_vip_center));
        ActivityController<AdWebViewActivity> page = Robolectric.buildActivity(AdWebViewActivity.class, task).setup();
        WebView view = page.get().findViewById(R.id.webview);
        // Drives the activity to destroy; the shadow records whether WebView.destroy was called.
        page.pause().stop().destroy();
        assertTrue(shadowOf(view).wasDestroyCalled());
    }

    @Test
    public void customerServiceOpensWithoutLoginAndHandsQqLinksOn() {
        openMyPage(false);
        WebView view = page(click(my.findViewById(R.id.my_game_parent)), "https://web.example/customerService", "7");
        // Logged out, the page still sends a user-id header, with no value in it.
        assertEquals("", shadowOf(view).getLastAdditionalHttpHeaders().get("user-id"));

        String qq = "mqqwpa://im/chat?chat_type=wpa&uin=800001&version=1";
        // With no QQ package installed the link starts nothing and shows the install toast.
        assertNull(follow(view, qq));
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.mobileqq";
        // Registering the package with the shadow package manager makes the next follow start a
        // chat intent.
        shadowOf(app.getPackageManager()).installPackage(installed);
        Intent chat = follow(view, qq);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The started intent's data leaves out the version parameter the link carried.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800001", chat.getDataString());

        follow(view, "https://elsewhere.example/help");
        follow(view, "heigu://back");
        assertEquals("https://web.example/customerService", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void agreementAndPolicyOpenFromMyPageSettingsAndTheFirstStartDialog() {
        openMyPage(true);
        WebView view = page(click(my.findViewById(R.id.tvMessagea)), "https://web.example/userAgreement", "8");
        // An unknown heigu link on an agreement page leaves the loaded URL unchanged.
        follow(view, "heigu://anything");
        assertEquals("https://web.example/userAgreement", shadowOf(view).getLastLoadedUrl());
        page(click(my.findViewById(R.id.tvMessageb)), "https://web.example/privacyPolicy", "8");

        Intent settings = click(my.findViewById(R.id.id_setting));
        assertEquals("SettingActivity", screenOf(settings));
        Activity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        // In Settings these row ids open the agreement and policy pages, on a different host from
        // the My page links.
        page(click(setting.findViewById(R.id.bind_phone_parent)), "https://web.portal.example/userAgreement", "8");
        page(click(setting.findViewById(R.id.identity_card_parent)), "https://web.portal.example/privacyPolicy", "8");

        // the privacy dialog shown at the first start has its own two links
        View decor = main.getWindow().getDecorView();
        // The dialog's links reuse the My page's tvMessagea and tvMessageb ids, so the search
        // skips the My page branch to find the dialog's views.
        View terms = outside(decor, R.id.tvMessagea, my), policy = outside(decor, R.id.tvMessageb, my);
        page(click(terms), "https://appweb.vendor.example/userAgreement", "8");
        page(click(policy), "https://appweb.vendor.example/privacyPolicy", "8");
    }

    /** The view with this id in the tree, leaving out one branch (the My page has the same ids). */
    private static View outside(View root, int id, View except) {
        // Skipping the excluded view also skips its whole subtree.
        if (root == except) return null;
        if (root.getId() == id) return root;
        if (!(root instanceof ViewGroup)) return null;
        // Depth-first in child order; the first match found is returned.
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = outside(((ViewGroup) root).getChildAt(i), id, except);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theRowsAskForLoginButServiceAndAgreementsDoNot() {
        openMyPage(false);
        // sign-in, task center, points mall, invite, and the feedback screen
        for (int row : new int[]{R.id.bt_qiandao, R.id.tv_vip_center, R.id.my_ptb_parent, R.id.ll_yqhy,
                R.id.account_safe_parent}) {
            // Logged out, each of these rows starts LoginActivity instead of its page.
            assertEquals("LoginActivity", screenOf(click(my.findViewById(row))));
        }
        // The agreement link opens its page even when logged out.
        assertEquals("AdWebViewActivity", screenOf(click(my.findViewById(R.id.tvMessagea))));
    }

    @Test
    public void thePagesBridgeAnswersTheUserAgentOpensLinksAndCloses() {
        openMyPage(true);
        WebView view = page(click(my.findViewById(R.id.tv_vip_center)), "https://web.example/task", "5");
        // The shadow returns the object the activity added with addJavascriptInterface under the
        // name "maiyou".
        AdWebViewActivity.JsToJava bridge = (AdWebViewActivity.JsToJava) shadowOf(view).getJavascriptInterface("maiyou");
        assertEquals(view.getSettings().getUserAgentString(), bridge.getUserAgent());

        while (next() != null) ;
        // The queue was emptied above, so the intent read next can only come from openUrl, which
        // opens the URL with ACTION_VIEW.
        bridge.openUrl("https://web.example/help");
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://web.example/help", browser.getDataString());

        bridge.closeView();
        // closeView calls finish on the page activity, which isFinishing then reports.
        assertTrue(web.isFinishing());
    }
}
