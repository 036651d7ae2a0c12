/*
 * Robolectric tests drive TouSuFkActivity's two form tabs by tapping views and typing text, then
 * read the toast each submit leaves to learn which check refused it or that the form was sent.
 * Each test starts with the application passed through StandIn.logIn in the @Before method. The
 * helpers find a tab's root view by fragment class, and tap a view and then run the main looper so
 * posted work has landed before the next assertion. The first test also walks from MainActivity's
 * My page into the screen and feeds a generated picture back through the album picker's result. It
 * then checks that the submit leaves exactly one compressed .jpg in the user image directory.
 */
package com.dradevel.heigu.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.activity.TouSuFkActivity;
import com.dradevel.heigu.fragment.GameFeedbackFragment;
import com.dradevel.heigu.fragment.GameFeedbacksFragment;
import com.dradevel.heigu.fragment.MyFragment;
import com.dradevel.heigu.util.Configuration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/** Complaint and feedback in TouSuFkActivity's two tabs. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * The toast a successful submit shows. Tests compare against it straight after submit, or wait
     * until it appears when a picture has to be processed first.
     */
    private static final String SENT = "意见反馈提交成功";
    /**
     * JUnit applies this rule around each test; logIn, idleUntil and the other StandIn calls below
     * are its static helpers.
     */
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;
    /**
     * Set by openFeedback or by the first test before any tab lookup. tab reads fragments from it,
     * so calling tab before either one throws NullPointerException.
     */
    private TouSuFkActivity screen;

    /**
     * Runs before each test, so every screen is built after the application has gone through
     * StandIn.logIn.
     */
    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        StandIn.logIn(app);
    }

    /** The screen as the My page's row starts it. */
    private void openFeedback() {
        // setup() drives the activity through create, start and resume, so its fragments exist and
        // have views before tab is called.
        screen = Robolectric.buildActivity(TouSuFkActivity.class, new Intent(app, TouSuFkActivity.class)).setup().get();
    }

    /**
     * Returns the root view of the first attached fragment of the given class. get() throws
     * NoSuchElementException if none is attached, which is why the complaint tests tap
     * game_rank_text before asking for GameFeedbacksFragment.
     */
    private View tab(Class<? extends Fragment> type) {
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
    }

    /**
     * Runs every task already queued on the paused main looper. Without it, work a click posts
     * would not yet have run when the next assertion reads the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events or focus change; TextWatchers on the field still
     * fire as for any setText.
     */
    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Clears earlier toasts first so the returned text belongs to this tap only. It returns null
     * if the tap showed no toast.
     */
    private static String submit(View form) {
        ShadowToast.reset();
        click(form.findViewById(R.id.bt_tijiao));
        return ShadowToast.getTextOfLatestToast();
    }

    /** A noisy picture, big enough for the compression to work on it. */
    private File picture() throws Exception {
        // Random is seeded with 1 so the 500×500 pixel noise is the same on every run. The bitmap
        // is written as PNG (the quality 100 is ignored for PNG) into the cache directory as
        // shot.png.
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 500; x++) for (int y = 0; y < 500; y++) bitmap.setPixel(x, y, random.nextInt());
        File file = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void feedbackWithTagsTextAndAPictureIsSent() throws Exception {
        // Takes the real route into the screen: MainActivity, the fourth bottom radio button, then
        // MyFragment's account_safe_parent row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.four_radio_btn));
        View my = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView();
        click(my.findViewById(R.id.account_safe_parent));
        // The row starts the screen through the application, so the intent is read from the
        // application shadow. That same intent then builds the activity, as a real launch would.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TouSuFkActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(TouSuFkActivity.class, started).setup().get();
        // The title bar reads 投诉反馈.
        assertEquals("投诉反馈", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());

        // Tag toggling: ll_sq tapped once stays selected, while ll_wfaz tapped twice ends
        // deselected, so a second tap on a tag clears it.
        View form = tab(GameFeedbackFragment.class);
        click(form.findViewById(R.id.ll_sq));
        click(form.findViewById(R.id.ll_wfaz));
        click(form.findViewById(R.id.ll_wfaz));
        assertTrue(form.findViewById(R.id.tv_sq).isSelected());
        assertFalse(form.findViewById(R.id.tv_wfaz).isSelected());
        type(form, R.id.comment_edit, "下载后打不开");
        type(form, R.id.ed_qq, "10001");
        type(form, R.id.ed_phone, "13800000001");

        // a picture from the album: the picker comes back with its path
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permission is granted just above, so the add icon opens the photo dialog. Its
        // dialog_album entry is looked up on the activity rather than in the form's view.
        click(form.findViewById(R.id.photo_add_icon));
        click(screen.findViewById(R.id.dialog_album));
        ShadowActivity shadow = shadowOf(screen);
        // The album picker is started for a result. Its intent is kept so the reply below is
        // matched to that same request.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        File shot = picture();
        // The reply carries the picture path as a one-element String ArrayList under the extra
        // select_result.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(shot.getAbsolutePath()))));
        idle();
        GridView grid = form.findViewById(R.id.noScrollgridview);
        // The grid showing and select_pic_parent gone means the form switched from the empty
        // picker to the picture grid.
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.select_pic_parent).getVisibility());
        assertEquals(2, grid.getAdapter().getCount()); // the picture and the add cell

        // submit() is not used here. With a picture attached, the sent toast comes later than the
        // click's own looper run, so the test waits for it with idleUntil.
        ShadowToast.reset();
        click(form.findViewById(R.id.bt_tijiao));
        StandIn.idleUntil(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        // the picture went through the compression into the app's image folder
        File[] compressed = new File(Configuration.getUserImageDirectoryPath()).listFiles();
        // One picture in, one file out, and its name ends in .jpg even though a PNG went in.
        assertEquals(1, compressed.length);
        assertTrue(compressed[0].getName().endsWith(".jpg"));
    }

    @Test
    public void feedbackRefusesEmptyQqAndEmptyText() {
        // Checks the validation order on the feedback tab and that each failed submit shows just
        // one refusal.
        openFeedback();
        View form = tab(GameFeedbackFragment.class);
        type(form, R.id.comment_edit, "内容");
        // QQ is checked before the text: with only the text filled, the refusal is the empty-QQ
        // one.
        assertEquals("联系QQ不得为空", submit(form));
        type(form, R.id.ed_qq, "10001");
        // Three spaces are refused like empty text.
        type(form, R.id.comment_edit, "   ");
        assertEquals("投诉反馈内容不得为空", submit(form));
        // Since submit reset the toasts, this count covers only the last tap. One toast means the
        // form stops at the first failing check.
        assertEquals(1, ShadowToast.shownToastCount());
        type(form, R.id.comment_edit, "内容");
        assertEquals(SENT, submit(form)); // no pictures: sent at once, the phone is not required
    }

    @Test
    public void complaintTabChecksEachFieldInTurnThenSends() {
        openFeedback();
        // game_rank_text switches to the complaint tab and must then be 15 sp. Pixel size divided
        // by scaledDensity gives sp, for example 45 px at scaledDensity 3 gives 15, within 0.01.
        click(screen.findViewById(R.id.game_rank_text));
        assertEquals(15f, ((TextView) screen.findViewById(R.id.game_rank_text)).getTextSize()
                / app.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        View form = tab(GameFeedbacksFragment.class);
        // The three arrays line up by index. Each pass submits, expects the refusal for the first
        // field still empty, then fills that field, so the refusals must come in exactly this
        // field order.
        int[] fields = {R.id.tv_phone_type, R.id.tv_game, R.id.ed_phone, R.id.ed_qq, R.id.ed_rr};
        String[] refusals = {"投诉对象不能为空", "投诉对象联系方式不能为空", "投诉不能为空", "联系QQ不得为空", "投诉反馈内容不得为空"};
        String[] values = {"某游戏平台", "400-000-0000", "13800000001", "10001", "充值未到账"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(refusals[i], submit(form));
            type(form, fields[i], values[i]);
        }
        // With all five fields filled and no picture, the complaint is sent at once.
        assertEquals(SENT, submit(form));
    }

    @Test
    public void complaintCameraRefusedShowsWhereToAllowIt() {
        openFeedback();
        click(screen.findViewById(R.id.game_rank_text));
        // take_picture belongs to the dialog the add icon opens, so it is looked up on the
        // activity.
        click(tab(GameFeedbacksFragment.class).findViewById(R.id.photo_add_icon));
        click(screen.findViewById(R.id.take_picture));
        // Camera permission is not granted in this test, so the tap asks for it. The recorded
        // request is reused to answer it.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The callback is called directly with PERMISSION_DENIED, as the system dialog's answer
        // would be delivered.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("请在应用管理中打开“相机”访问权限！", ShadowToast.getTextOfLatestToast());
    }
}
