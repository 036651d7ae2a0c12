/*
 * Robolectric tests that drive a game's article list and the activity center through real clicks,
 * then check the text shown, which activity opens and what URL and headers its web view loads.
 * Each test starts from a plain host activity or MainActivity, optionally logs in, and opens
 * screens with StandIn.open. It then waits with StandIn.idleUntil for asynchronous loads. Expected
 * articles are fetched from standIn.server with the same request body the screen sends, so
 * assertions follow that data instead of hard-coded URLs. The main looper is idled after every
 * test.
 */
package com.dradevel.heigu.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dradevel.heigu.StandIn.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.AdWebViewActivity;
import com.dradevel.heigu.activity.ArticlesActivity;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.activity.TopActivityActivity;
import com.dradevel.heigu.fragment.MyActivityFragment;
import com.dradevel.heigu.fragment.MyFragment;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A game's articles and events; the activity center. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ArticlesTest {
    /**
     * JUnit applies this rule around each test; it supplies the server that the articles helper
     * queries.
     */
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;

    @Before
    public void setUp() {
        // Used for logging in and for reaching the connectivity service.
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs what the last click left queued: ButterKnife's clicks stay off until their re-enable runs. */
    @After
    public void settleClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn() {
        // Tests that skip this see the logged-out behavior, which theActivityCenterNeedsLogin
        // relies on.
        StandIn.logIn(app);
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    /**
     * Only rows currently attached to the RecyclerView are searched, so the tall screen from the
     * class qualifier helps keep rows laid out; the first row whose text contains the given text
     * wins, and the failure message dumps the whole page.
     */
    private static View row(View page, String text) {
        RecyclerView list = list(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandIn.visibleText(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + StandIn.visibleText(page));
    }

    /** The articles the stand-in lists for the request body. */
    private JsonArray articles(String body) {
        // The third argument is passed to the server call as given; the path down to gameArticles
        // must exist or this throws.
        return standIn.server.call("getGameArticleList", body, "1").getAsJsonObject("data")
                .getAsJsonObject("gameArticleList").getAsJsonArray("gameArticles");
    }

    private static String url(JsonArray articles, int i) {
        return articles.get(i).getAsJsonObject().get("url").getAsString();
    }

    private static WebView web(Activity adWebView) {
        // Fails early if the click opened some other activity, before the web view lookup.
        assertTrue(adWebView instanceof AdWebViewActivity);
        return adWebView.findViewById(R.id.webview);
    }

    @Test
    public void readsAGamesArticles() {
        logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Activity game = open(host, () -> GameDetailsActivity.startAction(host, "101", "星河战纪"));
        View entry = game.findViewById(R.id.rl_huodong);
        // The entry's text arrives asynchronously, so clicking it before this would open the list
        // too early.
        StandIn.idleUntil(() -> StandIn.visibleText(entry).contains("新版本开服活动"));

        Activity articles = open(game, entry::performClick);
        View content = articles.findViewById(android.R.id.content);
        StandIn.idleUntil(() -> StandIn.visibleText(content).contains("新手攻略"));
        String shown = StandIn.visibleText(content);
        // Matching whole line sequences checks that each section header sits directly above its
        // article, not merely that both strings appear.
        assertTrue(shown, shown.contains("活动\n新版本开服活动\n") && shown.contains("攻略\n新手攻略：舰队搭配\n"));
        // This title belongs to game 102 (see the offline test), so its absence shows the list is
        // filtered to game 101, which the count of 2 confirms.
        assertFalse(shown.contains("五一折扣活动"));
        assertEquals(2, list(content).getAdapter().getItemCount());

        WebView page = web(open(articles, () -> row(content, "新手攻略").performClick()));
        // Expects the tapped guide to be the second entry, index 1, in the server's list for id
        // 101.
        assertEquals(url(articles("{\"id\":\"101\"}"), 1), shadowOf(page).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        // The id and token must match the session created by logIn.
        assertEquals("1", headers.get("user-id"));
        assertEquals("seed-token-1", headers.get("user-token"));
    }

    @Test
    public void offlineArticlesShowTheErrorViewAndRetry() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before retrying.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the screen sees being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Activity articles = open(host, () -> ArticlesActivity.startAction(host, "102"));
        View content = articles.findViewById(android.R.id.content);
        // Checked without idling, so the error text must appear as soon as the activity opens.
        assertTrue(StandIn.visibleText(content).contains("加载失败，点击重试"));

        shadowOf(cm).setActiveNetworkInfo(online);
        View error = articles.findViewById(R.id.loading);
        // Clicks every touchable inside the loading view, so the test does not depend on which
        // child holds the retry handler.
        for (View v : error.getTouchables()) v.performClick();
        StandIn.idleUntil(() -> StandIn.visibleText(content).contains("五一折扣活动"));
    }

    /** The My tab of the running program, from which the activity center opens. */
    private static View myTab(MainActivity main) {
        main.findViewById(R.id.four_radio_btn).performClick();
        // A one-element array lets the lambda below store its result, since captured locals must
        // be effectively final.
        Fragment[] my = new Fragment[1];
        StandIn.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A fragment can be attached before its view exists, so a null view means keep
                // waiting.
                if (f instanceof MyFragment && f.getView() != null) my[0] = f;
            }
            return my[0] != null;
        });
        return my[0].getView();
    }

    @Test
    public void browsesTheActivityCenter() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity center = open(main, () -> myTab(main).findViewById(R.id.ll_hdzx).performClick());
        assertTrue(center instanceof TopActivityActivity);
        assertTrue(StandIn.visibleText(center.getWindow().getDecorView()).contains("活动中心"));
        List<View> pages = new ArrayList<>();
        StandIn.idleUntil(() -> {
            pages.clear();
            for (Fragment f : ((TopActivityActivity) center).getSupportFragmentManager().getFragments()) {
                // Pages count only once their lists have rows, so the wait also covers the data
                // load.
                if (f instanceof MyActivityFragment && f.getView() != null && list(f.getView()).getChildCount() > 0) {
                    pages.add(f.getView());
                }
            }
            // Assumes the platform page comes first and the games page second, as the asserts
            // below rely on.
            return pages.size() == 2;
        });
        // Two separate requests, one per flag, matching the two pages.
        JsonArray platform = articles("{\"isPlatform\":true}"), games = articles("{\"isGame\":true}");
        assertEquals(platform.size(), list(pages.get(0)).getAdapter().getItemCount());
        assertEquals(games.size(), list(pages.get(1)).getAdapter().getItemCount());

        WebView page = web(open(center, () -> list(pages.get(0)).getChildAt(0).findViewById(R.id.ll_gamedeals).performClick()));
        assertEquals(url(platform, 0), shadowOf(page).getLastLoadedUrl());

        center.findViewById(R.id.game_rank_text).performClick();
        // Tapping that tab must switch the pager to page 1 before the games list is tapped.
        assertEquals(1, ((ViewPager) center.findViewById(R.id.viewPage)).getCurrentItem());
        page = web(open(center, () -> list(pages.get(1)).getChildAt(0).findViewById(R.id.ll_gamedeals).performClick()));
        assertEquals(url(games, 0), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theActivityCenterNeedsLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without logIn, the click must not open the activity center.
        myTab(main).findViewById(R.id.ll_hdzx).performClick();
        // The shadow records the started intent instead of launching it, so only its target class
        // is checked.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
