/*
 * Covers appraisals end to end under Robolectric against standIn.server, on a fixed w411dp-h891dp
 * screen: the ratings tab of game, issuer and platform details, posting with pictures, an
 * appraisal's detail and its replies, agreeing and disagreeing, the recommended list and the "my
 * comments" tabs. setUp logs user 1 in, caches that user's profile as member info and builds a
 * bare host Activity. open passes host to a screen's startAction and then builds whatever it
 * started, so screens get the same intents the app would give them. Taps go through tap, which
 * first advances the clock a second, and results are read back both from visible text and straight
 * from the server through call.
 */
package com.dradevel.heigu.appraisal;

import static com.dradevel.heigu.StandIn.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.AmwayDeatilAListctivity;
import com.dradevel.heigu.activity.AmwayDeatilActivity;
import com.dradevel.heigu.activity.AmwayDeatilaActivity;
import com.dradevel.heigu.activity.AmwayDeatilsActivity;
import com.dradevel.heigu.activity.GameCommentActivity;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.activity.MyPLActivity;
import com.dradevel.heigu.activity.PTDetailsActivity;
import com.dradevel.heigu.activity.ReleasePlatformDetailsActivity;
import com.dradevel.heigu.adapter.CommentExpandAdapter;
import com.dradevel.heigu.bean.MemberInfo;
import com.dradevel.heigu.fragment.DetailsCommentsFragment;
import com.dradevel.heigu.fragment.MyCommenthhFragment;
import com.dradevel.heigu.fragment.MyCommentzanFragment;
import com.dradevel.heigu.fragment.MyDetailsCommentsFragment;
import com.dradevel.heigu.fragment.PublishFragment;
import com.dradevel.heigu.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.After;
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
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

