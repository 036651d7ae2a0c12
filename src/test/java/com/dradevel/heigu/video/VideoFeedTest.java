/*
 * Drives the app's video features through Robolectric with the StandIn rule. It covers the
 * vertical feed on MainActivity's video tab and swiping to the next video, pull to refresh and
 * load more, and likes. It also covers the danmaku switch and its stored choice, the comment sheet
 * with appraisals and replies, the footprint list of liked videos, and the intro video.
 * ShadowMediaPlayer's media info provider records every DataSource handed to a player, and plays()
 * checks a file's address against that record. Server state is read back through server() and
 * compared with the screen. The looper is idled or advanced by hand so scrolling, animations and
 * queued clicks finish before assertions.
 */
package com.dradevel.heigu.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.FootprintActivity;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.activity.MyVideoActivity;
import com.dradevel.heigu.activity.VerticalVideoActivity;
import com.dradevel.heigu.fragment.HomeFragment;
import com.dradevel.heigu.fragment.VerticalVideoFragment;
import com.dradevel.heigu.util.SPUtils;
import com.dradevel.heigu.videogame.like.ShineButton;
import com.dradevel.heigu.view.commrntlist.CommentBottomSheetDialogFragment;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The short-video feed, likes, danmaku, the comment sheet, footprints, the intro video. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;
    private MainActivity main;
    /** Every stream the device's media player was given. */
    private final List<DataSource> played = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Consent is stored as given, so no privacy dialog covers the feed.
        SPUtils.setSharedBooleanData(app, "sp_yinsi_tanchuang", false);
        // Each source gets a 1000 ms duration and no preparation delay, so players can reach the
        // playing state without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    private void logIn() {
        StandIn.logIn(app);
    }

    private JsonObject server(String path, String body) {
        // User 1 is passed as the acting user; after logIn, posted appraisals are expected to
        // carry user id 1.
        return standIn.server.call(path, body, "1");
    }

    private boolean plays(String file) {
        // Matches the exact address under /files/video on StandIn's server, as a DataSource.
        return played.contains(DataSource.toDataSource(standIn.server.address() + "/files/video/" + file));
    }

    /** Lets the device clock run on: scrolling, pull animations, the double-tap guard. */
    private static void advance(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private VerticalVideoFragment videos() {
        // The feed is a child fragment of HomeFragment, so the search goes through each
        // HomeFragment's child manager.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (!(home instanceof HomeFragment)) continue;
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof VerticalVideoFragment) return (VerticalVideoFragment) f;
            }
        }
        throw new AssertionError("no video feed");
    }

    /** The page the feed shows. */
    private View page() {
        RecyclerView list = videos().getView().findViewById(R.id.rv);
        // Returns the list itself while no page is laid out, so visibleText has a view to read
        // during loading.
        return list.getChildCount() == 0 ? list : list.getChildAt(0);
    }

    private static VideoView<?> player(View page) {
        ViewGroup container = page.findViewById(R.id.container);
        // Null while the container's first child is not a VideoView, for example before a player
        // is attached.
        return container.getChildAt(0) instanceof VideoView ? (VideoView<?>) container.getChildAt(0) : null;
    }

    /** Starts the app on the 视频 tab, which plays the first video. */
    private void startVideos() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This tab shows the feed. The first wait ends when the page shows 星河战纪 and 1101.mp4 has
        // reached a player; the second waits until that page's player reports playing.
        main.findViewById(R.id.game_rank_text).performClick();
        StandIn.idleUntil(() -> StandIn.visibleText(page()).contains("星河战纪") && plays("1101.mp4"));
        StandIn.idleUntil(() -> player(page()) != null && player(page()).isPlaying());
    }

    private static Intent started(Activity activity) {
        // Idles first so a start queued by the click has been made before the shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
    }

    @Test
    public void theFeedPlaysTheVideosInTurnAndTheGameLinkOpensTheVideosGame() {
        startVideos();
        String shown = StandIn.visibleText(page());
        // The first page must show each of these strings at once.
        for (String text : new String[]{"122", "星河战纪", "9800次下载 · 角色扮演 射击 ", "星际大战，登录送VIP10", "86.4M", "35"}) {
            assertTrue(text, shown.contains(text));
        }
        // swiping up moves on to the next video
        RecyclerView list = videos().getView().findViewById(R.id.rv);
        // smoothScrollToPosition runs on the clock, so advance lets it reach page 1 before
        // checking that 1102.mp4 plays.
        list.smoothScrollToPosition(1);
        advance(2000);
        StandIn.idleUntil(() -> plays("1102.mp4") && StandIn.visibleText(page()).contains("剑影江湖"));
        StandIn.idleUntil(() -> player(page()) != null && player(page()).isPlaying());

        drain(main);
        // The page's game link must open GameDetailsActivity with the id and name of that page's
        // game.
        page().findViewById(R.id.ll_game).performClick();
        Intent game = started(main);
        assertEquals(GameDetailsActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("102", game.getStringExtra("id"));
        assertEquals("剑影江湖", game.getStringExtra("name"));
    }

    @Test
    public void pullingToRefreshReloadsTheFeedOnceAndLoadingMoreAddsNothingPastTheEnd() {
        startVideos();
        RecyclerView list = videos().getView().findViewById(R.id.rv);
        // The feed holds five videos. A like for 1101 by user 4, made directly on the server,
        // lifts its count from 122 to 123, so a refreshed page showing 123 proves the list was
        // reloaded.
        assertEquals(5, list.getAdapter().getItemCount());
        standIn.server.call("likeVideo", "{\"id\":\"1101\"}", "4");
        SmartRefreshLayout refresh = videos().getView().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        advance(3000);
        StandIn.idleUntil(() -> StandIn.visibleText(page()).contains("123"));
        // Still five after refresh, so the reload replaced the items rather than appending them.
        assertEquals(5, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        advance(3000);
        // Waits for the layout to settle back to None; loading more past the end must leave the
        // count at five.
        StandIn.idleUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void aLikeAddsToTheCountAndUnlikingTakesItBack() {
        logIn();
        startVideos();
        ShineButton heart = page().findViewById(R.id.po_image0);
        // Logged in, a tap likes 1101: the shown count goes from 122 to 123, and the heart is
        // checked. The server's liked list for user 1 then holds 1101 with likeCount 123.
        heart.performClick();
        StandIn.idleUntil(() -> StandIn.visibleText(page()).contains("123"));
        assertTrue(heart.isChecked());
        JsonObject liked = server("getLikedVideoList", "{}").getAsJsonObject("data").getAsJsonObject("videoList")
                .getAsJsonArray("videos").get(0).getAsJsonObject();
        assertEquals("1101", liked.get("id").getAsString());
        assertEquals(123, liked.get("likeCount").getAsInt());

        // A second passes so the next tap is not dropped by the double-tap guard.
        advance(1000);
        heart.performClick();
        StandIn.idleUntil(() -> !heart.isChecked());
        assertTrue(StandIn.visibleText(page()).contains("122"));
        assertEquals(0, server("getLikedVideoList", "{}").getAsJsonObject("data").getAsJsonObject("videoList")
                .getAsJsonArray("videos").size());
    }

    @Test
    public void aLikeNeedsALogin() {
        startVideos();
        drain(main);
        // Without a login the tap opens LoginActivity, and the count stays 122 both on screen and
        // on the server.
        page().findViewById(R.id.po_image0).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(StandIn.visibleText(page()).contains("122"));
        assertEquals(122, standIn.server.call("getVideoList", "{}", null).getAsJsonObject("data")
                .getAsJsonObject("videoList").getAsJsonArray("videos").get(0).getAsJsonObject().get("likeCount").getAsInt());
    }

    /** Taps a row of the feed's menu and returns the menu's rows as they were. */
    private String menu(int row) {
        // actionBtn2 opens a popup whose ListView holds two labels. Both are read before the item
        // click, so the returned labels show the state before the toggle.
        videos().getView().findViewById(R.id.actionBtn2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = StandIn.find(shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class);
        String labels = rows.getAdapter().getItem(0) + "," + rows.getAdapter().getItem(1);
        // A null view is enough, since the item is picked by position. Idling runs what the click
        // set off.
        rows.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        return labels;
    }

    @Test
    public void bulletCommentsTurnOffAndOnAndTheChoiceIsKept() {
        startVideos();
        View danmaku = videos().getView().findViewById(R.id.mMyDanmakuView);
        assertEquals(View.VISIBLE, danmaku.getVisibility());
        // Row 0 toggles danmaku. The first start offers 关闭弹幕, and the click hides the view and
        // stores false under sp_key_is_danmaku_view.
        assertEquals("关闭弹幕,足迹", menu(0));
        assertEquals(View.INVISIBLE, danmaku.getVisibility());
        assertFalse(SPUtils.getSharedBooleanData(app, "sp_key_is_danmaku_view", true));

        // the next start reads the choice back: off
        startVideos();
        View off = videos().getView().findViewById(R.id.mMyDanmakuView);
        assertEquals(View.INVISIBLE, off.getVisibility());
        assertEquals("打开弹幕,足迹", menu(0));
        assertEquals(View.VISIBLE, off.getVisibility());
        assertTrue(SPUtils.getSharedBooleanData(app, "sp_key_is_danmaku_view", false));

        drain(main);
        // Row 1 opens FootprintActivity; the label is back to 关闭弹幕 because danmaku is on.
        assertEquals("关闭弹幕,足迹", menu(1));
        assertEquals(FootprintActivity.class.getName(), started(main).getComponent().getClassName());
    }

    private CommentBottomSheetDialogFragment openComments() {
        // The sheet opens as a child fragment of the feed. The wait ends once the reply text
        // 同感，福利确实多 is visible, meaning the list has loaded.
        page().findViewById(R.id.ll_pinglun).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentBottomSheetDialogFragment sheet = (CommentBottomSheetDialogFragment) videos().getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CommentBottomSheetDialogFragment).findFirst().get();
        StandIn.idleUntil(() -> StandIn.visibleText(sheet.getView()).contains("同感，福利确实多"));
        return sheet;
    }

    /** The appraisals of game 101 (the first video's game) as the stand-in holds them. */
    private JsonObject appraisal(int i) {
        // Appraisals of game 101 as user 1 sees them. Index 0 is where a new post is expected, and
        // index 1 holds the appraisal whose replies the vote test drives.
        return server("getGameAppraisalList", "{\"id\":\"101\"}").getAsJsonObject("data").getAsJsonObject("appraisalList")
                .getAsJsonArray("appraisals").get(i).getAsJsonObject();
    }

    @Test
    public void theCommentSheetListsTheGamesAppraisalsAndPostsOne() {
        logIn();
        startVideos();
        CommentBottomSheetDialogFragment sheet = openComments();
        String shown = StandIn.visibleText(sheet.getView());
        // The header must count two appraisals, and both texts and the reply must be visible.
        assertTrue(shown.contains("全部评论(2)"));
        assertTrue(shown.contains("整体不错，就是新手引导有点长，耐心玩下去很有意思。"));
        assertTrue(shown.contains("画面非常精美，战斗爽快，福利也给得很足，推荐大家来玩！"));
        assertTrue(shown.contains("一起组队吧"));
        // tapping a comment or a reply leaves the sheet as it is
        android.widget.ExpandableListView comments = sheet.getView().findViewById(R.id.comment_list_content_parent);
        View comment = row(sheet, "画面非常精美");
        View reply = row(sheet, "一起组队吧");
        // getPositionForView gives each row's flat position. Clicking an appraisal row and a reply
        // row must both leave the sheet visible.
        comments.performItemClick(comment, comments.getPositionForView(comment), 0);
        comments.performItemClick(reply, comments.getPositionForView(reply), 0);
        assertTrue(sheet.isVisible());

        android.widget.EditText input = sheet.getView().findViewById(R.id.tv);
        input.setText("画面好看，打击感也很不错");
        sheet.getView().findViewById(R.id.tv_fsong).performClick();
        // The input clears once the post succeeds, so waiting for an empty field waits for the
        // server's answer. The newest appraisal must then hold the text and user id 1.
        StandIn.idleUntil(() -> input.getText().length() == 0);
        assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast());
        JsonObject posted = appraisal(0);
        assertEquals("画面好看，打击感也很不错", posted.get("content").getAsString());
        assertEquals("1", posted.getAsJsonObject("user").get("id").getAsString());
    }

    @Test
    public void theCommentSheetRefusesShortCommentsAndAsksForALogin() {
        startVideos();
        CommentBottomSheetDialogFragment sheet = openComments();
        android.widget.EditText input = sheet.getView().findViewById(R.id.tv);
        View send = sheet.getView().findViewById(R.id.tv_fsong);
        drain(main);
        // Sending without a login opens LoginActivity.
        send.performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        logIn();
        // Text of only spaces counts as empty, and 好玩好玩 at four characters falls short of the
        // ten-character minimum. Neither attempt adds to the server's two appraisals.
        input.setText("   ");
        send.performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("好玩好玩");
        send.performClick();
        assertEquals("评论内容不能少于10个字哦", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server("getGameAppraisalList", "{\"id\":\"101\"}").getAsJsonObject("data")
                .getAsJsonObject("appraisalList").getAsJsonArray("appraisals").size());
    }

    @Test
    public void theReplyRowsAgreeAndDisagreeWithTheirAppraisal() {
        logIn();
        startVideos();
        CommentBottomSheetDialogFragment sheet = openComments();
        // appraisal 401 has two replies; the last one carries its 赞/踩 and its counts
        assertEquals("2", ((TextView) row(sheet, "一起组队吧").findViewById(R.id.tv_dianzan_num)).getText().toString());
        row(sheet, "一起组队吧").findViewById(R.id.ll_dianzan).performClick();
        // voted returns null while the sheet reloads, so waiting for TRUE waits for the list
        // rebuilt after the server answers. The server then reports agreed with a count of 3, and
        // the row shows 3.
        StandIn.idleUntil(() -> Boolean.TRUE.equals(voted(sheet, R.id.tv_dianzan_bg)));
        assertTrue(appraisal(1).get("isAgreed").getAsBoolean());
        assertEquals(3, appraisal(1).get("agreeCount").getAsInt());
        assertEquals("3", ((TextView) row(sheet, "一起组队吧").findViewById(R.id.tv_dianzan_num)).getText().toString());

        // A second 赞 tap withdraws the agreement, after which 踩 sets disagreed with a count of 1.
        row(sheet, "一起组队吧").findViewById(R.id.ll_dianzan).performClick();
        StandIn.idleUntil(() -> Boolean.FALSE.equals(voted(sheet, R.id.tv_dianzan_bg)));
        assertFalse(appraisal(1).get("isAgreed").getAsBoolean());
        row(sheet, "一起组队吧").findViewById(R.id.ll_nozan).performClick();
        StandIn.idleUntil(() -> Boolean.TRUE.equals(voted(sheet, R.id.tv_nozan_bg)));
        assertTrue(appraisal(1).get("isDisagreed").getAsBoolean());
        assertEquals(1, appraisal(1).get("disagreeCount").getAsInt());
    }

    /** The row of the sheet that shows the text. */
    private static View row(CommentBottomSheetDialogFragment sheet, String text) {
        // Returns null when no row matches, unlike the throwing row helper of the server-opening
        // tests, so callers can test for absence.
        ViewGroup list = sheet.getView().findViewById(R.id.comment_list_content_parent);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandIn.visibleText(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Whether the bar under appraisal 401's last reply, as the sheet last loaded it, shows the user's vote; null while reloading. */
    private static Boolean voted(CommentBottomSheetDialogFragment sheet, int mark) {
        View bar = row(sheet, "一起组队吧");
        // If either row is missing the list is between loads, and null is returned instead of a
        // mark from a stale or absent row.
        return row(sheet, "画面非常精美") == null || bar == null ? null : bar.findViewById(mark).isSelected();
    }

    @Test
    public void footprintsListTheLikedVideosAndReplayOne() {
        logIn();
        // User 1 likes 1102 and 1104 on the server before the screen opens, so the grid must hold
        // exactly two cells.
        server("likeVideo", "{\"id\":\"1102\"}");
        server("likeVideo", "{\"id\":\"1104\"}");
        Activity footprints = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        AbsListView grid = footprints.findViewById(R.id.pic_parent);
        StandIn.idleUntil(() -> grid.getAdapter().getCount() == 2);
        String shown = StandIn.visibleText(footprints.findViewById(R.id.loading));
        // 机甲风暴 must be listed before 剑影江湖, with the play count line shown.
        assertTrue(shown.indexOf("机甲风暴") >= 0 && shown.indexOf("机甲风暴") < shown.indexOf("剑影江湖"));
        assertTrue(shown.contains("6400人玩过"));

        // Clicking the second cell must start VerticalVideoActivity. Building it from that intent
        // must play 1102.mp4 with 剑影江湖 on its first page.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent replay = started(footprints);
        assertEquals(VerticalVideoActivity.class.getName(), replay.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(VerticalVideoActivity.class, replay).setup().get();
        RecyclerView pages = player.findViewById(R.id.rv);
        StandIn.idleUntil(() -> plays("1102.mp4") && pages.getChildCount() > 0
                && StandIn.visibleText(pages.getChildAt(0)).contains("剑影江湖"));
        StandIn.idleUntil(() -> player(pages.getChildAt(0)).isPlaying());
    }

    @Test
    public void withoutLikesOrALoginFootprintsSayThereAreNone() {
        // Both logged out and logged in without likes, the same empty message must be shown.
        Activity footprints = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        StandIn.idleUntil(() -> StandIn.visibleText(footprints.findViewById(R.id.loading)).contains("您还没有点赞过视频，赶快去点赞吧～"));
        logIn();
        Activity mine = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        StandIn.idleUntil(() -> StandIn.visibleText(mine.findViewById(R.id.loading)).contains("您还没有点赞过视频，赶快去点赞吧～"));
    }

    @Test
    public void thePlatformIntroVideoPlaysWithSound() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This tab holds ll_ptjs, whose click must start MyVideoActivity.
        main.findViewById(R.id.four_radio_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drain(main);
        main.findViewById(R.id.ll_ptjs).performClick();
        Intent intro = started(main);
        assertEquals(MyVideoActivity.class.getName(), intro.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(MyVideoActivity.class, intro).setup().get();
        VideoView<?> video = screen.findViewById(R.id.player);
        // The intro must play intro.mp4 and stay unmuted.
        StandIn.idleUntil(() -> plays("intro.mp4") && video.isPlaying());
        assertFalse(video.isMute());

    }
}
