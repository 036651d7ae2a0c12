/*
 * Drives the download manager screen under Robolectric against the StandIn rule's server. Each
 * test saves OkDownload tasks through saved(), which stores the game and its first platform as
 * extras. It then opens DownManagerNewActivity and checks the rows, their buttons and what OkGo's
 * DownloadManager still holds. The restart test empties the in-memory task map and the manager's
 * static instance, so only persisted rows remain, and it holds network transfers behind a
 * semaphore to catch a download mid-load. startLoggedIn runs before every test, clearing static
 * state left by earlier tests and logging in.
 */
package com.dradevel.heigu.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.DownManagerNewActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.bean.GamePlatformBean;
import com.dradevel.heigu.fragment.RecommendFragment;
import com.dradevel.heigu.fragment.TopGameFragment;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Semaphore;

import okhttp3.OkHttpClient;

/** The download manager pauses, resumes, installs and deletes downloads kept across a restart. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Supplies the server whose address and calls saved() uses for platform data and APK URLs.
     */
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;

    @Before
    public void startLoggedIn() throws Exception {
        // forgetEarlierTests must come first: task maps, storage root and FileProvider roots from
        // an earlier test would otherwise leak into this one.
        app = RuntimeEnvironment.getApplication();
        GameDownloadTest.forgetEarlierTests();
        StandIn.logIn(app);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** A download of the game on its first platform, saved as the download sheets save it. */
    private DownloadTask saved(String gameId) {
        // The server's "data" element is parsed straight into the bean that the manager rows later
        // read their names from.
        GamePlatformBean bean = new Gson().fromJson(standIn.server.call("getGamePlatformList",
                "{\"id\":\"" + gameId + "\"}", "1").get("data"), GamePlatformBean.class);
        String url = standIn.server.address() + "/files/apk/" + gameId + ".apk";
        // The tag is the game id, which is why DownloadManager.get("105") finds this task. save()
        // persists the row before any start, so the manager lists the game even if it never
        // downloads. The file name is the game's name plus .apk, the name assertInstallerGets
        // looks for.
        return OkDownload.request(gameId, OkGo.<File>get(url).headers("1", "1").params("1", "1"))
                .extra1(bean).extra2(bean.getGamePlatformList().getPlatforms().get(0)).save()
                .fileName(bean.getGame().getName() + ".apk");
    }

    /**
     * Whether the game lists the main screen has made (the feed, the 排行 pages made beside 我的)
     * show their rows. Each row registers a download listener under its game's id, which replaces
     * the manager row's listener for that game when a list answers after the manager has opened.
     */
    private static boolean listsShown(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            // Fragments whose views are not made yet are skipped, so tabs never opened do not hold
            // the wait forever.
            if (fragment.getView() == null) continue;
            if (fragment instanceof RecommendFragment || fragment instanceof TopGameFragment) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                // Only header rows means the list has not answered yet: with one header, a child
                // count of 1 returns false and a count of 2 or more passes.
                if (list.getChildCount() <= ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()) return false;
            }
            // Recurses into child managers, so pages hosted inside a tab's own fragment are
            // checked too.
            if (!listsShown(fragment.getChildFragmentManager())) return false;
        }
        return true;
    }

    @Test
    public void managesDownloadsKeptAcrossARestart() throws Exception {
        // an earlier run downloaded 星河战纪, then paused 仙途问道 while it loaded on a slow network
        DownloadTask done = saved("101");
        done.start();
        // 星河战纪 finishes on the unmodified client, before the interceptor below exists.
        StandIn.idleUntil(() -> done.progress.status == Progress.FINISH);
        // With zero permits, each intercepted request blocks in acquire. Once one permit is
        // released, every request takes it and puts it back, so all later transfers pass.
        Semaphore network = new Semaphore(0); // transfers wait until the test lets them through
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Installed on the shared OkGo client, so only downloads started after this line are held,
        // here 仙途问道.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addNetworkInterceptor(chain -> {
            network.acquireUninterruptibly();
            network.release();
            return chain.proceed(chain.request());
        }).build());
        DownloadTask paused = saved("105");
        paused.start();
        // LOADING is reached while the request is still parked in the interceptor, which is why
        // its row later shows 0B/0B.
        StandIn.idleUntil(() -> paused.progress.status == Progress.LOADING);
        paused.pause();

        // a new process: nothing in memory, the program starts again and the My tab opens the manager
        OkDownload.getInstance().getTaskMap().clear();
        // Nulls DownloadManager's static instance by reflection, so nothing built in this process
        // survives, as after a real restart.
        Field manager = DownloadManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops intents queued while MainActivity started, so started() below receives the manager
        // screen's intent.
        shadowOf(app).clearNextStartedActivities();
        GameDownloadTest.click(main.findViewById(R.id.four_radio_btn));
        // The manager must open only after the lists have answered, or their rows' listeners for
        // 101 and 105 would replace the manager rows' listeners.
        StandIn.idleUntil(() -> listsShown(main.getSupportFragmentManager()));
        GameDownloadTest.click(main.findViewById(R.id.hdmx_parent));
        DownManagerNewActivity downloads = GameDownloadTest.started(app, DownManagerNewActivity.class);
        RecyclerView rows = downloads.findViewById(R.id.recyclerView);
        StandIn.idleUntil(() -> rows.getChildCount() == 2);
        View first = rows.findViewHolderForAdapterPosition(0).itemView, second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("星河战纪\n嘿咕官方\n可安装\n下载完成\n安装\n", StandIn.visibleText(first));
        // The paused game shows its own platform's name, taken from the extra2 saved with the
        // task.
        assertEquals("仙途问道\n九天游戏平台\n已暂停\n0B/0B\n继续\n", StandIn.visibleText(second));

        // go on, pause again while it loads, go on once the network lets it through
        TextView button = second.findViewById(R.id.down_bar);
        // The first tap resumes, but the network is still held, so the label turns to 暂停 while no
        // byte arrives.
        GameDownloadTest.click(button);
        StandIn.idleUntil(() -> "暂停".equals(button.getText().toString()));
        GameDownloadTest.click(button);
        assertEquals("继续", button.getText().toString());
        // The second tap must pause the persisted row too, not just the button label.
        assertEquals(Progress.PAUSE, DownloadManager.getInstance().get("105").status);
        // Unblocks the parked request and every later one, so the third tap can finish the
        // download.
        network.release();
        GameDownloadTest.click(button);
        GameDownloadTest.awaitInstaller(app, button);
        GameDownloadTest.assertInstallerGets(shadowOf(app).getNextStartedActivity(), "仙途问道.apk");

        // A finished row's button starts the installer directly, without downloading again.
        GameDownloadTest.click(first.findViewById(R.id.down_bar));
        GameDownloadTest.assertInstallerGets(shadowOf(app).getNextStartedActivity(), "星河战纪.apk");

        // delete the checked one, then all
        GameDownloadTest.click(downloads.findViewById(R.id.ll_binaji));
        GameDownloadTest.click(second.findViewById(R.id.rl_checkbox_img));
        GameDownloadTest.click(downloads.findViewById(R.id.tv_shanchu));
        assertNull(DownloadManager.getInstance().get("105"));
        assertEquals(1, rows.getAdapter().getItemCount());
        GameDownloadTest.click(downloads.findViewById(R.id.ll_binaji));
        GameDownloadTest.click(downloads.findViewById(R.id.tv_quanxuan));
        GameDownloadTest.click(downloads.findViewById(R.id.tv_shanchu));
        assertTrue(DownloadManager.getInstance().getAll().isEmpty());
        // Deleting all removes the finished APK from disk as well as the persisted row.
        assertFalse(new File(done.progress.filePath).exists());
        GameDownloadTest.click(downloads.findViewById(R.id.ll_binaji));
        // With no rows left, entering edit mode is refused with a toast.
        assertEquals("当前没有可编辑项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterSelectAllIsCancelledDeleteRemovesOnlyTheCheckedDownload() {
        // Both downloads are saved but never started, so the rows stay in their saved state.
        saved("101");
        saved("105");
        DownManagerNewActivity downloads = Robolectric.buildActivity(DownManagerNewActivity.class).setup().get();
        RecyclerView rows = downloads.findViewById(R.id.recyclerView);
        StandIn.idleUntil(() -> rows.getChildCount() == 2);
        GameDownloadTest.click(downloads.findViewById(R.id.ll_binaji));
        GameDownloadTest.click(downloads.findViewById(R.id.tv_quanxuan));
        // The first ll_binaji tap cancels edit mode after select-all and the second enters it
        // again. Only row 1 is ticked after that, so the select-all must not carry over.
        GameDownloadTest.click(downloads.findViewById(R.id.ll_binaji));
        GameDownloadTest.click(downloads.findViewById(R.id.ll_binaji));
        GameDownloadTest.click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_checkbox_img));
        GameDownloadTest.click(downloads.findViewById(R.id.tv_shanchu));
        assertNull(DownloadManager.getInstance().get("105"));
        assertEquals(1, DownloadManager.getInstance().getAll().size());
    }

    @Test
    public void aFinishedDownloadWhoseFileIsGoneLeavesTheList() {
        DownloadTask done = saved("101");
        done.start();
        StandIn.idleUntil(() -> done.progress.status == Progress.FINISH);
        // The finished row keeps its FINISH status while its file no longer exists.
        assertTrue(new File(done.progress.filePath).delete());
        saved("105");
        DownManagerNewActivity downloads = Robolectric.buildActivity(DownManagerNewActivity.class).setup().get();
        RecyclerView rows = downloads.findViewById(R.id.recyclerView);
        // One row, not two: loading the list drops the finished download whose file is gone.
        StandIn.idleUntil(() -> rows.getChildCount() == 1);
        assertEquals("仙途问道", ((TextView) rows.getChildAt(0).findViewById(R.id.game_name)).getText().toString());
        // The stale entry is removed from storage too, not just hidden from the list.
        assertNull(DownloadManager.getInstance().get("101"));
    }

    @Test
    public void everyRowShowsItsOwnDownloadGoingOn() {
        DownloadTask first = saved("101"), second = saved("105");
        DownManagerNewActivity downloads = Robolectric.buildActivity(DownManagerNewActivity.class).setup().get();
        RecyclerView rows = downloads.findViewById(R.id.recyclerView);
        StandIn.idleUntil(() -> rows.getChildCount() == 2);
        // Starting after the rows exist checks that each row's listener follows its own task, not
        // just the state read at binding.
        first.start(); // both download while the manager shows them
        second.start();
        StandIn.idleUntil(() -> first.progress.status == Progress.FINISH && second.progress.status == Progress.FINISH);
        // Both tasks reaching FINISH does not mean the rows have redrawn, hence the settle before
        // the buttons are read.
        StandIn.settle(200);
        for (int i = 0; i < 2; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("安装", ((TextView) row.findViewById(R.id.down_bar)).getText().toString());
        }
    }
}
