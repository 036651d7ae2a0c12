/*
 * Binds the comment screen's layout views into the activity's fields and later releases them. The
 * constructor looks each view up by id, assigns it to the activity, and gives the back, search and
 * picture containers a debouncing listener that calls the activity's onViewClicked. The three
 * clickable views are also kept privately, so unbind can remove their listeners after it has
 * nulled the activity's fields.
 */
package com.dradevel.heigu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.willy.ratingbar.ScaleRatingBar;

public class GameCommentActivity_ViewBinding implements Unbinder {
    private GameCommentActivity target;

    private View rlBackClick;
    private View rlSearchClick;
    private View selectPicParentClick;

    /**
     * Binds against the window's decor view, so it has to run after the activity has set its
     * content view, or the required lookups below throw.
     */
    public GameCommentActivity_ViewBinding(GameCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws IllegalStateException if source lacks the id; the quoted
     * string only names the field in that message, so a layout missing a view fails here instead
     * of leaving a null field.
     */
    public GameCommentActivity_ViewBinding(final GameCommentActivity target, View source) {
        this.target = target;

        target.identityCardEdit = Utils.findRequiredViewAsType(source, R.id.identity_card_edit, "field 'identityCardEdit'", EditText.class);
        target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
        target.photoAddIcon = Utils.findRequiredViewAsType(source, R.id.photo_add_icon, "field 'photoAddIcon'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
        View view;
        // Fetched as a plain View so the same reference can take a listener and be kept for
        // unbind; castView then checks it against RelativeLayout and throws on a mismatch.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackClick = view;
        // DebouncingOnClickListener drops rapid repeat clicks; all three listeners pass the
        // clicked view, which is all onViewClicked gets to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        rlSearchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_pic_parent, "field 'selectPicParent' and method 'onViewClicked'");
        target.selectPicParent = Utils.castView(view, R.id.select_pic_parent, "field 'selectPicParent'", LinearLayout.class);
        selectPicParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.srb_bar = Utils.findRequiredViewAsType(source, R.id.srb_bar, "field 'srb_bar'", ScaleRatingBar.class);
    }

    @Override
    public void unbind() {
        GameCommentActivity target = this.target;
        // The target is copied and cleared first, so a second unbind throws here before touching
        // any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.identityCardEdit = null;
        target.noScrollgridview = null;
        target.photoAddIcon = null;
        target.titleText = null;
        target.tvDevice = null;
        target.rlBack = null;
        target.rlSearch = null;
        target.selectPicParent = null;
        target.srb_bar = null;

        // The saved references are needed because the activity's fields are already null; removing
        // each listener drops its hold on the activity.
        rlBackClick.setOnClickListener(null);
        rlBackClick = null;
        rlSearchClick.setOnClickListener(null);
        rlSearchClick = null;
        selectPicParentClick.setOnClickListener(null);
        selectPicParentClick = null;
    }
}
