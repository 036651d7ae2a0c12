/*
 * Binds DetailsFragment's annotated fields to views in the inflated layout and connects eight of
 * those views to onViewClicked, while unbind undoes all of it. The constructor looks up each id in
 * source, checks the view's type, and stores it on the fragment. Each view that gets a click
 * listener is also kept in a private field of this class, so unbind can remove the listener later.
 * A binding can be cleared only once.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;

public class DetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the views; set to null in unbind, which is how a second call is
     * detected.
     */
    private DetailsFragment target;

    /**
     * The eight fields below hold the clickable views in the order they are bound: tv_faxing,
     * rl_vip, then the open and close bars for each of the three sections.
     */
    private View view7f080332;
    private View view7f080281;
    private View view7f0800f6;
    private View view7f0800f3;
    private View view7f0800f7;
    private View view7f0800f4;
    private View view7f0800f8;
    private View view7f0800f5;

    /**
     * Must run on the UI thread with a source that contains every listed id, since each required
     * lookup throws if an id is missing or has an unexpected type.
     */
    @UiThread
    public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field and is used only in the error message when the lookup
        // fails.
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
        target.tv_huanyihuan = Utils.findRequiredViewAsType(source, R.id.tv_huanyihuan, "field 'tv_huanyihuan'", TextView.class);
        target.tv_fuli = Utils.findRequiredViewAsType(source, R.id.tv_fuli, "field 'tv_fuli'", TextView.class);
        target.il_bottom = Utils.findRequiredViewAsType(source, R.id.il_bottom, "field 'il_bottom'", LinearLayout.class);
        target.ll_yzpl = Utils.findRequiredViewAsType(source, R.id.ll_yzpl, "field 'll_yzpl'", LinearLayout.class);
        target.rvOff1 = Utils.findRequiredViewAsType(source, R.id.rv_off1, "field 'rvOff1'", RecyclerView.class);
        target.rvHotSale = Utils.findRequiredViewAsType(source, R.id.rv_hotSale, "field 'rvHotSale'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rvHotSale1 = Utils.findRequiredViewAsType(source, R.id.rv_hotSale1, "field 'rvHotSale1'", RecyclerView.class);
        target.rl_fx = Utils.findRequiredViewAsType(source, R.id.rl_fx, "field 'rl_fx'", RelativeLayout.class);
        target.banben = Utils.findRequiredViewAsType(source, R.id.banben, "field 'banben'", TextView.class);
        target.tvGameSize = Utils.findRequiredViewAsType(source, R.id.tv_game_size, "field 'tvGameSize'", TextView.class);
        target.tvDownNum = Utils.findRequiredViewAsType(source, R.id.tv_down_num, "field 'tvDownNum'", TextView.class);
        // Views that take a click are found first without a cast, so the same view object can be
        // both cast into the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_faxing, "field 'tvFaxing' and method 'onViewClicked'");
        target.tvFaxing = Utils.castView(view, R.id.tv_faxing, "field 'tvFaxing'", TextView.class);
        view7f080332 = view;
        // DebouncingOnClickListener drops further clicks until its queued reset runs on the main
        // thread, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same method, which tells the views apart by getId.
                target.onViewClicked(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tv_qita_game = Utils.findRequiredViewAsType(source, R.id.tv_qita_game, "field 'tv_qita_game'", TextView.class);
        target.rlYzpl = Utils.findRequiredViewAsType(source, R.id.rl_yzpl, "field 'rlYzpl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rl_vip' and method 'onViewClicked'");
        target.rl_vip = Utils.castView(view, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
        view7f080281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feature_open_parent, "field 'featureOpenParent' and method 'onViewClicked'");
        target.featureOpenParent = Utils.castView(view, R.id.feature_open_parent, "field 'featureOpenParent'", LinearLayout.class);
        view7f0800f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feature_close_parent, "field 'featureCloseParent' and method 'onViewClicked'");
        target.featureCloseParent = Utils.castView(view, R.id.feature_close_parent, "field 'featureCloseParent'", LinearLayout.class);
        view7f0800f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFuli1 = Utils.findRequiredViewAsType(source, R.id.tv_fuli1, "field 'tvFuli1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.feature_open_parent1, "field 'featureOpenParent1' and method 'onViewClicked'");
        target.featureOpenParent1 = Utils.castView(view, R.id.feature_open_parent1, "field 'featureOpenParent1'", LinearLayout.class);
        view7f0800f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feature_close_parent1, "field 'featureCloseParent1' and method 'onViewClicked'");
        target.featureCloseParent1 = Utils.castView(view, R.id.feature_close_parent1, "field 'featureCloseParent1'", LinearLayout.class);
        view7f0800f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFuli2 = Utils.findRequiredViewAsType(source, R.id.tv_fuli2, "field 'tvFuli2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.feature_open_parent2, "field 'featureOpenParent2' and method 'onViewClicked'");
        target.featureOpenParent2 = Utils.castView(view, R.id.feature_open_parent2, "field 'featureOpenParent2'", LinearLayout.class);
        view7f0800f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feature_close_parent2, "field 'featureCloseParent2' and method 'onViewClicked'");
        target.featureCloseParent2 = Utils.castView(view, R.id.feature_close_parent2, "field 'featureCloseParent2'", LinearLayout.class);
        view7f0800f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These five containers are bound without listeners because initData only changes their
        // visibility.
        target.fanliParent = Utils.findRequiredViewAsType(source, R.id.fanli_parent, "field 'fanliParent'", LinearLayout.class);
        target.fanliParent1 = Utils.findRequiredViewAsType(source, R.id.fanli_parent1, "field 'fanliParent1'", LinearLayout.class);
        target.fanliParent2 = Utils.findRequiredViewAsType(source, R.id.fanli_parent2, "field 'fanliParent2'", LinearLayout.class);
        target.ll_fanli = Utils.findRequiredViewAsType(source, R.id.ll_fanli, "field 'll_fanli'", LinearLayout.class);
        target.ll_fuli = Utils.findRequiredViewAsType(source, R.id.ll_fuli, "field 'll_fuli'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call the super method so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        DetailsFragment target = this.target;
        // Guards against a second call, which would otherwise fail on the already-null view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call take the exception path above.
        this.target = null;

        // Nulling every bound field leaves the fragment holding no references to the old view
        // tree.
        target.tvBottom = null;
        target.tv_vip = null;
        target.tv_huanyihuan = null;
        target.tv_fuli = null;
        target.il_bottom = null;
        target.ll_yzpl = null;
        target.rvOff1 = null;
        target.rvHotSale = null;
        target.recyclerView = null;
        target.rvHotSale1 = null;
        target.rl_fx = null;
        target.banben = null;
        target.tvGameSize = null;
        target.tvDownNum = null;
        target.tvFaxing = null;
        target.tvTime = null;
        target.tv_qita_game = null;
        target.rlYzpl = null;
        target.rl_vip = null;
        target.featureOpenParent = null;
        target.featureCloseParent = null;
        target.tvFuli1 = null;
        target.featureOpenParent1 = null;
        target.featureCloseParent1 = null;
        target.tvFuli2 = null;
        target.featureOpenParent2 = null;
        target.featureCloseParent2 = null;
        target.fanliParent = null;
        target.fanliParent1 = null;
        target.fanliParent2 = null;
        target.ll_fanli = null;
        target.ll_fuli = null;

        // Removing each listener breaks the link from the view back to the fragment through the
        // anonymous listener before the reference here is dropped.
        view7f080332.setOnClickListener(null);
        view7f080332 = null;
        view7f080281.setOnClickListener(null);
        view7f080281 = null;
        view7f0800f6.setOnClickListener(null);
        view7f0800f6 = null;
        view7f0800f3.setOnClickListener(null);
        view7f0800f3 = null;
        view7f0800f7.setOnClickListener(null);
        view7f0800f7 = null;
        view7f0800f4.setOnClickListener(null);
        view7f0800f4 = null;
        view7f0800f8.setOnClickListener(null);
        view7f0800f8 = null;
        view7f0800f5.setOnClickListener(null);
        view7f0800f5 = null;
    }
}
