/*
 * Robolectric tests of the favorites screen, the new-game reservation list and MyGameActivity's
 * reserved tab. Each test seeds StandIn's server for user "1" with favorGame or reserveGame calls,
 * opens the screen, and checks its rows against the server lists read back with
 * GameDetailsTest.held. Removal is tried three ways: ticking rows in edit mode and deleting,
 * select all, and swiping a row to the left. Tests also check that a tick survives a redraw and
 * that entries start LoginActivity once SPUtils is cleared. The file borrows GameDetailsTest's
 * start, opened, click and text helpers, and MyGameRecordsTest's settled and tick-redraw-swipe
 * helpers for the reserved tab.
 */
package com.dradevel.heigu.game;

import static com.dradevel.heigu.game.GameDetailsTest.click;
import static com.dradevel.heigu.game.GameDetailsTest.held;
import static com.dradevel.heigu.game.GameDetailsTest.opened;
import static com.dradevel.heigu.game.GameDetailsTest.start;
import static com.dradevel.heigu.game.GameDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.activity.MyGameActivity;
import com.dradevel.heigu.activity.MyscGameActivity;
import com.dradevel.heigu.activity.ReserverActivity;
import com.dradevel.heigu.download.MyGameRecordsTest;
import com.dradevel.heigu.fragment.MyReservedGameFragment;
import com.dradevel.heigu.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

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
import java.util.ArrayList;
import java.util.List;

