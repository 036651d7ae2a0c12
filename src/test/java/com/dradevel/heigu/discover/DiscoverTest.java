/*
 * Robolectric tests that drive the app's discovery, category, topic, ranking, issuer and platform
 * detail, and search screens against the server held by the StandIn rule, then check what the
 * views show and which screens they start. Helpers in three groups support the tests. Openers
 * (openDiscovery, rankings, openSearch, start) build a screen and wait for its first data. Finders
 * (fragment, sheet, page, column, withText) locate views. Actions (tap, tapItem, pull) act on
 * views and advance the main looper. The main, discovery and cards fields are set by openDiscovery
 * or rankings, so tapCard works only after openDiscovery. Waits go through StandIn.idleUntil,
 * which shows catches as an AssertionError on timeout.
 */
package com.dradevel.heigu.discover;

import static com.dradevel.heigu.StandIn.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.*;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.bean.MemberInfo;
import com.dradevel.heigu.fragment.DiscoveryFragment;
import com.dradevel.heigu.fragment.HotGameDialogFragment;
import com.dradevel.heigu.fragment.HotGameDialogfragFragment;
import com.dradevel.heigu.fragment.TopFragment;
import com.dradevel.heigu.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Discovery, games by category or tag, editor's picks, first releases, topics, rankings, an
 * issuer's or a platform's details, search, clearing the search history.
 * The screen is tall, so every row of a list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class DiscoverTest {
    /**
     * Shared-preferences key for the search history, a comma-joined string that the search tests
     * seed, read and expect to be cleared to "".
     */
    private static final String HISTORY = "sp_key_search_game_contents";
    /**
     * The rule exposes the server whose answers the tests compare against; its server.stop() makes
     * later requests fail, as the editors' picks test relies on.
     */
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Application context used for shared preferences and the ConnectivityManager, so stored
     * history and network changes are seen by every screen the test starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private DiscoveryFragment discovery;
    private RecyclerView cards;

    /** The program's start, then the 发现 tab, once its cards and the 猜你喜欢 row have loaded. */
    private void openDiscovery() {
        // setup() takes the activity through create, start and resume, so its tab bar exists
        // before the tap.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.second_radio_btn));
        // The fragment is looked up only after the tab tap and the one-second idle, because
        // fragment waits until one of this type has a view.
        discovery = fragment(main.getSupportFragmentManager(), DiscoveryFragment.class);
        cards = discovery.getView().findViewById(R.id.recyclerView);
        RecyclerView hotSale = discovery.getView().findViewById(R.id.rv_hotSale);
        // Both lists fill asynchronously; the wait needs more than two cards and at least one
        // guess row before any test reads them.
        StandIn.idleUntil(() -> cards.getAdapter().getItemCount() > 2 && hotSale.getAdapter().getItemCount() > 0);
    }

    /** Taps the card with this title (the topic card has a fixed "专题") and returns what it started. */
    private Intent tapCard(String title) {
        // Only laid-out children are walked, which is why the class runs on a very tall screen.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            TextView name = card.findViewById(R.id.tv_rm_name);
            // A card with a tv_rm_name matches on that text; a card without one matches only when
            // it holds the carousel (id_viewpager) and the title asked for is "专题".
            if (name != null ? title.contentEquals(name.getText()) : card.findViewById(R.id.id_viewpager) != null && title.equals("专题")) {
                card.performClick();
                // getNextStartedActivity also removes the intent from the queue, so each tap's
                // intent is read exactly once; it is null if the click started nothing.
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // Reached when no laid-out card matches, which fails the test with the missing title in
        // the message.
        throw new AssertionError("no card " + title);
    }

    /** The program's start, then the 排行榜 tab. */
    private TopFragment rankings() {
        // Same start as openDiscovery, but the third tab; main is reassigned, so any activity from
        // an earlier helper in the same test is no longer the one read.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.three_radio_btn));
        return fragment(main.getSupportFragmentManager(), TopFragment.class);
    }

    /** The search screen as every caller starts it (searchType 1), once its hot games show. */
    private SearchGameActivity openSearch() {
        // start runs SearchGameActivity.startAction from a plain host and launches the resulting
        // intent, so the screen gets exactly the extras a real caller would put.
        SearchGameActivity search = start(c -> SearchGameActivity.startAction(c, 1));
        // The hot-games grid filling is the signal that the first request came back; history and
        // tag grids are read after this.
        StandIn.idleUntil(() -> ((GridView) search.findViewById(R.id.recommend_grid_view)).getChildCount() > 0);
        return search;
    }

    private static List<String> results(SearchGameActivity search) {
        // Only visible views count (see column), so the result names are empty while ll_list is
        // hidden, which lets callers wait on its size.
        return column(search.findViewById(R.id.ll_list), R.id.tv_game_name);
    }

    /** Logged in as user 1, as the login screen leaves it (login info and member info stored). */
    private void logIn() {
        Gson gson = new Gson();
        // StandIn.logIn stores the login state; the member info is then written separately under
        // "sp_key_member_info", in that order, so screens that read either see a logged-in user.
        StandIn.logIn(app);
        // The server answer's data object is turned into a MemberInfo by Gson and stored as is; a
        // field missing from the answer stays at its Java default.
        SPUtils.setSharedObjectData(app, "sp_key_member_info",
                gson.fromJson(standIn.server.call("getUserInfo", "{}", "1").get("data"), MemberInfo.class));
    }

    /** The screen a startAction starts, started from a plain host. */
    private static <T extends Activity> T start(Consumer<Context> startAction) {
        // A bare Activity is enough as the Context, since the startAction only builds and starts
        // an intent from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        startAction.accept(host);
        // The intent it queued is handed to launch, which yields the started screen typed as T by
        // the caller's assignment.
        return launch(shadowOf(host).getNextStartedActivity());
    }

    /** The fragment of this type once it is added (and its view made). */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Waiting for a non-null view as well as the add matters, because callers call getView()
        // right away.
        StandIn.idleUntil(() -> fm.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        // Returns the first fragment of the type in the manager's list; the wait above guarantees
        // at least one exists.
        return (T) fm.getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** The filter sheet of this type, once its tag grid has loaded. */
    private static View sheet(FragmentManager fm, Class<? extends Fragment> type) {
        // fragment already waited for the view, so the grid lookup cannot hit a null root.
        View sheet = fragment(fm, type).getView();
        // The sheet's tag grid is treated as loaded once it has exactly eight children; with any
        // other count the wait times out.
        StandIn.idleUntil(() -> ((GridView) sheet.findViewById(R.id.grid_view)).getChildCount() == 8);
        return sheet;
    }

    private static View page(ViewPager pager, int i) {
        // Pages are asked from the FragmentAdapter by index; the view is null until that page's
        // fragment has made it, and column treats a null root as showing nothing, so waits keep
        // polling.
        return ((FragmentAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The texts of the views with this id, in screen order (game names, card titles …). */
    private static List<String> column(View root, int id) {
        List<String> out = new ArrayList<>();
        // A null or non-visible root returns an empty list and its subtree is skipped, so texts
        // inside GONE or INVISIBLE containers never count.
        if (root == null || root.getVisibility() != View.VISIBLE) return out;
        // The node itself is added before its children, giving depth-first screen order; for
        // example, rows A then B each holding one tv_game_name give [A, B].
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(column(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** Waits until the views with this id show the expected texts (and says what they show if not). */
    private static void shows(View root, int id, List<String> expected) {
        try {
            // Polls until the list equals the expected one exactly, so extra, missing, duplicate
            // or reordered texts all keep it waiting.
            StandIn.idleUntil(() -> column(root, id).equals(expected));
        } catch (AssertionError timedOut) {
            // On timeout this assertion reports the expected and shown lists side by side.
            assertEquals(expected, column(root, id));
            // Reached only if the texts matched by the time of the assert, so the timeout itself
            // is still reported.
            throw timedOut;
        }
    }

    private static View withText(View root, String text) {
        // contentEquals compares with the CharSequence from getText, so styled text matches by its
        // characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        // Depth-first; the first match in child order wins, and a non-ViewGroup with no match ends
        // the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        // null means no view in the subtree shows exactly this text.
        return null;
    }

    private static String content(Activity a) {
        // Collects the visible text under the activity's content frame, which the tests search
        // with contains().
        return StandIn.visibleText(a.findViewById(android.R.id.content));
    }

    private static String text(Activity a, int id) {
        // Throws a ClassCastException if the id is not a TextView, and a NullPointerException if
        // the activity has no view with it.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> extras(Intent intent, String... keys) {
        List<String> out = new ArrayList<>();
        // getStringExtra returns null for a missing key or a non-String extra, so a null in the
        // list means that, not an empty value.
        for (String key : keys) out.add(intent.getStringExtra(key));
        return out;
    }

    /** Taps a tab (or a row) and lets the page slide in. */
    private static void tap(View view) {
        view.performClick();
        // Idling the main looper for one second of Robolectric time runs the posted and delayed
        // work a tab switch or page slide schedules.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tapItem(GridView grid, int position) {
        // performItemClick needs the row's child view, so it waits until the grid has laid out at
        // least position + 1 children.
        StandIn.idleUntil(() -> grid.getChildCount() > position);
        // The position is also passed as the row id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static void pull(SmartRefreshLayout layout, boolean down) {
        // down refreshes and otherwise loads more, both started programmatically rather than by a
        // drag.
        if (down) layout.autoRefresh(); else layout.autoLoadMore();
        // Three seconds of looper time lets the refresh or load-more run its request and finish
        // its animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The names in one of the stand-in's answers: data.<list>.<items>[].name, or data.<items>[].name. */
    private List<String> names(String path, String... keys) {
        // The third argument is null here, unlike logIn, which passes "1".
        JsonObject data = standIn.server.call(path, "{}", null).getAsJsonObject("data");
        // Every key but the last names a nested object; names needs at least one key, since
        // keys.length - 1 would be -1 with none.
        for (int i = 0; i < keys.length - 1; i++) data = data.getAsJsonObject(keys[i]);
        List<String> out = new ArrayList<>();
        // The list's size doubles as the read index; for example, names("getHotTopGameList",
        // "gameList", "games") reads data.gameList.games[0].name, [1].name and so on until every
        // item is read.
        for (JsonArray items = data.getAsJsonArray(keys[keys.length - 1]); out.size() < items.size(); ) {
            out.add(items.get(out.size()).getAsJsonObject().get("name").getAsString());
        }
        return out;
    }

    private ConnectivityManager network() {
        // The shadows of this manager let the offline tests clear and restore the active network.
        return app.getSystemService(ConnectivityManager.class);
    }

    @Test
    public void browsesTheDiscoveryPageAndSwapsItsGuesses() {
        openDiscovery();
        Banner banner = discovery.getView().findViewById(R.id.convenientBanner);
        // getRealCount counts the banner's data pages, not any extra pages the banner adds for
        // looping.
        assertEquals(3, banner.getRealCount());
        // the game types go in front of the tags; widgets sit at their positions among the cards
        RecyclerView chips = cards.getChildAt(1).findViewById(R.id.rv_off);
        assertEquals(13, chips.getAdapter().getItemCount());
        // BT, H5 and GM are read at chip indexes 0, 2 and 3; theCardsOpenTheirScreens relies on
        // index 2 being H5.
        assertEquals(Arrays.asList("BT", "折扣", "H5", "GM", "网游", "角色扮演", "武侠"), column(chips, R.id.tv_item).subList(0, 7));
        // Card titles read across the whole list in order, so the check also fixes where the
        // game-type and tag cards sit between the others.
        assertEquals(Arrays.asList("热门分类", "小编推荐", "休闲", "今日首发", "角色扮演", "今日开服", "新游预约"),
                column(cards, R.id.tv_rm_name));
        assertEquals(Arrays.asList("周末必玩", "轻松H5合集"), column(cards.findViewById(R.id.id_viewpager), R.id.tv_gamename));
        assertEquals(Arrays.asList("双线2服", "江湖1服", "机甲1服"), column(cards, R.id.tv_qufu));

        // two games a row: the stand-in's first four released games, then its next four
        RecyclerView hotSale = discovery.getView().findViewById(R.id.rv_hotSale);
        // Each row holds two games: tv_game_name1 is the left one of every row and tv_game_name2
        // the right, so rows here are (星河战纪, 剑影江湖) and (萌宠消消乐, 机甲风暴).
        assertEquals(Arrays.asList("星河战纪", "萌宠消消乐"), column(hotSale, R.id.tv_game_name1));
        assertEquals(Arrays.asList("剑影江湖", "机甲风暴"), column(hotSale, R.id.tv_game_name2));
        withText(cards, "换一换").performClick();
        // The swap lands asynchronously, so the test waits for a game from the new set before
        // comparing full columns.
        StandIn.idleUntil(() -> column(hotSale, R.id.tv_game_name1).contains("仙途问道"));
        // After the swap the rows are (仙途问道, 疾速赛车) and (星河战纪, 剑影江湖); the second row starts again
        // from 星河战纪.
        assertEquals(Arrays.asList("仙途问道", "星河战纪"), column(hotSale, R.id.tv_game_name1));
        assertEquals(Arrays.asList("疾速赛车", "剑影江湖"), column(hotSale, R.id.tv_game_name2));
    }

    @Test
    public void theCardsOpenTheirScreens() {
        openDiscovery();
        // Each tapCard consumes its own intent, so two cards can be checked back to back without
        // mixing their intents.
        assertEquals(KfActivity.class.getName(), tapCard("今日开服").getComponent().getClassName());
        assertEquals(ReserverActivity.class.getName(), tapCard("新游预约").getComponent().getClassName());
        // a chip: game types and tags alike go to the list as its type
        ((RecyclerView) cards.getChildAt(1).findViewById(R.id.rv_off)).getChildAt(2).findViewById(R.id.ll_item).performClick();
        Intent h5 = shadowOf(main).getNextStartedActivity();
        // A game-type chip puts its type id and name and leaves the tag extras empty; here type
        // "3" with typename "H5".
        assertEquals(Arrays.asList("", "3", "", "H5"), extras(h5, "tag", "type", "tagname", "typename"));
        // the banner opens its game
        Banner banner = discovery.getView().findViewById(R.id.convenientBanner);
        // Child 0 of the banner's ViewPager2 is its inner RecyclerView.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The child index and the adapter position can differ, so the page is matched by
            // adapter position to click the one showing.
            if (pages.getChildAdapterPosition(pages.getChildAt(i)) == banner.getCurrentItem()) pages.getChildAt(i).performClick();
        }
        assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void browsesACategoryBySortAndFilter() {
        openDiscovery();
        // launch turns the card's intent into the started HotGameActivity, so its extras are the
        // ones the card set.
        HotGameActivity hot = launch(tapCard("休闲"));
        ViewPager pager = hot.findViewById(R.id.viewPage);
        assertEquals("休闲", text(hot, R.id.title_name));
        shows(page(pager, 0), R.id.tv_game_name, Arrays.asList("萌宠消消乐", "疾速赛车", "海岛物语"));

        // 最新 and 最热: each tab shows the list once in its order, however often it was asked for
        tap(hot.findViewById(R.id.game_rank_text));
        // Each tab loads its own page; waiting for a known game proves the page's list arrived
        // before moving on.
        StandIn.idleUntil(() -> column(page(pager, 1), R.id.tv_game_name).contains("海岛物语"));
        tap(hot.findViewById(R.id.game_new_text));
        StandIn.idleUntil(() -> column(page(pager, 2), R.id.tv_game_name).contains("海岛物语"));
        // Half a second of wall-clock time is waited out while the looper idles, so answers still
        // in flight have landed and any duplicate rows would be visible.
        long settle = System.currentTimeMillis() + 500;
        StandIn.idleUntil(() -> System.currentTimeMillis() > settle);
        // Page 1 lists the three games in reverse of page 0; page 2 keeps page 0's order.
        assertEquals(Arrays.asList("海岛物语", "疾速赛车", "萌宠消消乐"), column(page(pager, 1), R.id.tv_game_name));
        assertEquals(Arrays.asList("萌宠消消乐", "疾速赛车", "海岛物语"), column(page(pager, 2), R.id.tv_game_name));

        // the filter sheet opens on the current tag; H5 and 确定 filter the tab shown
        hot.findViewById(R.id.ll_xz).performClick();
        View sheet = sheet(hot.getSupportFragmentManager(), HotGameDialogFragment.class);
        // isSelected on the text view is how the sheet marks the tag the screen was opened with.
        assertTrue(withText(sheet, "休闲").isSelected());
        sheet.findViewById(R.id.rl_h5).performClick();
        sheet.findViewById(R.id.tv_queding).performClick();
        // The title joins the chosen type name and the tag name with "/".
        assertEquals("H5游戏/休闲", text(hot, R.id.title_name));
        // Page 2 is the tab last shown (game_new_text), and only it is checked as filtered.
        shows(page(pager, 2), R.id.tv_game_name, Arrays.asList("萌宠消消乐", "疾速赛车"));

        // 重置 then 确定: no type and no tag, so the title says 全部
        hot.findViewById(R.id.ll_xz).performClick();
        View again = sheet(hot.getSupportFragmentManager(), HotGameDialogFragment.class);
        // Each opening builds a new sheet, so state from the first sheet cannot carry over through
        // the view.
        assertNotSame(sheet, again);
        again.findViewById(R.id.tv_chongzhi).performClick();
        again.findViewById(R.id.tv_queding).performClick();
        // With neither type nor tag set after 重置, the title falls back to 全部 instead of a joined
        // name.
        assertEquals("全部", text(hot, R.id.title_name));
    }

    @Test
    public void theHotCategoriesSheetOpensTheChosenListAndResetClearsIt() {
        openDiscovery();
        // The hot-categories card opens its sheet in the fragment's child manager, not the
        // activity's, which is why discovery.getChildFragmentManager() is searched.
        cards.getChildAt(1).performClick();
        View sheet = sheet(discovery.getChildFragmentManager(), HotGameDialogfragFragment.class);
        sheet.findViewById(R.id.rl_wy).performClick();
        withText(sheet, "角色扮演").performClick();
        sheet.findViewById(R.id.tv_queding).performClick();
        // 确定 starts the list screen from main; its intent is launched to read the resulting title
        // and list.
        HotGameActivity hot = launch(shadowOf(main).getNextStartedActivity());
        assertEquals("网游/角色扮演", text(hot, R.id.title_name));
        ViewPager pager = hot.findViewById(R.id.viewPage);
        // The network-game, role-playing filter yields exactly these three games in this order.
        shows(page(pager, 0), R.id.tv_game_name, Arrays.asList("星河战纪", "剑影江湖", "仙途问道"));

        // 重置 drops the tag (id and name) and leaves the BT type
        cards.getChildAt(1).performClick();
        View again = sheet(discovery.getChildFragmentManager(), HotGameDialogfragFragment.class);
        // The tag is chosen first so that 重置 has a tag to clear.
        withText(again, "角色扮演").performClick();
        again.findViewById(R.id.tv_chongzhi).performClick();
        again.findViewById(R.id.tv_queding).performClick();
        Intent reset = shadowOf(main).getNextStartedActivity();
        // The tag id and name go empty while type stays "1" with its name BT游戏, the sheet's
        // default type.
        assertEquals(Arrays.asList("", "1", "", "BT游戏"), extras(reset, "tag", "type", "tagname", "typename"));
    }

    @Test
    public void browsesTheEditorsPicks() {
        openDiscovery();
        EditorsRecommendActivity picks = launch(tapCard("小编推荐"));
        shows(picks.findViewById(R.id.recyclerView), R.id.tv_game_name, Arrays.asList("星河战纪", "剑影江湖", "机甲风暴"));
        ((RecyclerView) picks.findViewById(R.id.recyclerView)).getChildAt(2).findViewById(R.id.ll_game).performClick();
        // Child 2 of the picks list is the third game shown, which opens with id "104".
        assertEquals("104", shadowOf(picks).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void editorsPicksFailingShowTheEmptyView() {
        // With the server stopped before the screen is built, its first request fails.
        standIn.server.stop();
        EditorsRecommendActivity picks = Robolectric.buildActivity(EditorsRecommendActivity.class).setup().get();
        // The empty view text is waited for because the failure is reported asynchronously.
        StandIn.idleUntil(() -> content(picks).contains("暂无数据"));
    }

    @Test
    public void browsesFirstReleasesByDay() {
        openDiscovery();
        TodaySfActivity sf = launch(tapCard("今日首发"));
        ViewPager pager = sf.findViewById(R.id.viewPage);
        // Each of the three tabs asks for a different day range, so each page shows its own games.
        shows(page(pager, 0), R.id.tv_game_name, Collections.singletonList("机甲风暴"));
        tap(sf.findViewById(R.id.game_rank_text));
        shows(page(pager, 1), R.id.tv_game_name, Collections.singletonList("仙途问道"));
        tap(sf.findViewById(R.id.game_new_text));
        // Tapping the third tab moves the pager to item 2 before its list is read.
        assertEquals(2, pager.getCurrentItem());
        shows(page(pager, 2), R.id.tv_game_name, Arrays.asList("仙途问道", "疾速赛车"));
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM月dd日");
        // Dates are MM月dd日 relative to LocalDate.now() in the default zone: one day ago for 仙途问道
        // and three days ago for 疾速赛车, in list order.
        assertEquals(Arrays.asList(LocalDate.now().minusDays(1).format(day), LocalDate.now().minusDays(3).format(day)),
                column(page(pager, 2), R.id.time_text));
    }

    @Test
    public void theLastSevenDaysRefreshAndLoadMore() {
        // Built directly rather than from a card, so no extras are passed to it.
        TodaySfActivity sf = Robolectric.buildActivity(TodaySfActivity.class).setup().get();
        tap(sf.findViewById(R.id.game_new_text));
        ViewPager pager = sf.findViewById(R.id.viewPage);
        StandIn.idleUntil(() -> column(page(pager, 2), R.id.tv_game_name).size() == 2);
        RecyclerView list = page(pager, 2).findViewById(R.id.recyclerView);
        // The adapter object is kept to detect the refresh: a refresh that lands shows up as a
        // different adapter instance.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        pull(page(pager, 2).findViewById(R.id.refreshLayout), true);
        StandIn.idleUntil(() -> list.getAdapter() != shown);
        // The refreshed list holds the same two games once each, without duplicates from the
        // earlier load.
        assertEquals(Arrays.asList("仙途问道", "疾速赛车"), column(list, R.id.tv_game_name));
        pull(page(pager, 2).findViewById(R.id.refreshLayout), false);
        // A load-more with nothing further shows the footer's "No More Data" text, and the list
        // keeps its two rows.
        StandIn.idleUntil(() -> StandIn.visibleText(page(pager, 2)).contains("No More Data"));
        assertEquals(Arrays.asList("仙途问道", "疾速赛车"), column(list, R.id.tv_game_name));
    }

    @Test
    public void browsesTopics() {
        openDiscovery();
        // the carousel's page opens its topic
        ViewPager carousel = cards.findViewById(R.id.id_viewpager);
        // The carousel's first page opens topic id 801 through its news_look view.
        carousel.getChildAt(0).findViewById(R.id.news_look).performClick();
        assertEquals("801", shadowOf(main).getNextStartedActivity().getStringExtra("id"));

        SpecialCollectionActivity topics = launch(tapCard("专题"));
        StandIn.idleUntil(() -> content(topics).contains("轻松H5合集"));
        ((RecyclerView) topics.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        SpecialDeatilActivity topic = launch(shadowOf(topics).getNextStartedActivity());
        RecyclerView games = topic.findViewById(R.id.recyclerView);
        shows(games, R.id.tv_game_name, Arrays.asList("萌宠消消乐", "疾速赛车"));
        // The title and the introduction are read from their own views, not from the list.
        assertEquals(Arrays.asList("轻松H5合集", "无需下载，点开就玩。"), Arrays.asList(text(topic, R.id.title_texts), text(topic, R.id.tv_info)));
        games.getChildAt(1).performClick();
        // Child 1 of the topic's games opens id 106.
        assertEquals("106", shadowOf(topic).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aTopicOfflineShowsTheErrorViewAndRetries() {
        // The active network is saved so it can be put back before the retry.
        NetworkInfo online = network().getActiveNetworkInfo();
        // A null active network makes the screen see no connection.
        shadowOf(network()).setActiveNetworkInfo(null);
        SpecialDeatilActivity topic = start(c -> SpecialDeatilActivity.startAction(c, "801", "周末必玩"));
        // The error text is expected as soon as the screen is up, with no wait.
        assertTrue(content(topic).contains("加载失败，点击重试"));
        shadowOf(network()).setActiveNetworkInfo(online);
        // Searching only inside R.id.loading keeps the tap on the error view rather than another
        // view with the same text.
        withText(topic.findViewById(R.id.loading), "加载失败，点击重试").performClick();
        StandIn.idleUntil(() -> content(topic).contains("仙途问道"));
        // After a successful retry the error text is gone from the visible content.
        assertFalse(content(topic).contains("加载失败"));
    }

    @Test
    public void browsesTheRankings() {
        TopFragment top = rankings();
        ViewPager pager = top.getView().findViewById(R.id.viewPage);
        // Tabs and server paths are paired by index: tab i should select pager item i and list the
        // names of lists[i].
        int[] tabs = {R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.tv_game_kf};
        String[] lists = {"getHotTopGameList", "getNewTopGameList", "getDownloadTopGameList", "getAppraisalTopGameList"};
        for (int i = 0; i < tabs.length; i++) {
            tap(top.getView().findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            // Expected names come from the same server answer the screen shows, read from
            // data.gameList.games.
            shows(page(pager, i), R.id.tv_game_name, names(lists[i], "gameList", "games"));
        }
        ((RecyclerView) page(pager, 3).findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.ll_game).performClick();
        assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("id"));

        // issuers and platforms, by their rating; a row opens its details screen
        tap(top.getView().findViewById(R.id.tv_game_fx));
        // Page 4 lists issuers in the order of data.gameIssuerList.issuers.
        shows(page(pager, 4), R.id.tv_name, names("getTopGameIssuerList", "gameIssuerList", "issuers"));
        tap(((RecyclerView) page(pager, 4).findViewById(R.id.recyclerView)).getChildAt(0));
        Intent issuer = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleasePlatformDetailsActivity.class.getName(), issuer.getComponent().getClassName());
        // The issuer row starts its details screen with id "201" and type 发行.
        assertEquals(Arrays.asList("201", "发行"), extras(issuer, "id", "type"));
        tap(top.getView().findViewById(R.id.tv_game_pt));
        // Page 5 reads data.gamePlatformList.platforms the same way.
        shows(page(pager, 5), R.id.tv_name, names("getTopGamePlatformList", "gamePlatformList", "platforms"));
        tap(((RecyclerView) page(pager, 5).findViewById(R.id.recyclerView)).getChildAt(0));
        Intent platform = shadowOf(main).getNextStartedActivity();
        assertEquals(PTDetailsActivity.class.getName(), platform.getComponent().getClassName());
        // Platforms go to a different activity than issuers, with id "301" and type 平台.
        assertEquals(Arrays.asList("301", "平台"), extras(platform, "id", "type"));
    }

    @Test
    public void theIssuerRankingOfflineShowsTheErrorViewAndRetries() {
        NetworkInfo online = network().getActiveNetworkInfo();
        shadowOf(network()).setActiveNetworkInfo(null);
        // Offline before the fragment is made, so the issuer page's first load fails.
        TopFragment top = rankings();
        tap(top.getView().findViewById(R.id.tv_game_fx));
        View issuers = page(top.getView().findViewById(R.id.viewPage), 4);
        // visibleText on the page's view shows the error text right after the tab tap.
        assertTrue(StandIn.visibleText(issuers).contains("加载失败，点击重试"));
        shadowOf(network()).setActiveNetworkInfo(online);
        withText(issuers, "加载失败，点击重试").performClick();
        // After the retry the page lists the same issuers the server answers with.
        shows(issuers, R.id.tv_name, names("getTopGameIssuerList", "gameIssuerList", "issuers"));
    }

    @Test
    public void viewsAnIssuersGamesRatingAndAppraisals() {
        // The logged-in path; anIssuersRatingAsksALoggedOutUserToLogIn covers the logged-out one.
        logIn();
        ReleasePlatformDetailsActivity issuer = start(c -> ReleasePlatformDetailsActivity.startAction(c, "201", 0, "发行"));
        // The company name is waited for because the header fills asynchronously.
        StandIn.idleUntil(() -> content(issuer).contains("星河互娱网络科技有限公司"));
        // Header texts: name, rating score and appraisal count, read from three views.
        assertEquals(Arrays.asList("星河互娱", "8.0", "1"),
                Arrays.asList(text(issuer, R.id.tv_game_name), text(issuer, R.id.tv_pf), text(issuer, R.id.tv_pl_num)));
        ViewPager pager = issuer.findViewById(R.id.viewPage);
        shows(page(pager, 0), R.id.tv_game_name, Arrays.asList("星河战纪", "剑影江湖", "三国霸业"));
        ((RecyclerView) page(pager, 0).findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        assertEquals("107", shadowOf(issuer).getNextStartedActivity().getStringExtra("id"));

        tap(issuer.findViewById(R.id.game_rank_text));
        View rating = page(pager, 1);
        // Waiting on the count text proves the rating page loaded before its other views are read.
        StandIn.idleUntil(() -> column(rating, R.id.tv_wg).contains("1人评价"));
        assertEquals(Arrays.asList("8.0"), column(rating, R.id.tv_big_pf));
        shows(rating, R.id.qmu_comment_item_content, Arrays.asList("星河互娱出的游戏品质都挺稳的，客服回复也快。"));
        ((RecyclerView) rating.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent appraisal = shadowOf(issuer).getNextStartedActivity();
        // Note the class here is AmwayDeatilsActivity; the platform test expects
        // AmwayDeatilaActivity.
        assertEquals(AmwayDeatilsActivity.class.getName(), appraisal.getComponent().getClassName());
        assertEquals("407", appraisal.getStringExtra("id"));
        // appraising the issuer: the comment screen for it
        rating.findViewById(R.id.ll_gopl).performClick();
        Intent comment = shadowOf(issuer).getNextStartedActivity();
        assertEquals(GameCommentActivity.class.getName(), comment.getComponent().getClassName());
        // The comment screen gets the issuer's own id, "201".
        assertEquals("201", comment.getStringExtra("id"));
    }

    @Test
    public void anIssuersRatingAsksALoggedOutUserToLogIn() {
        ReleasePlatformDetailsActivity issuer = start(c -> ReleasePlatformDetailsActivity.startAction(c, "201", 0, "发行"));
        // No tap is made: once the rating page has loaded for a logged-out user, the next started
        // activity is the login screen.
        StandIn.idleUntil(() -> column(page(issuer.findViewById(R.id.viewPage), 1), R.id.tv_wg).contains("1人评价"));
        assertEquals(LoginActivity.class.getName(), shadowOf(issuer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewsAPlatformAndComesBackFromItsAppraisal() {
        logIn();
        PTDetailsActivity platform = start(c -> PTDetailsActivity.startAction(c, "301", 0, "平台"));
        // The QQ line is waited for as the sign the platform header has loaded.
        StandIn.idleUntil(() -> content(platform).contains("客服QQ 800100301"));
        assertEquals(Arrays.asList("嘿咕官方", "10.0", "嘿咕科技有限公司"),
                Arrays.asList(text(platform, R.id.tv_game_name), text(platform, R.id.tv_pf), text(platform, R.id.tv_jr_name)));
        ViewPager pager = platform.findViewById(R.id.viewPage);
        // The platform's game list holds four games, one more than the issuer's.
        shows(page(pager, 0), R.id.tv_game_name, Arrays.asList("星河战纪", "剑影江湖", "机甲风暴", "三国霸业"));
        tap(platform.findViewById(R.id.game_rank_text));
        shows(page(pager, 1), R.id.qmu_comment_item_content, Arrays.asList("官方平台下载速度快，返利到账及时，很放心。"));
        // The count is read once, after the comment has shown.
        assertEquals(Arrays.asList("1人评价"), column(page(pager, 1), R.id.tv_wg));
        ((RecyclerView) page(pager, 1).findViewById(R.id.recyclerView)).getChildAt(0).performClick();

        // the platform appraisal's subject leads back to the platform's screen
        AmwayDeatilaActivity appraisal = launch(shadowOf(platform).getNextStartedActivity());
        // The subject name appears once the appraisal screen has loaded.
        StandIn.idleUntil(() -> content(appraisal).contains("嘿咕官方"));
        tap(appraisal.findViewById(R.id.ll_game));
        Intent back = shadowOf(appraisal).getNextStartedActivity();
        assertEquals(PTDetailsActivity.class.getName(), back.getComponent().getClassName());
        // The subject's tap sends the same id and type the platform ranking row used.
        assertEquals(Arrays.asList("301", "平台"), extras(back, "id", "type"));
    }

    @Test
    public void searchesByKeywordHotGamesHotTagsAndHistory() {
        SearchGameActivity search = openSearch();
        // Both grids are compared with the server's own answers, data.games and data.tags.
        shows(search.findViewById(R.id.recommend_grid_view), R.id.game_name, names("getSearchHotGames", "games"));
        shows(search.findViewById(R.id.classify_grid_view), R.id.classify_name, names("getSearchHotTags", "tags"));
        EditText box = search.findViewById(R.id.home_search_edit);
        box.setText("星河");
        // Typing alone shows results; no search action has been sent yet.
        shows(search.findViewById(R.id.ll_list), R.id.tv_game_name, Arrays.asList("星河战纪", "剑影江湖", "三国霸业"));
        // Results replace the panels: recommend_parent goes GONE.
        assertEquals(View.GONE, search.findViewById(R.id.recommend_parent).getVisibility());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the search action stores the keyword, as the first history entry with no comma.
        assertEquals("星河", SPUtils.getSharedStringData(app, HISTORY));
        ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.ll_game).performClick();
        assertEquals("101", shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        // next visit: the history chip searches again; a hot game opens, a hot tag opens its list
        SearchGameActivity again = openSearch();
        GridView history = again.findViewById(R.id.history_grid_view);
        assertEquals(Collections.singletonList("星河"), column(history, R.id.classify_name));
        tapItem(history, 0);
        assertEquals("星河", ((EditText) again.findViewById(R.id.home_search_edit)).getText().toString());
        // Three results, the same as typing 星河 by hand.
        StandIn.idleUntil(() -> results(again).size() == 3);
        // the results hide the hot games and tags; clearing the box shows them again
        ((EditText) again.findViewById(R.id.home_search_edit)).setText("");
        // With the box empty the panels show again, so the hot-game grid can be tapped.
        tapItem(again.findViewById(R.id.recommend_grid_view), 0);
        assertEquals("101", shadowOf(again).getNextStartedActivity().getStringExtra("id"));
        tapItem(again.findViewById(R.id.classify_grid_view), 0);
        // Opening a hot tag also finishes the search screen.
        assertTrue(again.isFinishing());
        Intent tag = shadowOf(again).getNextStartedActivity();
        JsonObject first = standIn.server.call("getSearchHotTags", "{}", null).getAsJsonObject("data").getAsJsonArray("tags").get(0).getAsJsonObject();
        // The tag's id and name come from the first entry of data.tags; type is "1" and typename
        // is empty.
        assertEquals(Arrays.asList(first.get("id").getAsString(), "1", first.get("name").getAsString(), ""),
                extras(tag, "tag", "type", "tagname", "typename"));
    }

    @Test
    public void anEmptyKeywordIsNotSearchedNorKept() {
        // History seeded before the screen opens, with one kept keyword.
        SPUtils.setSharedStringData(app, HISTORY, "星河战纪");
        SearchGameActivity search = openSearch();
        EditText box = search.findViewById(R.id.home_search_edit);
        box.setText("星河");
        StandIn.idleUntil(() -> results(search).size() == 3);
        // clearing the box goes back to the panels without a search
        box.setText("");
        // Clearing the box shows the panels and hides the list without starting a search.
        assertEquals(View.VISIBLE, search.findViewById(R.id.recommend_parent).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_list).getVisibility());
        // searching blank finds nothing and keeps no history; a keyword inside a kept one is kept too
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A blank search shows the empty view and leaves the stored history as seeded.
        StandIn.idleUntil(() -> content(search).contains("暂无数据"));
        assertEquals("星河战纪", SPUtils.getSharedStringData(app, HISTORY));
        box.setText("星河");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // New keywords are appended after a comma even when a kept entry contains them, giving
        // "星河战纪,星河".
        assertEquals("星河战纪,星河", SPUtils.getSharedStringData(app, HISTORY));
    }

    @Test
    public void clearsTheSearchHistory() {
        SPUtils.setSharedStringData(app, HISTORY, "星河,机甲");
        SearchGameActivity search = openSearch();
        // The grid shows the history newest first, the reverse of the stored order.
        assertEquals(Arrays.asList("机甲", "星河"), column(search.findViewById(R.id.history_grid_view), R.id.classify_name));
        // tap also idles for a second, so the clear and any dialog work it posts have run before
        // the checks.
        tap(search.findViewById(R.id.basket_parent));
        assertEquals(View.GONE, search.findViewById(R.id.history_hint).getVisibility());
        assertEquals(0, ((GridView) search.findViewById(R.id.history_grid_view)).getCount());
        // The stored history is set to the empty string, not removed.
        assertEquals("", SPUtils.getSharedStringData(app, HISTORY));
        SearchGameActivity again = openSearch();
        // The hint stays hidden on the next visit because nothing is left to show.
        assertEquals(View.GONE, again.findViewById(R.id.history_hint).getVisibility());
    }
}
