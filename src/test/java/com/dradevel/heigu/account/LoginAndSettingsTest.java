/*
 * Covers the "my" tab of MainActivity, logging in with a phone and code, logging out, the settings
 * screen and About us, under Robolectric against standIn.server. Tests that need a user call logIn
 * first; the rest start logged out. openMyTab builds MainActivity, taps the fourth tab button and
 * keeps the MyFragment view in my, and later assertions read that view after main is paused and
 * resumed, which is when the tab shows changes made elsewhere. started pops started intents until
 * one names the wanted screen and builds it from that intent.
 */
package com.dradevel.heigu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.AboutUsActivity;
import com.dradevel.heigu.activity.AccountSafeActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.activity.SettingActivity;
import com.dradevel.heigu.bean.MemberInfo;
import com.dradevel.heigu.fragment.MyFragment;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Profile summary on the "my" tab, log in, log out, Settings and About us. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndSettingsTest {
    /**
     * Its server hands out the login codes read by lastCode and answers the screens' profile
     * requests.
     */
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;
    /**
     * Kept so a test can pause and resume MainActivity, the way returning from another screen
     * does.
     */
    private ActivityController<MainActivity> main;
    /**
     * The root view of the "my" tab, kept for assertions after MainActivity is resumed.
     */
    private View my;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void logIn() {
        // Stores user 1's login; calling it before openMyTab is what makes the tab open logged in.
        StandIn.logIn(app);
    }

    /** Starts the program and opens the "my" tab. */
    private void openMyTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The fourth tab button shows the "my" tab; idling afterwards lets the fragment
        // transaction run so the fragment has a view.
        main.get().findViewById(R.id.four_radio_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws if no MyFragment was added, so a tab that failed to open fails
        // the test right here.
        my = main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the whole window, so views inside the activity's content and inside its dialogs
        // are both found.
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The screen the click started, built from the Intent it was started with. */
    private <T extends Activity> T started(Class<T> type) {
        Intent intent;
        do {
            // Intents for other screens are popped and dropped; an empty queue fails with the
            // expected class name.
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void click(View root, int id) {
        // Idling after the tap lets queued starts and toasts run before the caller checks for
        // them.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myTabShowsTheProfileSummary() {
        logIn();
        openMyTab();
        // The profile loads asynchronously; the nickname appearing marks that the rest of the
        // summary is filled too.
        StandIn.idleUntil(() -> text(my, R.id.nick_name_text).equals("嘿咕玩家"));
        // The phone row carries a label before the number, and its container is visible only when
        // logged in.
        assertEquals("手机：13800000001", text(my, R.id.tv_phone_text));
        assertEquals("120", text(my, R.id.tv_jifen));
        assertEquals("签到", text(my, R.id.bt_qiandao));
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_tv_phone).getVisibility());
        // Loading the profile also caches it as member info, which DataUtil.getMemberInfo reads
        // back.
        assertEquals("嘿咕玩家", DataUtil.getMemberInfo(app).getNickname());
    }

    @Test
    public void loggedOutTheMyTabShowsTheLoggedOutViewAndGatedRowsAskForLogin() {
        openMyTab();
        // Logged out, the tab shows a placeholder name, hides the phone row and shows 0 points.
        assertEquals("未登录", text(my, R.id.nick_name_text));
        assertEquals(View.GONE, my.findViewById(R.id.ll_tv_phone).getVisibility());
        assertEquals("0", text(my, R.id.tv_jifen));
        // Both settings and sign-in are gated: each tap starts LoginActivity instead of its own
        // screen.
        click(my, R.id.id_setting);
        assertNotNull(started(LoginActivity.class));
        click(my, R.id.bt_qiandao);
        assertNotNull(started(LoginActivity.class));
    }

    @Test
    public void logInWithPhoneAndCode() {
        openMyTab();
        // Logged out, this row starts LoginActivity.
        click(my, R.id.ll_dl);
        LoginActivity login = started(LoginActivity.class);
        type(login, R.id.cet_phone, "13800000002");
        click(login.getWindow().getDecorView(), R.id.id_hqyzm);
        // The label turning to 59s means the code request went out and the countdown started, and
        // the button stays disabled while it runs.
        StandIn.idleUntil(() -> text(login, R.id.id_hqyzm).equals("59s"));
        assertFalse(login.findViewById(R.id.id_hqyzm).isEnabled());
        // lastCode returns the code the server issued for this phone, so only that exact code logs
        // in.
        type(login, R.id.cet_yzm, standIn.server.lastCode("13800000002"));
        click(login.getWindow().getDecorView(), R.id.tv_denglu);
        StandIn.idleUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // This number belongs to user 2, so the stored login now carries that id.
        assertEquals("2", DataUtil.getUserId(app));

        // back on the "my" tab, which sent the user there
        main.pause().resume();
        StandIn.idleUntil(() -> text(my, R.id.nick_name_text).equals("风中的刀"));
        // The tab now shows user 2's profile, including their point total.
        assertEquals("560", text(my, R.id.tv_jifen));
    }

    @Test
    public void loginRefusesEmptyOrMalformedPhoneAndWrongCodeAndTheCountdownEnds() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = login.getWindow().getDecorView();
        click(screen, R.id.id_hqyzm);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A seven-digit number fails the format check before any request.
        type(login, R.id.cet_phone, "1380000");
        click(screen, R.id.tv_denglu);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.cet_phone, "13800000002");
        click(screen, R.id.tv_denglu);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.cet_yzm, "000000"); // no code was sent to this phone
        click(screen, R.id.tv_denglu);
        StandIn.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code stores no login and leaves the screen open.
        assertFalse(DataUtil.isLogin(app));
        assertFalse(login.isFinishing());

        click(screen, R.id.id_hqyzm);
        StandIn.idleUntil(() -> text(login, R.id.id_hqyzm).equals("59s"));
        // Advancing the looper's clock by 61 seconds runs the whole countdown from 59s to its end,
        // after which the label returns and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("发送验证码", text(login, R.id.id_hqyzm));
        assertTrue(login.findViewById(R.id.id_hqyzm).isEnabled());
    }

    @Test
    public void logOutFromSettings() {
        logIn();
        openMyTab();
        StandIn.idleUntil(() -> text(my, R.id.nick_name_text).equals("嘿咕玩家"));
        click(my, R.id.id_setting);
        SettingActivity setting = started(SettingActivity.class);
        // On the settings screen this button logs out, and it finishes the screen synchronously,
        // so no wait is needed.
        click(setting.getWindow().getDecorView(), R.id.tv_denglu);
        assertTrue(setting.isFinishing());
        assertFalse(DataUtil.isLogin(app));
        // Logging out also removes the cached member info, not just the login.
        assertNull(SPUtils.getSharedObjectData(app, "sp_key_member_info"));

        main.pause().resume();
        // After resuming, the tab shows the logged-out view again without a reload being awaited.
        assertEquals("未登录", text(my, R.id.nick_name_text));
        assertEquals("0", text(my, R.id.tv_jifen));
        assertEquals(View.GONE, my.findViewById(R.id.ll_tv_phone).getVisibility());
    }

    @Test
    public void settingsOpenForAMemberWithAnAvatarAndNoAvatarUnderReview() {
        logIn();
        // Caches a member whose avatar is set, so the settings screen opens with it.
        SPUtils.setSharedObjectData(app, "sp_key_member_info",
                new Gson().fromJson("{\"id\":\"1\",\"avatar\":\"avatar-1\"}", MemberInfo.class));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no avatar under review, the review marker stays INVISIBLE, so it keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, setting.findViewById(R.id.avatar_status).getVisibility());
    }

    /**
     * DataUtil.clearData keeps only its list of keys: "remember the code" stays, the privacy
     * consent goes with the rest, so the consent dialog shows again at the next start.
     */
    @Test
    public void logOutKeepsTheListedKeysAndTheConsentDialogReturns() {
        logIn();
        // With this flag false, MainActivity starts without its consent dialog, as the missing
        // btnConfirm shows.
        SPUtils.setSharedBooleanData(app, "sp_yinsi_tanchuang", false);
        // The "remember the code" key, which clearData keeps.
        SPUtils.setSharedStringData(app, "sp_key_is_code", "1");
        MainActivity before = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(before.getWindow().getDecorView().findViewById(R.id.btnConfirm));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.getWindow().getDecorView(), R.id.tv_denglu);
        // The kept key reads back through DataUtil.getCode after the logout.
        assertEquals("1", DataUtil.getCode(app));
        MainActivity after = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The consent flag was cleared with the rest, so the next MainActivity shows the dialog
        // with btnConfirm again.
        assertNotNull(after.getWindow().getDecorView().findViewById(R.id.btnConfirm));
    }

    @Test
    public void settingsShowTheVersionAndOpenAboutUsAccountAndTheUpdateCheck() {
        logIn();
        openMyTab();
        StandIn.idleUntil(() -> text(my, R.id.nick_name_text).equals("嘿咕玩家"));
        click(my, R.id.id_setting);
        SettingActivity setting = started(SettingActivity.class);
        View screen = setting.getWindow().getDecorView();
        // The version label shows the app's version with a suffix.
        assertEquals("1.0版本", text(screen, R.id.qq_text));

        // This row opens About us, which has its own title and the same version label.
        click(screen, R.id.nick_name_parent);
        AboutUsActivity about = started(AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.title_text));
        assertEquals("1.0版本", text(about, R.id.tv_version));

        // From settings, this row opens account and security.
        click(screen, R.id.logo_parent);
        assertNotNull(started(AccountSafeActivity.class));

        // This row asks the server for an update; the answer shows in a view under the settings
        // window, so the wait is for that view to appear.
        click(screen, R.id.qq_parent);
        StandIn.idleUntil(() -> screen.findViewById(R.id.tv_time) != null);
        // The version the server answers with is shown as it came back.
        assertEquals("1.1.0", text(screen, R.id.tv_time));
    }
}