/** My favorites, reserving from the list, the new-game reservation list, my reservations. */
@RunWith(RobolectricTestRunner.class)
public class MyGamesTest {
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        StandIn.logIn(app);
    }

    /**
     * Makes one server call per id in the given order as user "1". Order matters because the lists
     * come back newest first: favoring 101, 102 and 104 lists them as 104, 102, 101.
     */
    private void mark(String path, String... ids) {
        for (String id : ids) standIn.server.call(path, "{\"id\":\"" + id + "\"}", "1");
    }

    /** My favorites, opened the way MyFragment opens them, after favoring ids in turn. */
    private ActivityController<MyscGameActivity> openFavorites(String... ids) {
        mark("favorGame", ids);
        // Returns the controller rather than the activity, so a test can pause and resume the
        // screen.
        return Robolectric.buildActivity(MyscGameActivity.class, new Intent(app, MyscGameActivity.class)).setup();
    }

    /** The game names the list shows, in order, once it shows count rows. */
    private static List<String> names(RecyclerView list, int count, int nameId) {
        // Waits until both the adapter count and the laid-out child count equal count, so every
        // holder exists before the names are read in adapter order.
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(nameId)).getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView list, int position, int id) {
        // Assumes the row is laid out. findViewHolderForAdapterPosition returns null otherwise,
        // and the call throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void removesFavoritesInEditMode() {
        MyscGameActivity favorites = openFavorites("101", "102", "104").get();
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        assertEquals(List.of("机甲风暴", "剑影江湖", "星河战纪"), names(list, 3, R.id.game_name));
        // Row 0 is the newest favorite, 104.
        click(row(list, 0, R.id.ll_game));
        assertEquals("104", opened(favorites, GameDetailsActivity.class).getStringExtra("id"));

        // ll_binaji enters edit mode: its label becomes 取消 and the select-all bar ll_quanxuan
        // shows.
        click(favorites.findViewById(R.id.ll_binaji));
        assertEquals("取消", text(favorites, R.id.tv_bainji));
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.ll_quanxuan).getVisibility());
        // Ticking row 1 and deleting removes only 102, the middle game. Edit mode then ends, with
        // the label back to 编辑 and the bar hidden.
        click(row(list, 1, R.id.rl_checkbox_img));
        click(favorites.findViewById(R.id.tv_shanchu));
        assertEquals(List.of("机甲风暴", "星河战纪"), names(list, 2, R.id.game_name));
        assertEquals(List.of("104", "101"), held(standIn, "getFavoritedGameList"));
        assertEquals("编辑", text(favorites, R.id.tv_bainji));
        assertEquals(View.GONE, favorites.findViewById(R.id.ll_quanxuan).getVisibility());
    }

    /** A finger drags the row from the right edge to the left edge and lets go. */
    public static void swipeLeft(RecyclerView list, int position) {
        // The touch starts 5 px in from the right edge at the row's vertical centre and moves in
        // ten 10 ms steps of (width − 10) / 10, so the last move lands at x = 5. With width 1000
        // the moves run 896, 797 and so on down to 5. The looper is then advanced one second so
        // the swipe's posted work finishes.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        float y = item.getTop() + item.getHeight() / 2f, width = list.getWidth();
        long t0 = android.os.SystemClock.uptimeMillis(), t = t0;
        // Every event shares downTime t0, which marks them as one gesture; the trailing 0 is the
        // meta state.
        list.dispatchTouchEvent(MotionEvent.obtain(t0, t, MotionEvent.ACTION_DOWN, width - 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            t += 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t0, t, MotionEvent.ACTION_MOVE, width - 5 - i * (width - 10) / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t0, t, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipingARowRemovesThatFavorite() {
        MyscGameActivity favorites = openFavorites("101", "102", "104").get();
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        names(list, 3, R.id.game_name);
        swipeLeft(list, 0);
        assertEquals(List.of("剑影江湖", "星河战纪"), names(list, 2, R.id.game_name));
        // The row leaves the list first; the server list is then awaited until the swiped id is
        // gone.
        StandIn.idleUntil(() -> held(standIn, "getFavoritedGameList").equals(List.of("102", "101")));
        swipeLeft(list, 0);
        assertEquals(List.of("星河战纪"), names(list, 1, R.id.game_name));
        StandIn.idleUntil(() -> held(standIn, "getFavoritedGameList").equals(List.of("101")));
    }

    @Test
    public void selectAllRemovesEveryFavoriteAndAnEmptyListHasNothingToEdit() {
        MyscGameActivity favorites = openFavorites("101", "103").get();
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        names(list, 2, R.id.game_name);
        click(favorites.findViewById(R.id.ll_binaji));
        click(favorites.findViewById(R.id.tv_quanxuan));
        assertEquals("全不选", text(favorites, R.id.tv_quanxuan));
        // Select all ticks every row's checkbox and turns its own label into 全不选.
        assertTrue(row(list, 0, R.id.checkbox_img).isSelected() && row(list, 1, R.id.checkbox_img).isSelected());
        click(favorites.findViewById(R.id.tv_shanchu));
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(List.of(), held(standIn, "getFavoritedGameList"));
        // With every favorite gone, the loading view shows its empty text and ll_binaji refuses to
        // enter edit mode, showing a toast.
        assertTrue(StandIn.visibleText(favorites.findViewById(R.id.loading)).contains("暂无数据"));
        click(favorites.findViewById(R.id.ll_binaji));
        assertEquals("当前没有可编辑项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterSelectAllIsCancelledDeleteRemovesOnlyTheFlaggedFavorite() {
        MyscGameActivity favorites = openFavorites("101", "102", "104").get();
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        names(list, 3, R.id.game_name);
        // Select all, then leaving and re-entering edit mode: the select-all must not carry over,
        // so only the row 1 ticked afterwards is deleted.
        click(favorites.findViewById(R.id.ll_binaji));
        click(favorites.findViewById(R.id.tv_quanxuan));
        click(favorites.findViewById(R.id.ll_binaji));
        click(favorites.findViewById(R.id.ll_binaji));
        click(row(list, 1, R.id.rl_checkbox_img));
        click(favorites.findViewById(R.id.tv_shanchu));
        assertEquals(List.of("机甲风暴", "星河战纪"), names(list, 2, R.id.game_name));
        assertEquals(List.of("104", "101"), held(standIn, "getFavoritedGameList"));
    }

    @Test
    public void aTickStaysWhenTheFavoritesAreDrawnAgain() {
        ActivityController<MyscGameActivity> screen = openFavorites("101", "102", "104");
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        names(list, 3, R.id.game_name);
        click(screen.get().findViewById(R.id.ll_binaji));
        click(row(list, 1, R.id.rl_checkbox_img));
        // The pause and resume make the screen draw its favorites again. The tick on row 1 must
        // still show and still decide what delete removes, which leaves 104 and 101.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(list, 1, R.id.checkbox_img).isSelected());
        click(screen.get().findViewById(R.id.tv_shanchu));
        StandIn.idleUntil(() -> held(standIn, "getFavoritedGameList").equals(List.of("104", "101")));
    }

    @Test
    public void pullingDownReloadsTheFavoritesAndThereIsNoSecondPage() {
        MyscGameActivity favorites = openFavorites("101").get();
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        names(list, 1, R.id.game_name);
        mark("favorGame", "105");
        SmartRefreshLayout refresh = favorites.findViewById(R.id.refreshLayout);
        // autoRefresh triggers the pull-down in code, and two seconds of looper time let it
        // finish. The newly favored 105 then comes first.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("仙途问道", "星河战纪"), names(list, 2, R.id.game_name));
        // Loading more must leave the same two rows and end in RefreshState.None, so no second
        // page is fetched or shown.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("仙途问道", "星河战纪"), names(list, 2, R.id.game_name));
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void myPagesEntriesNeedALogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth bottom button opens the My page. my_flsq_parent leads to favorites and
        // task_center_parent to MyGameActivity while logged in.
        click(main.findViewById(R.id.four_radio_btn));
        click(main.findViewById(R.id.my_flsq_parent));
        opened(main, MyscGameActivity.class);
        click(main.findViewById(R.id.task_center_parent));
        opened(main, MyGameActivity.class);
        SPUtils.clear(app);
        click(main.findViewById(R.id.my_flsq_parent));
        opened(main, LoginActivity.class);
        click(main.findViewById(R.id.task_center_parent));
        opened(main, LoginActivity.class);
    }

    private ReserverActivity openReservations() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReserverActivity.startAction(host);
        return start(host, ReserverActivity.class);
    }

    @Test
    public void browsesTheNewGameReservationList() {
        ReserverActivity reserve = openReservations();
        RecyclerView list = reserve.findViewById(R.id.recyclerView);
        assertEquals(List.of("三国霸业", "海岛物语"), names(list, 2, R.id.tv_game_name));
        // startTime is in epoch seconds, so it is multiplied by 1000 for Date and formatted as
        // MM月dd日 in the default zone to match row 0's tv_time. The call passes null as the user.
        long start = standIn.server.call("getGameDetail", "{\"id\":\"107\"}", null).getAsJsonObject("data")
                .getAsJsonObject("gameDetail").get("startTime").getAsLong();
        assertEquals(new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date(start * 1000)),
                ((TextView) row(list, 0, R.id.tv_time)).getText().toString());
        // Row 1 opens game 108 and passes both its id and name.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent details = opened(reserve, GameDetailsActivity.class);
        assertEquals("108", details.getStringExtra("id"));
        assertEquals("海岛物语", details.getStringExtra("name"));
        // tv_wdyy opens MyGameActivity with the yy extra 我的预约, or LoginActivity once SPUtils is
        // cleared.
        click(reserve.findViewById(R.id.tv_wdyy));
        assertEquals("我的预约", opened(reserve, MyGameActivity.class).getStringExtra("yy"));
        SPUtils.clear(app);
        click(reserve.findViewById(R.id.tv_wdyy));
        opened(reserve, LoginActivity.class);
    }

    @Test
    public void theListIsEmptyWhenTheServerCannotBeReached() {
        // With the server stopped, the list must still end on the empty text rather than keep
        // loading.
        standIn.server.stop();
        ReserverActivity reserve = openReservations();
        StandIn.idleUntil(() -> StandIn.visibleText(reserve.findViewById(R.id.loading)).contains("暂无数据"));
    }

    @Test
    public void reservesAndCancelsFromTheList() {
        ReserverActivity reserve = openReservations();
        RecyclerView list = reserve.findViewById(R.id.recyclerView);
        names(list, 2, R.id.tv_game_name);
        // Row 0 is game 107, as the server list after the tap shows.
        TextView label = (TextView) row(list, 0, R.id.tv_tixing);
        assertEquals("预约", label.getText().toString());
        click(row(list, 0, R.id.rl_tixing));
        StandIn.idleUntil(() -> label.getText().toString().equals("已预约"));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("107"), held(standIn, "getReservedGameList"));
        click(row(list, 0, R.id.rl_tixing));
        StandIn.idleUntil(() -> label.getText().toString().equals("预约"));
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), held(standIn, "getReservedGameList"));
    }

    /** My reservations, opened the way the reservation list opens them, after reserving ids in turn. */
    private ActivityController<MyGameActivity> openMyReservations(String... ids) {
        // Reserves the ids first, then opens MyGameActivity with the yy text. It returns only
        // after the reserved fragment has a view and MyGameRecordsTest.settled has run.
        mark("reserveGame", ids);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyGameActivity.startAction(host, "我的预约");
        ActivityController<MyGameActivity> mine = Robolectric.buildActivity(MyGameActivity.class, opened(host, MyGameActivity.class)).setup();
        StandIn.idleUntil(() -> reservedTab(mine.get()) != null);
        MyGameRecordsTest.settled(mine.get());
        return mine;
    }

    /**
     * Returns null rather than throwing, so idleUntil can poll it until the fragment's view
     * exists.
     */
    private static View reservedTab(MyGameActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyReservedGameFragment) return f.getView();
        }
        return null;
    }

    @Test
    public void cancelsMyReservationsOneAfterAnother() {
        MyGameActivity mine = openMyReservations("107", "108").get();
        View tab = reservedTab(mine);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Reserved 107 then 108, so they come back newest first: 108 (海岛物语) above 107.
        assertEquals(List.of("海岛物语", "三国霸业"), names(list, 2, R.id.game_name));
        assertEquals("已预约", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_tixing));
        click(row(list, 0, R.id.ll_game));
        assertEquals("108", opened(mine, GameDetailsActivity.class).getStringExtra("id"));

        click(mine.findViewById(R.id.ll_binaji));
        assertEquals("取消", text(mine, R.id.tv_bainji));
        // Ticking row 1 deletes 107 and leaves 108. The delete button here lives in the tab, while
        // the edit toggle is on the activity.
        click(row(list, 1, R.id.rl_checkbox_img));
        click(tab.findViewById(R.id.tv_shanchu));
        assertEquals(List.of("海岛物语"), names(list, 1, R.id.game_name));
        assertEquals(List.of("108"), held(standIn, "getReservedGameList"));
        assertEquals("编辑", text(mine, R.id.tv_bainji));

        click(mine.findViewById(R.id.ll_binaji));
        click(row(list, 0, R.id.rl_checkbox_img));
        click(tab.findViewById(R.id.tv_shanchu));
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(List.of(), held(standIn, "getReservedGameList"));
        assertTrue(StandIn.visibleText(tab).contains("暂无数据"));
        click(mine.findViewById(R.id.ll_binaji));
        assertEquals("当前没有可编辑项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipingARowCancelsThatReservation() {
        MyGameActivity mine = openMyReservations("107", "108").get();
        View tab = reservedTab(mine);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        names(list, 2, R.id.game_name);
        swipeLeft(list, 0);
        assertEquals(List.of("三国霸业"), names(list, 1, R.id.game_name));
        StandIn.idleUntil(() -> held(standIn, "getReservedGameList").equals(List.of("107")));
        swipeLeft(list, 0);
        // The second swipe empties both the server list and the tab, which then shows its empty
        // text.
        StandIn.idleUntil(() -> held(standIn, "getReservedGameList").isEmpty() && StandIn.visibleText(tab).contains("暂无数据"));
    }

    @Test
    public void aTickedReservationKeepsItsGameThroughARedrawAndASwipe() {
        ActivityController<MyGameActivity> screen = openMyReservations("107", "108");
        View tab = reservedTab(screen.get());
        names(tab.findViewById(R.id.recyclerView), 2, R.id.game_name);
        // The shared helper gets the controller, the tab and the row count 2, and afterwards both
        // reservations must be gone from the server.
        MyGameRecordsTest.tickTheLastRowRedrawAndSwipeTheFirst(screen, tab, 2);
        StandIn.idleUntil(() -> held(standIn, "getReservedGameList").isEmpty());
    }

    @Test
    public void selectAllCancelsEveryReservation() {
        MyGameActivity mine = openMyReservations("107", "108").get();
        View tab = reservedTab(mine);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        names(list, 2, R.id.game_name);
        click(mine.findViewById(R.id.ll_binaji));
        // tv_quanxuan toggles: the first tap selects all, the second clears, and the third selects
        // all again before delete.
        click(tab.findViewById(R.id.tv_quanxuan));
        assertEquals("全不选", text(tab, R.id.tv_quanxuan));
        click(tab.findViewById(R.id.tv_quanxuan));
        assertEquals("全选", text(tab, R.id.tv_quanxuan));
        click(tab.findViewById(R.id.tv_quanxuan));
        click(tab.findViewById(R.id.tv_shanchu));
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(List.of(), held(standIn, "getReservedGameList"));
    }
}
