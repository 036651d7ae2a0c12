package com.dradevel.heigu.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.*;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.fragment.DiscoveryFragment;
import com.dradevel.heigu.fragment.HotGameDialogFragment;
import com.dradevel.heigu.fragment.HotGameDialogfragFragment;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** J29 discovery, J30 games by category or tag, J31 editor's picks, J32 first releases, J36 topics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class DiscoveryJobsTest {
    @Rule
    public StandIn standIn = new StandIn();
    private MainActivity main;
    private DiscoveryFragment discovery;
    private RecyclerView cards;

    /** The program's start, then the 发现 tab, once its cards and the 猜你喜欢 row have loaded. */
    private void openDiscovery() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.second_radio_btn).performClick();
        discovery = fragment(main.getSupportFragmentManager(), DiscoveryFragment.class);
        cards = discovery.getView().findViewById(R.id.recyclerView);
        RecyclerView hotSale = discovery.getView().findViewById(R.id.rv_hotSale);
        StandIn.idleUntil(() -> cards.getAdapter().getItemCount() > 2 && hotSale.getAdapter().getItemCount() > 0);
    }

    /** Taps the card with this title (the topic card has a fixed "专题") and returns what it started. */
    private Intent tapCard(String title) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            TextView name = card.findViewById(R.id.tv_rm_name);
            if (name != null ? title.contentEquals(name.getText()) : card.findViewById(R.id.id_viewpager) != null && title.equals("专题")) {
                card.performClick();
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no card " + title);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment of this type once it is added (and its view made). */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        StandIn.idleUntil(() -> fm.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return (T) fm.getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static View page(ViewPager pager, int i) {
        return ((FragmentAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The texts of the views with this id, in screen order (game names, card titles …). */
    private static List<String> column(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(column(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String content(Activity a) {
        return StandIn.visibleText(a.findViewById(android.R.id.content));
    }

    /** The list as the chips of the hot categories card show it. */
    private List<String> chips() {
        return column(cards.getChildAt(1).findViewById(R.id.rv_off), R.id.tv_item);
    }

    /** Taps a tab and lets its page slide in. */
    private static void tab(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void pull(SmartRefreshLayout layout, boolean down) {
        if (down) layout.autoRefresh(); else layout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void browsesTheDiscoveryPageAndSwapsItsGuesses() {
        openDiscovery();
        Banner banner = discovery.getView().findViewById(R.id.convenientBanner);
        assertEquals(3, banner.getRealCount());
        // the game types go in front of the tags; widgets sit at their positions among the cards
        RecyclerView chips = cards.getChildAt(1).findViewById(R.id.rv_off);
        assertEquals(13, chips.getAdapter().getItemCount());
        assertEquals(Arrays.asList("BT", "折扣", "H5", "GM", "网游", "角色扮演", "武侠"), column(chips, R.id.tv_item).subList(0, 7));
        assertEquals(Arrays.asList("热门分类", "小编推荐", "休闲", "今日首发", "角色扮演", "今日开服", "新游预约"),
                column(cards, R.id.tv_rm_name));
        assertEquals(Arrays.asList("周末必玩", "轻松H5合集"), column(cards.findViewById(R.id.id_viewpager), R.id.tv_gamename));
        assertEquals(Arrays.asList("双线2服", "江湖1服", "机甲1服"), column(cards, R.id.tv_qufu));

        // two games a row: the stand-in's first four released games, then its next four
        RecyclerView hotSale = discovery.getView().findViewById(R.id.rv_hotSale);
        assertEquals(Arrays.asList("星河战纪", "萌宠消消乐"), column(hotSale, R.id.tv_game_name1));
        assertEquals(Arrays.asList("剑影江湖", "机甲风暴"), column(hotSale, R.id.tv_game_name2));
        withText(cards, "换一换").performClick();
        StandIn.idleUntil(() -> column(hotSale, R.id.tv_game_name1).contains("仙途问道"));
        assertEquals(Arrays.asList("仙途问道", "星河战纪"), column(hotSale, R.id.tv_game_name1));
        assertEquals(Arrays.asList("疾速赛车", "剑影江湖"), column(hotSale, R.id.tv_game_name2));
    }

    @Test
    public void theCardsOpenTheirScreens() {
        openDiscovery();
        assertEquals(KfActivity.class.getName(), tapCard("今日开服").getComponent().getClassName());
        assertEquals(ReserverActivity.class.getName(), tapCard("新游预约").getComponent().getClassName());
        // a chip: game types and tags alike go to the list as its type
        ((RecyclerView) cards.getChildAt(1).findViewById(R.id.rv_off)).getChildAt(2).findViewById(R.id.ll_item).performClick();
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(Arrays.asList("", "3", "", "H5"), Arrays.asList(h5.getStringExtra("tag"), h5.getStringExtra("type"),
                h5.getStringExtra("tagname"), h5.getStringExtra("typename")));
        // the banner opens its game
        Banner banner = discovery.getView().findViewById(R.id.convenientBanner);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAdapterPosition(pages.getChildAt(i)) == banner.getCurrentItem()) pages.getChildAt(i).performClick();
        }
        assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void browsesACategoryBySortAndFilter() {
        openDiscovery();
        HotGameActivity hot = open(tapCard("休闲"));
        ViewPager pager = hot.findViewById(R.id.viewPage);
        assertEquals("休闲", ((TextView) hot.findViewById(R.id.title_name)).getText().toString());
        StandIn.idleUntil(() -> column(page(pager, 0), R.id.tv_game_name).size() == 3);
        assertEquals(Arrays.asList("萌宠消消乐", "疾速赛车", "海岛物语"), column(page(pager, 0), R.id.tv_game_name));

        // 最新 and 最热: each tab shows the list once in its order, however often it was asked for
        tab(hot, R.id.game_rank_text);
        StandIn.idleUntil(() -> column(page(pager, 1), R.id.tv_game_name).contains("海岛物语"));
        tab(hot, R.id.game_new_text);
        StandIn.idleUntil(() -> column(page(pager, 2), R.id.tv_game_name).contains("海岛物语"));
        long settle = System.currentTimeMillis() + 500;
        StandIn.idleUntil(() -> System.currentTimeMillis() > settle);
        assertEquals(Arrays.asList("海岛物语", "疾速赛车", "萌宠消消乐"), column(page(pager, 1), R.id.tv_game_name));
        assertEquals(Arrays.asList("萌宠消消乐", "疾速赛车", "海岛物语"), column(page(pager, 2), R.id.tv_game_name));

        // the filter sheet opens on the current tag; H5 and 确定 filter the tab shown
        hot.findViewById(R.id.ll_xz).performClick();
        HotGameDialogFragment sheet = fragment(hot.getSupportFragmentManager(), HotGameDialogFragment.class);
        GridView tags = sheet.getView().findViewById(R.id.grid_view);
        StandIn.idleUntil(() -> tags.getChildCount() == 8);
        assertTrue(withText(tags, "休闲").isSelected());
        sheet.getView().findViewById(R.id.rl_h5).performClick();
        sheet.getView().findViewById(R.id.tv_queding).performClick();
        assertEquals("H5游戏/休闲", ((TextView) hot.findViewById(R.id.title_name)).getText().toString());
        StandIn.idleUntil(() -> column(page(pager, 2), R.id.tv_game_name).size() == 2);
        assertEquals(Arrays.asList("萌宠消消乐", "疾速赛车"), column(page(pager, 2), R.id.tv_game_name));

        // 重置 then 确定: the BT type alone, the tag gone from the title too
        hot.findViewById(R.id.ll_xz).performClick();
        HotGameDialogFragment again = fragment(hot.getSupportFragmentManager(), HotGameDialogFragment.class);
        assertNotSame(sheet, again);
        again.getView().findViewById(R.id.tv_chongzhi).performClick();
        again.getView().findViewById(R.id.tv_queding).performClick();
        assertEquals("BT游戏", ((TextView) hot.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void theHotCategoriesSheetOpensTheChosenListAndResetClearsIt() {
        openDiscovery();
        cards.getChildAt(1).performClick();
        HotGameDialogfragFragment sheet = fragment(discovery.getChildFragmentManager(), HotGameDialogfragFragment.class);
        GridView tags = sheet.getView().findViewById(R.id.grid_view);
        StandIn.idleUntil(() -> tags.getChildCount() == 8);
        sheet.getView().findViewById(R.id.rl_wy).performClick();
        withText(tags, "角色扮演").performClick();
        sheet.getView().findViewById(R.id.tv_queding).performClick();
        HotGameActivity hot = open(shadowOf(main).getNextStartedActivity());
        assertEquals("网游/角色扮演", ((TextView) hot.findViewById(R.id.title_name)).getText().toString());
        ViewPager pager = hot.findViewById(R.id.viewPage);
        StandIn.idleUntil(() -> column(page(pager, 0), R.id.tv_game_name).size() == 3);
        assertEquals(Arrays.asList("星河战纪", "剑影江湖", "仙途问道"), column(page(pager, 0), R.id.tv_game_name));

        // 重置 drops the tag (id and name) and leaves the BT type
        cards.getChildAt(1).performClick();
        HotGameDialogfragFragment again = fragment(discovery.getChildFragmentManager(), HotGameDialogfragFragment.class);
        GridView grid = again.getView().findViewById(R.id.grid_view);
        StandIn.idleUntil(() -> grid.getChildCount() == 8);
        withText(grid, "角色扮演").performClick();
        again.getView().findViewById(R.id.tv_chongzhi).performClick();
        again.getView().findViewById(R.id.tv_queding).performClick();
        Intent reset = shadowOf(main).getNextStartedActivity();
        assertEquals(Arrays.asList("", "1", "", "BT游戏"), Arrays.asList(reset.getStringExtra("tag"), reset.getStringExtra("type"),
                reset.getStringExtra("tagname"), reset.getStringExtra("typename")));
    }

    @Test
    public void browsesTheEditorsPicks() {
        openDiscovery();
        EditorsRecommendActivity picks = open(tapCard("小编推荐"));
        StandIn.idleUntil(() -> content(picks).contains("机甲风暴"));
        assertEquals(Arrays.asList("星河战纪", "剑影江湖", "机甲风暴"), column(picks.findViewById(R.id.recyclerView), R.id.tv_game_name));
        ((RecyclerView) picks.findViewById(R.id.recyclerView)).getChildAt(2).findViewById(R.id.ll_game).performClick();
        assertEquals("104", shadowOf(picks).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void editorsPicksFailingShowTheEmptyView() {
        standIn.server.stop();
        EditorsRecommendActivity picks = Robolectric.buildActivity(EditorsRecommendActivity.class).setup().get();
        StandIn.idleUntil(() -> content(picks).contains("暂无数据"));
    }

    @Test
    public void browsesFirstReleasesByDay() {
        openDiscovery();
        TodaySfActivity sf = open(tapCard("今日首发"));
        ViewPager pager = sf.findViewById(R.id.viewPage);
        StandIn.idleUntil(() -> column(page(pager, 0), R.id.tv_game_name).size() == 1);
        assertEquals(Arrays.asList("机甲风暴"), column(page(pager, 0), R.id.tv_game_name));
        tab(sf, R.id.game_rank_text);
        StandIn.idleUntil(() -> column(page(pager, 1), R.id.tv_game_name).size() == 1);
        assertEquals(Arrays.asList("仙途问道"), column(page(pager, 1), R.id.tv_game_name));
        tab(sf, R.id.game_new_text);
        assertEquals(2, pager.getCurrentItem());
        StandIn.idleUntil(() -> page(pager, 2) != null && column(page(pager, 2), R.id.tv_game_name).size() == 2);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM月dd日");
        assertEquals(Arrays.asList(LocalDate.now().minusDays(1).format(day), LocalDate.now().minusDays(3).format(day)),
                column(page(pager, 2), R.id.time_text));
        assertEquals(Arrays.asList("仙途问道", "疾速赛车"), column(page(pager, 2), R.id.tv_game_name));
    }

    @Test
    public void theLastSevenDaysRefreshAndLoadMore() {
        TodaySfActivity sf = Robolectric.buildActivity(TodaySfActivity.class).setup().get();
        tab(sf, R.id.game_new_text);
        ViewPager pager = sf.findViewById(R.id.viewPage);
        StandIn.idleUntil(() -> page(pager, 2) != null && column(page(pager, 2), R.id.tv_game_name).size() == 2);
        RecyclerView list = page(pager, 2).findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        pull(page(pager, 2).findViewById(R.id.refreshLayout), true);
        StandIn.idleUntil(() -> list.getAdapter() != shown);
        assertEquals(Arrays.asList("仙途问道", "疾速赛车"), column(list, R.id.tv_game_name));
        pull(page(pager, 2).findViewById(R.id.refreshLayout), false);
        StandIn.idleUntil(() -> StandIn.visibleText(page(pager, 2)).contains("No More Data"));
        assertEquals(Arrays.asList("仙途问道", "疾速赛车"), column(list, R.id.tv_game_name));
    }

    @Test
    public void browsesTopics() {
        openDiscovery();
        // the carousel's page opens its topic
        ViewPager carousel = cards.findViewById(R.id.id_viewpager);
        carousel.getChildAt(0).findViewById(R.id.news_look).performClick();
        assertEquals("801", shadowOf(main).getNextStartedActivity().getStringExtra("id"));

        SpecialCollectionActivity topics = open(tapCard("专题"));
        StandIn.idleUntil(() -> content(topics).contains("轻松H5合集"));
        ((RecyclerView) topics.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        SpecialDeatilActivity topic = open(shadowOf(topics).getNextStartedActivity());
        StandIn.idleUntil(() -> content(topic).contains("萌宠消消乐"));
        assertEquals("轻松H5合集", ((TextView) topic.findViewById(R.id.title_texts)).getText().toString());
        assertEquals("无需下载，点开就玩。", ((TextView) topic.findViewById(R.id.tv_info)).getText().toString());
        RecyclerView games = topic.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("萌宠消消乐", "疾速赛车"), column(games, R.id.tv_game_name));
        games.getChildAt(1).performClick();
        assertEquals("106", shadowOf(topic).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aTopicOfflineShowsTheErrorViewAndRetries() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialDeatilActivity.class)
                .putExtra("id", "801").putExtra("name", "周末必玩");
        SpecialDeatilActivity topic = Robolectric.buildActivity(SpecialDeatilActivity.class, intent).setup().get();
        assertTrue(content(topic).contains("加载失败，点击重试"));
        shadowOf(cm).setActiveNetworkInfo(online);
        withText(topic.findViewById(R.id.loading), "加载失败，点击重试").performClick();
        StandIn.idleUntil(() -> content(topic).contains("仙途问道"));
        assertFalse(content(topic).contains("加载失败"));
    }
}
