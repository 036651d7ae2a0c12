/*
 * Connects a ReleasePlatformDetailsActivity to the views of its inflated layout. The constructor
 * looks up each view by resource id, checks its type and stores it in an activity field. It
 * attaches click listeners to four of those views, and all four forward to the activity's
 * onViewClicked. The four clickable views are also kept in this binder's own fields, so unbind can
 * later detach their listeners and clear every activity field the constructor set.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.util.ViewPagerFixed;

public class ReleasePlatformDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private ReleasePlatformDetailsActivity target;
    /**
     * Each of these four holds one clickable view bound in the constructor, kept only so unbind
     * can remove its listener.
     */
    private View view7f090162;
    private View view7f090364;
    private View view7f090395;
    private View view7f090410;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set;
     * otherwise the required lookups below find nothing and throw.
     */
    public ReleasePlatformDetailsActivity_ViewBinding(ReleasePlatformDetailsActivity releasePlatformDetailsActivity) {
        this(releasePlatformDetailsActivity, releasePlatformDetailsActivity.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id, or a view of a different class, throws, and the
     * quoted description names the field and method in the error message.
     */
    public ReleasePlatformDetailsActivity_ViewBinding(final ReleasePlatformDetailsActivity releasePlatformDetailsActivity, View view) {
        this.target = releasePlatformDetailsActivity;
        releasePlatformDetailsActivity.viewPage = Utils.findRequiredViewAsType(view, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
        releasePlatformDetailsActivity.title_text = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'title_text'", TextView.class);
        // A clickable view is fetched once untyped and then cast for the field, so the same
        // instance both fills the activity field and carries the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
        releasePlatformDetailsActivity.gameTypeText = Utils.castView(findRequiredView, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
        this.view7f090395 = findRequiredView;
        // The debouncing listener filters rapid repeated clicks before calling doClick; the
        // clicked view is passed through unchanged, so the activity receives the source view
        // itself.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                releasePlatformDetailsActivity.onViewClicked(view2);
            }
        });
        // gameTypeView and gameRankView are stored as plain View, with no type cast.
        releasePlatformDetailsActivity.gameTypeView = Utils.findRequiredView(view, R.id.game_type_view, "field 'gameTypeView'");
        releasePlatformDetailsActivity.gameTypeParent = Utils.findRequiredViewAsType(view, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
        releasePlatformDetailsActivity.gameRankText = Utils.castView(findRequiredView2, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
        this.view7f090364 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                releasePlatformDetailsActivity.onViewClicked(view2);
            }
        });
        releasePlatformDetailsActivity.gameRankView = Utils.findRequiredView(view, R.id.game_rank_view, "field 'gameRankView'");
        releasePlatformDetailsActivity.gameRankParent = Utils.findRequiredViewAsType(view, R.id.game_rank_parent, "field 'gameRankParent'", LinearLayout.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        // backImg is declared as a TextView, so the cast checks that the view in the layout really
        // is a TextView and throws if it is not.
        releasePlatformDetailsActivity.backImg = Utils.castView(findRequiredView3, R.id.back_img, "field 'backImg'", TextView.class);
        this.view7f090162 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                releasePlatformDetailsActivity.onViewClicked(view2);
            }
        });
        releasePlatformDetailsActivity.tv_fx_name = Utils.findRequiredViewAsType(view, R.id.tv_fx_name, "field 'tv_fx_name'", TextView.class);
        releasePlatformDetailsActivity.ivGameImg = Utils.findRequiredViewAsType(view, R.id.iv_game_img, "field 'ivGameImg'", ImageView.class);
        releasePlatformDetailsActivity.tvGameName = Utils.findRequiredViewAsType(view, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        releasePlatformDetailsActivity.tvPf = Utils.findRequiredViewAsType(view, R.id.tv_pf, "field 'tvPf'", TextView.class);
        releasePlatformDetailsActivity.tv_jr_name = Utils.findRequiredViewAsType(view, R.id.tv_jr_name, "field 'tv_jr_name'", TextView.class);
        releasePlatformDetailsActivity.tv_pl_num = Utils.findRequiredViewAsType(view, R.id.tv_pl_num, "field 'tv_pl_num'", TextView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ll_game, "field 'llGame' and method 'onViewClicked'");
        releasePlatformDetailsActivity.llGame = Utils.castView(findRequiredView4, R.id.ll_game, "field 'llGame'", LinearLayout.class);
        this.view7f090410 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                releasePlatformDetailsActivity.onViewClicked(view2);
            }
        });
    }

    /**
     * May be called only once per binder; after it runs, the activity's view fields are null
     * again.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        ReleasePlatformDetailsActivity releasePlatformDetailsActivity = this.target;
        if (releasePlatformDetailsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second call stops at the check above and throws instead of
        // touching the fields again.
        this.target = null;
        releasePlatformDetailsActivity.viewPage = null;
        releasePlatformDetailsActivity.title_text = null;
        releasePlatformDetailsActivity.gameTypeText = null;
        releasePlatformDetailsActivity.gameTypeView = null;
        releasePlatformDetailsActivity.gameTypeParent = null;
        releasePlatformDetailsActivity.gameRankText = null;
        releasePlatformDetailsActivity.gameRankView = null;
        releasePlatformDetailsActivity.gameRankParent = null;
        releasePlatformDetailsActivity.backImg = null;
        releasePlatformDetailsActivity.tv_fx_name = null;
        releasePlatformDetailsActivity.ivGameImg = null;
        releasePlatformDetailsActivity.tvGameName = null;
        releasePlatformDetailsActivity.tvPf = null;
        releasePlatformDetailsActivity.tv_jr_name = null;
        releasePlatformDetailsActivity.tv_pl_num = null;
        releasePlatformDetailsActivity.llGame = null;
        // Each anonymous listener references the activity, so removing them keeps the views from
        // holding the activity after unbind.
        this.view7f090395.setOnClickListener(null);
        this.view7f090395 = null;
        this.view7f090364.setOnClickListener(null);
        this.view7f090364 = null;
        this.view7f090162.setOnClickListener(null);
        this.view7f090162 = null;
        this.view7f090410.setOnClickListener(null);
        this.view7f090410 = null;
    }
}
