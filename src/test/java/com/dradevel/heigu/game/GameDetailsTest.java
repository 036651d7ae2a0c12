/*
 * Robolectric tests open GameDetailsActivity and related screens against StandIn's server. They
 * check the text shown, which screen each tap starts, and the server's lists of favorited and
 * reserved games. Screens are opened the way callers open them: a host activity calls a
 * startAction, the started intent is taken from the host's shadow and checked for the target
 * class, and it then builds the target activity. Answers arrive asynchronously, so checks wait
 * with StandIn.idleUntil, and after each test StandIn.settle lets late answers land before the
 * next test begins. MyGamesTest also uses the static helpers start, opened, click, text and held.
 */
package com.dradevel.heigu.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.AdWebViewActivity;
import com.dradevel.heigu.activity.AmwayDeatilActivity;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.activity.PhotosShowActivity;
import com.dradevel.heigu.activity.PhotosShowsActivity;
import com.dradevel.heigu.activity.ReleasePlatformDetailsActivity;
import com.dradevel.heigu.fragment.DetailsFragment;
import com.dradevel.heigu.fragment.KfFragment;
import com.dradevel.heigu.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** Open a game's details, its pictures full screen, and favorites and reservations there. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailsTest {
    /**
     * JUnit applies this rule around each test; its server field is queried and changed directly
     * by held and by several tests.
     */
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;

    /**
     * Runs before each test, so every screen is built after the application has gone through
     * StandIn.logIn.
     */
    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        StandIn.logIn(app);
    }

    /**
     * Lets the answers still on their way (the tabs' lists) arrive while the stand-in runs: one that
     * came after a test had ended was run by the next test's start, on views of a finished test.
     */
    @After
    public void settle() {
        StandIn.settle(300);
    }

    /** Starts a screen from the intent a caller's startAction sent from host. */
    static <T extends Activity> T start(Activity host, Class<T> screen) {
        return Robolectric.buildActivity(screen, opened(host, screen)).setup().get();
    }

    /** The intent a tap started, for the screen expected. */
    static Intent opened(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is checked once and the next call sees the following one. When nothing was started it
        // returns null and getComponent throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Opens a game's details from a plain host with an empty third startAction argument; the
     * offline test passes the game's title there.
     */
    private GameDetailsActivity open(String id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailsActivity.startAction(host, id, "");
        GameDetailsActivity details = start(host, GameDetailsActivity.class);
        // Returns only once tv_game_name has text, which is the sign that the detail answer has
        // been applied to the views.
        StandIn.idleUntil(() -> text(details, R.id.tv_game_name).length() > 0);
        return details;
    }

    /** A tap, then the main looper runs what it posted (ButterKnife's debounce lets the next tap through only then). */
    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Searches the decor view, so ids anywhere in the window, including fragment views, are found.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Throws rather than returning null, so a missing tab fails with a clear message instead of a
     * later NullPointerException.
     */
    private static View detailsTab(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailsFragment) return f.getView();
        }
        throw new AssertionError("no details tab");
    }

    private static View row(RecyclerView list, int position) {
        // Rows exist only after their data arrives and layout runs, so this waits until the holder
        // at position exists and then returns its item view.
        StandIn.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The ids of the games the stand-in lists for user 1 under path. */
    static List<String> held(StandIn standIn, String path) {
        // Calls path directly on the server as user "1" with an empty JSON body. It collects the
        // ids under data.gameList.games in the server's order, so tests can confirm that a tap's
        // change reached the server.
        List<String> ids = new ArrayList<>();
        standIn.server.call(path, "{}", "1").getAsJsonObject("data").getAsJsonObject("gameList")
                .getAsJsonArray("games").forEach(g -> ids.add(g.getAsJsonObject().get("id").getAsString()));
        return ids;
    }

    @Test
    public void opensAGamesDetails() {
        GameDetailsActivity details = open("101");
        assertEquals("星河战纪", text(details, R.id.title_text));
        // Genre tags, then a middle dot and the package size.
        assertEquals("角色扮演 射击  · 86.4M", text(details, R.id.tv_game_nr));
        assertEquals("9.0", text(details, R.id.tv_game_pf));
        assertEquals(View.VISIBLE, details.findViewById(R.id.player).getVisibility());
        View tab = detailsTab(details);
        RecyclerView related = tab.findViewById(R.id.rv_hotSale), issuerGames = tab.findViewById(R.id.rv_hotSale1);
        // Both lists of the details tab are awaited at two rows each before the text is collected,
        // so the collected text includes their game names.
        StandIn.idleUntil(() -> related.getAdapter().getItemCount() == 2 && issuerGames.getAdapter().getItemCount() == 2);
        String shown = StandIn.visibleText(details.getWindow().getDecorView());
        // The appraisal date comes from the server's own epoch-seconds time, taken in the JVM
        // default zone. LocalDate.toString gives ISO yyyy-MM-dd, so time 0 in UTC would give
        // 1970-01-01.
        long time = standIn.server.call("getGameDetail", "{\"id\":\"101\"}", "1").getAsJsonObject("data")
                .getAsJsonObject("gameDetail").getAsJsonArray("appraisals").get(0).getAsJsonObject().get("time").getAsLong();
        for (String s : new String[]{"登录即送VIP10", "《星河战纪》VIP表", "2.3.1", "星河互娱其他游戏", "三国霸业",
                Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate().toString()}) {
            assertTrue(s, shown.contains(s));
        }
        // ll_game2 on related row 0 opens game 102 by id, while ll_game1 on issuer row 1 is
        // checked through its name extra.
        click(row(related, 0).findViewById(R.id.ll_game2));
        assertEquals("102", opened(details, GameDetailsActivity.class).getStringExtra("id"));
        click(row(issuerGames, 1).findViewById(R.id.ll_game1));
        assertEquals("三国霸业", opened(details, GameDetailsActivity.class).getStringExtra("name"));
    }

    @Test
    public void theDetailsTabsAndLinksLeadOn() {
        GameDetailsActivity details = open("101");
        ViewPager pager = details.findViewById(R.id.viewPage);
        // rl_game_kf jumps the pager to page index 3. The KfFragment there must then show the
        // server's text 双线2服.
        click(details.findViewById(R.id.rl_game_kf));
        assertEquals(3, pager.getCurrentItem());
        StandIn.idleUntil(() -> details.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof KfFragment && StandIn.visibleText(f.getView()).contains("双线2服")));
        View tab = detailsTab(details);
        // rl_yzpl moves to page index 1, and game_type_parent moves back to page 0.
        click(tab.findViewById(R.id.rl_yzpl));
        assertEquals(1, pager.getCurrentItem());
        click(details.findViewById(R.id.game_type_parent));
        assertEquals(0, pager.getCurrentItem());

        click(tab.findViewById(R.id.rl_vip));
        Intent vip = opened(details, AdWebViewActivity.class);
        // The VIP link is the server address plus /files/vip/<id>.html, sent with type "3".
        assertEquals(standIn.server.address() + "/files/vip/101.html", vip.getStringExtra("url"));
        assertEquals("3", vip.getStringExtra("type"));
        click(tab.findViewById(R.id.tv_faxing));
        assertEquals("201", opened(details, ReleasePlatformDetailsActivity.class).getStringExtra("id"));
        // Row 0 of the tab's recyclerView opens AmwayDeatilActivity with id 402.
        click(row(tab.findViewById(R.id.recyclerView), 0));
        assertEquals("402", opened(details, AmwayDeatilActivity.class).getStringExtra("id"));

        // 换一换 brings the next related games
        RecyclerView related = tab.findViewById(R.id.rv_hotSale);
        // 换一换 counts as done only when the list again has two rows and its visible text differs
        // from the text recorded before the tap.
        StandIn.idleUntil(() -> related.getAdapter().getItemCount() == 2);
        String before = StandIn.visibleText(related);
        click(tab.findViewById(R.id.tv_huanyihuan));
        StandIn.idleUntil(() -> related.getAdapter().getItemCount() == 2 && !StandIn.visibleText(related).equals(before));
    }

    @Test
    public void theGameTypeDecidesButtonDiscountAndVipLink() {
        // Game 106 gets a 开始 button and a video image in place of the player, and its rl_vip tap
        // starts nothing, which the null next intent shows.
        GameDetailsActivity h5 = open("106");
        assertEquals("开始", text(h5, R.id.down_text));
        assertEquals(View.GONE, h5.findViewById(R.id.player).getVisibility());
        assertEquals(View.VISIBLE, h5.findViewById(R.id.iv_video).getVisibility());
        click(detailsTab(h5).findViewById(R.id.rl_vip));
        assertNull(shadowOf(h5).getNextStartedActivity());
        // Game 102 shows the discount row reading 5折 and hides the reservation row ll_yy.
        GameDetailsActivity discounted = open("102");
        assertEquals(View.VISIBLE, discounted.findViewById(R.id.rl_zk).getVisibility());
        assertEquals("5折", text(discounted, R.id.tv_zk_num));
        assertEquals(View.GONE, discounted.findViewById(R.id.ll_yy).getVisibility());
    }

    @Test
    public void offlineShowsAnErrorThatRetries() {
        // With no active network info, the failure text is already on the loading view right after
        // setup, with no waiting.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailsActivity.startAction(host, "101", "星河战纪");
        GameDetailsActivity details = start(host, GameDetailsActivity.class);
        String shown = StandIn.visibleText(details.findViewById(R.id.loading));
        assertTrue(shown, shown.contains("加载失败，点击重试"));
        // A connected Wi-Fi network is restored before the retry tap, so the retry can load the
        // details.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the error page is the loading layout's last child
        ViewGroup loading = details.findViewById(R.id.loading);
        // The retry works when the game name appears and the failure text leaves the loading view.
        click(loading.getChildAt(loading.getChildCount() - 1));
        StandIn.idleUntil(() -> text(details, R.id.tv_game_name).equals("星河战纪"));
        assertFalse(StandIn.visibleText(loading).contains("加载失败"));
    }

    @Test
    public void viewsScreenshotsFullScreen() {
        GameDetailsActivity details = open("101");
        // Tapping screenshot row 1 opens the viewer on the second of three pictures, so the
        // counter reads 2/3. Moving the pager to index 2 makes it 3/3.
        click(row(detailsTab(details).findViewById(R.id.rv_off1), 1));
        PhotosShowActivity photos = start(details, PhotosShowActivity.class);
        assertEquals("2/3", text(photos, R.id.tag_text));
        ((ViewPager) photos.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("3/3", text(photos, R.id.tag_text));
        // back_text finishes the viewer.
        click(photos.findViewById(R.id.back_text));
        assertTrue(photos.isFinishing());

        // one screenshot: no counter
        GameDetailsActivity one = open("108");
        // Game 108 has a single screenshot, so the counter view is gone.
        click(row(detailsTab(one).findViewById(R.id.rv_off1), 0));
        assertEquals(View.GONE, start(one, PhotosShowActivity.class).findViewById(R.id.tag_text).getVisibility());
    }

    @Test
    public void viewsAnAppraisalsPicturesFullScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Appraisal 401 has one picture, awaited as one grid cell below.
        AmwayDeatilActivity.startAction(host, "401");
        AmwayDeatilActivity appraisal = start(host, AmwayDeatilActivity.class);
        android.widget.GridView grid = appraisal.findViewById(R.id.noScrollgridview);
        StandIn.idleUntil(() -> grid.getAdapter().getCount() == 1);
        // Fires the grid's item click listener for position 0 with the cell's own view, as a tap
        // on that cell would.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        PhotosShowsActivity photos = start(appraisal, PhotosShowsActivity.class);
        // The picture list travels as the urList extra, and its first entry is built from the
        // server address.
        assertEquals(standIn.server.address() + "/files/img/appraisal-401-1.png",
                photos.getIntent().getStringArrayListExtra("urList").get(0));
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(View.GONE, photos.findViewById(R.id.tag_text).getVisibility());
    }

    @Test
    public void favoritesAndUnfavoritesAGame() {
        GameDetailsActivity details = open("101");
        // tv_sc_bg's selected state shows the favorite. rl_down adds the favorite and rl_downs
        // removes it.
        TextView star = details.findViewById(R.id.tv_sc_bg);
        assertFalse(star.isSelected());
        click(details.findViewById(R.id.rl_down));
        StandIn.idleUntil(star::isSelected);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The server's favorite list then holds exactly 101.
        assertEquals(List.of("101"), held(standIn, "getFavoritedGameList"));
        click(details.findViewById(R.id.rl_downs));
        StandIn.idleUntil(() -> !star.isSelected());
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), held(standIn, "getFavoritedGameList"));
    }

    @Test
    public void reservesAndCancelsFromTheDetails() {
        // Game 107 shows the reservation row with 预下载 on the main button, and ll_yy toggles
        // between 预约 and 已预约.
        GameDetailsActivity details = open("107");
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_yy).getVisibility());
        assertEquals("预下载", text(details, R.id.down_text));
        assertEquals("预约", text(details, R.id.tv_yy));
        click(details.findViewById(R.id.ll_yy));
        StandIn.idleUntil(() -> text(details, R.id.tv_yy).equals("已预约"));
        assertEquals(List.of("107"), held(standIn, "getReservedGameList"));
        click(details.findViewById(R.id.ll_yy));
        StandIn.idleUntil(() -> text(details, R.id.tv_yy).equals("预约"));
        assertEquals(List.of(), held(standIn, "getReservedGameList"));
    }

    @Test
    public void theMarksComeFromTheServerAndChangingThemNeedsALogin() {
        // Favoring and reserving 108 on the server before the screen opens shows that the opened
        // screen reads both marks from the server.
        standIn.server.call("favorGame", "{\"id\":\"108\"}", "1");
        standIn.server.call("reserveGame", "{\"id\":\"108\"}", "1");
        GameDetailsActivity details = open("108");
        assertTrue(details.findViewById(R.id.tv_sc_bg).isSelected() && details.findViewById(R.id.tv_sc_bgs).isSelected());
        assertEquals("已预约", text(details, R.id.tv_yy));
        click(details.findViewById(R.id.ll_yy));
        StandIn.idleUntil(() -> text(details, R.id.tv_yy).equals("预约"));
        assertEquals(List.of(), held(standIn, "getReservedGameList"));

        // After SPUtils.clear, both marking taps start LoginActivity. The favorite list still
        // holding 108 shows the tap changed nothing on the server.
        SPUtils.clear(app);
        click(details.findViewById(R.id.rl_down));
        opened(details, LoginActivity.class);
        click(details.findViewById(R.id.ll_yy));
        opened(details, LoginActivity.class);
        assertEquals(List.of("108"), held(standIn, "getFavoritedGameList"));
    }
}
