/*
 * Drives the gift screens under Robolectric against the server held by the StandIn rule. Each test
 * logs a user in by storing login info in shared preferences and opens a game's details screen or
 * the my-gifts screen from a bare host activity. It then finds the gift row by its visible text,
 * clicks it, and checks the gift dialog, the clipboard, the latest toast and the server's own
 * received list. The helpers are used in order: game opens the screen, giftPage waits for the gift
 * page, row picks the list row, and dialog and code read the popup.
 */
package com.dradevel.heigu.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dradevel.heigu.StandIn.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.activity.MyLbGameActivity;
import com.dradevel.heigu.bean.LoginInfo;
import com.dradevel.heigu.fragment.GiftFragment;
import com.dradevel.heigu.util.SPUtils;
import com.google.gson.Gson;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Receive a gift code and copy it; my gifts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GiftsTest {
    /**
     * The rule's server answers the app's requests; received and the direct receiveGameGift calls
     * also query it, passing a user id as the last argument.
     */
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;
    private ClipboardManager clipboard;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Taken from the same application the screens run in, so whatever they copy can be read
        // back here.
        clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Runs what the last click left queued: ButterKnife's clicks stay off until their re-enable runs. */
    @After
    public void settleClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn(String id) {
        // Stores a LoginInfo parsed from JSON under sp_key_login_info, with the token built from
        // the id: logIn("1") yields id 1 and token seed-token-1, and the same id is the user
        // passed to server calls.
        SPUtils.setSharedObjectData(app, "sp_key_login_info",
                new Gson().fromJson("{\"id\":\"" + id + "\",\"token\":\"seed-token-" + id + "\"}", LoginInfo.class));
    }

    private static FragmentActivity game(String id) {
        // A plain started activity only serves as the launcher; open runs the startAction lambda
        // from it, and its result is cast because the details screen is a FragmentActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return (FragmentActivity) open(host, () -> GameDetailsActivity.startAction(host, id, ""));
    }

    /** Opens the game's 礼包 tab (and, for tab, one of its gift tabs) and returns the page listing the gift. */
    private static GiftFragment giftPage(FragmentActivity game, int tab, String gift) {
        // The gift tab is clicked only after the screen's first fragments have attached.
        StandIn.idleUntil(() -> !game.getSupportFragmentManager().getFragments().isEmpty());
        game.findViewById(R.id.rl_game_kf).performClick();
        // ll_mylb appearing marks the gift tab as loaded; a tab of 0 means the page the tab opens
        // on is kept.
        StandIn.idleUntil(() -> game.findViewById(R.id.ll_mylb) != null);
        if (tab != 0) game.findViewById(tab).performClick();
        // A one-slot array lets the lambda record its find; the whole search reruns on each idle
        // pass until a shown GiftFragment, nested in a top-level fragment's child manager, lists
        // the gift's name.
        GiftFragment[] page = new GiftFragment[1];
        StandIn.idleUntil(() -> {
            for (Fragment f : game.getSupportFragmentManager().getFragments()) {
                // A fragment without a view has no child pages to search yet.
                if (f.getView() == null) continue;
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof GiftFragment && c.getView() != null && c.getView().isShown()
                            && StandIn.visibleText(c.getView()).contains(gift)) page[0] = (GiftFragment) c;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static View row(View page, String name) {
        // Only laid-out children are searched, so the row must be on screen; the tall screen from
        // @Config keeps more rows laid out.
        RecyclerView list = page.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandIn.visibleText(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        // The failure message carries the page's whole visible text, so it shows what was there
        // instead.
        throw new AssertionError("no row " + name + " in " + StandIn.visibleText(page));
    }

    /** The gift dialog (a DialogPlus inside the screen's content), or null when none shows. */
    private static View dialog(Activity a) {
        View ok = a.findViewById(R.id.ensure_btn);
        // The ensure button's grandparent is taken as the dialog root; a button that exists but is
        // hidden counts as no dialog, which lets tests wait for the dialog to close.
        return ok == null || !ok.isShown() ? null : (View) ok.getParent().getParent();
    }

    private static String code(View dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_code)).getText().toString();
    }

    /** The user's received gifts as the stand-in holds them. */
    private JsonArray received(String user) {
        // Reads data.gameGiftList.gameGifts from the server's answer for that user, so tests check
        // what was really handed out rather than what the screen shows.
        return standIn.server.call("getReceivedGameGiftList", "{}", user).getAsJsonObject("data")
                .getAsJsonObject("gameGiftList").getAsJsonArray("gameGifts");
    }

    @Test
    public void receivesAndCopiesACode() {
        logIn("1");
        FragmentActivity game = game("101");
        View page = giftPage(game, 0, "新手礼包").getView();
        row(page, "新手礼包").findViewById(R.id.receive_bar).performClick();
        StandIn.idleUntil(() -> dialog(game) != null);
        String shown = StandIn.visibleText(dialog(game));
        // The code is read from the server's record, so the dialog must show exactly the code the
        // server stored.
        String code = received("1").get(0).getAsJsonObject().get("receivedCdk").getAsString();
        assertTrue(shown, shown.startsWith("领取成功\n新手礼包\n有效期至：") && shown.contains("钻石x500，金币x10000"));
        assertEquals(code, code(dialog(game)));

        // Confirming copies the code and leaves the row ending in the code followed by 复制, which
        // the wait checks.
        dialog(game).findViewById(R.id.ensure_btn).performClick();
        StandIn.idleUntil(() -> StandIn.visibleText(row(page, "新手礼包")).endsWith(code + "\n复制\n"));
        assertEquals(code, clipboard.getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());

        // The clipboard is cleared so the next assertion proves that clicking the already received
        // row copies the code again by itself.
        clipboard.setText("");
        row(page, "新手礼包").findViewById(R.id.receive_bar).performClick();
        assertEquals(code, clipboard.getText().toString());
    }

    @Test
    public void receivingTwiceGivesTheSameCodeAndARunOutGiftNone() {
        logIn("1");
        FragmentActivity game = game("101");
        View page = giftPage(game, 0, "新手礼包").getView();
        row(page, "新手礼包").findViewById(R.id.receive_bar).performClick();
        StandIn.idleUntil(() -> dialog(game) != null);
        String first = code(dialog(game));
        // tv_gb closes the dialog without copying, and the row goes back to ending in 领取.
        dialog(game).findViewById(R.id.tv_gb).performClick();
        StandIn.idleUntil(() -> dialog(game) == null);
        assertTrue(StandIn.visibleText(row(page, "新手礼包")).endsWith("领取\n"));

        // The repeat click comes a second of device time later and must bring back the first code,
        // while the server still lists a single received gift for user 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(page, "新手礼包").findViewById(R.id.receive_bar).performClick();
        StandIn.idleUntil(() -> dialog(game) != null);
        assertEquals(first, code(dialog(game)));
        assertEquals(1, received("1").size());
        // Receiving gift 601 as user 4 returns a different cdk from user 1's, so each user gets
        // their own code.
        String next = standIn.server.call("receiveGameGift", "{\"id\":\"601\"}", "4")
                .getAsJsonObject("data").getAsJsonObject("gift").get("cdk").getAsString();
        assertNotEquals(first, next);

        // 首发纪念礼包 has run out: nothing is handed out or shown
        FragmentActivity other = game("104");
        View runOut = giftPage(other, 0, "首发纪念礼包").getView();
        row(runOut, "首发纪念礼包").findViewById(R.id.receive_bar).performClick();
        // settle gives the request time to finish, since there is no dialog to wait for.
        StandIn.settle(500);
        assertNull(dialog(other));
        assertTrue(StandIn.visibleText(row(runOut, "首发纪念礼包")).endsWith("领取\n"));
        assertEquals(1, received("1").size());
    }

    @Test
    public void giftsNeedLoginAndInGameGiftsOnlyShowTheirDetails() {
        // No logIn here, so no login info is stored and both the receive bar and the my-gifts
        // entry start LoginActivity instead of acting.
        FragmentActivity game = game("101");
        View page = giftPage(game, 0, "新手礼包").getView();
        row(page, "新手礼包").findViewById(R.id.receive_bar).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        game.findViewById(R.id.ll_mylb).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        StandIn.settle(500);
        assertNull(dialog(game));

        logIn("1");
        // After logging in, game_rank_text is clicked as the tab that lists 充值礼包.
        View recharge = giftPage(game, R.id.game_rank_text, "充值礼包").getView();
        row(recharge, "充值礼包").findViewById(R.id.receive_bar).performClick();
        View details = dialog(game);
        assertTrue(StandIn.visibleText(details).startsWith("充值礼包\n充值礼包\n有效期至："));
        // This dialog only shows details: the code area stays hidden, and confirming copies
        // nothing and records nothing as received.
        assertFalse(details.findViewById(R.id.ll_code).isShown());
        ((TextView) details.findViewById(R.id.ensure_btn)).performClick();
        StandIn.idleUntil(() -> dialog(game) == null);
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals(0, received("1").size());
    }

    @Test
    public void myGiftsShowAndCopyTheirCodes() {
        logIn("1");
        // The gift is received through the server before the screen opens, so the list must show
        // it on its first load.
        String code = standIn.server.call("receiveGameGift", "{\"id\":\"604\"}", "1")
                .getAsJsonObject("data").getAsJsonObject("gift").get("cdk").getAsString();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Activity mine = open(host, () -> MyLbGameActivity.startAction(host));
        View content = mine.findViewById(android.R.id.content);
        StandIn.idleUntil(() -> StandIn.visibleText(content).contains(code));
        assertTrue(StandIn.visibleText(content).contains("我的礼包\n剑影江湖\n银两x5000，大还丹x10\n" + code + "\n复制\n"));

        // rl_fuzhi copies straight from the row; ll_game instead opens the dialog with the same
        // code, whose confirm button also copies and shows the toast.
        row(content, "剑影江湖").findViewById(R.id.rl_fuzhi).performClick();
        assertEquals(code, clipboard.getText().toString());

        clipboard.setText("");
        row(content, "剑影江湖").findViewById(R.id.ll_game).performClick();
        assertEquals(code, code(dialog(mine)));
        assertTrue(StandIn.visibleText(dialog(mine)).contains("江湖入门礼包"));
        dialog(mine).findViewById(R.id.ensure_btn).performClick();
        assertEquals(code, clipboard.getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noGiftsShowsTheEmptyView() {
        logIn("1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Activity mine = open(host, () -> MyLbGameActivity.startAction(host));
        View content = mine.findViewById(android.R.id.content);
        // Passes once the empty text appears, since user 1 has received nothing in this test.
        StandIn.idleUntil(() -> StandIn.visibleText(content).contains("暂无数据"));
    }
}