/** What a user does with appraisals, done as a user would, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppraisalsTest {
    /**
     * Its server holds the appraisals, replies and votes that call, post, latest, reply and detail
     * read and change.
     */
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Parses server answers into the app's beans, here the member info cached in setUp.
     */
    private final Gson gson = new Gson();
    private Application app;
    /**
     * A plain Activity used only as the Context that startAction methods start from; what they
     * start is then read from the application's queue.
     */
    private Activity host;
    /** The game details screen appraisalsTab opened. */
    private GameDetailsActivity details;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        logIn();
        // Fills the member-info cache from the server's getUserInfo answer, so screens find user
        // 1's profile already cached, as after the app's own fetch.
        SPUtils.setSharedObjectData(app, "sp_key_member_info",
                gson.fromJson(call("getUserInfo", "{}", "1").get("data"), MemberInfo.class));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs what the last taps left queued (ButterKnife re-enables its clicks this way). */
    @After
    public void settle() {
        // Also keeps the work left by the last taps from running into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn() {
        StandIn.logIn(app);
    }

    // ---- the appraisals tab of a game's details; agreeing and disagreeing there ----

    @Test
    public void gameAppraisalsTabShowsTheRatingAndTheAppraisalsWithTheirReplies() {
        // Game 101 starts with two appraisals, so the count label reads 2 and the two bars checked
        // split them at 50 each.
        View tab = appraisalsTab("101");
        assertEquals("9.0", text(tab, R.id.tv_big_pf));
        assertEquals("2人评价", text(tab, R.id.tv_wg));
        assertEquals(50, ((ProgressBar) tab.findViewById(R.id.pb_wu)).getProgress());
        assertEquals(50, ((ProgressBar) tab.findViewById(R.id.pb_si)).getProgress());
        String shown = StandIn.visibleText(tab);
        // The order of the two texts on screen is fixed; the assertion message is the whole
        // visible text, which shows the order found.
        assertTrue(shown, shown.indexOf("整体不错") < shown.indexOf("画面非常精美"));
        // Replies render under their appraisal inside the tab, not only on the appraisal's detail
        // screen.
        assertTrue(shown, shown.contains("同感，福利确实多"));
    }

    @Test
    public void gameAppraisalsTabLoadsMoreAndRefreshes() {
        // 21 more appraisals give game 101 a total of 23: the first page holds 20, and one
        // load-more brings the remaining 3.
        for (int i = 1; i <= 21; i++) post("101", "第" + i + "条评价，内容写得足够长了", "2", "3");
        View tab = appraisalsTab("101");
        ExpandableListView list = tab.findViewById(R.id.comment_list_content_parent);
        assertEquals(20, list.getExpandableListAdapter().getGroupCount());

        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoLoadMore();
        StandIn.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 23);
        // The last group, index 22, arrives expanded, so its replies show without a tap.
        assertTrue(list.isGroupExpanded(22));
        StandIn.idleUntil(() -> StandIn.visibleText(tab).contains("同感，福利确实多"));

        post("101", "刷新之后应当排在最前面的评价", "3", "3");
        // Runs out the load-more animation before starting the refresh.
        animate();
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        // A refresh goes back to the first page: the newest appraisal is row 0 and the count drops
        // back to 20.
        StandIn.idleUntil(() -> StandIn.visibleText(list.getChildAt(0)).contains("刷新之后"));
        assertEquals(20, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void agreeAndDisagreeOnAnAppraisalRowAndTakeThemBack() {
        View tab = appraisalsTab("101");
        // This row is appraisal 401, which starts with 2 agrees and 0 disagrees.
        View row = row(find(tab, "画面非常精美"));
        TextView agrees = row.findViewById(R.id.tv_dianzan_num);
        TextView disagrees = row.findViewById(R.id.tv_nozan_num);
        assertEquals("2", agrees.getText().toString());
        // with replies, the appraisal's bar shows under its last reply
        assertEquals("2", text(row(find(tab, "一起组队吧")), R.id.tv_dianzan_num));

        // Each tap on the same button toggles the vote, and the count, the selected state and the
        // server's flag have to follow it both ways.
        tap(row.findViewById(R.id.ll_dianzan));
        StandIn.idleUntil(() -> agrees.getText().toString().equals("3"));
        assertTrue(row.findViewById(R.id.tv_dianzan_bg).isSelected());
        assertTrue(detail("401").get("isAgreed").getAsBoolean());

        tap(row.findViewById(R.id.ll_dianzan));
        StandIn.idleUntil(() -> agrees.getText().toString().equals("2"));
        assertFalse(row.findViewById(R.id.tv_dianzan_bg).isSelected());
        assertFalse(detail("401").get("isAgreed").getAsBoolean());

        // Disagree toggles the same way, and taking it back returns the server's count to 0.
        tap(row.findViewById(R.id.ll_nozan));
        StandIn.idleUntil(() -> disagrees.getText().toString().equals("1"));
        assertTrue(detail("401").get("isDisagreed").getAsBoolean());
        tap(row.findViewById(R.id.ll_nozan));
        StandIn.idleUntil(() -> disagrees.getText().toString().equals("0"));
        assertEquals(0, detail("401").get("disagreeCount").getAsInt());

        // The bar under the last reply acts on the appraisal itself, so the agree shows on it and
        // is stored for 401.
        tap(row(find(tab, "一起组队吧")).findViewById(R.id.ll_dianzan));
        StandIn.idleUntil(() -> text(row(find(tab, "一起组队吧")), R.id.tv_dianzan_num).equals("3"));
        assertTrue(row(find(tab, "一起组队吧")).findViewById(R.id.tv_dianzan_bg).isSelected());
        assertTrue(detail("401").get("isAgreed").getAsBoolean());
    }

    @Test
    public void anAgreeAndADisagreeOnAnAppraisalRowStayWhenTheListIsBoundAgain() {
        View tab = appraisalsTab("101");
        ExpandableListView list = tab.findViewById(R.id.comment_list_content_parent);
        // Appraisal 402 starts with no agrees, so one tap reads 1.
        tap(row(find(tab, "整体不错")).findViewById(R.id.ll_dianzan));
        StandIn.idleUntil(() -> text(row(find(tab, "整体不错")), R.id.tv_dianzan_num).equals("1"));
        ((CommentExpandAdapter) list.getExpandableListAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(row(find(tab, "整体不错")), R.id.tv_dianzan_num));
        assertTrue(row(find(tab, "整体不错")).findViewById(R.id.tv_dianzan_bg).isSelected());
        tap(row(find(tab, "整体不错")).findViewById(R.id.ll_dianzan));
        StandIn.idleUntil(() -> text(row(find(tab, "整体不错")), R.id.tv_dianzan_num).equals("0"));
        assertFalse(detail("402").get("isAgreed").getAsBoolean());

        // 402 already has one disagree, so this tap takes it to 2, and taking it back returns it
        // to 1.
        tap(row(find(tab, "整体不错")).findViewById(R.id.ll_nozan));
        StandIn.idleUntil(() -> text(row(find(tab, "整体不错")), R.id.tv_nozan_num).equals("2"));
        ((CommentExpandAdapter) list.getExpandableListAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(row(find(tab, "整体不错")), R.id.tv_nozan_num));
        assertTrue(row(find(tab, "整体不错")).findViewById(R.id.tv_nozan_bg).isSelected());
        tap(row(find(tab, "整体不错")).findViewById(R.id.ll_nozan));
        StandIn.idleUntil(() -> text(row(find(tab, "整体不错")), R.id.tv_nozan_num).equals("1"));
        assertFalse(detail("402").get("isDisagreed").getAsBoolean());
    }

    // ---- post an appraisal ----

    @Test
    public void postAnAppraisalWithScoreTextAndPicturesOnAGame() throws Exception {
        GameDetailsActivity game = open(c -> GameDetailsActivity.startAction(c, "105", ""));
        // The details screen adds its fragments after start; the add button is tapped only once
        // the appraisal fragment has a view.
        StandIn.idleUntil(() -> fragment(game, DetailsCommentsFragment.class) != null);
        tap(game.findViewById(R.id.add_comment_img));
        // The add button starts the posting form; launch builds it from that intent.
        GameCommentActivity form = launch(next());
        ((ScaleRatingBar) form.findViewById(R.id.srb_bar)).setRating(4);
        ((EditText) form.findViewById(R.id.identity_card_edit)).setText("剧情比想象中好，画面也很舒服");
        // One 600-pixel and one 20-pixel picture, which go up differently, as the checks on the
        // stored image names show.
        pickPictures(form, picture("big", 600), picture("small", 20));

        tap(form.findViewById(R.id.rl_search));
        StandIn.idleUntil(form::isFinishing);
        // The form finishes with RESULT_OK and a toast that carries the server's status.
        assertEquals("状态是：1", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject posted = latest("getGameAppraisalList", "105");
        assertEquals("剧情比想象中好，画面也很舒服", posted.get("content").getAsString());
        // Four stars is stored as a score of 8; the issuer case below does the same, 3 stars to 6.
        assertEquals(8, posted.get("score").getAsInt());
        JsonArray imgs = posted.getAsJsonArray("imgs");
        assertEquals(2, imgs.size());
        // the big picture went up compressed by Luban (a JPEG), the small one as it was
        assertTrue(imgs.get(0).getAsJsonObject().get("small").getAsString().endsWith(".jpg"));
        assertTrue(imgs.get(1).getAsJsonObject().get("small").getAsString().endsWith(".png"));
    }

    @Test
    public void postingRefusesShortTextAndAFailedUploadAndNeedsALogin() throws Exception {
        GameCommentActivity form = open(c -> GameCommentActivity.startAction(c, "105", "1", 1000, 5f));
        EditText text = form.findViewById(R.id.identity_card_edit);
        // Empty text and text under ten characters are refused locally, each with its own toast,
        // so both are asserted at once.
        tap(form.findViewById(R.id.rl_search));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("  太短了  ");
        tap(form.findViewById(R.id.rl_search));
        assertEquals("评论内容不能少于10个字哦", ShadowToast.getTextOfLatestToast());

        text.setText("这张图片没能传上去的评价");
        // An empty picture file makes the upload fail with the server's message; the form stays
        // open and game 105 keeps its single appraisal.
        pickPictures(form, picture("empty", 0));
        tap(form.findViewById(R.id.rl_search));
        StandIn.idleUntil(() -> "缺少图片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(1, call("getGameAppraisalList", "{\"id\":\"105\"}", "1").getAsJsonObject("data")
                .getAsJsonObject("appraisalList").getAsJsonArray("appraisals").size());

        // With no stored login, the details screen's add button starts LoginActivity instead of
        // the form.
        SPUtils.setSharedObjectData(app, "sp_key_login_info", null);
        appraisalsTab("105");
        // Drains the starts made while opening the tab, so next() sees only the one the tap made.
        drain();
        tap(details.findViewById(R.id.add_comment_img));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aFailedUploadTakesItsProgressDialogAway() throws Exception {
        GameCommentActivity form = open(c -> GameCommentActivity.startAction(c, "105", "1", 1000, 5f));
        ((EditText) form.findViewById(R.id.identity_card_edit)).setText("这张图片没能传上去的评价");
        pickPictures(form, picture("empty", 0));
        tap(form.findViewById(R.id.rl_search));
        StandIn.idleUntil(() -> "缺少图片".equals(ShadowToast.getTextOfLatestToast()));
        // Two seconds of looper time after the failure let the progress dialog close, after which
        // circleProgressBar is no longer under the form's window.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(form.findViewById(R.id.circleProgressBar));
    }

    @Test
    public void postAnAppraisalOnAnIssuerAndOnAPlatform() {
        View issuerTab = publishTab(c -> ReleasePlatformDetailsActivity.startAction(c, "201", 0, "发行"));
        ((BaseRatingBar) issuerTab.findViewById(R.id.srb_bar)).setRating(3);
        GameCommentActivity form = launch(next());
        assertEquals(3f, ((ScaleRatingBar) form.findViewById(R.id.srb_bar)).getRating(), 0f);
        ((EditText) form.findViewById(R.id.identity_card_edit)).setText("这家发行商的游戏更新很勤快");
        tap(form.findViewById(R.id.rl_search));
        StandIn.idleUntil(form::isFinishing);
        assertEquals("这家发行商的游戏更新很勤快", latest("getGameIssuerAppraisalList", "201").get("content").getAsString());
        // Three stars become a score of 6 on the issuer's list, as for games.
        assertEquals(6, latest("getGameIssuerAppraisalList", "201").get("score").getAsInt());

        View platformTab = publishTab(c -> PTDetailsActivity.startAction(c, "302", 0, "平台"));
        // On a platform this button starts the form; no rating is set, and the stored score is 10.
        tap(platformTab.findViewById(R.id.ll_gopl));
        form = launch(next());
        ((EditText) form.findViewById(R.id.identity_card_edit)).setText("平台返利到账快，客服也耐心");
        tap(form.findViewById(R.id.rl_search));
        StandIn.idleUntil(form::isFinishing);
        assertEquals(10, latest("getGamePlatformAppraisalList", "302").get("score").getAsInt());
    }

    // ---- an appraisal's detail, its replies, replying ----

    @Test
    public void appraisalDetailShowsTheAppraisalAndItsRepliesOldestOrNewestFirst() {
        // Tapping an appraisal's text opens its detail screen.
        tap(find(appraisalsTab("101"), "画面非常精美"));
        AmwayDeatilActivity detail = launch(next());
        // the appraisal and its replies come in two answers
        StandIn.idleUntil(() -> shown(detail).contains("一起组队吧") && shown(detail).contains("星河战纪"));
        String shown = shown(detail);
        for (String s : new String[]{"星河战纪", "风中的刀", "Xiaomi MI 9", "小鹿乱撞", "回复小鹿乱撞一起组队吧"}) {
            assertTrue(s, shown.contains(s));
        }
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.tv_dianzan_num));
        // By default replies run oldest first.
        assertTrue(shown.indexOf("同感，福利确实多") < shown.indexOf("一起组队吧"));

        // This button reverses the order and changes its label.
        tap(detail.findViewById(R.id.rl_paixu));
        StandIn.idleUntil(() -> shown(detail).indexOf("一起组队吧") < shown(detail).indexOf("同感，福利确实多"));
        assertEquals("正序", text(detail.getWindow().getDecorView(), R.id.tv_paixus));
    }

    @Test
    public void issuerAndPlatformAppraisalDetailsShowTheirReplies() {
        View issuerTab = publishTab(c -> ReleasePlatformDetailsActivity.startAction(c, "201", 0, "发行"));
        tap(rowShowing(issuerTab, "星河互娱出的游戏品质"));
        Activity issuer = launch(next());
        // Issuer and platform appraisals open their own detail screens, each checked by its class.
        assertTrue(issuer instanceof AmwayDeatilsActivity);
        StandIn.idleUntil(() -> shown(issuer).contains("客服态度不错") && shown(issuer).contains("风中的刀"));

        View platformTab = publishTab(c -> PTDetailsActivity.startAction(c, "301", 0, "平台"));
        tap(rowShowing(platformTab, "官方平台下载速度快"));
        Activity platform = launch(next());
        assertTrue(platform instanceof AmwayDeatilaActivity);
        // The platform appraisal has no replies, so its detail shows the empty-list text beside
        // the author.
        StandIn.idleUntil(() -> shown(platform).contains("暂无数据") && shown(platform).contains("嘿咕官方"));
    }

    @Test
    public void replyToAnAppraisalAndToAReply() {
        AmwayDeatilActivity detail = open(c -> AmwayDeatilActivity.startAction(c, "401"));
        StandIn.idleUntil(() -> shown(detail).contains("一起组队吧"));
        // This view opens the reply sheet for the appraisal itself.
        tap(detail.findViewById(R.id.tv));
        send("我也觉得福利给得非常足，值得一玩");
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        StandIn.idleUntil(() -> shown(detail).contains("我也觉得福利给得非常足"));

        // Tapping a reply row opens the sheet addressed to that reply's author, as its hint shows.
        tap(row(find(detail.getWindow().getDecorView(), "同感，福利确实多")));
        assertEquals("回复小鹿乱撞的评论", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getHint().toString());
        send("加一个");
        StandIn.idleUntil(() -> shown(detail).contains("回复小鹿乱撞加一个"));
        // The stored reply records reply 501 as the one it answers.
        assertEquals("501", reply("401", "加一个").getAsJsonObject("replyComment").get("id").getAsString());
    }

    @Test
    public void shortRepliesAreRefusedAndReplyingNeedsALogin() {
        AmwayDeatilActivity detail = open(c -> AmwayDeatilActivity.startAction(c, "401"));
        StandIn.idleUntil(() -> shown(detail).contains("一起组队吧"));
        // A reply to the appraisal needs at least 10 characters, and a reply to a reply at least
        // 3; both refusals come before any request.
        tap(detail.findViewById(R.id.tv));
        type("还不到十个字");
        assertEquals("评论不得少于10个字", ShadowToast.getTextOfLatestToast());
        tap(row(find(detail.getWindow().getDecorView(), "同感，福利确实多")));
        type("好的");
        assertEquals("回复评论不得少于3个字", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Neither refused reply reached the server: 401 still has its two replies.
        assertEquals(2, replies("401").size());

        // With the login cleared, opening the sheet starts LoginActivity instead, and no new
        // dialog appears.
        SPUtils.setSharedObjectData(app, "sp_key_login_info", null);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(detail.findViewById(R.id.tv));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void repliesLoadMoreAndTheRowTappedIsTheOneAnswered() {
        for (int i = 1; i <= 21; i++) {
            // Users 3 and 4 alternate, and user 3 writes the even-numbered replies; with the 2
            // existing ones 401 has 23, shown as 20 and then 3 more.
            call("commentAppraisal", "{\"id\":\"401\",\"content\":\"第" + i + "条回复\"}", i % 2 == 0 ? "3" : "4");
        }
        AmwayDeatilActivity detail = open(c -> AmwayDeatilActivity.startAction(c, "401"));
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoLoadMore();
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 23);
        animate();
        // After load-more the tapped row has to address the author of the reply it shows, the same
        // author as the reply answered in replyToAnAppraisalAndToAReply.
        tap(row(find(list, "第4条回复")));
        assertEquals("回复小鹿乱撞的评论", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getHint().toString());
    }

    // ---- like a reply, and issuer/platform appraisals ----

    @Test
    public void likeAReplyWithNoLikesYetAndTakeItBack() {
        AmwayDeatilActivity detail = open(c -> AmwayDeatilActivity.startAction(c, "401"));
        StandIn.idleUntil(() -> shown(detail).contains("一起组队吧"));
        View row = row(find(detail.getWindow().getDecorView(), "一起组队吧"));
        TextView likes = row.findViewById(R.id.tv_dianzan_num);
        // Reply 502 starts with no likes.
        assertEquals("0", likes.getText().toString());
        tap(row.findViewById(R.id.ll_dianzan));
        // The count and selection change at once, before the server answers, so they are asserted
        // with no wait; the toast marks the server's answer.
        assertEquals("1", likes.getText().toString());
        assertTrue(row.findViewById(R.id.tv_dianzan_bg).isSelected());
        StandIn.idleUntil(() -> "点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reply("401", "502").get("isAgreed").getAsBoolean());

        // Clearing the toasts makes the second wait see a new toast rather than the one left by
        // the first like.
        ShadowToast.reset();
        tap(row.findViewById(R.id.ll_dianzan));
        assertEquals("0", likes.getText().toString());
        StandIn.idleUntil(() -> "点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, reply("401", "502").get("agreeCount").getAsInt());
    }

    @Test
    public void aLikedReplyStaysLikedWhenItsRowIsBoundAgainAndAfterPosting() {
        AmwayDeatilActivity detail = open(c -> AmwayDeatilActivity.startAction(c, "401"));
        StandIn.idleUntil(() -> shown(detail).contains("一起组队吧"));
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        tap(row(find(list, "一起组队吧")).findViewById(R.id.ll_dianzan));
        StandIn.idleUntil(() -> "点赞".equals(ShadowToast.getTextOfLatestToast()));
        // Rebinding every row: the like has to come from the stored state, not from the tapped
        // view.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(row(find(list, "一起组队吧")), R.id.tv_dianzan_num));
        assertTrue(row(find(list, "一起组队吧")).findViewById(R.id.tv_dianzan_bg).isSelected());

        tap(detail.findViewById(R.id.tv));
        send("我也觉得福利给得非常足，值得一玩");
        StandIn.idleUntil(() -> shown(detail).contains("我也觉得福利给得非常足"));
        // Posting a reply redraws the list, and the like must still show.
        assertEquals("1", text(row(find(list, "一起组队吧")), R.id.tv_dianzan_num));
        assertTrue(row(find(list, "一起组队吧")).findViewById(R.id.tv_dianzan_bg).isSelected());
    }

    @Test
    public void likeMyReplyInMyCommentsAndAnIssuerAppraisal() {
        // User 1 replies to appraisal 404 straight on the server, so the replies tab has a row of
        // its own.
        call("commentAppraisal", "{\"id\":\"404\",\"content\":\"萌宠确实可爱\"}", "1");
        FragmentActivity my = launch(new Intent(app, MyPLActivity.class));
        tap(my.findViewById(R.id.game_new_text));
        StandIn.idleUntil(() -> tabText(my, MyCommenthhFragment.class).contains("萌宠确实可爱"));
        View row = row(find(fragment(my, MyCommenthhFragment.class).getView(), "萌宠确实可爱"));
        tap(row.findViewById(R.id.ll_dianzan));
        // The count changes before the server answers, as for replies on a detail screen.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_dianzan_num)).getText().toString());
        StandIn.idleUntil(() -> "点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, reply("404", "萌宠确实可爱").get("agreeCount").getAsInt());

        View issuerTab = publishTab(c -> ReleasePlatformDetailsActivity.startAction(c, "201", 0, "发行"));
        // The issuer appraisal is 407, which starts with no agrees.
        View appraisal = rowShowing(issuerTab, "星河互娱出的游戏品质");
        tap(appraisal.findViewById(R.id.ll_dianzan));
        assertEquals("1", ((TextView) appraisal.findViewById(R.id.tv_dianzan_num)).getText().toString());
        StandIn.idleUntil(() -> detail("407").get("isAgreed").getAsBoolean());
        ((RecyclerView) issuerTab.findViewById(R.id.recyclerView)).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        appraisal = rowShowing(issuerTab, "星河互娱出的游戏品质");
        assertEquals("1", ((TextView) appraisal.findViewById(R.id.tv_dianzan_num)).getText().toString());
        assertTrue(appraisal.findViewById(R.id.tv_dianzan_bg).isSelected());
        tap(appraisal.findViewById(R.id.ll_dianzan));
        assertEquals("0", ((TextView) appraisal.findViewById(R.id.tv_dianzan_num)).getText().toString());
        StandIn.idleUntil(() -> !detail("407").get("isAgreed").getAsBoolean());
    }

    // ---- agreeing and disagreeing in an appraisal's detail ----

    @Test
    public void agreeingInTheDetailMovesTheVoteAndSticks() {
        AmwayDeatilActivity detail = open(c -> AmwayDeatilActivity.startAction(c, "402"));
        View screen = detail.getWindow().getDecorView();
        // Appraisal 402 starts with 0 agrees and 1 disagree.
        StandIn.idleUntil(() -> text(screen, R.id.tv_nozan_num).equals("1"));
        tap(detail.findViewById(R.id.ll_dianzan));
        StandIn.idleUntil(() -> text(screen, R.id.tv_dianzan_num).equals("1"));
        assertTrue(screen.findViewById(R.id.tv_dianzan_bg).isSelected());
        // Disagreeing after agreeing moves the vote: disagrees go to 2 and agrees drop back to 0,
        // with the agree no longer selected.
        tap(detail.findViewById(R.id.ll_nozan));
        StandIn.idleUntil(() -> text(screen, R.id.tv_nozan_num).equals("2"));
        assertEquals("0", text(screen, R.id.tv_dianzan_num));
        assertFalse(screen.findViewById(R.id.tv_dianzan_bg).isSelected());
        // Tapping disagree again takes it back, to 1 on screen and cleared on the server.
        tap(detail.findViewById(R.id.ll_nozan));
        StandIn.idleUntil(() -> text(screen, R.id.tv_nozan_num).equals("1"));
        assertFalse(detail("402").get("isDisagreed").getAsBoolean());
    }

    // ---- the recommended appraisals ----

    @Test
    public void recommendedAppraisalsOpenTheAppraisalAndTheInvitePage() {
        AmwayDeatilAListctivity amway = open(AmwayDeatilAListctivity::startAction);
        StandIn.idleUntil(() -> shown(amway).contains("画面非常精美"));
        String shown = shown(amway);
        // The recommended list shows the appraisals of different games in a fixed order.
        assertTrue(shown.indexOf("星河战纪") < shown.indexOf("机甲风暴"));
        View row = row(find(amway.getWindow().getDecorView(), "画面非常精美"));
        // A row tap opens the detail of appraisal 401, passed as the id extra.
        tap(row);
        Intent opened = next();
        assertEquals(AmwayDeatilActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("401", opened.getStringExtra("id"));
        // The share button starts a page with a url extra.
        tap(row.findViewById(R.id.rl_fenxaing));
        assertEquals("https://appweb.company.example/invite", next().getStringExtra("url"));
    }

    @Test
    public void recommendedAppraisalsPageAndShowAnErrorOffline() {
        // 21 more appraisals for game 102: 20 rows on the first page, and 28 after one load-more.
        for (int i = 1; i <= 21; i++) post("102", "第" + i + "条安利，这款游戏值得一玩", "3", "4.5");
        AmwayDeatilAListctivity amway = open(AmwayDeatilAListctivity::startAction);
        RecyclerView list = amway.findViewById(R.id.recyclerView);
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) amway.findViewById(R.id.refreshLayout)).autoLoadMore();
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 28);
        animate();
        // A RecyclerView lays out only the rows in view, so the list scrolls to row 24 before the
        // text is looked for.
        list.scrollToPosition(24);
        animate();
        tap(row(find(list, "期待后续版本")));
        assertEquals("410", next().getStringExtra("id"));

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the list shows its retry text instead of rows.
        shadowOf(network).setActiveNetworkInfo(null);
        AmwayDeatilAListctivity offline = open(AmwayDeatilAListctivity::startAction);
        TextView error = find(offline.getWindow().getDecorView(), "加载失败，点击重试");
        assertNotNull(error);
        shadowOf(network).setActiveNetworkInfo(online);
        // Once the network is back, tapping the retry text loads the list.
        tap(error);
        StandIn.idleUntil(() -> shown(offline).contains("画面非常精美"));
    }

    // ---- my comments ----

    @Test
    public void myCommentsShowMyAppraisalsTheOnesIAgreedWithAndMyReplies() {
        // User 1 agrees with appraisal 403 on the server, so the agreed tab has a row.
        call("agreeAppraisal", "{\"id\":\"403\"}", "1");
        SPUtils.setSharedObjectData(app, "sp_key_login_info", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.four_radio_btn));
        StandIn.idleUntil(() -> main.findViewById(R.id.ll_daijin) != null);
        drain();
        // Logged out, this row starts LoginActivity; once logged in, the same tap opens "my
        // comments".
        tap(main.findViewById(R.id.ll_daijin));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        logIn();
        tap(main.findViewById(R.id.ll_daijin));
        FragmentActivity my = launch(next());
        StandIn.idleUntil(() -> tabText(my, MyDetailsCommentsFragment.class).contains("首发当天就来体验了"));
        // Each tab button shows one fragment: user 1's appraisals, the ones user 1 agreed with,
        // and user 1's replies.
        tap(my.findViewById(R.id.game_rank_text));
        StandIn.idleUntil(() -> tabText(my, MyCommentzanFragment.class).contains("武侠味道很正"));
        tap(my.findViewById(R.id.game_new_text));
        StandIn.idleUntil(() -> tabText(my, MyCommenthhFragment.class).contains("机甲确实帅气"));
        assertTrue(tabText(my, MyCommenthhFragment.class).contains("机甲风暴"));
    }

    @Test
    public void myCommentsTabsLoadMoreAndRefresh() {
        call("agreeAppraisal", "{\"id\":\"403\"}", "1");
        for (int i = 1; i <= 21; i++) {
            // 1 + i % 8 runs over 1..8, so the 21 appraisals spread over games 101 to 108; each
            // tab ends with 22 rows, 21 made here plus the one user 1 already had.
            String id = post("10" + (1 + i % 8), "我的第" + i + "条评价，写得足够长", "1", "4");
            call("agreeAppraisal", "{\"id\":\"" + id + "\"}", "1");
            call("commentAppraisal", "{\"id\":\"401\",\"content\":\"我的第" + i + "条回复\"}", "1");
        }
        FragmentActivity my = launch(new Intent(app, MyPLActivity.class));
        int[] tabs = {R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text};
        List<Class<? extends Fragment>> pages = Arrays.asList(
                MyDetailsCommentsFragment.class, MyCommentzanFragment.class, MyCommenthhFragment.class);
        for (int i = 0; i < tabs.length; i++) {
            Class<? extends Fragment> tab = pages.get(i);
            tap(my.findViewById(tabs[i]));
            StandIn.idleUntil(() -> items(my, tab) == 20);
            ((SmartRefreshLayout) fragment(my, tab).getView().findViewById(R.id.refreshLayout)).autoLoadMore();
            StandIn.idleUntil(() -> items(my, tab) == 22);
            // Runs out the load-more animation before switching to the next tab.
            animate();
        }
        post("108", "刚刚写下的一条新的评价内容", "1", "4");
        tap(my.findViewById(R.id.game_type_text));
        ((SmartRefreshLayout) fragment(my, MyDetailsCommentsFragment.class).getView().findViewById(R.id.refreshLayout)).autoRefresh();
        StandIn.idleUntil(() -> items(my, MyDetailsCommentsFragment.class) == 20
                && tabText(my, MyDetailsCommentsFragment.class).contains("刚刚写下的"));
    }

    // ---- helpers ----

    private JsonObject call(String path, String body, String user) {
        // Calls the server directly as the given user id and returns its whole JSON answer.
        return standIn.server.call(path, body, user);
    }

    /** Posts an appraisal as another client would; returns its id. */
    private String post(String subject, String content, String user, String stars) {
        // Sends stars as a string in the score field and returns the new appraisal's id from the
        // answer.
        return call("appraisalGame", "{\"id\":\"" + subject + "\",\"score\":\"" + stars + "\",\"content\":\""
                + content + "\"}", user).getAsJsonObject("data").get("id").getAsString();
    }

    /** The newest appraisal of a subject in a list the stand-in holds. */
    private JsonObject latest(String path, String subject) {
        // Takes element 0 of the subject's list as the newest.
        return call(path, "{\"id\":\"" + subject + "\"}", "1").getAsJsonObject("data")
                .getAsJsonObject("appraisalList").getAsJsonArray("appraisals").get(0).getAsJsonObject();
    }

    private JsonArray replies(String appraisal) {
        return call("getAppraisalCommentList", "{\"id\":\"" + appraisal + "\"}", "1")
                .getAsJsonObject("data").getAsJsonObject("appraisalCommentList").getAsJsonArray("appraisalComments");
    }

    /** A reply the stand-in holds, by its id or its text. */
    private JsonObject reply(String appraisal, String idOrText) {
        // Matches the reply's id or its whole content; when nothing matches, the test fails naming
        // what was sought.
        for (JsonElement e : replies(appraisal)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("id").getAsString().equals(idOrText) || r.get("content").getAsString().equals(idOrText)) return r;
        }
        throw new AssertionError("no reply " + idOrText);
    }

    /** Small PNG files as the photo picker hands them back; side 0 makes an empty file. */
    private File picture(String name, int side) throws Exception {
        File file = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Returning inside the try still closes the stream, which leaves an empty file.
            if (side == 0) return file;
            int[] noise = new int[side * side];
            // Seeding with the side makes the pixels the same on every run, and the noise keeps
            // the PNG from compressing small.
            Random random = new Random(side);
            for (int i = 0; i < noise.length; i++) noise[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
            Bitmap.createBitmap(noise, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the album from the picture sheet and answers the photo picker with the files. */
    private void pickPictures(Activity form, File... files) {
        // Granted first, so choosing the album does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(form.findViewById(R.id.select_pic_parent));
        tap(form.getWindow().getDecorView().findViewById(R.id.dialog_album));
        Intent picker = next();
        // The picker is asked to allow at most 5 pictures.
        assertEquals(5, picker.getIntExtra("max_select_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getAbsolutePath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // The grid of picked pictures shows once the result is delivered.
        assertEquals(View.VISIBLE, form.findViewById(R.id.noScrollgridview).getVisibility());
    }

    /** Types into the open reply sheet and sends. */
    private static void type(String reply) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.tv)).setText(reply);
        // Does not wait: when a reply is refused the sheet stays open, and the caller checks the
        // toast.
        tap(sheet.findViewById(R.id.tv_fsong));
    }

    private static void send(String reply) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        type(reply);
        // The sheet closing marks a reply that was sent.
        StandIn.idleUntil(() -> !sheet.isShowing());
    }

    /** Opens an issuer's or platform's details and its appraisals tab, once loaded. */
    private View publishTab(Consumer<Activity> start) {
        FragmentActivity screen = open(start);
        // This button shows the appraisals tab; its count label ending in the count suffix marks
        // the data as loaded.
        tap(screen.findViewById(R.id.game_rank_text));
        StandIn.idleUntil(() -> fragment(screen, PublishFragment.class) != null
                && text(fragment(screen, PublishFragment.class).getView(), R.id.tv_wg).endsWith("人评价"));
        return fragment(screen, PublishFragment.class).getView();
    }

    private static String shown(Activity activity) {
        return StandIn.visibleText(activity.getWindow().getDecorView());
    }

    private static String tabText(FragmentActivity activity, Class<? extends Fragment> tab) {
        Fragment f = fragment(activity, tab);
        // Returns an empty string while the tab's fragment has no view yet, so idleUntil can keep
        // polling.
        return f == null ? "" : StandIn.visibleText(f.getView());
    }

    /** The rows of a "my comments" tab. */
    private static int items(FragmentActivity activity, Class<? extends Fragment> tab) {
        View view = fragment(activity, tab).getView();
        View list = view.findViewById(R.id.comment_list_content_parent);
        // Counts whichever list the tab's layout holds: groups of the expandable list, or items of
        // the RecyclerView.
        return list != null ? ((ExpandableListView) list).getExpandableListAdapter().getGroupCount()
                : ((RecyclerView) view.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private JsonObject detail(String id) {
        return call("getAppraisalDetail", "{\"id\":\"" + id + "\"}", "1").getAsJsonObject("data").getAsJsonObject("appraisal");
    }

    /** Starts a screen the way the program does and brings up the activity it asked for. */
    private <T extends Activity> T open(Consumer<Activity> start) {
        // host starts the screen, and launch builds the activity from the intent that start
        // queued.
        start.accept(host);
        return launch(next());
    }

    /** Forgets the screens started so far. */
    private void drain() {
        Intent started;
        do {
            // Pops until the queue returns null.
            started = shadowOf(app).getNextStartedActivity();
        } while (started != null);
    }

    private Intent next() {
        // Pops exactly one start and fails if none was queued.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Opens a game's details and its appraisals tab, once the tab has loaded. */
    private View appraisalsTab(String game) {
        details = open(c -> GameDetailsActivity.startAction(c, game, ""));
        StandIn.idleUntil(() -> fragment(details, DetailsCommentsFragment.class) != null);
        // This view shows the appraisal tab; the count label ending in its suffix marks the data
        // as loaded.
        tap(details.findViewById(R.id.game_rank_parent));
        View tab = fragment(details, DetailsCommentsFragment.class).getView();
        StandIn.idleUntil(() -> text(tab, R.id.tv_wg).endsWith("人评价"));
        return tab;
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a fragment with a view counts, so callers can read its views at once; otherwise
            // null is returned.
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap a moment after the last one (the app ignores taps that come too quickly). */
    private static void tap(View view) {
        // Advancing the clock a second first keeps the tap from being dropped as too quick;
        // assertTrue fails when the view has no click listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
    }

    /** Lets the pull-to-refresh animations run out. */
    private static void animate() {
        // Two seconds of looper time let the pull-to-refresh animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The first text view under root whose text holds the given text. */
    private static TextView find(View root, String text) {
        // Depth-first in child order, so the first match in layout order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row showing the text, once it shows. */
    private static View rowShowing(View root, String text) {
        // Waits until the text is rendered before climbing to its row.
        StandIn.idleUntil(() -> find(root, text) != null);
        return row(find(root, text));
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        assertNotNull(view);
        // Climbs parents until the next one is an AdapterView or a RecyclerView, so the view
        // returned is the row itself.
        while (!(view.getParent() instanceof AdapterView) && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
