/*
 * Connects a PublishFragments instance to its inflated layout. The constructor finds each
 * annotated view by id in the source view, casts it to the field's type and stores it on the
 * fragment. It also attaches click listeners to the three tab containers, and these forward to
 * onViewClicked. unbind reverses this by clearing every view field and detaching those listeners,
 * and it may run only once per binding.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.dradevel.heigu.util.ViewPagerFixed;
import com.dradevel.heigu.view.CircleImageView;
import com.willy.ratingbar.BaseRatingBar;

import ezy.ui.layout.LoadingLayout;

public class PublishFragments_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private PublishFragments target;

    /**
     * The three clickable tab containers, kept only so unbind can remove their listeners.
     */
    private View view7f08011a;
    private View view7f080113;
    private View view7f08010f;

    /**
     * A view missing from source or of the wrong type makes Utils throw an IllegalStateException
     * that names the field from the description string, so the layout ids and the fields must stay
     * in sync.
     */
    public PublishFragments_ViewBinding(final PublishFragments target, View source) {
        this.target = target;

        View view;
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
        target.gameTypeText = Utils.findRequiredViewAsType(source, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
        // The container is looked up once and serves both as the field value and as the click
        // source; DebouncingOnClickListener drops repeated clicks that arrive in quick succession,
        // so a double tap is handled once.
        view = Utils.findRequiredView(source, R.id.game_type_parent, "field 'gameTypeParent' and method 'onViewClicked'");
        target.gameTypeParent = Utils.castView(view, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
        view7f08011a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so onViewClicked can tell the tabs apart by id.
                target.onViewClicked(p0);
            }
        });
        target.gameRankText = Utils.findRequiredViewAsType(source, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.game_rank_parent, "field 'gameRankParent' and method 'onViewClicked'");
        target.gameRankParent = Utils.castView(view, R.id.game_rank_parent, "field 'gameRankParent'", LinearLayout.class);
        view7f080113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gameNewText = Utils.findRequiredViewAsType(source, R.id.game_new_text, "field 'gameNewText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.game_new_parent, "field 'gameNewParent' and method 'onViewClicked'");
        target.gameNewParent = Utils.castView(view, R.id.game_new_parent, "field 'gameNewParent'", LinearLayout.class);
        view7f08010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.tvBigPf = Utils.findRequiredViewAsType(source, R.id.tv_big_pf, "field 'tvBigPf'", TextView.class);
        target.tvWg = Utils.findRequiredViewAsType(source, R.id.tv_wg, "field 'tvWg'", TextView.class);
        target.srbBar5 = Utils.findRequiredViewAsType(source, R.id.srb_bar5, "field 'srbBar5'", BaseRatingBar.class);
        target.pbWu = Utils.findRequiredViewAsType(source, R.id.pb_wu, "field 'pbWu'", ProgressBar.class);
        target.srbBar4 = Utils.findRequiredViewAsType(source, R.id.srb_bar4, "field 'srbBar4'", BaseRatingBar.class);
        target.pbSi = Utils.findRequiredViewAsType(source, R.id.pb_si, "field 'pbSi'", ProgressBar.class);
        target.srbBar3 = Utils.findRequiredViewAsType(source, R.id.srb_bar3, "field 'srbBar3'", BaseRatingBar.class);
        target.pbSan = Utils.findRequiredViewAsType(source, R.id.pb_san, "field 'pbSan'", ProgressBar.class);
        target.srbBar2 = Utils.findRequiredViewAsType(source, R.id.srb_bar2, "field 'srbBar2'", BaseRatingBar.class);
        target.pbEr = Utils.findRequiredViewAsType(source, R.id.pb_er, "field 'pbEr'", ProgressBar.class);
        target.srbBar1 = Utils.findRequiredViewAsType(source, R.id.srb_bar1, "field 'srbBar1'", BaseRatingBar.class);
        target.pbYi = Utils.findRequiredViewAsType(source, R.id.pb_yi, "field 'pbYi'", ProgressBar.class);
        target.srbBar = Utils.findRequiredViewAsType(source, R.id.srb_bar, "field 'srbBar'", BaseRatingBar.class);
        target.llPoinglun = Utils.findRequiredViewAsType(source, R.id.ll_poinglun, "field 'llPoinglun'", LinearLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.iv_use_img = Utils.findRequiredViewAsType(source, R.id.iv_use_img, "field 'iv_use_img'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        PublishFragments target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree while the
        // fragment instance itself lives on.
        target.viewPage = null;
        target.gameTypeText = null;
        target.gameTypeParent = null;
        target.gameRankText = null;
        target.gameRankParent = null;
        target.gameNewText = null;
        target.gameNewParent = null;
        target.tvBottom = null;
        target.tvBigPf = null;
        target.tvWg = null;
        target.srbBar5 = null;
        target.pbWu = null;
        target.srbBar4 = null;
        target.pbSi = null;
        target.srbBar3 = null;
        target.pbSan = null;
        target.srbBar2 = null;
        target.pbEr = null;
        target.srbBar1 = null;
        target.pbYi = null;
        target.srbBar = null;
        target.llPoinglun = null;
        target.loading = null;
        target.iv_use_img = null;

        // Removing the listeners stops these views from holding the anonymous listeners that
        // reference the fragment.
        view7f08011a.setOnClickListener(null);
        view7f08011a = null;
        view7f080113.setOnClickListener(null);
        view7f080113 = null;
        view7f08010f.setOnClickListener(null);
        view7f08010f = null;
    }
}
