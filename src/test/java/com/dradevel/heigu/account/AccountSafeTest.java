/*
 * Drives the account-and-security screen and the screens its rows start under Robolectric, against
 * standIn.server, with user 1 logged in before each test. Each test builds an activity, taps views
 * by id through click, which also runs the main looper, and waits with StandIn.idleUntil wherever
 * a server answer has to arrive first. A screen that a tap starts is found by startedIntent, which
 * pops started intents until one names the wanted class, and is then built from that same intent.
 * Outcomes are checked twice: on screen, and by asking the server directly through me(), so what
 * the screen shows and what was stored must agree.
 */
package com.dradevel.heigu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.AccountSafeActivity;
import com.dradevel.heigu.activity.BangDingPhoneActivity;
import com.dradevel.heigu.activity.ClipImageActivity;
import com.dradevel.heigu.activity.NickNameActivity;
import com.dradevel.heigu.activity.ReBindPhoneActivity;
import com.dradevel.heigu.activity.RealNameActivity;
import com.dradevel.heigu.bean.LoginInfo;
import com.dradevel.heigu.util.SPUtils;
import com.foamtrace.photopicker.PhotoPickerActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Account and security and the screens its rows open: bind a phone, unbind and re-bind,
 * nickname, real name; user 1 is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {
    /**
     * Its server field is what the helpers call directly, to read back or change what the screens
     * show.
     */
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;
    /**
     * Kept so a test can pause and resume the account screen after a child screen finishes; the
     * tests expect the new value to show only after that resume.
     */
    private ActivityController<AccountSafeActivity> safe;

    @Before
    public void logIn() {
        // The Application Robolectric built from the manifest; its shadow also queues every
        // activity start, which startedIntent reads.
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so every screen here opens with user 1's login already stored.
        StandIn.logIn(app);
    }

    /** Account and security as "my" tab's ll_dl opens it, once it shows the profile. */
    private AccountSafeActivity openAccountSafe() {
        // setup() runs create, start and resume, but the profile arrives later, so a non-empty
        // nickname row is taken as the sign that loading finished.
        safe = Robolectric.buildActivity(AccountSafeActivity.class, new Intent(app, AccountSafeActivity.class)).setup();
        StandIn.idleUntil(() -> text(safe.get(), R.id.nick_name_text).length() > 0);
        return safe.get();
    }

    private JsonObject me() {
        // Asks the server for user 1's profile (the third argument is the user) without going
        // through any screen, so assertions see what was actually stored.
        return standIn.server.call("getUserInfo", "{}", "1").getAsJsonObject("data");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, which is enough for screens that read the field
     * when a button is tapped.
     */
    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /**
     * performClick may only queue work such as a start or a toast; idling the main looper runs it,
     * so the next assertion sees its effect.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Intents for other classes are popped and lost on the way; if the queue runs empty, the
     * failure message names the class that was expected.
     */
    private Intent startedIntent(Class<?> type) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    private <T extends Activity> T started(Class<T> type) {
        // Building from the started intent passes that intent's extras to the new screen, exactly
        // as the tap set them.
        return Robolectric.buildActivity(type, startedIntent(type)).setup().get();
    }

    /** Sends a code to the phone as the screen's button does and types it in, once it counts down. */
    private void sendAndTypeCode(Activity screen, String phone) {
        // Asking for a code goes to the server; the label turning to 59s marks the countdown
        // start, and from then on lastCode holds the code issued for this phone.
        click(screen, R.id.id_hqyzm);
        StandIn.idleUntil(() -> text(screen, R.id.id_hqyzm).equals("59s"));
        // The code is typed into the field only after the wait, because lastCode would have
        // nothing for this phone before the server answered.
        type(screen, R.id.cet_yzm, standIn.server.lastCode(phone));
    }

    /**
     * The content resolver's suppliers cannot throw checked exceptions, so an I/O failure while
     * opening the file is turned into a test failure.
     */
    private static <T> T open(Callable<T> stream) {
        try {
            return stream.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void setTheAvatarByPickingAndCropping() throws Exception {
        // the device's media store, where ClipImageActivity puts the crop (the first row inserted)
        File stored = new File(app.getCacheDir(), "media-1.jpg");
        // Row 1 of the external images table, the first insert, is where the crop is expected;
        // both suppliers are backed by one cache file, so what is written can be read back.
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ShadowContentResolver media = shadowOf(app.getContentResolver());
        media.registerOutputStreamSupplier(row, () -> open(() -> new FileOutputStream(stored)));
        media.registerInputStreamSupplier(row, () -> open(() -> new FileInputStream(stored)));
        AccountSafeActivity account = openAccountSafe();
        assertEquals("嘿咕玩家", text(account, R.id.nick_name_text));
        assertEquals("13800000001", text(account, R.id.phone_text));

        // Tapping the avatar row starts the photo picker; its intent is kept so the result can be
        // delivered against it.
        click(account, R.id.logo_parent);
        Intent pick = startedIntent(PhotoPickerActivity.class);
        File picture = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 300x200 picture is not square, so the equal width and height checked at the end
            // show that a crop took place.
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is handed back under select_result, as the picker does, and that result makes
        // the account screen start the clip screen.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));

        Intent clipIntent = startedIntent(ClipImageActivity.class);
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
        // The confirm tap finishes the clip screen with its result; the two activities were built
        // separately, so the result is delivered to the account screen by hand.
        click(clip, R.id.rl_search);
        assertTrue(clip.isFinishing());
        shadowOf(account).receiveResult(clipIntent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // Upload and profile update are asynchronous; the success toast marks both done before the
        // server is asked for the avatar.
        StandIn.idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = me().get("avatar").getAsString();
        assertTrue(avatar.contains("/files/upload/"));
        // what was uploaded is the square crop of the 300x200 picture
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(avatar).openStream());
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
    }

    @Test
    public void bindAPhoneFromThePhoneRowWhenNoneIsBound() {
        // Sends an unsetPhone-type code straight to the server and uses it to unbind user 1's
        // phone, so the account screen opens with no phone bound.
        standIn.server.call("sendValidateCode", "{\"phone\":\"13800000001\",\"type\":\"unsetPhone\"}", "1");
        standIn.server.call("unsetPhone", "{\"phone\":\"13800000001\",\"code\":\""
                + standIn.server.lastCode("13800000001") + "\"}", "1");
        AccountSafeActivity account = openAccountSafe();
        StandIn.idleUntil(() -> text(account, R.id.phone_text).equals("未绑定"));

        // With no phone bound, this row starts the bind screen; in unbindThePhoneAndBindAnother
        // the same row starts the re-bind screen instead.
        click(account, R.id.bind_phone_parent);
        BangDingPhoneActivity bind = started(BangDingPhoneActivity.class);
        type(bind, R.id.cet_phone, "13900000009");
        sendAndTypeCode(bind, "13900000009");
        click(bind, R.id.tv_denglu);
        // The bind screen finishing is the only sign on screen that the server accepted the bind.
        StandIn.idleUntil(bind::isFinishing);
        assertEquals("13900000009", me().get("phone").getAsString());

        // Pausing and resuming mirrors coming back from the bind screen, and the phone row shows
        // the new number only after that.
        safe.pause().resume();
        StandIn.idleUntil(() -> text(account, R.id.phone_text).equals("13900000009"));
    }

    @Test
    public void bindingRefusesEmptyInputWrongCodeAndAPhoneOfAnotherAccount() {
        BangDingPhoneActivity bind = Robolectric.buildActivity(BangDingPhoneActivity.class).setup().get();
        // Both empty-input refusals happen before any request, so their toasts are asserted at
        // once with no wait.
        click(bind, R.id.id_hqyzm);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.cet_phone, "13900000009");
        click(bind, R.id.tv_denglu);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // A code of the right shape reaches the server, which rejects it, so this refusal is
        // awaited.
        type(bind, R.id.cet_yzm, "000000");
        click(bind, R.id.tv_denglu);
        StandIn.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // This number is the one that logs in as user 2 in LoginAndSettingsTest, so binding it to
        // user 1 must be refused.
        type(bind, R.id.cet_phone, "13800000002");
        sendAndTypeCode(bind, "13800000002");
        click(bind, R.id.tv_denglu);
        StandIn.idleUntil(() -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused bind the screen stays open and user 1 keeps the original number.
        assertFalse(bind.isFinishing());
        assertEquals("13800000001", me().get("phone").getAsString());
    }

    @Test
    public void unbindThePhoneAndBindAnother() {
        AccountSafeActivity account = openAccountSafe();
        click(account, R.id.bind_phone_parent);
        ReBindPhoneActivity rebind = started(ReBindPhoneActivity.class);
        // The re-bind screen opens with the bound number already filled in, so only a code is
        // needed.
        assertEquals("13800000001", text(rebind, R.id.cet_phone));
        click(rebind, R.id.tv_denglu);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        sendAndTypeCode(rebind, "13800000001");
        click(rebind, R.id.tv_denglu);
        // A successful unbind starts the bind screen; a start appearing in the queue, not a toast,
        // marks it done.
        StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // An unbound phone comes back from the server as an empty string, not a missing field.
        assertTrue(me().get("phone").getAsString().isEmpty());

        BangDingPhoneActivity bind = started(BangDingPhoneActivity.class);
        type(bind, R.id.cet_phone, "13900000008");
        sendAndTypeCode(bind, "13900000008");
        click(bind, R.id.tv_denglu);
        StandIn.idleUntil(bind::isFinishing);
        assertEquals("13900000008", me().get("phone").getAsString());
    }

    @Test
    public void editTheNickname() {
        AccountSafeActivity account = openAccountSafe();
        click(account, R.id.nick_name_parent);
        NickNameActivity nick = started(NickNameActivity.class);
        // The edit field starts with the current nickname.
        assertEquals("嘿咕玩家", text(nick, R.id.cet_yzm));
        type(nick, R.id.cet_yzm, "新名字");
        click(nick, R.id.tv_denglu);
        StandIn.idleUntil(nick::isFinishing);
        assertEquals("新名字", me().get("nickname").getAsString());

        safe.pause().resume();
        StandIn.idleUntil(() -> text(account, R.id.nick_name_text).equals("新名字"));
    }

    @Test
    public void nicknameRefusesEmptyAndShowsTheServersRefusal() {
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        // An empty nickname is refused locally, before any request.
        click(nick, R.id.tv_denglu);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // a login the server no longer knows
        SPUtils.setSharedObjectData(app, "sp_key_login_info",
                new Gson().fromJson("{\"id\":\"1\",\"token\":\"stale\"}", LoginInfo.class));
        // With a token the server does not know, the update reaches the server and is rejected;
        // the screen shows the server's message and stays open.
        type(nick, R.id.cet_yzm, "新名字");
        click(nick, R.id.tv_denglu);
        StandIn.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nick.isFinishing());
        // The nickname held for user 1 is unchanged after the rejection.
        assertEquals("嘿咕玩家", me().get("nickname").getAsString());
    }

    @Test
    public void verifyTheRealName() {
        AccountSafeActivity account = openAccountSafe();
        // An unverified account shows this label instead of a name.
        assertEquals("去认证", text(account, R.id.identity_card_text));
        click(account, R.id.identity_card_parent);
        RealNameActivity real = started(RealNameActivity.class);
        type(real, R.id.cet_zsxm, "张三");
        // The check digit is typed as lower-case x, but the stored number ends in upper-case X, so
        // the value is upper-cased before it is stored.
        type(real, R.id.cet_yzm, "11010519491231002x");
        click(real, R.id.tv_denglu);
        StandIn.idleUntil(real::isFinishing);
        assertEquals("认证成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", me().get("realname").getAsString());
        assertEquals("11010519491231002X", me().get("identityNumber").getAsString());

        // back on the account screen, the row names the verified person and hands both on
        safe.pause().resume();
        StandIn.idleUntil(() -> text(account, R.id.identity_card_text).equals("张三"));
        click(account, R.id.identity_card_parent);
        // Opened again, the real-name screen is handed the stored name and number and shows them.
        RealNameActivity again = started(RealNameActivity.class);
        assertEquals("张三", text(again, R.id.cet_zsxm));
        assertEquals("11010519491231002X", text(again, R.id.cet_yzm));
    }

    @Test
    public void realNameRefusesEmptyFieldsAndABadIdNumber() {
        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // Name and number are each checked for emptiness in that order, one toast per tap, with no
        // wait.
        click(real, R.id.tv_denglu);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(real, R.id.cet_zsxm, "张三");
        click(real, R.id.tv_denglu);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        // A five-digit number is refused with a format message, awaited because it is not asserted
        // at once, and nothing is stored.
        type(real, R.id.cet_yzm, "12345");
        click(real, R.id.tv_denglu);
        StandIn.idleUntil(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(real.isFinishing());
        assertTrue(me().get("realname").getAsString().isEmpty());
    }
}
