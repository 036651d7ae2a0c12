/*
 * Robolectric tests that bring up the main screen's tabs and the app's dialogs and sheets, then
 * check that they appear. The StandIn rule starts a server for each test and points the app at it
 * before the @Before method runs, and logIn then stores a login so the screens act as for a
 * signed-in user. After each click or show, the test runs the main looper for 400 ms before
 * checking.
 */
package com.dradevel.heigu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradevel.heigu.activity.AboutUsActivity;
import com.dradevel.heigu.activity.HotGameActivity;
import com.dradevel.heigu.activity.MainActivity;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.bean.MyLiBaoBean;
import com.dradevel.heigu.fragment.HotGameDialogFragment;
import com.dradevel.heigu.fragment.HotGameDialogfragFragment;
import com.dradevel.heigu.util.DialogUtil;
import com.dradevel.heigu.view.commrntlist.CommentBottomSheetDialogFragment;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The fragments open inside their hosts and the dialogs show. */
@RunWith(RobolectricTestRunner.class)
public class HostsAndDialogsTest {
    /**
     * JUnit requires rule fields to be public; the rule's before() runs ahead of logIn and its
     * after() once the test is done.
     */
    @Rule
    public StandIn standIn = new StandIn();
    private Application app;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        StandIn.logIn(app);
    }

    @Test
    public void theMainTabsOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.first_radio_btn, R.id.second_radio_btn, R.id.three_radio_btn, R.id.four_radio_btn};
        Set<Fragment> shown = new HashSet<>();
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            StandIn.settle(400);
            // After each tab click, every fragment whose view shows some text is counted, and the
            // set keeps each page once however many rounds it shows in.
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                View view = page.getView();
                if (view != null && StandIn.visibleText(view).length() > 0) shown.add(page);
            }
        }
        // Exactly four distinct pages must have shown text over the four clicks; a tab whose page
        // stays empty or repeats another, or any extra visible fragment, changes the count.
        assertEquals(tabs.length, shown.size());
    }

    @Test
    public void theDialogsShow() {
        // The about screen serves as the host for the dialogs below.
        FragmentActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Gson gson = new Gson();
        // The gift beans are built from minimal JSON.
        GameDetailsBean.GameDetailBean.GiftGroupsBean.GiftsBean gift = gson.fromJson(
                "{\"id\":\"601\",\"name\":\"gift\",\"content\":\"c\",\"code\":\"X1\"}",
                GameDetailsBean.GameDetailBean.GiftGroupsBean.GiftsBean.class);
        MyLiBaoBean.GameGiftListBean.GameGiftsBean myGift = gson.fromJson(
                "{\"code\":\"X1\"}", MyLiBaoBean.GameGiftListBean.GameGiftsBean.class);
        // Each DialogUtil call returns its dialog, which must already be showing.
        assertTrue(DialogUtil.showEnsureDialogView(host, gift, "领取成功", "复制", () -> { }).isShowing());
        assertTrue(DialogUtil.showEnsureDialogViews(host, myGift, "礼包", "复制", () -> { }).isShowing());
        assertTrue(DialogUtil.showPictureDialogView(host, true, which -> { }).isShowing());
        assertTrue(DialogUtil.showPrivacySealAppView(host).isShowing());

        CommentBottomSheetDialogFragment comments = new CommentBottomSheetDialogFragment();
        comments.setDjjType("101", 2);
        for (DialogFragment sheet : new DialogFragment[]{new HotGameDialogfragFragment(), comments}) {
            sheet.show(host.getSupportFragmentManager(), "");
            StandIn.settle(400);
            // The sheet's class name labels a failure.
            assertTrue(sheet.getClass().getSimpleName(), sheet.getDialog().isShowing());
        }

        // the filter sheet calls back its host, the hot games screen, which shows it from ll_xz
        Intent hot = new Intent(app, HotGameActivity.class).putExtra("tag", "51").putExtra("type", "1");
        HotGameActivity hotGames = Robolectric.buildActivity(HotGameActivity.class, hot).setup().get();
        hotGames.findViewById(R.id.ll_xz).performClick();
        StandIn.settle(400);
        // findFirst().get() throws if the click left no filter sheet in the manager, which fails
        // the test.
        DialogFragment filter = (DialogFragment) hotGames.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotGameDialogFragment).findFirst().get();
        assertTrue(filter.getDialog().isShowing());
    }
}
