/*
 * Drives the server-opening screens through Robolectric against the StandIn rule's server. It
 * covers the today, upcoming and history tabs of KfActivity, subscribing to an upcoming opening's
 * notice, and retrying after a failed load. It also covers the reminder button of a game's server
 * list, which schedules an AlarmManager alarm that ends in a notification. Static helpers launch
 * an activity from a bare host activity, wait for a fragment whose view exists, and find a list
 * row by its visible text. upcoming() reads the server's own record, so assertions compare the
 * screen with server state; settleClicks drains whatever the last click left queued.
 */
package com.dradevel.heigu.kaifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.KfActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.fragment.DiscoveryFragment;
import com.dradevel.heigu.fragment.HistoryFragment;
import com.dradevel.heigu.fragment.KfFragment;
import com.dradevel.heigu.fragment.TodayKfFragment;
import com.dradevel.heigu.fragment.WillFragment;
import com.dradevel.heigu.http.RxHttpManager;
import com.dradevel.heigu.util.JpushUtil;
import com.dradevel.heigu.util.LocalPushReceiver;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.function.Consumer;

/** Server openings today, upcoming and past; notices of an upcoming one; local reminders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ServerOpeningsTest {
    /**
     * JUnit creates a new test instance per test, so each test gets its own StandIn. Assertions
     * query its server directly.
     */
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;
    /**
     * Kept so the shadow can list alarms scheduled through the same system service the app reaches
     * through its context.
     */
    private AlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /** Runs what the last click left queued: ButterKnife's clicks stay off until their re-enable runs. */
    @After
    public void settleClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn() {
        StandIn.logIn(app);
    }

    /**
     * Builds a plain Activity to act as the caller and passes it to the start action, for example
     * KfActivity::startAction. Tests cast the returned activity to the type they expect.
     */
    static Activity open(Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return StandIn.open(host, () -> start.accept(host));
    }

    static String text(Fragment page) {
        // Returns an empty string while the fragment has no view, so idleUntil conditions can poll
        // a page before it is created.
        return page.getView() == null ? "" : StandIn.visibleText(page.getView());
    }

    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        // A one-element array because the lambda cannot assign a local. When several fragments
        // match, the last one with a created view wins.
        Object[] found = new Object[1];
        // Polls the fragment manager, because a tab's fragment may attach only after queued
        // transactions run.
        StandIn.idleUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    static View row(Fragment page, String name) {
        // Only laid-out children are searched, so a row the RecyclerView has not laid out is not
        // found. The tall screen set by @Config lets more rows be laid out.
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandIn.visibleText(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        // The failure message carries the page's whole visible text, to show what was there
        // instead.
        throw new AssertionError("no row " + name + " in " + text(page));
    }

    private String rowText(Fragment page, String name) {
        return StandIn.visibleText(row(page, name));
    }

    /** What the stand-in says of an upcoming opening, for user 1. */
    private JsonElement upcoming(String id, String field) {
        // Queries the list with time set to will as user 1, so notice reflects that user's
        // subscription. Returns the field of the entry whose id matches.
        for (JsonElement x : standIn.server.call("getGameServerList", "{\"time\":\"will\"}", "1")
                .getAsJsonObject("data").getAsJsonObject("gameServerList").getAsJsonArray("gameServers")) {
            if (x.getAsJsonObject().get("id").getAsString().equals(id)) return x.getAsJsonObject().get(field);
        }
        throw new AssertionError("no opening " + id);
    }

    /** The 今日开服 card of the discovery tab of the running program. */
    private static View todayCard(MainActivity main) {
        // This tab leads to DiscoveryFragment. The wait ends when a row's text starts with 今日开服.
        main.findViewById(R.id.second_radio_btn).performClick();
        DiscoveryFragment discovery = page(main, DiscoveryFragment.class);
        View[] card = new View[1];
        StandIn.idleUntil(() -> {
            RecyclerView list = discovery.getView().findViewById(R.id.recyclerView);
            // The list can be null on early polls, before the discovery view has its RecyclerView.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (StandIn.visibleText(list.getChildAt(i)).startsWith("今日开服")) card[0] = list.getChildAt(i);
            }
            return card[0] != null;
        });
        return card[0];
    }

    @Test
    public void browsesTodayUpcomingAndHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the card starts KfActivity, which the test then drives tab by tab.
        KfActivity kf = (KfActivity) StandIn.open(main, () -> todayCard(main).performClick());
        TodayKfFragment today = page(kf, TodayKfFragment.class);
        StandIn.idleUntil(() -> text(today).contains("机甲1服"));
        String shown = text(today);
        // (?s) lets .* cross line breaks. The pattern fixes the order 10:00, 14:00, 20:00 and puts
        // each game name before its server, so a change in sorting or row layout breaks the match.
        assertTrue(shown, shown.matches("(?s)10:00\n星河战纪\n.*双线2服\n14:00\n剑影江湖\n.*江湖1服\n20:00\n机甲风暴\n.*机甲1服\n.*"));
        assertFalse(shown.contains("双线1服"));

        kf.findViewById(R.id.game_rank_text).performClick();
        WillFragment will = page(kf, WillFragment.class);
        StandIn.idleUntil(() -> text(will).contains("极速1服"));
        shown = text(will);
        // Upcoming openings must list 仙界1服 before 江湖2服 and show the game's promo line. Servers
        // that belong to today or the past must be absent.
        assertTrue(shown, shown.indexOf("仙界1服") < shown.indexOf("江湖2服") && shown.contains("修仙问道，3折畅玩"));
        assertFalse(shown.contains("双线1服") || shown.contains("机甲0服"));

        kf.findViewById(R.id.game_new_text).performClick();
        HistoryFragment history = page(kf, HistoryFragment.class);
        StandIn.idleUntil(() -> text(history).contains("双线1服"));
        shown = text(history);
        // History must place 机甲0服 before 双线1服 and leave out upcoming servers.
        assertTrue(shown, shown.indexOf("机甲0服") < shown.indexOf("双线1服"));
        assertFalse(shown.contains("仙界1服"));

        row(history, "机甲0服").performClick();
        // The click is only recorded by the shadow. The intent must target GameDetailsActivity
        // with 104 as its id extra.
        Intent game = shadowOf(kf).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("104", game.getStringExtra("id"));
    }

    @Test
    public void subscribesAndUnsubscribes() {
        // Logged in first, because without a login the notice click goes to LoginActivity, as
        // noticeNeedsLogin shows.
        logIn();
        KfActivity kf = (KfActivity) open(KfActivity::startAction);
        WillFragment will = page(kf, WillFragment.class);
        StandIn.idleUntil(() -> text(will).contains("仙界1服"));
        // An unsubscribed row ends with the 提醒 label.
        assertTrue(rowText(will, "仙界1服").endsWith("提醒\n"));

        row(will, "仙界1服").findViewById(R.id.rl_tixing).performClick();
        // The label changes to 等待开服 only after the server answers, so the test waits before
        // checking the server's notice for 705 and the selected button.
        StandIn.idleUntil(() -> rowText(will, "仙界1服").contains("等待开服"));
        assertTrue(upcoming("705", "notice").getAsBoolean());
        assertTrue(row(will, "仙界1服").findViewById(R.id.rl_tixing).isSelected());

        // A second click undoes the subscription, both on the row and in the server's record.
        row(will, "仙界1服").findViewById(R.id.rl_tixing).performClick();
        StandIn.idleUntil(() -> !rowText(will, "仙界1服").contains("等待开服"));
        assertTrue(rowText(will, "仙界1服").endsWith("提醒\n"));
        assertFalse(upcoming("705", "notice").getAsBoolean());
    }

    @Test
    public void upcomingOpeningsTheServerDoesNotAnswerOfferARetry() {
        // Loopback port 1 is expected to refuse the connection, so the first load fails and shows
        // the retry text.
        System.setProperty(RxHttpManager.SERVER_SETTING, "http://127.0.0.1:1");
        KfActivity kf = (KfActivity) open(KfActivity::startAction);
        WillFragment will = page(kf, WillFragment.class);
        StandIn.idleUntil(() -> text(will).contains("加载失败，点击重试"));

        // The retry below succeeds only because the address is set back to the server before the
        // click.
        System.setProperty(RxHttpManager.SERVER_SETTING, standIn.server.address());
        ViewGroup loading = will.getView().findViewById(R.id.loading);
        // The retry control is taken as the last child of the loading layout.
        loading.getChildAt(loading.getChildCount() - 1).performClick(); // 加载失败，点击重试
        StandIn.idleUntil(() -> text(will).contains("仙界1服"));
    }

    @Test
    public void noticeNeedsLogin() {
        KfActivity kf = (KfActivity) open(KfActivity::startAction);
        WillFragment will = page(kf, WillFragment.class);
        StandIn.idleUntil(() -> text(will).contains("仙界1服"));
        // Without a login the click must open LoginActivity and leave notice false on the server.
        row(will, "仙界1服").findViewById(R.id.rl_tixing).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(kf).getNextStartedActivity().getComponent().getClassName());
        assertFalse(upcoming("705", "notice").getAsBoolean());
    }

    private KfFragment serversOf(String gameId) {
        // Opens the details of the given game with an empty second argument and waits until it has
        // fragments. It then switches to the tab under game_new_parent and returns the KfFragment
        // that appears.
        GameDetailsActivity game = (GameDetailsActivity) open(c -> GameDetailsActivity.startAction(c, gameId, ""));
        StandIn.idleUntil(() -> !game.getSupportFragmentManager().getFragments().isEmpty());
        game.findViewById(R.id.game_new_parent).performClick();
        return page(game, KfFragment.class);
    }

    @Test
    public void setsAndRemovesReminder() {
        KfFragment servers = serversOf("102");
        StandIn.idleUntil(() -> text(servers).contains("江湖2服"));
        TextView button = row(servers, "江湖2服").findViewById(R.id.kf_hint_btn);
        assertEquals("提醒", button.getText().toString());

        button.performClick();
        assertEquals("取消提醒", button.getText().toString());
        // The server gives the opening time in seconds and the alarm works in milliseconds. The
        // trigger must be that time times 1000; for example, 5 s becomes 5000 ms.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(upcoming("706", "time").getAsLong() * 1000L, alarm.getTriggerAtMs());
        // The alarm's PendingIntent must target LocalPushReceiver.
        assertEquals(LocalPushReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        button.performClick();
        assertEquals("提醒", button.getText().toString());
        // Cancelling removes the scheduled alarm and the stored push for 706.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertFalse(JpushUtil.isSetPush(app, "706"));

        // set again and let the time come: the notice shows and the reminder is gone
        button.performClick();
        try {
            // Fires the PendingIntent by hand instead of waiting for the trigger time. Idling the
            // main looper then delivers the broadcast, so the notification exists when it is read.
            shadowOf(alarms).getNextScheduledAlarm().operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification must be titled with the server name, and its text must end
        // in 即将开服.
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("江湖2服", shadowOf(shown).getContentTitle().toString());
        assertTrue(shadowOf(shown).getContentText().toString().endsWith("即将开服"));
        assertFalse(JpushUtil.isSetPush(app, "706"));
    }

    @Test
    public void anOpenedServerShowsOpenedAndDropsItsReminder() {
        // A reminder for 701 is set one minute ahead before the list loads. Once the list shows
        // the server as opened, the button must read 已开服 and not be clickable, and both the stored
        // push and the alarm must be gone.
        JpushUtil.addLocalJush(app, "701", "701", "双线1服", "", System.currentTimeMillis() + 60000, "");
        KfFragment servers = serversOf("101");
        StandIn.idleUntil(() -> text(servers).contains("双线1服"));
        TextView button = row(servers, "双线1服").findViewById(R.id.kf_hint_btn);
        assertEquals("已开服", button.getText().toString());
        assertFalse(button.isClickable());
        assertFalse(JpushUtil.isSetPush(app, "701"));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
