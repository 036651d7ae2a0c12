package com.dradevel.heigu.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.KfActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.fragment.HistoryFragment;
import com.dradevel.heigu.util.Configuration;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** Download a game from its details and from a list, install it, open it; the limit of three. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp") // a screen that shows every opening of the seed's history at any hour
public class GameDownloadTest {
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;
    private MainActivity main;

    @Before
    public void startLoggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        forgetEarlierTests();
        StandIn.logIn(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Static state the tests before left in this sandbox, which a new process would not have:
     * download tasks, the storage root, the FileProvider's roots (all under their test's folders),
     * and ButterKnife's click debouncer, off if a test ended right after a click.
     */
    static void forgetEarlierTests() throws Exception {
        OkDownload.getInstance().getTaskMap().clear();
        Configuration.initDirectoryPath();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /** A tap, and the main looper run (ButterKnife's clicks take the next one only after that). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the last startActivity asked for. */
    static <T extends Activity> T started(Application app, Class<T> screen) {
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    static GameDetailsActivity details(Activity from, String id) {
        GameDetailsActivity.startAction(from, id, "");
        GameDetailsActivity details = started(from.getApplication(), GameDetailsActivity.class);
        TextView name = details.findViewById(R.id.tv_game_name);
        StandIn.idleUntil(() -> name.length() > 0);
        return details;
    }

    /** Taps the download button of the platform in the sheet the download button opened. */
    static String pickPlatform(int position) {
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recycleView);
        StandIn.idleUntil(() -> list.getChildCount() > position);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        String shown = StandIn.visibleText(row);
        row.findViewById(R.id.rl_down).performClick();
        return shown;
    }

    /** Waits for 安装 on the button and for the installer the app starts: two answers, that may come apart. */
    static void awaitInstaller(Application app, TextView button) {
        StandIn.idleUntil(() -> "安装".equals(button.getText().toString()) && shadowOf(app).peekNextStartedActivity() != null);
    }

    static void assertInstallerGets(Intent intent, String apkName) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("com.dradevel.heigu.fileprovider", intent.getData().getAuthority());
        assertTrue(intent.getData().getPath(), intent.getData().getPath().endsWith("/" + apkName));
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The device has installed the game the APK holds, with a launcher screen. */
    static void installed(Application app, String apkPath, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apkPath, info);
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void downloadsFromDetailsInstallsAndOpens() {
        GameDetailsActivity details = details(main, "101");
        TextView button = details.findViewById(R.id.down_text);
        assertEquals("下载", button.getText().toString());
        click(details.findViewById(R.id.down_btn));
        assertTrue(pickPlatform(1).contains("九天游戏平台")); // the second platform of the game

        awaitInstaller(app, button);
        Progress done = DownloadManager.getInstance().get("101");
        assertEquals(Progress.FINISH, done.status);
        assertTrue(new File(done.filePath).length() > 0);
        assertInstallerGets(shadowOf(app).getNextStartedActivity(), "星河战纪.apk");
        JsonObject record = standIn.server.call("getDownloadedGameList", "{}", "1").getAsJsonObject("data")
                .getAsJsonObject("downloadList").getAsJsonArray("downloadgames").get(0).getAsJsonObject();
        assertEquals("101", record.getAsJsonObject("game").get("id").getAsString());
        assertEquals("302", record.getAsJsonObject("platform").get("id").getAsString());

        // once the installer has installed it, the same button opens the game
        installed(app, done.filePath, "com.heigu.game101");
        click(details.findViewById(R.id.down_btn));
        assertEquals("com.heigu.game101", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    /** 开服's 历史 tab, once its openings are shown. */
    private KfActivity serverHistory() {
        KfActivity.startAction(main);
        KfActivity kf = started(app, KfActivity.class);
        click(kf.findViewById(R.id.game_new_text));
        StandIn.idleUntil(() -> StandIn.visibleText(kf.findViewById(R.id.viewPage)).contains("双线1服"));
        return kf;
    }

    /** The 历史 row that shows 双线1服. */
    private static View openingRow(KfActivity kf) {
        RecyclerView rows = kf.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HistoryFragment).findFirst().get().getView().findViewById(R.id.recyclerView);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StandIn.visibleText(rows.getChildAt(i)).contains("双线1服")) row = rows.getChildAt(i);
        }
        return row;
    }

    @Test
    public void aServerHistoryRowDownloadsItsGame() {
        KfActivity kf = serverHistory();
        View row = openingRow(kf);
        TextView button = row.findViewById(R.id.down_text);
        row.findViewById(R.id.rl_xiazia).performClick();
        assertTrue(pickPlatform(0).contains("星河战纪")); // the opening's game, not the opening

        awaitInstaller(app, button);
        assertInstallerGets(shadowOf(app).getNextStartedActivity(), "星河战纪.apk");
    }

    @Test
    public void aServerHistoryRowWhoseDownloadedFileIsGoneOffersTheDownloadAgain() {
        Progress gone = new Progress(); // 星河战纪 was downloaded, and its APK deleted since
        gone.tag = "101";
        gone.status = Progress.FINISH;
        gone.fraction = 1f;
        gone.filePath = new File(app.getFilesDir(), "星河战纪.apk").getAbsolutePath();
        DownloadManager.getInstance().replace(gone);
        KfActivity kf = serverHistory();
        StandIn.idleUntil(() -> DownloadManager.getInstance().get("101") == null);
        View row = openingRow(kf);
        assertEquals("下载", ((TextView) row.findViewById(R.id.down_text)).getText().toString());
    }

    @Test
    public void noFourthDownloadWhileThreeAreUnfinished() {
        for (String id : new String[]{"102", "104", "105"}) {
            OkDownload.request(id, OkGo.<File>get(standIn.server.address() + "/files/apk/" + id + ".apk")).save();
        }
        GameDetailsActivity details = details(main, "101");
        click(details.findViewById(R.id.down_btn));
        pickPlatform(0);
        StandIn.idleUntil(() -> "最多同时支持下载3款游戏，请等待下载完成。".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(DownloadManager.getInstance().get("101"));
        assertEquals("下载", ((TextView) details.findViewById(R.id.down_text)).getText().toString());
    }
}
