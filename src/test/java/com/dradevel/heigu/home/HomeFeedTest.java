/*
 * Checks the home screen's recommended feed under Robolectric against the StandIn rule's server,
 * storing sp_yinsi_tanchuang as false before each test builds MainActivity. feed() finds the
 * RecommendFragment among HomeFragment's child fragments and returns its view. Tests wait for 海岛物语
 * to show, find rows by their visible text, and use opens to click a view and check which activity
 * it started and with what extras. Further tests cover refresh and load more, and the retry row
 * shown when the server does not answer or no network is active.
 */
package com.dradevel.heigu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.AmwayDeatilAListctivity;
import com.dradevel.heigu.activity.AmwayDeatilActivity;
import com.dradevel.heigu.activity.DownManagerNewActivity;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.activity.SearchGameActivity;
import com.dradevel.heigu.activity.SpecialCollectionActivity;
import com.dradevel.heigu.activity.SpecialDeatilActivity;
import com.dradevel.heigu.fragment.HomeFragment;
import com.dradevel.heigu.fragment.RecommendFragment;
import com.dradevel.heigu.http.RxHttpManager;
import com.dradevel.heigu.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The home recommended feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Rule
    public StandIn standIn = new StandIn();
    private MainActivity main;

    @Before
    public void consented() {
        // Runs before every test, and each test builds MainActivity only after it.
        SPUtils.setSharedBooleanData(RuntimeEnvironment.getApplication(), "sp_yinsi_tanchuang", false);
    }

    private View feed() {
        // Searched afresh on each call; the first RecommendFragment inside a HomeFragment is used,
        // and finding none fails the test.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (!(home instanceof HomeFragment)) continue;
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof RecommendFragment) return f.getView();
            }
        }
        throw new AssertionError("no recommended feed");
    }

    private RecyclerView list() {
        return feed().findViewById(R.id.recyclerView);
    }

    private void startFeed() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 海岛物语 showing is taken as the sign that the feed has loaded.
        StandIn.idleUntil(() -> StandIn.visibleText(feed()).contains("海岛物语"));
    }

    /** The row of a list that shows the text. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandIn.visibleText(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Clicks the view and returns the screen it started, checked to be the given one. */
    private Intent opens(View view, Class<?> screen) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The empty loop before this drains activities started earlier, so the intent read after
        // idling is the one this click started; a click that starts nothing fails with a null
        // pointer on getComponent.
        view.performClick();
        // Idling runs whatever the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Lets the device clock run on: scrolling, pull animations, the double-tap guard. */
    private static void advance(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theFeedShowsBannerGamesAmwayAndTopicAndEachOpensWhatItPointsTo() {
        startFeed();
        String shown = StandIn.visibleText(feed());
        for (String text : new String[]{"星河战纪", "剑影江湖", "正宗武侠，全场5折", "5折", "萌宠消消乐", "开始",
                "三国霸业", "预约", "玩家安利", "风中的刀", "画面非常精美，战斗爽快，福利也给得很足，推荐大家来玩！", "周末必玩"}) {
            assertTrue(text, shown.contains(text));
        }
        // The banner's inner RecyclerView is found inside convenientBanner so its pages can be
        // searched as rows.
        RecyclerView banner = StandIn.find(feed().findViewById(R.id.convenientBanner), RecyclerView.class);
        Intent game = opens(row(banner, "星河战纪"), GameDetailsActivity.class);
        assertEquals("101", game.getStringExtra("id"));
        game = opens(row(list(), "剑影江湖"), GameDetailsActivity.class);
        assertEquals("102", game.getStringExtra("id"));
        assertEquals("剑影江湖", game.getStringExtra("name"));

        View amway = row(list(), "玩家安利");
        // Only the first picture page is clicked; after setCurrentItem(1) the card shows the
        // second review, whose ll_plxq opens id 405.
        ViewPager pictures = amway.findViewById(R.id.id_viewpager);
        assertEquals("401", opens(pictures.getChildAt(0), AmwayDeatilActivity.class).getStringExtra("id"));
        opens(amway.findViewById(R.id.rl_anli_more), AmwayDeatilAListctivity.class);
        pictures.setCurrentItem(1);
        shown = StandIn.visibleText(amway);
        assertTrue(shown.contains("小鹿乱撞"));
        assertTrue(shown.contains("机甲建模超帅，今天首发送满级机甲，玩起来停不下来。"));
        assertEquals("405", opens(amway.findViewById(R.id.ll_plxq), AmwayDeatilActivity.class).getStringExtra("id"));

        View topic = row(list(), "周末必玩");
        Intent special = opens(topic, SpecialDeatilActivity.class);
        assertEquals("801", special.getStringExtra("id"));
        opens(topic.findViewById(R.id.rl_zt_more), SpecialCollectionActivity.class);
        // With a default of 0 in getIntExtra, a missing searchType extra makes this fail.
        assertEquals(1, opens(feed().findViewById(R.id.tv_sousuo), SearchGameActivity.class).getIntExtra("searchType", 0));
        opens(feed().findViewById(R.id.tv_down), DownManagerNewActivity.class);
    }

    @Test
    public void refreshingReplacesThePageAndThereIsNoMoreToLoad() {
        startFeed();
        // Row count before refreshing; a refresh must replace the page, not append to it, so the
        // count stays the same.
        int rows = list().getAdapter().getItemCount();
        SmartRefreshLayout refresh = feed().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // Three seconds of device time covers the pull animation and the request.
        advance(3000);
        StandIn.idleUntil(() -> StandIn.visibleText(feed()).contains("海岛物语"));
        assertEquals(rows, list().getAdapter().getItemCount());

        refresh.autoLoadMore();
        advance(3000);
        assertEquals(rows, list().getAdapter().getItemCount());
        // After a load that added no rows, autoLoadMore returns false; the refresh that follows
        // must make it return true again.
        assertFalse("load more is switched off", refresh.autoLoadMore());

        refresh.autoRefresh();
        advance(3000);
        assertTrue("a refresh lets load more ask again", refresh.autoLoadMore());
    }

    @Test
    public void aFeedTheServerDoesNotAnswerOffersARetry() {
        // Pointing the server setting at port 1 on the local host makes the feed request fail, so
        // the retry row shows.
        System.setProperty(RxHttpManager.SERVER_SETTING, "http://127.0.0.1:1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.idleUntil(() -> StandIn.visibleText(feed()).contains("加载失败，点击重试"));

        // The setting is pointed back at the rule's server before the retry, so the retried
        // request gets an answer.
        System.setProperty(RxHttpManager.SERVER_SETTING, standIn.server.address());
        row(feed().findViewById(R.id.loading), "加载失败，点击重试").performClick();
        StandIn.idleUntil(() -> StandIn.visibleText(feed()).contains("海岛物语"));
        assertFalse(StandIn.visibleText(feed()).contains("加载失败"));
    }

    @Test
    public void offlineTheFeedOffersARetry() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be put back before the retry.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No wait is needed: with no active network, the retry row is already there right after
        // setup.
        View retry = row(feed().findViewById(R.id.loading), "加载失败，点击重试");
        assertFalse(StandIn.visibleText(feed()).contains("海岛物语"));

        shadowOf(network).setActiveNetworkInfo(online);
        retry.performClick();
        StandIn.idleUntil(() -> StandIn.visibleText(feed()).contains("海岛物语"));
        assertFalse(StandIn.visibleText(feed()).contains("加载失败"));
    }
}
