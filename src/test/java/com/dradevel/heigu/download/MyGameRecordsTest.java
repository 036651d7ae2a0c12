/*
 * Drives 我的游戏: the downloaded-games and browsed-games tabs of MyGameActivity, filled from server
 * records. The tests create those records by calling the server directly or by opening game
 * details. They then read rows, enter edit mode, tick, swipe and delete, and check both the screen
 * and what held() reads back from the server. Because every tab's first answer resets the shared
 * edit button to 编辑, settled() waits for those answers before edit mode is entered.
 * tickTheLastRowRedrawAndSwipeTheFirst is public and static, so other tests can run the same tick,
 * redraw and swipe steps on their own screens.
 */
package com.dradevel.heigu.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.activity.MyGameActivity;
import com.dradevel.heigu.fragment.MyBrowsedGameFragment;
import com.dradevel.heigu.fragment.MyDownloadeGameFragment;
import com.dradevel.heigu.game.MyGamesTest;
import com.dradevel.heigu.http.RxHttpManager;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** My downloaded games and my browsing history, as the server keeps them; deleting them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a screen tall enough for every row
public class MyGameRecordsTest {
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Setup does not log in, so the first test can check that 我的游戏 asks for a login. The other
        // tests call logIn() before opening it.
        app = RuntimeEnvironment.getApplication();
        GameDownloadTest.forgetEarlierTests();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        GameDownloadTest.click(main.findViewById(R.id.four_radio_btn));
    }

    private void logIn() {
        StandIn.logIn(app);
    }

    /** My tab → 我的游戏. */
    private ActivityController<MyGameActivity> myGames() {
        GameDownloadTest.click(main.findViewById(R.id.task_center_parent));
        // Returns the controller rather than the activity, so a test can pause and resume the
        // screen.
        return Robolectric.buildActivity(MyGameActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** The server records downloads of 星河战纪, 剑影江湖 and 机甲风暴. */
    private void downloadThreeGames() {
        for (String download : new String[]{"101\",\"platformId\":\"301", "102\",\"platformId\":\"301", "104\",\"platformId\":\"303"}) {
            standIn.server.call("downloadGame", "{\"id\":\"" + download + "\"}", "1");
        }
    }

    /** The details of 星河战纪, 萌宠消消乐 and 机甲风暴 are opened in turn. */
    private void browseThreeGames() {
        // Opening the details screen is what makes the server record a browse. Rows list the
        // latest first, so the order here becomes 机甲风暴, 萌宠消消乐, 星河战纪.
        GameDownloadTest.details(main, "101");
        GameDownloadTest.details(main, "103");
        GameDownloadTest.details(main, "104");
    }

    private static View page(MyGameActivity games, Class<? extends Fragment> kind) {
        // Takes the view of the first fragment of the given class the pager has made; the test
        // fails if that tab was never made.
        return games.getSupportFragmentManager().getFragments().stream().filter(kind::isInstance).findFirst().get().getView();
    }

    /**
     * Waits for the first answer of every tab the pager has made: each answer posts "编辑" to
     * the edit button they share, which would undo an edit mode entered before it.
     */
    public static void settled(MyGameActivity games) {
        // Each made tab passes once it shows 暂无数据 or its adapter holds at least one item. Tabs
        // without a view are not waited for.
        StandIn.idleUntil(() -> games.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null).allMatch(f -> StandIn.visibleText(f.getView()).contains("暂无数据")
                        || ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0));
    }

    /** The game names of the rows. */
    private static List<String> rows(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Reads laid-out children only, which is why the class asks for a screen tall enough to
        // lay out every row.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.game_name)).getText().toString());
        }
        return names;
    }

    /** Ticks the row's box once the list has redrawn for edit mode, as a user sees it. */
    private static void checkRow(View page, int position) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Edit mode redraws the list, and a holder taken before that redraw could be replaced by
        // the time it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GameDownloadTest.click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_checkbox_img));
    }

    /**
     * Swipes a row away in edit mode (entered unless the screen is in it already), whose end shows
     * that the app has taken the server's answer.
     */
    private static void swipeInEditMode(MyGameActivity games, View page, int position) {
        settled(games);
        // The toggle is tapped only when the label shows 编辑; tapping while it shows 取消 would leave
        // edit mode.
        if (((TextView) games.findViewById(R.id.tv_bainji)).getText().toString().equals("编辑")) {
            GameDownloadTest.click(games.findViewById(R.id.ll_binaji));
        }
        MyGamesTest.swipeLeft(page.findViewById(R.id.recyclerView), position);
        // The label returns to 编辑 only after the server's answer to the swipe's delete has been
        // taken.
        StandIn.idleUntil(() -> ((TextView) games.findViewById(R.id.tv_bainji)).getText().toString().equals("编辑"));
    }

    /**
     * In edit mode on a page of rows: a tick taken back by 取消 is gone, one made after it on the
     * last row stays when the user leaves the screen and comes back, and stays on its game when the
     * first row is swiped away; then 删除 is pressed in edit mode again.
     */
    public static void tickTheLastRowRedrawAndSwipeTheFirst(ActivityController<MyGameActivity> screen, View page, int rowCount) {
        MyGameActivity games = screen.get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        settled(games);
        GameDownloadTest.click(games.findViewById(R.id.ll_binaji));
        checkRow(page, 0);
        GameDownloadTest.click(games.findViewById(R.id.ll_binaji));
        GameDownloadTest.click(games.findViewById(R.id.ll_binaji));
        checkRow(page, rowCount - 1);
        // Pausing and resuming redraws the rows, and ticks must come back from state kept apart
        // from the views.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox_img).isSelected());
        assertTrue(list.findViewHolderForAdapterPosition(rowCount - 1).itemView.findViewById(R.id.checkbox_img).isSelected());
        // Swiping row 0 moves the ticked row up one position, so the tick must follow its game and
        // not its index.
        swipeInEditMode(games, page, 0);
        // The swipe ended edit mode, so it is entered again before 删除 is pressed.
        GameDownloadTest.click(games.findViewById(R.id.ll_binaji));
        GameDownloadTest.click(page.findViewById(R.id.tv_shanchu));
    }

    private List<String> held(String path, String list, String items) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : standIn.server.call(path, "{}", "1").getAsJsonObject("data")
                .getAsJsonObject(list).getAsJsonArray(items)) {
            JsonElement game = e.getAsJsonObject().get("game");
            // Download records wrap the game in a "game" object while browse records are the game
            // itself, so either form gives its id.
            ids.add((game == null ? e : game).getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    @Test
    public void viewsAndDeletesMyDownloadedGames() {
        GameDownloadTest.click(main.findViewById(R.id.task_center_parent));
        // Without a login, 我的游戏 starts LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        logIn();
        downloadThreeGames();
        MyGameActivity games = myGames().get();
        View page = page(games, MyDownloadeGameFragment.class);
        StandIn.idleUntil(() -> rows(page).size() == 3);
        settled(games);
        // Latest first: 104, 102, 101 become 机甲风暴, 剑影江湖, 星河战纪.
        assertEquals(List.of("机甲风暴", "剑影江湖", "星河战纪"), rows(page));
        // Row 0 is 机甲风暴, recorded with platform 303, whose name the row shows.
        assertEquals("小橘子H5\n", StandIn.visibleText(
                ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.faxing_name)));

        GameDownloadTest.click(games.findViewById(R.id.ll_binaji));
        assertEquals("取消", ((TextView) games.findViewById(R.id.tv_bainji)).getText().toString());
        // Row 1 is 剑影江湖, so the server keeps 104 and 101.
        checkRow(page, 1);
        GameDownloadTest.click(page.findViewById(R.id.tv_shanchu));
        StandIn.idleUntil(() -> rows(page).size() == 2);
        assertEquals(List.of("104", "101"), held("getDownloadedGameList", "downloadList", "downloadgames"));
        // a swiped row is gone for a later delete too, which sends only what is checked now
        swipeInEditMode(games, page, 0);
        StandIn.idleUntil(() -> held("getDownloadedGameList", "downloadList", "downloadgames").equals(List.of("101")));
        GameDownloadTest.click(games.findViewById(R.id.ll_binaji));
        checkRow(page, 0);
        // The swiped row must not be sent again; only the tick on 星河战纪 is deleted.
        GameDownloadTest.click(page.findViewById(R.id.tv_shanchu));
        StandIn.idleUntil(() -> held("getDownloadedGameList", "downloadList", "downloadgames").isEmpty() && StandIn.visibleText(page).contains("暂无数据"));
    }

    @Test
    public void aSwipedDownloadTheServerDidNotDeleteComesBack() {
        logIn();
        standIn.server.call("downloadGame", "{\"id\":\"101\",\"platformId\":\"301\"}", "1");
        MyGameActivity games = myGames().get();
        View page = page(games, MyDownloadeGameFragment.class);
        StandIn.idleUntil(() -> rows(page).size() == 1);
        settled(games);
        // Later requests go to an address the test expects to fail, so the swipe's delete reports
        // 删除失败.
        System.setProperty(RxHttpManager.SERVER_SETTING, "http://127.0.0.1:1");
        GameDownloadTest.click(games.findViewById(R.id.ll_binaji));
        MyGamesTest.swipeLeft(page.findViewById(R.id.recyclerView), 0);
        StandIn.idleUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        // the list is asked again, and the request layer answers it from its cache
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // After the failure the list is asked for again, and the swiped row returns from the
        // cached answer.
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aTickedDownloadKeepsItsGameThroughARedrawAndASwipe() {
        logIn();
        downloadThreeGames();
        ActivityController<MyGameActivity> screen = myGames();
        View page = page(screen.get(), MyDownloadeGameFragment.class);
        StandIn.idleUntil(() -> rows(page).size() == 3);
        tickTheLastRowRedrawAndSwipeTheFirst(screen, page, 3);
        // Rows were 104, 102, 101 with 101 ticked. The swipe deletes 104 and 删除 deletes 101,
        // leaving 102.
        StandIn.idleUntil(() -> held("getDownloadedGameList", "downloadList", "downloadgames").equals(List.of("102")));
    }

    @Test
    public void aTickedBrowsedGameKeepsItsGameThroughARedrawAndASwipe() {
        logIn();
        browseThreeGames();
        ActivityController<MyGameActivity> screen = myGames();
        GameDownloadTest.click(screen.get().findViewById(R.id.game_rank_text));
        View page = page(screen.get(), MyBrowsedGameFragment.class);
        StandIn.idleUntil(() -> rows(page).size() == 3);
        tickTheLastRowRedrawAndSwipeTheFirst(screen, page, 3);
        // Rows were 104, 103, 101 with 101 ticked. The swipe removes 104 and the delete removes
        // 101, leaving 103.
        StandIn.idleUntil(() -> held("getBrowsedGameList", "gameList", "games").equals(List.of("103")));
    }

    @Test
    public void viewsAndDeletesMyBrowsingHistory() {
        logIn();
        browseThreeGames();
        MyGameActivity games = myGames().get();
        GameDownloadTest.click(games.findViewById(R.id.game_rank_text));
        View page = page(games, MyBrowsedGameFragment.class);
        StandIn.idleUntil(() -> rows(page).size() == 3);
        assertEquals(List.of("机甲风暴", "萌宠消消乐", "星河战纪"), rows(page));

        // after a swipe, deleting the last row deletes the game it shows
        swipeInEditMode(games, page, 0);
        StandIn.idleUntil(() -> held("getBrowsedGameList", "gameList", "games").equals(List.of("103", "101")));
        GameDownloadTest.click(games.findViewById(R.id.ll_binaji));
        // After the swipe, row 1 is 星河战纪 (101), so only 103 remains.
        checkRow(page, 1);
        GameDownloadTest.click(page.findViewById(R.id.tv_shanchu));
        StandIn.idleUntil(() -> held("getBrowsedGameList", "gameList", "games").equals(List.of("103")) && rows(page).size() == 1);

        GameDownloadTest.click(games.findViewById(R.id.ll_binaji));
        // Select all then 删除 empties the server's browse list and the adapter.
        GameDownloadTest.click(page.findViewById(R.id.tv_quanxuan));
        GameDownloadTest.click(page.findViewById(R.id.tv_shanchu));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(List.of(), held("getBrowsedGameList", "gameList", "games"));
        GameDownloadTest.click(games.findViewById(R.id.ll_binaji));
        // With no rows, edit mode is refused with a toast.
        assertEquals("当前没有可编辑项", ShadowToast.getTextOfLatestToast());
    }
}
