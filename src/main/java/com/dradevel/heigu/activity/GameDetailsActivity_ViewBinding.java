/*
 * Binds the game details screen's layout views into the activity's fields and later releases them.
 * The constructor looks each view up by id in the given source and assigns it to the matching
 * activity field. Views that react to taps get a debouncing listener that calls the activity's
 * single onViewClicked with the tapped view, and each is also kept in a private field of this
 * binding. unbind nulls the activity's fields and then uses those private fields to remove the
 * listeners. A binding supports one unbind call, and the activity's view fields are only set
 * between construction and that call.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.dradevel.heigu.R;
import com.dradevel.heigu.util.ViewPagerFixed;

import ezy.ui.layout.LoadingLayout;

public class GameDetailsActivity_ViewBinding implements Unbinder {
    private GameDetailsActivity target;

    /**
     * Each holds a view that got a click listener, the same object as the matching activity field;
     * unbind needs these because it nulls the activity fields before removing listeners.
     */
    private View gameTypeParentClick;
    private View gameRankParentClick;
    private View gameNewParentClick;
    private View rlBackClick;
    private View rlSearchClick;
    private View rlGameKfClick;
    private View addCommentImgClick;
    private View rlBacksClick;
    private View rlDownsClick;
    private View rlDownClick;
    private View rlSearchsClick;
    private View rlHuodongClick;
    private View llYyClick;
    private View gameServiceBtnClick;
    private View downBtnClick;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups below throw.
     */
    public GameDetailsActivity_ViewBinding(GameDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GameDetailsActivity_ViewBinding(final GameDetailsActivity target, View source) {
        // Stored first so unbind can reach the activity even if the constructor is only partly
        // done when a lookup throws.
        this.target = target;

        View view;
        // Fetched as a plain View so one reference can get the listener and be kept in
        // rlSearchClick; castView then checks it against RelativeLayout and throws if the layout
        // uses another type.
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        rlSearchClick = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; every listener
        // in this constructor forwards to the same onViewClicked, so the passed view is the only
        // clue to which control was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the constructor's final parameter, so each anonymous listener holds
                // the activity until unbind removes it.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has the wrong type; the quoted string only names the field in that message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gameTypeText = Utils.findRequiredViewAsType(source, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
        // No type is given, so the result is stored as a plain View without a cast check; the same
        // holds for gameRankView, gameNewView and v_game_kf.
        target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
        view = Utils.findRequiredView(source, R.id.game_type_parent, "field 'gameTypeParent' and method 'onViewClicked'");
        target.gameTypeParent = Utils.castView(view, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
        gameTypeParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gameRankText = Utils.findRequiredViewAsType(source, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
        target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
        view = Utils.findRequiredView(source, R.id.game_rank_parent, "field 'gameRankParent' and method 'onViewClicked'");
        target.gameRankParent = Utils.castView(view, R.id.game_rank_parent, "field 'gameRankParent'", LinearLayout.class);
        gameRankParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gameNewText = Utils.findRequiredViewAsType(source, R.id.game_new_text, "field 'gameNewText'", TextView.class);
        target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
        view = Utils.findRequiredView(source, R.id.game_new_parent, "field 'gameNewParent' and method 'onViewClicked'");
        target.gameNewParent = Utils.castView(view, R.id.game_new_parent, "field 'gameNewParent'", LinearLayout.class);
        gameNewParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_game_kf = Utils.findRequiredViewAsType(source, R.id.tv_game_kf, "field 'tv_game_kf'", TextView.class);
        target.v_game_kf = Utils.findRequiredView(source, R.id.v_game_kf, "field 'v_game_kf'");
        // The private listener field is named independently of the activity field; only the id and
        // the LinearLayout type passed to castView must agree with the layout.
        view = Utils.findRequiredView(source, R.id.rl_game_kf, "field 'rl_game_kf' and method 'onViewClicked'");
        target.rl_game_kf = Utils.castView(view, R.id.rl_game_kf, "field 'rl_game_kf'", LinearLayout.class);
        rlGameKfClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", ImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.tvGameWan = Utils.findRequiredViewAsType(source, R.id.tv_game_wan, "field 'tvGameWan'", TextView.class);
        target.tvGameNr = Utils.findRequiredViewAsType(source, R.id.tv_game_nr, "field 'tvGameNr'", TextView.class);
        target.welfare_parent = Utils.findRequiredViewAsType(source, R.id.welfare_parent, "field 'welfare_parent'", LinearLayout.class);
        target.tvGamePf = Utils.findRequiredViewAsType(source, R.id.tv_game_pf, "field 'tvGamePf'", TextView.class);
        // The layout view with this id must be a LinearLayout, or castView throws, even though
        // only a click is wanted.
        view = Utils.findRequiredView(source, R.id.add_comment_img, "field 'add_comment_img' and method 'onViewClicked'");
        target.add_comment_img = Utils.castView(view, R.id.add_comment_img, "field 'add_comment_img'", LinearLayout.class);
        addCommentImgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id and field name differ here; the description string uses the field name, so an
        // error for a missing view mentions mVideoView.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.rl_backs, "field 'rlBacks' and method 'onViewClicked'");
        target.rlBacks = Utils.castView(view, R.id.rl_backs, "field 'rlBacks'", RelativeLayout.class);
        rlBacksClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_downs and rl_down are separate ids with separate listeners and saved references,
        // though both call the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_downs, "field 'rlDowns' and method 'onViewClicked'");
        target.rlDowns = Utils.castView(view, R.id.rl_downs, "field 'rlDowns'", RelativeLayout.class);
        rlDownsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_down, "field 'rl_down' and method 'onViewClicked'");
        target.rl_down = Utils.castView(view, R.id.rl_down, "field 'rl_down'", RelativeLayout.class);
        rlDownClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_searchs, "field 'rlSearchs' and method 'onViewClicked'");
        target.rlSearchs = Utils.castView(view, R.id.rl_searchs, "field 'rlSearchs'", RelativeLayout.class);
        rlSearchsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_huodong, "field 'rl_huodong' and method 'onViewClicked'");
        target.rl_huodong = Utils.castView(view, R.id.rl_huodong, "field 'rl_huodong'", RelativeLayout.class);
        rlHuodongClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup searches source independently, so display-only views between clickable ones
        // depend on no ordering among these statements.
        target.tvPf = Utils.findRequiredViewAsType(source, R.id.tv_pf, "field 'tvPf'", TextView.class);
        target.llHdic = Utils.findRequiredViewAsType(source, R.id.ll_hdic, "field 'llHdic'", LinearLayout.class);
        target.title_container = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'title_container'", LinearLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_yy, "field 'll_yy' and method 'onViewClicked'");
        target.ll_yy = Utils.castView(view, R.id.ll_yy, "field 'll_yy'", LinearLayout.class);
        llYyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_xaizai = Utils.findRequiredViewAsType(source, R.id.ll_xaizai, "field 'll_xaizai'", LinearLayout.class);
        target.downImg = Utils.findRequiredViewAsType(source, R.id.down_img, "field 'downImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.game_service_btn, "field 'gameServiceBtn' and method 'onViewClicked'");
        target.gameServiceBtn = Utils.castView(view, R.id.game_service_btn, "field 'gameServiceBtn'", LinearLayout.class);
        gameServiceBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.down_btn, "field 'down_btn' and method 'onViewClicked'");
        target.down_btn = Utils.castView(view, R.id.down_btn, "field 'down_btn'", RelativeLayout.class);
        downBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These last lookups add no listener, so they need no saved reference and unbind only
        // nulls them.
        target.rl_zk = Utils.findRequiredViewAsType(source, R.id.rl_zk, "field 'rl_zk'", RelativeLayout.class);
        target.downText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'downText'", TextView.class);
        target.tv_yy = Utils.findRequiredViewAsType(source, R.id.tv_yy, "field 'tv_yy'", TextView.class);
        target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
        target.tv_hd_title = Utils.findRequiredViewAsType(source, R.id.tv_hd_title, "field 'tv_hd_title'", TextView.class);
        target.tv_sc_bg = Utils.findRequiredViewAsType(source, R.id.tv_sc_bg, "field 'tv_sc_bg'", TextView.class);
        target.tv_sc_bgs = Utils.findRequiredViewAsType(source, R.id.tv_sc_bgs, "field 'tv_sc_bgs'", TextView.class);
        target.tv_zk_num = Utils.findRequiredViewAsType(source, R.id.tv_zk_num, "field 'tv_zk_num'", TextView.class);
        target.tv_pl_num = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tv_pl_num'", TextView.class);
        target.smallCommentIcon = Utils.findRequiredViewAsType(source, R.id.small_comment_icon, "field 'smallCommentIcon'", ImageView.class);
        target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
        target.downProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'downProgress'", ProgressBar.class);
    }

    /**
     * Must be called at most once; afterwards every view field set by the constructor is null, so
     * activity code reading them then gets a NullPointerException.
     */
    @Override
    public void unbind() {
        GameDetailsActivity target = this.target;
        // A repeat call fails here, before reaching the listener fields, which are already null by
        // then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Order among these assignments does not matter; the clickable views stay reachable
        // through the saved references below after their activity fields are cleared.
        target.titleText = null;
        target.gameTypeText = null;
        target.gameTypeView = null;
        target.gameRankText = null;
        target.gameRankView = null;
        target.gameNewText = null;
        target.gameNewView = null;
        target.tv_game_kf = null;
        target.v_game_kf = null;
        target.viewPage = null;
        target.loading = null;
        target.ivGameImg = null;
        target.tvGameName = null;
        target.tvGameWan = null;
        target.tvGameNr = null;
        target.welfare_parent = null;
        target.tvGamePf = null;
        target.mVideoView = null;
        target.tvPf = null;
        target.llHdic = null;
        target.title_container = null;
        target.appbar = null;
        target.backImg = null;
        target.toolbarTitle = null;
        target.ll_yy = null;
        target.rlSearchs = null;
        target.rl_huodong = null;
        target.ll_xaizai = null;
        target.downImg = null;
        target.gameServiceBtn = null;
        target.down_btn = null;
        target.rl_zk = null;
        target.downText = null;
        target.tv_yy = null;
        target.tv_size = null;
        target.tv_hd_title = null;
        target.tv_sc_bg = null;
        target.tv_sc_bgs = null;
        target.tv_zk_num = null;
        target.tv_pl_num = null;
        target.smallCommentIcon = null;
        target.iv_video = null;
        target.downProgress = null;
        target.gameTypeParent = null;
        target.gameRankParent = null;
        target.gameNewParent = null;
        target.rlBack = null;
        target.rlSearch = null;
        target.rl_game_kf = null;
        target.add_comment_img = null;
        target.rlBacks = null;
        target.rlDowns = null;
        target.rl_down = null;

        // Setting each listener to null removes the anonymous listener and with it the reference
        // to the activity, so a view that outlives the screen no longer keeps the activity
        // reachable.
        gameTypeParentClick.setOnClickListener(null);
        gameTypeParentClick = null;
        gameRankParentClick.setOnClickListener(null);
        gameRankParentClick = null;
        gameNewParentClick.setOnClickListener(null);
        gameNewParentClick = null;
        rlBackClick.setOnClickListener(null);
        rlBackClick = null;
        rlSearchClick.setOnClickListener(null);
        rlSearchClick = null;
        rlGameKfClick.setOnClickListener(null);
        rlGameKfClick = null;
        addCommentImgClick.setOnClickListener(null);
        addCommentImgClick = null;
        rlBacksClick.setOnClickListener(null);
        rlBacksClick = null;
        rlDownsClick.setOnClickListener(null);
        rlDownsClick = null;
        rlDownClick.setOnClickListener(null);
        rlDownClick = null;
        rlSearchsClick.setOnClickListener(null);
        rlSearchsClick = null;
        rlHuodongClick.setOnClickListener(null);
        rlHuodongClick = null;
        llYyClick.setOnClickListener(null);
        llYyClick = null;
        gameServiceBtnClick.setOnClickListener(null);
        gameServiceBtnClick = null;
        // After the last pair the binding holds neither the activity nor any view.
        downBtnClick.setOnClickListener(null);
        downBtnClick = null;
    }
}
